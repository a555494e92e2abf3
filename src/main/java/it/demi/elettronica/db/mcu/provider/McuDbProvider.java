package it.demi.elettronica.db.mcu.provider;

/**
 * The app's provider of the microcontroller database, registered in the manifest.
 */
public class McuDbProvider extends McuProvider {
}
