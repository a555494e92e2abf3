/*
 * Tests name search through SearchResult, the recent-query suggestions, and URI routing in
 * McuProvider. search reads the default searchable activity from Lista's manifest meta-data,
 * checks that an ACTION_SEARCH intent would resolve there, and then builds that activity. column
 * drains one cursor column, closes the cursor, and sorts the values, so order-free results can be
 * compared with List.of. suggestions queries the suggestion authority the same way the search
 * widget does. Shared constants and the click and screen helpers come from BrowseTest.
 */
package it.demi.elettronica.db.mcu;

import static it.demi.elettronica.db.mcu.BrowseTest.CTX;
import static it.demi.elettronica.db.mcu.BrowseTest.ROWID;
import static it.demi.elettronica.db.mcu.BrowseTest.click;
import static it.demi.elettronica.db.mcu.BrowseTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.demi.elettronica.db.mcu.provider.McuProvider;

/** Find microcontrollers by name, with recent-search suggestions. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Sends the search intent as the platform does for Lista's default searchable activity. */
    static SearchResult search(String query) throws Exception {
        PackageManager pm = CTX.getPackageManager();
        String target = pm.getActivityInfo(new ComponentName(CTX, Lista.class), PackageManager.GET_META_DATA)
                .metaData.getString("android.app.default_searchable");
        Intent intent = new Intent(Intent.ACTION_SEARCH).setPackage(CTX.getPackageName()).putExtra(SearchManager.QUERY, query);
        // Asserts that intent resolution, not just the meta-data, lands on the target activity.
        assertEquals(target, pm.resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(SearchResult.class, intent.setClassName(CTX, target)).setup().get();
    }

    static List<String> column(Cursor c, String name) {
        List<String> values = new ArrayList<>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(name)));
        }
        c.close();
        // sort(null) uses natural String order, which is case-sensitive, so "dsPIC" comes before
        // "pic16".
        values.sort(null);
        return values;
    }

    /** What the SearchView offers, asked as the searchable configuration asks. */
    static List<String> suggestions() {
        // Builds the suggestion URI from the authority string resource and the platform's suggest
        // query path.
        Uri uri = Uri.parse("content://" + CTX.getString(R.string.suggestion_authority) + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        return column(CTX.getContentResolver().query(uri, null, " ?", new String[] {""}, null), SearchManager.SUGGEST_COLUMN_TEXT_1);
    }

    @Test
    public void searchListsSeveralOpensOneAndReportsNone() throws Exception {
        SearchResult several = search("pic16");
        ListView list = several.findViewById(android.R.id.list);
        assertEquals("3 results for \"pic16\"", BrowseTest.text(several, R.id.result_label));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Calls getView directly, so the rows are read without laying out the list.
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        // The results are not in alphabetical order: PIC16F84A comes before PIC16F628A.
        assertEquals(List.of("PIC16F84A", "PIC16F628A", "PIC16F877A"), names);
        shadowOf(list).performItemClick(2);
        // The third result, PIC16F877A, opens with rowid 5.
        assertEquals(5, shadowOf(several).getNextStartedActivity().getLongExtra(ROWID, -1));

        SearchResult one = search("18F");
        // A single match skips the list: the screen finishes and opens Descrizione directly for
        // rowid 6.
        assertTrue(one.isFinishing());
        Intent open = shadowOf(one).getNextStartedActivity();
        assertEquals(Descrizione.class.getName(), open.getComponent().getClassName());
        assertEquals(6, open.getLongExtra(ROWID, -1));

        SearchResult none = search("xyz");
        assertEquals("0 results for \"xyz\"", BrowseTest.text(none, R.id.result_label));
        assertEquals(0, ((ListView) none.findViewById(android.R.id.list)).getAdapter().getCount());
        // The screen with no results keeps its menu actions and home navigation working.
        assertEquals(InfoScreen.class.getName(), screen(none, R.id.about_item));
        assertEquals(Filtra.class.getName(), screen(none, R.id.filter_item));
        assertEquals("market://details?id=it.android.demi.elettronica", click(none, R.id.label_electrodroid_action).getDataString());
        assertEquals(Lista.class.getName(), screen(none, android.R.id.home));
    }

    @Test
    public void queriesBecomeSuggestionsAndClearingAsksFirst() throws Exception {
        search("pic16");
        SearchResult last = search("dsPIC");
        // Saving suggestions is not immediate, so the test waits until both queries appear.
        BrowseTest.waitUntil(() -> suggestions().size() == 2);
        assertEquals(List.of("dsPIC", "pic16"), suggestions());

        click(last, R.id.clear_item);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(CTX.getString(R.string.clear_ask), shadowOf(ask).getMessage().toString());
        // The neutral button leaves the history alone, so both suggestions remain.
        ask.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, suggestions().size());

        click(last, R.id.clear_item);
        // The positive button confirms, and the suggestion history is emptied.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), suggestions());
    }

    @Test
    public void providerRoutesEachUriAndRejectsTheRest() {
        ContentResolver cr = CTX.getContentResolver();
        // The whole table gives 8 rows. An appended id of 7 selects one row, and distinctUri
        // returns 6 distinct CPU values.
        assertEquals(8, cr.query(McuProvider.picUri, null, null, null, null).getCount());
        assertEquals(List.of("PIC24FJ64GA002"), column(cr.query(ContentUris.withAppendedId(McuProvider.picUri, 7), null, null, null, null), "Product"));
        assertEquals(6, cr.query(McuProvider.distinctUri, new String[] {"CPU"}, null, null, null).getCount());
        assertEquals(List.of("2026.12"), column(cr.query(McuProvider.infoDbUri, null, null, null, null), "version"));
        assertEquals(List.of("PIC16F84A", "PIC16F877A"),
                column(cr.query(Uri.withAppendedPath(McuProvider.matchUri, "f8"), null, null, null, null), "Product"));

        Uri unknown = Uri.withAppendedPath(McuProvider.picUri, "OTHER");
        // An unknown path segment throws IllegalArgumentException. Insert, update and delete each
        // throw UnsupportedOperationException.
        assertThrows(IllegalArgumentException.class, () -> cr.query(unknown, null, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> cr.insert(McuProvider.picUri, null));
        assertThrows(UnsupportedOperationException.class, () -> cr.update(McuProvider.picUri, null, null, null));
        assertThrows(UnsupportedOperationException.class, () -> cr.delete(McuProvider.picUri, null, null));
    }
}
