#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AndroidX AARs (Maven puts no AAR on a class
# path), compiles the resources with Debian's aapt into target/resources.ap_ (read by Robolectric)
# and writes R for the app and for each library.
# Usage: aapt.sh EDITION R_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
edition=$1; rpkg=$2; framework=$3
cd "$(dirname "$0")/.."
t=target
manifest=src/main/AndroidManifest.xml
assets=src/main/assets
if [ "$edition" != pic ]; then manifest=src/$edition/AndroidManifest.xml; assets=src/$edition/assets; fi
mkdir -p $t/classes $t/test-classes $t/tmp $t/aars $t/generated-sources/r
cp "$manifest" $t/AndroidManifest.xml
rm -rf $t/generated-sources/r/*

unpack() { # $1 = file with the AAR list, $2 = where the classes go
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$t/aars/$(basename "$aar" .aar)
    if [ ! -d "$d" ]; then mkdir -p "$d" && unzip -qo "$aar" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'; fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    echo "$d"
  done
}
runtime=$(unpack $t/aars-runtime.txt $t/classes)
for d in $(unpack $t/aars-test.txt $t/test-classes); do :; done

res=(-S src/main/res)
if [ "$edition" != pic ]; then res=(-S src/$edition/res "${res[@]}"); fi
for d in $runtime; do [ -d "$d/res" ] && res+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${res[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --custom-package "$rpkg" \
  --output-text-symbols $t -A "$assets"

# Library R classes: the library's own symbols with the ids aapt gave them here.
for d in $runtime; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  out=$t/generated-sources/r/${pkg//.//}/R.java
  [ -f "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; app[key] = $0; next }
    { key = $2 " " $3; if (!(key in app) || seen[key]++) next; type[$2] = 1; lines[$2] = lines[$2] "\n" app[key] }
    END {
      print "package " pkg ";\npublic final class R {"
      for (ty in type) {
        print "  public static final class " ty " {"
        n = split(substr(lines[ty], 2), ls, "\n")
        for (i = 1; i <= n; i++) {
          split(ls[i], f, " ")
          if (f[1] == "int[]") { v = ls[i]; sub(/^[^{]*/, "", v); print "    public static final int[] " f[3] " = " v ";" }
          else print "    public static final int " f[3] " = " f[4] ";"
        }
        print "  }"
      }
      print "}"
    }' $t/R.txt "$d/R.txt" > "$out"
done
