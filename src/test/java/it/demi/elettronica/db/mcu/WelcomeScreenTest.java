/*
 * Checks the welcome and consent screen that Lista opens on first start or after a version change.
 * All tests share the default preferences, which keep the keys "av", "ai", "aea",
 * "Personalized_Ads", "App_Version" and "Language". startLista() returns the activity Lista
 * launched, or null when it launched nothing. The premium flag on the LicenseManager instance is
 * reset after each test, so a premium state set in one test does not carry into the next.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.LicenseManager;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {

    @After
    public void resetPremium() {
        LicenseManager.getInstance(RuntimeEnvironment.getApplication()).setPremium(false);
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static Intent startLista() {
        // Waits for the list to load, so that any launch Lista decides on has already been
        // recorded before the next started activity is read.
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListaStartTest.waitForList(lista);
        return shadowOf(lista).getNextStartedActivity();
    }

    private static WelcomeScreen welcome() {
        return Robolectric.buildActivity(WelcomeScreen.class).setup().get();
    }

    private static String loadedText(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        // The EULA and privacy texts fill in after the screen is set up, so this waits until the
        // view has text.
        ListaStartTest.idleUntil(() -> view.length() > 0);
        return view.getText().toString();
    }

    private static void pressBack(Activity screen) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstStartShowsWelcomeWithBundledTextsAndAcceptStoresConsent() throws Exception {
        Intent intent = startLista();
        assertEquals(WelcomeScreen.class.getName(), intent.getComponent().getClassName());
        // First start stores the installed version 20 under "av" and creates "ai".
        assertEquals(20, prefs().getInt("av", 0));
        assertTrue(prefs().contains("ai"));

        WelcomeScreen screen = Robolectric.buildActivity(WelcomeScreen.class, intent).setup().get();
        assertEquals(screen.getString(R.string.app_name), ((TextView) screen.findViewById(R.id.app_name)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.info_text)).getText().toString().contains("Installed: Version 2.0"));
        assertTrue(loadedText(screen, R.id.eula_text).startsWith("License agreement\n\nThis app is licensed"));
        assertTrue(loadedText(screen, R.id.privacy_text).startsWith("Privacy policy\n\nThe app does not ask"));
        View eula = screen.findViewById(R.id.eula_text);
        // The EULA starts collapsed. A click on its title expands it, and a click on its arrow
        // collapses it again.
        assertEquals(View.GONE, eula.getVisibility());
        screen.findViewById(R.id.eula_title).performClick();
        assertEquals(View.VISIBLE, eula.getVisibility());
        screen.findViewById(R.id.eula_arrow).performClick();
        assertEquals(View.GONE, eula.getVisibility());

        screen.findViewById(R.id.changelog_button).performClick();
        TextView changes = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.nuove_funzioni), changes.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Accepting finishes the screen and stores both "aea" and "Personalized_Ads" as true.
        // Because of that, a second Lista start launches nothing.
        screen.findViewById(R.id.accept_button).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(prefs().getBoolean("aea", false));
        assertTrue(prefs().getBoolean("Personalized_Ads", false));
        assertNull(startLista());
    }

    @Test
    public void backHeldUntilAcceptedAndAcceptBuyOpensPurchase() {
        WelcomeScreen screen = welcome();
        pressBack(screen);
        // Neither back nor a touch outside the window closes the screen before the terms are
        // accepted.
        screen.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -50, -50, 0));
        assertFalse(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.close_panel).getVisibility());
        screen.findViewById(R.id.accept_buy_button).performClick();
        // The default is true, so this assertion passing means "accept and buy" stored "aea" as
        // false rather than leaving it unset.
        assertFalse(prefs().getBoolean("aea", true));
        assertEquals(IAP.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        prefs().edit().putBoolean("aea", true).commit();
        // Once "aea" is true, the accept panel is replaced by the close panel, and back then
        // finishes the screen.
        WelcomeScreen accepted = welcome();
        assertEquals(View.GONE, accepted.findViewById(R.id.accept_panel).getVisibility());
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.close_panel).getVisibility());
        pressBack(accepted);
        assertTrue(accepted.isFinishing());

        // In premium mode, "accept and buy" is hidden, and the buy button turns into a "rate"
        // button that opens the app's store page.
        LicenseManager.getInstance(screen).setPremium(true);
        WelcomeScreen premium = welcome();
        assertEquals(View.GONE, premium.findViewById(R.id.accept_buy_button).getVisibility());
        Button buy = premium.findViewById(R.id.buy_button);
        assertEquals(premium.getString(R.string.info_rate), buy.getText().toString());
        buy.performClick();
        assertEquals("market://details?id=" + premium.getPackageName(),
                shadowOf(premium).getNextStartedActivity().getDataString());
        premium.findViewById(R.id.exit_button).performClick();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void welcomeReopensOnlyAfterVersionChange() {
        // With "aea" true and "App_Version" 20 but no "av" stored, Lista shows no welcome.
        prefs().edit().putBoolean("aea", true).putInt("App_Version", 20).commit();
        assertNull(startLista());

        // An older "av" of 19 brings the welcome back. It rewrites "av" to 20 and removes "ai".
        prefs().edit().putInt("av", 19).commit();
        assertEquals(WelcomeScreen.class.getName(), startLista().getComponent().getClassName());
        assertEquals(20, prefs().getInt("av", 0));
        assertFalse(prefs().contains("ai"));
    }

    @Test
    public void languagePreferenceSetsScreenLocale() {
        prefs().edit().putString("Language", "it").commit();
        assertEquals(Locale.ITALIAN, welcome().getResources().getConfiguration().getLocales().get(0));

        // "pt_BR" becomes the pt-BR locale, and the EULA URL uses the hyphenated form pt-BR.
        prefs().edit().putString("Language", "pt_BR").commit();
        WelcomeScreen brazil = welcome();
        assertEquals(new Locale("pt", "BR"), brazil.getResources().getConfiguration().getLocales().get(0));
        assertTrue(brazil.getEulaUrl().endsWith("/pt-BR/eula.htm"));

        // "default" falls back to the environment's locale, which is en-US here.
        prefs().edit().putString("Language", "default").commit();
        assertEquals(Locale.US, welcome().getResources().getConfiguration().getLocales().get(0));
    }
}
