package it.demi.elettronica.db.mcu.avr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.demi.elettronica.db.mcu.Lista;
import it.demi.elettronica.db.mcu.R;

/**
 * The AVR edition's start: Lista launched as the launcher does, on the AVR database. Also the
 * README's AVR start command, which prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AvrListaTest {

    /** Idles the main looper until the condition holds (loaders run on background threads). */
    static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static ListView waitForList(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static List<String> rows(ListView list) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.text1);
            ImageView image = list.getChildAt(i).findViewById(R.id.image_pack);
            int imageId = shadowOf(image.getDrawable()).getCreatedFromResId();
            rows.add(name.getText() + "  [" + context.getResources().getResourceEntryName(imageId) + "]");
        }
        return rows;
    }

    @Test
    public void launcherStartListsAvrDevicesWithTheirPackageImages() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("it.demi.elettronica.db.avr", context.getPackageName());
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Lista lista = Robolectric.buildActivity(Lista.class, launch).setup().get();
        List<String> rows = rows(waitForList(lista));
        rows.forEach(System.out::println);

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
