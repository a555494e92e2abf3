/*
 * Gives each subclass activity a base context whose configuration uses the language stored under
 * the "Language" key in default shared preferences, with "default" used when nothing is stored.
 */
package it.android.demi.elettronica.activity;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that applies the language stored in the "Language" preference.
 */
public abstract class BaseLocaleActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(
                LocaleContextWrapper.wrap(base,
                        PreferenceManager.getDefaultSharedPreferences(
                                base.getApplicationContext())
                                .getString("Language", "default")));
    }
}
