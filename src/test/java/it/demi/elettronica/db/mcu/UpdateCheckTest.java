package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import it.android.demi.elettronica.utils.StringFormatter;
import updateserver.UpdateServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Set by serve(); it stays null in tests that never call serve(), which is why stopServer
     * checks for null.
     */
    private UpdateServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Starts the update server stand-in with the given latest version and points the app at it. */
    private void serve(String latestJson) throws Exception {
        Path data = Files.createTempFile("latest", ".json");
        Files.writeString(data, latestJson);
        // Created with port 0; the URL below uses the port the server reports, so it is read back
        // through getPort().
        server = new UpdateServer(0, data);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(DbConstants.updateChannelKey, "http://localhost:" + server.getPort() + "/").commit();
    }

    private static AlertDialog startListaAndWaitForDialog(ActivityController<Lista> controller) throws Exception {
        controller.setup();
        // Waits for the update dialog. In sameVersionOrNoNetworkShowsNothing no dialog appears,
        // and that test then asserts null after this wait.
        ListaStartTest.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void newerVersionOffersTheUpdate() throws Exception {
        // version_int 21 is above the installed 20, so the dialog offers 2.1 and can be dismissed.
        serve("{\"version\": \"2.1\", \"version_int\": 21}");
        AlertDialog dialog = startListaAndWaitForDialog(Robolectric.buildActivity(Lista.class));
        assertTrue(shadowOf(dialog).getMessage().toString().contains("2.1"));
        assertTrue(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // Clears the first activity's dialog, so the next wait only ends on a dialog raised by the
        // second Lista.
        ShadowDialog.reset();
        ActivityController<Lista> second = Robolectric.buildActivity(Lista.class);
        startListaAndWaitForDialog(second).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(second.get()).getNextStartedActivity();
        // Lista may start other activities as well, such as the welcome screen, so those are
        // skipped until the store intent with the market scheme turns up.
        while (store != null && !"market".equals(store.getScheme())) {
            store = shadowOf(second.get()).getNextStartedActivity();
        }
        assertEquals("market://details?id=" + second.get().getPackageName(), store.getDataString());
        // Accepting the update also finishes Lista.
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void sameVersionOrNoNetworkShowsNothing() throws Exception {
        // Equal version_int 20: the test expects no dialog, but exactly one fetch.
        serve("{\"version\": \"2.0\", \"version_int\": 20}");
        startListaAndWaitForDialog(Robolectric.buildActivity(Lista.class));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, server.getRequestCount());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the test expects Lista to skip the fetch, so the request count
        // stays at 1.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Lista.class).setup();
        // No dialog can signal the end of the work here, so a fixed pause gives any background
        // request time to reach the server before the count is read.
        Thread.sleep(300);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void forcedUpdateHasNoCancel() throws Exception {
        // force_version_int 25 is above the installed 20, so the test expects the update to be
        // forced: no negative button.
        serve("{\"version\": \"3.0\", \"version_int\": 30, \"force_update\": true, \"force_version_int\": 25}");
        AlertDialog dialog = startListaAndWaitForDialog(Robolectric.buildActivity(Lista.class));
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isShown());
        assertFalse(dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
    }

    /** A context whose update message has the given format. */
    private static Context withMessage(String format) {
        Resources base = RuntimeEnvironment.getApplication().getResources();
        // Only the update_message string is replaced; every other id goes to the real resources.
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.update_message ? format : super.getString(id);
            }
        };
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void messageFormatFallbacks() {
        String info = RuntimeEnvironment.getApplication().getString(R.string.update_info);
        // Cases: two %s get the version and then the update_info text; one %s gets only the
        // version; a %d that cannot take the string comes back unformatted; a null context gives
        // an empty string.
        assertEquals("New 2.1. " + info, StringFormatter.formatString(withMessage("New %s. %s"), "2.1"));
        assertEquals("New 2.1.", StringFormatter.formatString(withMessage("New %s."), "2.1"));
        assertEquals("New %d.", StringFormatter.formatString(withMessage("New %d."), "2.1"));
        assertEquals("", StringFormatter.formatString(null, "2.1"));
    }
}
