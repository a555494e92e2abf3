/*
 * Main list screen and entry point. On creation it reads where it was launched from, checks the
 * app signature, loads the premium flag and starts a billing connection. It then sets analytics
 * user properties, shows the welcome screen or runs the update check, and prepares ads and the
 * filter button. In a two-pane layout it fills the side container, first with an about fragment
 * and then with the pager for each picked item; in a one-pane layout each pick opens a separate
 * description screen. It also handles the update dialog's answers and a home button that returns
 * to the companion app it came from.
 */
package it.demi.elettronica.db.mcu;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import common.AdBanner;
import common.AnalyticsTracker;
import common.LicenseManager;
import it.android.demi.elettronica.dialog.UpdateDialog;
import it.android.demi.elettronica.utils.AdManager;
import it.android.demi.elettronica.utils.AppUtils;
import it.android.demi.elettronica.utils.SignatureCheck;
import it.demi.elettronica.db.mcu.fragment.InfoScreenFragment;
import it.demi.elettronica.db.mcu.fragment.McuPagerFragment;
import it.demi.elettronica.db.mcu.fragment.PicListFragment;
import tasks.UpdateCheckTask;

public class Lista extends BaseActivity implements PicListFragment.OnPicListFragListener, UpdateDialog.UpdateDialogListener {
    /**
     * Static so BillingConnectionListener can update it; seeded from the license store in
     * onCreate.
     */
    static boolean premium = false;
    /**
     * Counts billing reconnect attempts since the last successful setup; BillingConnectionListener
     * reads and writes it.
     */
    int billingRetryCount = 0;

