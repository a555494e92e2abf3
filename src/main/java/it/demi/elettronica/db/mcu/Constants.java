/*
 * Holds one shared string constant, TAG, for other classes to reference.
 */
package it.demi.elettronica.db.mcu;

public class Constants {
    public static final String TAG = "McuDB";
}
