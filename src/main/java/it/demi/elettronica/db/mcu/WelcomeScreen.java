/*
 * Supplies app-specific content to the shared EULA and welcome activity: changelog text, version,
 * icon, name, the terms and privacy page addresses, and the buy button's text, visibility and
 * action, all of which depend on the premium flag. onCreate works out a language tag and a site
 * section from the locale and the package name before handing over to the superclass. Both page
 * addresses are built from those two values.
 */
package it.demi.elettronica.db.mcu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import common.AnalyticsTracker;
import common.LicenseManager;
import it.android.demi.elettronica.activity.EulaActivity;
import it.android.demi.elettronica.utils.AppUtils;

import java.util.Locale;

public class WelcomeScreen extends EulaActivity {

    // impostati in onCreate prima di super.onCreate
    String languageTag;
    String siteSection;

    @Override
    protected String getChangelogText() {
        return getString(R.string.nuove_funzioni);
    }

    @Override
    protected String getEulaUrl() {
        // The terms and privacy addresses share the section and language parts and differ only in
        // the file name.
        return "https://docs.example/tos/" + siteSection + "/" + languageTag + "/eula.htm";
    }
    
    @Override
    protected String getAppVersion()
    {
        return getString(R.string.version_name) + getString(R.string.version_number);
    }

    @Override
    protected Drawable getIconDrawable() {
        return getResources().getDrawable(R.drawable.ic_welcome_logo);
    }

    @Override
    protected String getPrivacyUrl() {
        return "https://docs.example/tos/" + siteSection + "/" + languageTag + "/privacy.htm";
    }

    @Override
    protected String getBuyButtonText() {
        // Premium users get a rating label and others a buy label; onBuyClicked branches on the
        // same flag.
        if (LicenseManager.getInstance(this).isPremium())
            return getString(R.string.info_rate);
        else
            return getString(R.string.compra);
    }

    @Override
    protected String getPrice() {
        return AppUtils.getVersionName(this);
    }

    @Override
    protected void onBuyClicked() {
        // Premium opens this app's store page for rating; otherwise the purchase screen opens.
        if (LicenseManager.getInstance(this).isPremium()) {
            logEvent("WelcomeScreen", "Click", "rate", 0);
            AppUtils.openStore(this, getPackageName());
        } else {
            logEvent("WelcomeScreen", "Click", "premium", 0);
            Intent intent = new Intent(this, IAP.class);
            startActivity(intent);
        }
    }

    @Override
    protected boolean isBuyVisible() {
        return !LicenseManager.getInstance(this).isPremium();
    }

    @Override
    protected boolean isBuyEnabled() {
        return true;
    }

    @Override
    protected String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    protected void logEvent(String category, String action, String label, int value) {
        // Folds label and action into one lowercase event name, e.g. "rate" and "Click" become
        // rate_click, and passes the category as the source parameter; value is not used.
        // Locale.US keeps the lowercasing stable under locales such as Turkish.
        AnalyticsTracker.logEventWithParam(this, (label + "_" + action).toLowerCase(Locale.US), "source", category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Locale locale = Locale.getDefault();
        languageTag = locale.getLanguage();

        // Only Chinese keeps the country, e.g. zh-TW. Portuguese adds it only for Brazil, giving
        // pt-BR, while pt-PT and every other locale use the bare language, e.g. en.
        if (languageTag.equals("zh")) {
            languageTag = languageTag + "-" + locale.getCountry();
        } else if (languageTag.equals("pt") && locale.getCountry().equals("BR")) {
            languageTag = languageTag + "-BR";
        }

        // The package name picks the site section, so one class serves both database variants; any
        // package other than the one checked maps to the other section.
        if (this.getPackageName().equals("it.demi.elettronica.db.avr")) {
            siteSection = "atmicro";
        } else {
            siteSection = "picmicro";
        }

        // Called last, so both fields are set before anything the superclass does during creation
        // can reach the URL getters.
        super.onCreate(savedInstanceState);
    }
}
