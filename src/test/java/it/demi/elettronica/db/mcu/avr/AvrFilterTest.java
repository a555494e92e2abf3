/*
 * Drives the filter screen, Filtra, on the AVR database. It opens the screen from Lista's filter
 * button, picks values in the spinners of the filter rows, and reads the filtered result list with
 * its count line. The rows in the RecyclerView follow the order of the "order by" spinner. Because
 * of that, a row index equals the position of that attribute's label.
 */
package it.demi.elettronica.db.mcu.avr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import it.demi.elettronica.db.mcu.Filtra;
import it.demi.elettronica.db.mcu.Lista;
import it.demi.elettronica.db.mcu.ListaStartTest;
import it.demi.elettronica.db.mcu.R;

/**
 * The very tall screen lays out all 16 filter rows and all result rows at once.
 * findViewHolderForAdapterPosition returns a holder only for rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AvrFilterTest {

    /** Picks the entry shown as text, as a user does in the spinner's drop-down, and lets the screen react. */
    private static void choose(Filtra filtra, Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(text)) {
                // Selection listeners run on the main looper, so it is idled before returning.
                // That way the filter has already reacted when the next choice is made.
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing here names the missing text, so a changed spinner list shows up as that text
        // rather than as a wrong count later.
        throw new AssertionError(text + " not offered");
    }

    private static Spinner valueSpinner(Filtra filtra, int row) {
        RecyclerView filters = filtra.findViewById(R.id.recycler_view);
        // The row must be laid out, or findViewHolderForAdapterPosition gives null and this
        // throws.
        return filters.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.filt_spinner);
    }

    @Test
    public void avrFilterSetNarrowsByRamAndUsb() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        // Clears anything Lista launched at start, so the next started activity is the Filtra
        // intent from the filter button.
        shadowOf(lista).clearNextStartedActivities();
        lista.findViewById(R.id.fab_filter).performClick();
        Intent open = shadowOf(lista).getNextStartedActivity();
        Filtra filtra = Robolectric.buildActivity(Filtra.class, open).setup().get();

        Spinner orderBy = filtra.findViewById(R.id.attributesSpinner);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < orderBy.getCount(); i++) labels.add(orderBy.getItemAtPosition(i).toString());
        assertEquals(Arrays.asList("CPU", "RAM", "Program memory", "EEPROM", "Pin count", "ADC channels",
                "DAC channels", "Comparators", "Timers", "UART", "USB", "Low-power mode", "CAN",
                "Internal oscillator", "Max frequency", "Packages"), labels);

        // RAM (kB) above 2 and a USB device interface, listed by RAM
        choose(filtra, orderBy, "RAM");
        // Row 1 is RAM, matching its index in labels. The value "2" keeps devices with more than 2
        // kB.
        choose(filtra, valueSpinner(filtra, 1), "2");
        // USB is at index 10 in labels, so this sets row 10 to "Device".
        choose(filtra, valueSpinner(filtra, labels.indexOf("USB")), "Device");

        TextView count = filtra.findViewById(R.id.elemCount);
        // The count text updates once the query finishes. It starts with "2 " when both filters
        // apply.
        ListaStartTest.idleUntil(() -> count.getText().toString().startsWith("2 "));
        ListView results = ListaStartTest.waitForList(filtra);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            rows.add(((TextView) results.getChildAt(i).findViewById(R.id.text1)).getText() + " "
                    + ((TextView) results.getChildAt(i).findViewById(R.id.desc_text)).getText());
        }
        assertEquals("2 microcontrollers, sorted by RAM", count.getText().toString());
        // Rows are name plus description. Both matches have over 2 kB RAM and a USB device
        // interface, and they come in ascending RAM order: 2.5 kB, then 8 kB.
        assertEquals(Arrays.asList("ATmega32U4 (2.5 kB)", "ATxmega128A1U (8 kB)"), rows);
    }
}
