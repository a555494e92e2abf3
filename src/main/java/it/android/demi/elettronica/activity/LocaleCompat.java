package it.android.demi.elettronica.activity;

/**
 * Locale helper with an empty hook.
 */
public abstract class LocaleCompat {

    /** Does nothing. */
    public static void markApplied() { }
}
