/*
 * Drives the Filtra filter screen under Robolectric against the shipped database. It checks that
 * filter spinners and the sort spinner rebuild both the result list and its count label. Three
 * static helpers do the work: filterRow finds a filter row by its label, choose selects a spinner
 * option by its shown text, and awaitResults idles until the count label matches and then reads
 * the laid-out rows. Premium state lives on the shared LicenseManager instance, so an @After hook
 * turns it off after every test. The empty-table test deletes every row of mcu before it opens the
 * screen.
 */
package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.LicenseManager;
import it.demi.elettronica.db.mcu.provider.McuProvider;

/**
 * The filter screen on the shipped data: filters and sort order rebuild the result list.
 */
@RunWith(RobolectricTestRunner.class)
public class FiltraTest {

    @After
    public void resetPremium() {
        // Premium is reset here because premiumGetsExtraFiltersAndNoBuyButton turns it on, and the
        // other tests expect the free layout with 16 filter rows.
        LicenseManager.getInstance(null).setPremium(false);
    }

    /** Idles until the count label shows the expected text, then returns the result rows. */
    static List<String> awaitResults(Filtra filtra, String count) {
        TextView label = filtra.findViewById(R.id.elemCount);
        // Waits on the label rather than the adapter because results are rebuilt off the main
        // thread. idleUntil gives up after 1000 rounds, so a timeout shows up as the assertEquals
        // failure below.
        ListaStartTest.idleUntil(() -> count.contentEquals(label.getText()));
        assertEquals(count, label.getText().toString());
        ListView list = filtra.findViewById(android.R.id.list);
        // Without a measure and layout pass the ListView has no child rows. The tall bounds let
        // every row of the small shipped data set become a child, and any row beyond them would
        // not be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins name and description and trims the result. A row with an empty description
            // therefore reads as the name alone, such as "PIC16F84A" under Family sort, while RAM
            // sort yields "PIC16F84A (68 byte)".
            rows.add((((TextView) row.findViewById(R.id.text1)).getText() + " "
                    + ((TextView) row.findViewById(R.id.desc_text)).getText()).trim());
        }
        return rows;
    }

    /**
     * Returns the row whose label matches, or null when no such row is laid out. The premium test
     * uses the null result to show that free users have no CPU filter.
     */
    static View filterRow(Filtra filtra, String label) {
        RecyclerView filters = filtra.findViewById(R.id.recycler_view);
        filters.measure(0, 0);
        // The height of 10000 lets every filter row be laid out, because RecyclerView only creates
        // children for rows inside its bounds.
        filters.layout(0, 0, 1080, 10000);
        for (int i = 0; i < filters.getChildCount(); i++) {
            View row = filters.getChildAt(i);
            if (label.contentEquals(((TextView) row.findViewById(R.id.filter_label)).getText())) {
                return row;
            }
        }
        return null;
    }

    static void choose(Spinner spinner, String option) {
        // Matches on each adapter item's toString. An option that is not found fails the test at
        // once instead of silently leaving the old selection.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (option.equals(spinner.getAdapter().getItem(i).toString())) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    @Test
    public void filtersSortAndOpenResultOnShippedData() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        lista.findViewById(R.id.fab_filter).performClick();
        // The filter button only starts an intent, so Filtra is built from the captured intent,
        // the way the app itself would open it.
        Filtra filtra = Robolectric.buildActivity(Filtra.class, shadowOf(lista).getNextStartedActivity()).setup().get();
        assertEquals(8, awaitResults(filtra, "8 microcontrollers, sorted by Name").size());

        // The PIC16 family keeps 3 of the 8 rows, and the label's sort text switches to Family.
        choose(filterRow(filtra, "Family").findViewById(R.id.filt_spinner), "PIC16");
        assertEquals(List.of("PIC16F628A", "PIC16F84A", "PIC16F877A"),
                awaitResults(filtra, "3 microcontrollers, sorted by Family"));

        View ram = filterRow(filtra, "RAM");
        // The operator is chosen before the value, giving RAM <= 224. This drops PIC16F877A from
        // the three PIC16 parts.
        choose(ram.findViewById(R.id.value_filt_spinner), "<=");
        choose(ram.findViewById(R.id.filt_spinner), "224");
        assertEquals(List.of("PIC16F628A", "PIC16F84A"),
                awaitResults(filtra, "2 microcontrollers, sorted by Family"));

        // Sorting by RAM puts 68 before 224, and each row's description now carries its RAM value.
        choose(filtra.findViewById(R.id.attributesSpinner), "RAM");
        assertEquals(List.of("PIC16F84A (68 byte)", "PIC16F628A (224 byte)"),
                awaitResults(filtra, "2 microcontrollers, sorted by RAM"));

        shadowOf((ListView) filtra.findViewById(android.R.id.list)).performItemClick(0);
        Intent details = shadowOf(filtra).getNextStartedActivity();
        assertEquals(Descrizione.class.getName(), details.getComponent().getClassName());
        // Clicking the first row, PIC16F84A, sends its rowid 3 under the package-prefixed extra
        // key.
        assertEquals(3L, details.getLongExtra(filtra.getPackageName() + ".rowid", -1));
    }

    @Test
    public void filtersOpenOnAnEmptyTableAndTheProviderBindsSelectionArgs() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Queries the provider directly with a ? placeholder. Getting 3 rows for PIC16% shows the
        // argument is bound rather than ignored.
        Cursor bound = ctx.getContentResolver().query(McuProvider.picUri, new String[] {"Product"},
                "Product LIKE ?", new String[] {"PIC16%"}, "Product");
        assertEquals(3, bound.getCount());
        bound.close();

        SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("mcu.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Empties the mcu table in the app's database file, so Filtra starts with no data.
        db.execSQL("DELETE FROM mcu");
        db.close();
        Filtra filtra = Robolectric.buildActivity(Filtra.class).setup().get();
        awaitResults(filtra, "0 microcontrollers, sorted by Name");
        // Even on an empty table, the RAM value spinner still holds two entries.
        assertEquals(2, ((Spinner) filterRow(filtra, "RAM").findViewById(R.id.filt_spinner)).getAdapter().getCount());
    }

    @Test
    public void premiumGetsExtraFiltersAndNoBuyButton() {
        Filtra free = Robolectric.buildActivity(Filtra.class).setup().get();
        // A free user sees 16 filter rows and no CPU row, and the buy button opens the IAP screen.
        assertEquals(16, ((RecyclerView) free.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNull(filterRow(free, "CPU"));
        free.findViewById(R.id.prodBuyBtn).performClick();
        assertEquals(IAP.class.getName(), shadowOf(free).getNextStartedActivity().getComponent().getClassName());

        // Premium is set before the second activity is built, so that activity sees 32 rows, a CPU
        // filter, and no buy button.
        LicenseManager.getInstance(free).setPremium(true);
        Filtra premium = Robolectric.buildActivity(Filtra.class).setup().get();
        assertEquals(32, ((RecyclerView) premium.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertNull(premium.findViewById(R.id.prodBuyBtn));
        choose(filterRow(premium, "CPU").findViewById(R.id.filt_spinner), "16-bit PIC24");
        assertEquals(List.of("PIC24FJ64GA002"), awaitResults(premium, "1 microcontrollers, sorted by Family"));
    }
}
