/*
 * Shared base for the list-style screens. It wires the search action to the menu and sends each
 * common menu item (home, search, about, unlock, filter, companion app) to its screen, logging
 * every click. It also keeps an optional ad banner in step with the activity lifecycle: the banner
 * is created lazily in onResume, shown or hidden from the premium flag, paused in onPause and
 * destroyed in onDestroy. Subclasses may create the banner earlier and share the same field.
 * onPrepareOptionsMenu drops the unlock item once the user is premium.
 */
package it.demi.elettronica.db.mcu;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import common.AdBanner;
import common.AnalyticsTracker;
import common.LicenseManager;
import it.android.demi.elettronica.utils.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until a subclass or onResume creates it, and it stays null if creation returns nothing,
     * so every use is null-checked.
     */
    protected AdBanner adManager = null;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lista, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.search_item).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Here we would pass current activity
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the framework tears down the activity.
        if (adManager != null) {
            adManager.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AnalyticsTracker.logEventWithParam(this, "home_click", "source", this.getClass().getSimpleName());
            Intent intent = new Intent(this, Lista.class);
            // This origin does not match the prefix Lista checks, so a list screen created from
            // this intent shows no companion-app home icon.
            intent.putExtra("it.android.demi.elettronica.launched_from", "action_bar");
            // CLEAR_TOP drops any activities above an existing list screen instead of stacking
            // another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (id == R.id.search_item) {
            AnalyticsTracker.logEventWithParam(this, "menu_click_search", "source", this.getClass().getSimpleName());
            // The search view expands by itself; this branch only records the click and consumes
            // the event.
            return true;
        } else if (id == R.id.about_item) {
            Intent i = new Intent(this, InfoScreen.class);
            startActivity(i);
            AnalyticsTracker.logEventWithParam(this, "menu_click_about", "source", this.getClass().getSimpleName());
            return true;
        } else if (id == R.id.unlock_item) {
            Intent intent = new Intent(this, IAP.class);
            startActivity(intent);
            AnalyticsTracker.logEventWithParam(this, "menu_click_unlock", "source", this.getClass().getSimpleName());
            return true;
        } else if (id == R.id.filter_item) {
            // Premium users skip the interstitial; the filter screen opens either way.
            if (adManager != null && !LicenseManager.getInstance(this).isPremium()) {
                adManager.showInterstitial();
            }
            AnalyticsTracker.logEventWithParam(this, "menu_click_filter", "source", this.getClass().getSimpleName());
            Intent filterIntent = new Intent(this, Filtra.class);
            startActivity(filterIntent);
            return true;
        } else if (id == R.id.label_electrodroid_action) {
            // Prefers the paid companion app, then the free one; if neither is installed, a dialog
            // offers the free one's store page.
            if (AppUtils.isPackageInstalled(this, "it.android.demi.elettronica.pro")) {
                AppUtils.launchActivity(this, "it.android.demi.elettronica.pro", "it.android.demi.elettronica.pro.MainElectroPro");
            } else if (AppUtils.isPackageInstalled(this, "it.android.demi.elettronica")) {
                AppUtils.launchActivity(this, "it.android.demi.elettronica", "it.android.demi.elettronica.MainElectroFree");
            } else {
                new androidx.appcompat.app.AlertDialog.Builder(this)
                        .setMessage(String.format(getString(R.string.content_install_free), getString(R.string.version_electrodroid)))
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            AppUtils.openStore(BaseActivity.this, "it.android.demi.elettronica");
                            AnalyticsTracker.logEventWithParam(BaseActivity.this, "menu_click_electrodoc_install", "source", this.getClass().getSimpleName());
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
            // Logged on every branch, including when only the install dialog was shown and the
            // user has not yet chosen.
            AnalyticsTracker.logEventWithParam(this, "menu_click_electrodoc", "source", this.getClass().getSimpleName());
            return true;
        }
        // False leaves items not handled here to the framework and to fragments.
        return false;
    }

    @Override
    public void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again after invalidateOptionsMenu, so the unlock item disappears as soon as the
        // premium status turns on.
        if (LicenseManager.getInstance(this).isPremium()) {
            menu.removeItem(R.id.unlock_item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Creating the banner here covers subclasses that did not set it up in onCreate.
        if (adManager == null) {
            adManager = AdBanner.create(this, R.id.banner_lista_free);
        }
        if (adManager != null) {
            // The license is read again on every resume, so a purchase made on another screen
            // takes effect on return.
            if (LicenseManager.getInstance(this).isPremium()) {
                adManager.hideAds();
            } else {
                adManager.showAds();
            }
        }
    }
}