    /**
     * Launch origin; it stays "altro" when the intent has no extras or lacks this extra.
     */
    private String launchedFrom = "altro";
    private UpdateCheckTask downloadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            launchedFrom = extras.getString("it.android.demi.elettronica.launched_from");
            if (launchedFrom == null) {
                launchedFrom = "altro";
            }
        }
        // Origins with this prefix come from the companion app, so the up button shows its icon
        // and onOptionsItemSelected sends the user back there.
        if (launchedFrom.startsWith("electrodroid")) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_electrodroid);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // A failed signature check is only logged; the next call runs whatever the result.
        if (!SignatureCheck.isSignatureValid(this, false)) {
            AnalyticsTracker.logEvent(this, "check_cert_fail");
        }
        SignatureCheck.checkSignatureWithDialog(this, false);
        // Loaded before the billing connection starts, so the listener can compare the stored
        // value with the purchase it finds.
        premium = LicenseManager.getInstance(this).isPremium();
        // The purchase-update callback is empty; premium status comes only from the purchase query
        // in BillingConnectionListener.
        final BillingClient billingClient = BillingClient.newBuilder(this)
                .setListener((billingResult, list) -> {
                })
                .enablePendingPurchases().build();
        billingClient.startConnection(new BillingConnectionListener(this, billingClient));

        // Yields Pro, Free or None, checking the paid package first.
        String electrodroid = AppUtils.isPackageInstalled(this, "it.android.demi.elettronica.pro") ? "Pro" : (AppUtils.isPackageInstalled(this, "it.android.demi.elettronica") ? "Free" : "None");
        String license_type = LicenseManager.getInstance(this).isPremium() ? "Premium" : "Free";
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setUserProperty("license_type", license_type);
        firebaseAnalytics.setUserProperty("electrodroid_installed", electrodroid);
        firebaseAnalytics.setUserProperty("development_session", Boolean.toString(false));

        showWelcomeAndCheckUpdate();
        if (adManager == null) {
            adManager = AdBanner.create(this, R.id.banner_lista_free);
        }
        if (adManager != null) {
            AdManager.initializeAds(this);
            adManager.setAdFrequency(12);
            // 240 * 1000 milliseconds is 240000 ms, i.e. four minutes.
            AdManager.setInterstitialInterval(240 * 1000);
        }
        FloatingActionButton fab = findViewById(R.id.fab_filter);
        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adManager != null && !LicenseManager.getInstance(Lista.this).isPremium()) {
                        adManager.showInterstitial();
                    }
                    AnalyticsTracker.logEvent(Lista.this, "fab_click_filter");
                    Intent intent = new Intent(Lista.this, Filtra.class);
                    startActivity(intent);
                }
            });
        }

        // layout a due pannelli: il contenitore della descrizione è visibile
        if (savedInstanceState == null) {
            // A hidden or missing description container means the one-pane layout, so no about
            // fragment is added.
            View fragmentContainerMcu = findViewById(R.id.fragment_container_mcu_desc);
            if (fragmentContainerMcu != null && fragmentContainerMcu.getVisibility() == View.VISIBLE) {
                InfoScreenFragment.AboutFragment aboutFragment = new InfoScreenFragment.AboutFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mcu_desc, aboutFragment).commit();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only a companion-app origin is handled here; an origin ending in pro targets the paid
        // app.
        if (id == android.R.id.home && launchedFrom.startsWith("electrodroid")) {
            AnalyticsTracker.logEventWithParam(this, "home_click_electrodoc", "source", this.getClass().getSimpleName());
            PackageManager manager = getPackageManager();
            Intent intent;
            if (launchedFrom.endsWith("pro")) {
                intent = manager.getLaunchIntentForPackage("it.android.demi.elettronica.pro");
            } else {
                intent = manager.getLaunchIntentForPackage("it.android.demi.elettronica");
            }
            // A null launch intent means the target is not installed, so the call falls through to
            // BaseActivity, which reopens this list.
            if (intent != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The task exists only if a network was available when the update check ran.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public void onPicSelected(long id) {
        if (adManager != null && !LicenseManager.getInstance(this).isPremium()) {
            adManager.showInterstitial();
        }
        McuPagerFragment mcuPagerFragment;
        // The cast fails while the container holds the about fragment from onCreate or any other
        // non-pager fragment.
        try {
            mcuPagerFragment = (McuPagerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_mcu_desc);
        } catch (ClassCastException e) {
            // nel contenitore c'è un fragment di altro tipo: lo si sostituisce con quello dell'mcu
            McuPagerFragment newFragment = McuPagerFragment.newInstance(id, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_mcu_desc, newFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
            return;
        }
        // fragment già visibile: lo si aggiorna se mostra un altro mcu
        if (mcuPagerFragment != null) {
            // Picking the item already shown does nothing.
            if (mcuPagerFragment.getMcuId() != id)
                mcuPagerFragment.selectMcu(id);
            return;
        }
        Intent intent = new Intent(this, Descrizione.class);
        // Extra keys are prefixed with the package name; homeup is sent as true along with the row
        // id.
        intent.putExtra(this.getPackageName() + ".rowid", id);
        intent.putExtra(this.getPackageName() + ".homeup", true);
        startActivity(intent);
    }

    @Override
    public void onUpdateConfirmed(DialogFragment dialog) {
        AnalyticsTracker.logEvent(this, "update_dialog_accept");
        AppUtils.openStore(this, getPackageName());
        // Closes the list after opening this app's store page.
        finish();
    }

    protected void showWelcomeAndCheckUpdate() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Reads the last seen version code, falling back to the older "App_Version" key when "av"
        // is missing or 0.
        int oldVersion = settings.getInt("av", 0);
        if (oldVersion == 0) {
            oldVersion = settings.getInt("App_Version", 0);
        }
        int newVersion = AppUtils.getVersionCode(this);
        // The welcome screen shows after any version increase, e.g. stored 5 and installed 6, or
        // while the boolean stored under "aea" is false or absent.
        if (newVersion > oldVersion || !settings.getBoolean("aea", false)) {
            Intent intent = new Intent(this, WelcomeScreen.class);
            startActivity(intent);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("av", newVersion);
            // The install time is written only when no earlier version was stored, using the
            // package's install time or the current time when that is reported as 0.
            if (oldVersion == 0) {
                long installTime = AppUtils.getInstallTime(this, getPackageName());
                if (installTime == 0) {
                    installTime = System.currentTimeMillis();
                }
                editor.putLong("ai", installTime);
            }
            // apply writes asynchronously; nothing in this method reads the values back.
            editor.apply();
        }

        // Without a network no update check runs and downloadTask stays null.
        if (AppUtils.isNetworkAvailable(this)) {
            downloadTask = new UpdateCheckTask(this, newVersion);
            downloadTask.execute();
        }
    }

    @Override
    public void onUpdateDismissed(DialogFragment dialog) {
        AnalyticsTracker.logEvent(this, "update_dialog_cancel");
        dialog.dismiss();
    }
}
