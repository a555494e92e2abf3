/*
 * Activity showing one microcontroller's details. It reads a row id and an up-navigation flag from
 * intent extras keyed by the package name, and places a McuPagerFragment for that row in its
 * container. The product name reported through McuSelectionListener becomes its title.
 */
package it.demi.elettronica.db.mcu;

import android.os.Bundle;

import it.demi.elettronica.db.mcu.fragment.McuDetailFragment;
import it.demi.elettronica.db.mcu.fragment.McuPagerFragment;

/**
 * Detail screen of one microcontroller, shown by McuPagerFragment; the product name is the title.
 */
public class Descrizione extends BaseActivity implements McuDetailFragment.McuSelectionListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_descrizione);

        long rowid = getIntent().getLongExtra(getPackageName() + ".rowid", -1);
        boolean homeUp = getIntent().getBooleanExtra(getPackageName() + ".homeup", true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(homeUp);

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.desc_container, McuPagerFragment.newInstance(rowid, false)).commit();
        }
    }

    @Override
    public void onMcuSelected(String productName, String pinoutName) {
        setTitle(productName);
    }
}
