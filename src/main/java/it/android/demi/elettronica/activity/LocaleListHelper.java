package it.android.demi.elettronica.activity;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Creates a {@link LocaleList} from an array of locales.
 */
public abstract class LocaleListHelper {

    /**
     * The array order is the priority order of the resulting list.
     */
    public static LocaleList toLocaleList(Locale[] list) {
        return new LocaleList(list);
    }

}
