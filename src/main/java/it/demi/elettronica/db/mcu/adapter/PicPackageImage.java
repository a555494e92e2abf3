/*
 * Picks a drawable for a PIC part from its comma-separated package list, trying up to three
 * entries and returning the first resource id found, or 0. Each trimmed entry is read as an
 * optional prefix before a slash, then a package name up to the first space, giving a drawable
 * name of the form p_name_prefix.
 */
package it.demi.elettronica.db.mcu.adapter;

import android.content.Context;

import java.util.Locale;

public class PicPackageImage {

    public static int getPackageDrawable(Context context, String packages) {
        String packageRef = "";
        int drawableId = 0;
        int currentOffset = 0;
        int lastComma = -1;
        int lastSlash;
        int firstSpace;
        int lastSpaceInName;
        for(int i = 0; i < 3 && drawableId == 0; i++) {
            // Steps past the previous entry's comma, as in the first pass.
            currentOffset += lastComma + 1;
            String nextPackage = packages.substring(currentOffset, packages.length());
            lastComma = nextPackage.indexOf(',');
            // Only this entry is read: its text up to the comma, without the spaces around it.
            nextPackage = (lastComma == -1 ? nextPackage : nextPackage.substring(0, lastComma)).trim();
            firstSpace = nextPackage.indexOf(' ');
            lastSlash = nextPackage.indexOf('/');

            int packageInitialOffset = 0;
            // Without a slash, packageRef keeps the value set by an earlier entry, or stays empty.
            if (lastSlash != -1) {
                packageRef = nextPackage.substring(0, lastSlash);
                packageInitialOffset = lastSlash + 1;
            }

            int packageLength;
            // The name ends at the first space, so trailing details are ignored.
            if (firstSpace != -1) {
                packageLength = firstSpace;
            } else {
                packageLength = nextPackage.length();
            }

            String packageName = nextPackage.substring(packageInitialOffset, packageLength);
            packageName = packageName.replace("-", "");
            packageName = packageName.toLowerCase(Locale.US);
            // Example: "28/SOIC-W 7.5mm" gives prefix 28 and name SOICW, which is lower-cased with
            // the hyphen dropped, so p_soicw_28.
            String drawableName = "p_" + packageName + "_" + packageRef;

            drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        }
        return drawableId;
    }
}
