/*
 * Drives the real filter fragment inside Filtra and captures the selection string it reports after
 * each change. Changed rows are combined in list order, where the USB_Speed row comes before
 * Packages. Setting a row back to its "all" entry removes its clause.
 */
package it.demi.elettronica.db.mcu.fragment;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.demi.elettronica.db.mcu.Filtra;
import it.demi.elettronica.db.mcu.R;

/**
 * The selection the filter rows build: one clause per changed row, in list order, joined by AND.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterClauseTest {
    /**
     * A one-element array, so that the listener lambda can store the latest selection.
     */
    private final String[] query = new String[1];

    @Test
    public void clausesFollowTheirTypeAndJoinWithAnd() {
        Filtra filtra = Robolectric.buildActivity(Filtra.class).setup().get();
        SceltaFiltroFragment fragment = (SceltaFiltroFragment) filtra.getSupportFragmentManager()
                .findFragmentById(R.id.filter_container);
        fragment.setFilterListener((selection, column, label, unit) -> query[0] = selection);

        // Packages is matched as a substring, so any package containing QFN passes.
        item(fragment, "Packages").selectPos(9, "QFN");
        assertEquals("Packages LIKE '%QFN%' ", query[0]);
        // "None" also matches an empty USB_Speed, so devices with no value count as having none.
        item(fragment, "USB_Speed").selectPos(2, "None");
        assertEquals("( USB_Speed LIKE '' OR USB_Speed LIKE 'None' ) AND Packages LIKE '%QFN%' ", query[0]);
        item(fragment, "USB_Speed").selectPos(1, "Full Speed");
        assertEquals("USB_Speed LIKE 'Full Speed' AND Packages LIKE '%QFN%' ", query[0]);
        item(fragment, "USB_Speed").selectPos(0, filtra.getString(R.string.participle_all));
        item(fragment, "Packages").selectPos(0, filtra.getString(R.string.selectall));
        assertEquals("", query[0]);

        SceltaFiltroFragment.FilterItem ram = item(fragment, "RAM");
        // For a numeric column, the comparison changes how empty values are treated. With ">"
        // empties are excluded, with "<" they are included, and with "=" only exact values match.
        // The "=" choice is kept when the value changes, and "= 0" includes empties again.
        ram.selectPos(5, "224");
        assertEquals("( RAM > 224 AND RAM != ''  ) ", query[0]);
        ram.selectEqPos(4, "<");
        assertEquals("( RAM < 224 OR RAM = ''  ) ", query[0]);
        ram.selectEqPos(2, "=");
        assertEquals("( RAM = 224  ) ", query[0]);
        ram.selectPos(1, "0");
        assertEquals("( RAM = 0 OR RAM = ''  ) ", query[0]);
    }

    private static SceltaFiltroFragment.FilterItem item(SceltaFiltroFragment fragment, String column) {
        // filters is reachable because this test is in the fragment's package.
        for (SceltaFiltroFragment.FilterItem filter : fragment.filters) {
            if (filter.getName().equals(column)) {
                return filter;
            }
        }
        throw new AssertionError(column);
    }
}
