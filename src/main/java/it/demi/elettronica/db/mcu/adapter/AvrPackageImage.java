/*
 * Picks a drawable for an AVR part from its comma-separated package list. It tries at most the
 * first three entries and returns the first resource id that exists, or 0 when none match. An
 * entry's text before its first space is the package name. With a size after it, the drawable name
 * becomes p_name_size; without a space, BGA, QFP or LQ words map to fixed names.
 */
package it.demi.elettronica.db.mcu.adapter;

import android.content.Context;

import java.util.Locale;

public class AvrPackageImage {

    public static int getPackageDrawable(Context context, String packages) {
        int drawableId = 0;
        int currentOffset = 0;
        int lastComma = -1;
        int lastSpaceInName;
        //in the loop we take the first three component package,
        //when we find an existing icon we return it and stop the loop
        for(int i = 0; i < 3 && drawableId == 0; i++) {
            // On the first pass lastComma is -1, so the offset stays 0; later passes step just
            // past the comma found in the previous entry. If the previous entry had no comma, the
            // offset does not move and the same entry is looked up again.
            currentOffset += lastComma + 1;
            String nextPackage = packages.substring(currentOffset, packages.length());
            lastComma = nextPackage.indexOf(',');
            if (lastComma != -1) {
                nextPackage = nextPackage.substring(0, lastComma);
            }

            String drawableName = "p_bga";
            lastSpaceInName = nextPackage.indexOf(' ');
            if (lastSpaceInName != -1) {
                String packageName = nextPackage.substring(0, lastSpaceInName);
                if (!packageName.contains("BGA")) {
                    if (packageName.contains("EIA")) {
                        packageName = packageName.replace("-EIAJ", "");
                    }
                    int lastSpace = nextPackage.lastIndexOf(' ');
                    String packageSize = nextPackage.substring(lastSpace + 1, nextPackage.length());
                    if (packageSize.startsWith("(")) {
                        packageSize = nextPackage.substring(nextPackage.lastIndexOf(' ', lastSpace - 1) + 1, lastSpace);
                    }
                    // Example: "TQFP 7x7" gives name TQFP and size 7x7, so p_tqfp_7x7. For "SOIC 8
                    // (150mil)" the parenthesised last word is swapped for the word before it,
                    // giving p_soic_8.
                    drawableName = "p_" + (packageName + "_" + packageSize).toLowerCase(Locale.US);
                }
                // getIdentifier returns 0 for an unknown name, and a 0 keeps the loop going to the
                // next entry.
                drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
            } else {
                if (nextPackage.contains("BGA")) {
                    drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
                } else if (nextPackage.contains("QFP")) {
                    drawableId = context.getResources().getIdentifier("p_qfp", "drawable", context.getPackageName());
                } else if (nextPackage.contains("LQ")) {
                    drawableId = context.getResources().getIdentifier("p_lq", "drawable", context.getPackageName());
                }
            }
        }
        return drawableId;
    }
}
