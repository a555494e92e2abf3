/*
 * Checks the AVR detail page, Descrizione, opened either from a tap in Lista or directly by a row
 * id extra. Each test waits for the page's text views to fill, because the device data arrives
 * after setup. It then compares the title, the summary, peripherals and electrical texts, and the
 * web link built for the device.
 */
package it.demi.elettronica.db.mcu.avr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.demi.elettronica.db.mcu.Descrizione;
import it.demi.elettronica.db.mcu.Lista;
import it.demi.elettronica.db.mcu.ListaStartTest;
import it.demi.elettronica.db.mcu.R;

@RunWith(RobolectricTestRunner.class)
public class AvrDetailTest {

    @Test
    public void tappingAnAvrDeviceShowsItsAvrDetailRows() {
        Lista lista = Robolectric.buildActivity(Lista.class).setup().get();
        ListView list = ListaStartTest.waitForList(lista);
        // Drops any activity Lista launched at start, such as the welcome screen, so the next
        // started activity is the one opened by the tap.
        shadowOf(lista).clearNextStartedActivities();
        // Position 3 of the sorted AVR list is ATmega32U4; AvrListaTest shows the full order.
        list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
        Intent open = shadowOf(lista).getNextStartedActivity();
        assertEquals(Descrizione.class.getName(), open.getComponent().getClassName());

        Descrizione page = Robolectric.buildActivity(Descrizione.class, open).setup().get();
        TextView summary = page.findViewById(R.id.info_summary);
        ListaStartTest.idleUntil(() -> summary.getText().length() > 0);
        String peripherals = ((TextView) page.findViewById(R.id.info_peripherals)).getText().toString();
        String electrical = ((TextView) page.findViewById(R.id.info_electrical)).getText().toString();

        assertEquals("ATmega32U4", page.getTitle().toString());
        // The summary lists fields in a fixed order: CPU, series, program memory and RAM. Sizes
        // are shown in kB, so the RAM appears as 2.5 kB.
        assertTrue(summary.getText().toString().startsWith("CPU: 8-bit AVR\nSeries: megaAVR\nProgram memory: 32 kB\nRAM: 2.5 kB\n"));
        assertTrue(summary.getText().toString().contains("Pins: 44 (I/O pins: 26)"));
        assertTrue(peripherals.contains("ADC channels: 12 (10 bit - 15 ksps)"));
        assertTrue(peripherals.contains("USB: 1 (Full Speed Device)"));
        assertTrue(peripherals.contains("Debug Interface: JTAG"));
        assertTrue(electrical.startsWith("Temperature: -40 to 85 °C\nI/O supply: 2.7 to 5.5 V\nVoltage: 2.7 to 5.5 V\n"));
    }

    @Test
    public void automotiveVariantLinksToItsBaseProductAndShowsNoUsbNote() {
        // Opens row id 7 directly, with no Lista involved; that row is ATmega16M1-Automotive.
        Intent open = new Intent().putExtra("it.demi.elettronica.db.avr.rowid", 7L);
        Descrizione page = Robolectric.buildActivity(Descrizione.class, open).setup().get();
        TextView peripherals = page.findViewById(R.id.info_peripherals);
        ListaStartTest.idleUntil(() -> peripherals.getText().length() > 0);
        assertEquals("ATmega16M1-Automotive", page.getTitle().toString());
        // A device with no USB still shows the field, with a count of 0.
        assertTrue(peripherals.getText().toString().contains("USB: 0\n"));
        assertTrue(peripherals.getText().toString().contains("LIN: 1\n"));

        // The web link drops the -Automotive suffix and points at the base product ATmega16M1.
        shadowOf(page).clickMenuItem(R.id.action_weblink);
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.microchip.com/wwwproducts/en/ATmega16M1", web.getDataString());
    }
}
