/*
 * Robolectric tests of browsing. On a phone, tapping a row in Lista starts Descrizione with the
 * row id and home-up extras, and its page shows the data rows and link menu items; on a large
 * screen, taps fill the detail pane instead. Further tests cover the options menu's targets, the
 * detail fragment's formatting helpers, and PicPackageImage's choice of package drawable.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.text.Html;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import common.LicenseManager;
import it.demi.elettronica.db.mcu.adapter.PicPackageImage;
import it.demi.elettronica.db.mcu.fragment.InfoScreenFragment;
import it.demi.elettronica.db.mcu.fragment.McuDetailFragment;
import it.demi.elettronica.db.mcu.fragment.McuPagerFragment;

/** Pick a microcontroller in Lista, read its page, follow its links (phone and two-pane). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * ROWID rebuilds the extra key that Descrizione reads: the package name plus ".rowid".
     */
    static final Context CTX = RuntimeEnvironment.getApplication();
    static final String ROWID = CTX.getPackageName() + ".rowid";

    static void waitUntil(BooleanSupplier done) {
        // Idles through ListaStartTest.idleUntil, then asserts the condition, so a stall fails as
        // "timed out" instead of at a later, less clear assertion.
        ListaStartTest.idleUntil(done);
        assertTrue("timed out", done.getAsBoolean());
    }

    static String text(Activity a, int id) {
        TextView view = a.findViewById(id);
        // A missing view reads as "", which lets waits poll before the fragment has inflated.
        return view == null ? "" : view.getText().toString();
    }

    static Menu menu(Activity a) {
        return ((Toolbar) a.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    /** Selects a menu item and returns the intent it started, if any. */
    static Intent click(Activity a, int itemId) {
        // Clearing first ensures the returned intent came from this click; null means the item
        // started nothing.
        shadowOf(a).clearNextStartedActivities();
        assertTrue(shadowOf(a).clickMenuItem(itemId));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static String screen(Activity a, int itemId) {
        return click(a, itemId).getComponent().getClassName();
    }

    static String link(Activity a, int itemId) {
        assertNotNull(menu(a).findItem(itemId));
        Intent view = click(a, itemId);
        // Links must open with ACTION_VIEW, and the intent's data string is the URL returned.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getDataString();
    }

    @After
    public void reset() {
        LicenseManager.getInstance(CTX).setPremium(false);
        McuPagerFragment.newInstance(-1, false);
        McuDetailFragment.newInstance(-1, false);
    }

    @Test
    public void phoneTapOpensTheDetailPageWithItsLinksAndUp() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListView list = ListaStartTest.waitForList(lista);
        shadowOf(lista).clearNextStartedActivities();
        // Position 4 is the fifth row, whose row id is 5, as the next assertion checks.
        shadowOf(list).performItemClick(4);
        Intent open = shadowOf(lista).getNextStartedActivity();
        assertEquals(5, open.getLongExtra(ROWID, -1));
        assertTrue(open.getBooleanExtra(CTX.getPackageName() + ".homeup", false));

        Descrizione page = Robolectric.buildActivity(Descrizione.class, open).setup().get();
        // The title is set through onMcuSelected once data loads, hence the wait.
        waitUntil(() -> page.getTitle().toString().equals("PIC16F877A"));
        String shown = text(page, R.id.info_summary) + text(page, R.id.info_peripherals) + text(page, R.id.info_electrical);
        // Rows are searched in the concatenation of three sections, so a row may move between
        // sections without failing.
        for (String row : new String[] {"Program memory: 14 kB (8 kWords)", "RAM: 368 byte", "Max frequency: 20 MHz",
                "ADC converters: 1 (8 channels, 10 bit)", "Voltage: 2 – 5.5 V", "Packages: 40/PDIP, 44/PLCC"}) {
            assertTrue(row, shown.contains(row));
        }
        assertEquals("http://www.microchip.com/wwwproducts/en/PIC16F877A", link(page, R.id.action_weblink));
        assertEquals("http://ww1.microchip.com/downloads/en/DeviceDoc/39582b.pdf", link(page, R.id.action_datasheet));
        assertNull(menu(page).findItem(R.id.action_pinout));
        assertEquals(Lista.class.getName(), screen(page, android.R.id.home));
    }

    @Test
    @Config(qualifiers = "large")
    public void twoPaneShowsAboutThenEachTappedMcuInThePane() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListView list = ListaStartTest.waitForList(lista);
        assertTrue(lista.getSupportFragmentManager().findFragmentById(R.id.fragment_container_mcu_desc)
                instanceof InfoScreenFragment.AboutFragment);
        shadowOf(lista).clearNextStartedActivities();
        // Each case is {position, product, datasheet file name}; tapping PIC12F675 again at the
        // end checks that the pane swaps back.
        for (String[] tap : new String[][] {{"1", "PIC12F675", "41190c"}, {"5", "PIC18F4550", "39632e"}, {"1", "PIC12F675", "41190c"}}) {
            shadowOf(list).performItemClick(Integer.parseInt(tap[0]));
            assertNull(shadowOf(lista).getNextStartedActivity());
            waitUntil(() -> text(lista, R.id.productName).equals(tap[1]));
            // Example: "PIC12F675".substring(0, 5) is "PIC12", so the summary must contain "CPU:
            // 8-bit PIC12".
            assertTrue(text(lista, R.id.info_summary).contains("CPU: 8-bit " + tap[1].substring(0, 5)));
            assertTrue(link(lista, R.id.action_datasheet).endsWith("/" + tap[2] + ".pdf"));
        }
    }

    @Test
    public void optionsMenuOpensScreensAndTheCompanionApp() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        assertEquals(InfoScreen.class.getName(), screen(lista, R.id.about_item));
        assertEquals(Filtra.class.getName(), screen(lista, R.id.filter_item));
        assertEquals(IAP.class.getName(), screen(lista, R.id.unlock_item));

        // Without the companion app installed, the item starts nothing and shows a dialog whose
        // positive button opens the store page.
        assertNull(click(lista, R.id.label_electrodroid_action));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=it.android.demi.elettronica", shadowOf(lista).getNextStartedActivity().getDataString());

        // Once the package is registered with the package manager, the same item launches that
        // app's activity directly.
        shadowOf(CTX.getPackageManager()).addPackage("it.android.demi.elettronica");
        assertEquals("it.android.demi.elettronica.MainElectroFree", screen(lista, R.id.label_electrodroid_action));

        LicenseManager.getInstance(CTX).setPremium(true);
        lista.invalidateOptionsMenu();
        // After going premium and rebuilding the menu, the unlock item must disappear; the wait
        // covers the rebuild.
        waitUntil(() -> menu(lista).findItem(R.id.unlock_item) == null);
    }

    @Test
    public void detailRulesOnAnMcuWithoutDatasheet() {
        Descrizione page = Robolectric.buildActivity(Descrizione.class, new Intent(CTX, Descrizione.class).putExtra(ROWID, 1L)).setup().get();
        waitUntil(() -> page.getTitle().toString().equals("PIC10F200"));
        assertNotNull(menu(page).findItem(R.id.action_weblink));
        assertNull(menu(page).findItem(R.id.action_datasheet));

        // The detail fragment is the first child of the pager fragment in desc_container.
        McuDetailFragment f = (McuDetailFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.desc_container).getChildFragmentManager().getFragments().get(0);
        // Hex entries are dropped from the list: "2, 0x10, 3" becomes "2, 3".
        assertEquals("2, 3", f.removeHexAddresses("2, 0x10, 3"));
        assertEquals("2", f.removeHexAddresses("2, 0x10"));
        // When only hex entries remain, or the input is null, the result is "n/a".
        assertEquals("n/a", f.removeHexAddresses("0x1, 0x2"));
        assertEquals("n/a", f.removeHexAddresses(null));
        assertEquals("16", f.getColumnValue("RAM", "?"));
        assertEquals("0", f.getColumnValue("EEPROM", "0"));
        // An unknown column gives null, not the default.
        assertNull(f.getColumnValue("NoSuchColumn", "?"));

        MatrixCursor nullCpu = new MatrixCursor(new String[] {"_id", "Product", "pinout", "Datasheet", "CPU"});
        nullCpu.addRow(new Object[] {1, "PIC10F200", "", "", null});
        // After binding a row whose CPU is null, getColumnValue falls back to the default "?".
        f.bindCursor(null, nullCpu);
        assertEquals("?", f.getColumnValue("CPU", "?"));

        StringBuilder s = new StringBuilder();
        f.appendRow(s, "A", null, null, false);
        f.appendPackages(s, "A", "Please ask", null, false);
        f.appendPackages(s, "A", "Call us", null, false);
        // Null values and package texts such as "Please ask" or "Call us" add nothing.
        assertEquals("", s.toString());
        // A hex-only value prints as n/a but keeps its unit, giving "T: n/a kB".
        f.appendRow(s, "T", "0x10", " kB", true);
        f.appendRow(s, null, "v", null, false);
        f.appendRowWithNote(s, "P", "40", null, false, "I/O: 33");
        // A value equal to the default ("0") omits the note, while "2" shows it in brackets.
        f.appendRowWithDefault(s, "ADC", "0", null, false, "10 bit", "0");
        f.appendRowWithDefault(s, "DAC", "2", null, false, "8 bit", "0");
        f.appendPackages(s, "Pk", "8/PDIP,8/SOIC", null, false);
        // Html.fromHtml turns the builder's markup into plain text, so the expected string has one
        // row per line.
        assertEquals("T: n/a kB\nv\nP: 40 (I/O: 33) \nADC: 0\nDAC: 2 (8 bit) \nPk: 8/PDIP, 8/SOIC\n",
                Html.fromHtml(s.toString()).toString());
    }

    @Test
    public void picPackageImageNameRules() {
        // Each case pairs a package text with the expected drawable entry name, or null for no
        // image. For instance, "XYZ,8/SOIC" yields p_soic_8, suffixes such as " 300mil" are
        // dropped, SP-DIP loses its hyphen, and the last case expects no image.
        String[][] cases = {{"8/XYZ,SOIC,40/PDIP", "p_soic_8"}, {"18/PDIP 300mil", "p_pdip_18"},
                {"8/XYZ 3mm,8/SOIC", "p_soic_8"}, {"8/XYZ, 8/SOIC", "p_soic_8"}, {"28/SP-DIP", "p_spdip_28"},
                {"6/SOT-23,8/DFN,40/PDIP", "p_pdip_40"}, {"XYZ,8/SOIC", "p_soic_8"}, {"6/SOT-23,8/DFN,8/PDIP,8/SOIC", null}};
        for (String[] c : cases) {
            int id = PicPackageImage.getPackageDrawable(CTX, c[0]);
            // getPackageDrawable returns 0 for no match, which the test maps to null.
            assertEquals(c[0], c[1], id == 0 ? null : CTX.getResources().getResourceEntryName(id));
        }
    }
}
