/*
 * Exercises the InfoScreen about screen: its four tabs, the version and purchase labels, buttons
 * that fire outgoing intents, the licenses screen, and the list of related apps. Tests reach it
 * either through Lista's about menu item, by capturing the started intent, or by building it
 * directly. The helpers tabs, text and next read the tab strip's child views, a TextView's string,
 * and the next intent the activity started. Premium state lives on the LicenseManager singleton,
 * and an @After hook resets it to false.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import common.LicenseManager;

@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {

    @After
    public void resetPremium() {
        // The reset is needed because aboutShowsPurchaseOnReturnFromPremium turns premium on,
        // while other tests expect the unpurchased message and a visible buy button.
        LicenseManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
    }

    private static ViewGroup tabs(InfoScreen info) {
        // The tab strip wraps its tab views in a single inner ViewGroup, so the tabs are the
        // children of its child 0.
        return (ViewGroup) ((ViewGroup) info.findViewById(R.id.sliding_tabs)).getChildAt(0);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static Intent next(InfoScreen info) {
        // Each call removes the oldest unread started intent. Calling it right after each click
        // keeps clicks and intents paired in order.
        return shadowOf(info).getNextStartedActivity();
    }

    @Test
    public void aboutMenuOpensTabbedInfoWithLinksAndBuy() {
        // Two default preferences are written before Lista starts. commit writes them
        // synchronously, so they are in place by setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("aea", true).putInt("av", 20).commit();
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListaStartTest.waitForList(lista);
        lista.onOptionsItemSelected(new RoboMenuItem(R.id.about_item));
        InfoScreen info = Robolectric.buildActivity(InfoScreen.class, shadowOf(lista).getNextStartedActivity()).setup().get();

        ViewGroup tabs = tabs(info);
        assertEquals(4, tabs.getChildCount());
        // The four tab titles are checked in order as one string joined with spaces.
        assertEquals("INFO OTHER APPS CHANGES CREDITS", text(tabs.getChildAt(0)) + " " + text(tabs.getChildAt(1))
                + " " + text(tabs.getChildAt(2)) + " " + text(tabs.getChildAt(3)));
        assertEquals("Version 2.0", text(info.findViewById(R.id.appVersionTv)));
        assertEquals(info.getString(R.string.purchase_message_not_purchased), text(info.findViewById(R.id.purchaseInfo)));

        info.findViewById(R.id.yt_logo).performClick();
        Intent link = next(info);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://vendor.example/youtube", link.getDataString());
        info.findViewById(R.id.rate_button).performClick();
        assertEquals("market://details?id=" + info.getPackageName(), next(info).getDataString());
        info.findViewById(R.id.purchaseButton).performClick();
        assertEquals(IAP.class.getName(), next(info).getComponent().getClassName());

        // Clicking the fourth tab moves the pager to index 3 once the main looper runs. The
        // selected tab then takes the scroll color, while the first tab's background color drops
        // to 0.
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) info.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(ContextCompat.getColor(info, R.color.tabsScrollColor),
                ((ColorDrawable) tabs.getChildAt(3).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) tabs.getChildAt(0).getBackground()).getColor());
        // Selecting a tab writes an analytics log entry whose message names the screen and the
        // tab.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.contains("InfoScreen - CREDITS")));
        info.findViewById(R.id.licenses_button).performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), next(info).getComponent().getClassName());
    }

    @Test
    public void aboutShowsPurchaseOnReturnFromPremium() {
        ActivityController<InfoScreen> controller = Robolectric.buildActivity(InfoScreen.class).setup();
        InfoScreen info = controller.get();
        Button buy = info.findViewById(R.id.purchaseButton);
        assertEquals(View.VISIBLE, buy.getVisibility());

        LicenseManager.getInstance(info).setPremium(true);
        // Runs a full stop and restart cycle so the screen reads the purchase state again on
        // return, after premium was turned on while it was open.
        controller.pause().stop().restart().start().resume();
        TextView state = info.findViewById(R.id.purchaseInfo);
        assertEquals(info.getString(R.string.purchase_message_purchased), state.getText().toString());
        assertEquals(ContextCompat.getColor(info, R.color.purchaseTitleDark), state.getCurrentTextColor());
        // INVISIBLE rather than GONE, so the button's space in the layout is kept.
        assertEquals(View.INVISIBLE, buy.getVisibility());
    }

    @Test
    public void tabsShowTheirPagesAgainWhenTheViewIsRebuilt() {
        InfoScreen info = Robolectric.buildActivity(InfoScreen.class).setup().get();
        Fragment tabbed = info.getSupportFragmentManager().findFragmentById(R.id.info_container);
        // Detaching and reattaching the fragment destroys and recreates its view. The tabs and the
        // version label must therefore be filled again on the new view.
        info.getSupportFragmentManager().beginTransaction().detach(tabbed).commitNow();
        info.getSupportFragmentManager().beginTransaction().attach(tabbed).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, tabs(info).getChildCount());
        assertEquals("Version 2.0", text(info.findViewById(R.id.appVersionTv)));
    }

    @Test
    public void otherAppsMarksInstalledAppAndLinksOthersWithReferrer() {
        PackageInfo avr = new PackageInfo();
        avr.packageName = "it.demi.elettronica.db.avr";
        avr.applicationInfo = new ApplicationInfo();
        avr.applicationInfo.packageName = avr.packageName;
        // Registers the package with the shadow package manager so that the other-apps tab finds
        // it installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(avr);

        InfoScreen info = Robolectric.buildActivity(InfoScreen.class).setup().get();
        tabs(info).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup rows = info.findViewById(R.id.layoutPadre);
        // There are three app rows. The third matches the package installed above, so its button
        // is disabled and labeled as installed.
        assertEquals(3, rows.getChildCount());
        assertEquals(info.getString(R.string.avrdb_app), text(rows.getChildAt(2).findViewById(R.id.app_name)));
        Button avrButton = rows.getChildAt(2).findViewById(R.id.install_button);
        assertFalse(avrButton.isEnabled());
        assertEquals(info.getString(R.string.installed_app), avrButton.getText().toString());

        Button partButton = rows.getChildAt(1).findViewById(R.id.install_button);
        assertTrue(partButton.isEnabled());
        partButton.performClick();
        // The referrer's parameters are URL-encoded inside the link, with %3D standing for = and
        // %26 for &.
        assertEquals("market://details?id=it.demi.electrodroid.octopart&referrer=utm_source%3Dpicdb_app%26utm_medium%3Dinfoscreen",
                next(info).getDataString());
    }
}
