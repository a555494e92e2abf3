/*
 * Mutable static settings shared across the app: the library database name, its schema version,
 * the preference key for the update channel, and the two database kinds.
 */
package it.demi.elettronica.db.mcu;

import it.android.demi.elettronica.utils.UtilsPlaceholder;

public class DbConstants extends UtilsPlaceholder
{
    public static String databaseName = "ElectroDBlib";
    public static int databaseVersion = 1;
    public static String updateChannelKey = "update_channel";

    public enum DatabaseType
    {
        AVR_DB,
        PIC_DB,
    }
}
