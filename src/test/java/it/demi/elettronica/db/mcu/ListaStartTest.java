package it.demi.elettronica.db.mcu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Lista launched as the launcher does, through the real manifest, resources and
 * shipped database. Also the README's start command, which prints what the list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ListaStartTest {

    /** Idles the main looper until the condition holds (loaders and tasks run on background threads). */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen's list to be filled, then lays it out so its rows exist. */
    public static ListView waitForList(Activity activity) {
        ListView list = activity.findViewById(android.R.id.list);
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Each row of the microcontroller list as "NAME  [package drawable]". */
    public static List<String> rows(ListView list) {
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
    public void launcherStartShowsShippedMicrocontrollersAndOpensWelcome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Lista lista = Robolectric.buildActivity(Lista.class, launch).setup().get();
        ListView list = waitForList(lista);
        List<String> rows = rows(list);
        rows.forEach(System.out::println);

        assertEquals(8, list.getAdapter().getCount());
        assertEquals("PIC10F200  [nopack]", rows.get(0));
        assertEquals("PIC12F675  [p_soic_8]", rows.get(1));
        assertEquals("PIC16F877A  [p_pdip_40]", rows.get(4));
        assertTrue(rows.contains("dsPIC33FJ128GP802  [p_spdip_28]"));

        Intent welcome = shadowOf(lista).getNextStartedActivity();
        assertEquals(WelcomeScreen.class.getName(), welcome.getComponent().getClassName());
    }
}
