/*
 * Builds a context wrapper whose configuration carries a locale chosen by a language string. wrap
 * resolves the string to a Locale, sets it on the base context's configuration (on Android N and
 * later also as the process default LocaleList), and wraps a configuration context built from it.
 */
package it.android.demi.elettronica.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * A context wrapper whose configuration uses the chosen language.
 * <p>
 * The language is either "default" (the first system locale) or a code such as
 * "it" or "pt_BR".
 */
public class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    private static Locale resolveLocale(final Context context, final String language) {
        if (language.equals("default")) {
            return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        }

        // Splits on underscore: "pt_BR" gives Locale("pt", "BR"), "it" gives Locale("it"), and any
        // third token is ignored.
        final String[] tokens = language.split("_");
        if (tokens.length == 1) {
            return new Locale(tokens[0]);
        }
        return new Locale(tokens[0], tokens[1]);
    }

    public static LocaleContextWrapper wrap(final Context base, final String language) {
        final Locale locale = resolveLocale(base, language);
        final Context context;
        final Configuration config = base.getResources().getConfiguration();

        // Android N added locale lists, so only there is the single locale also set as a list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            LocaleCompat.markApplied();
            LocaleList localeList = LocaleListHelper.toLocaleList(new Locale[]{locale});
            // Changes the default locale list for the whole process, not only for this context.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);

            context = base.createConfigurationContext(config);

        } else {
            config.setLocale(locale);

            context = base.createConfigurationContext(config);
        }

        return new LocaleContextWrapper(context);
    }
}
