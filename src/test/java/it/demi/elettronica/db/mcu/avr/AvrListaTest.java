/*
 * Builds Lista from the package's launcher intent, waits for the list, and compares each row as
 * device name plus the image name for its package. "nopack" marks a device without a package
 * image.
 */
package it.demi.elettronica.db.mcu.avr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.demi.elettronica.db.mcu.Lista;
import it.demi.elettronica.db.mcu.ListaStartTest;

/**
 * The AVR edition's start: Lista launched as the launcher does, on the AVR database. Also the
 * README's AVR start command, which prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AvrListaTest {

    @Test
    public void launcherStartListsAvrDevicesWithTheirPackageImages() {
        Context context = RuntimeEnvironment.getApplication();
        // The package name shows the test runs on the AVR edition, whose database holds these
        // seven devices.
        assertEquals("it.demi.elettronica.db.avr", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Lista lista = Robolectric.buildActivity(Lista.class, launch).setup().get();
        List<String> rows = ListaStartTest.rows(ListaStartTest.waitForList(lista));
        rows.forEach(System.out::println);

        // The rows are sorted by name.
        assertEquals(Arrays.asList(
                "ATmega16M1-Automotive  [nopack]",
                "ATmega2560  [p_bga]",
                "ATmega328P  [p_pdip_28]",
                "ATmega32U4  [p_tqfp_44]",
                "ATtiny2313A  [p_soic_20]",
                "ATtiny85  [p_soic_8]",
                "ATxmega128A1U  [p_qfp]"), rows);
    }
}
