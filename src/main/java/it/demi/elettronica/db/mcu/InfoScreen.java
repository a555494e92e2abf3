/*
 * About screen: an activity with an up button that places InfoScreenFragment in its container on
 * first creation only, leaving restored instances to the fragment manager.
 */
package it.demi.elettronica.db.mcu;

import android.os.Bundle;

import it.demi.elettronica.db.mcu.fragment.InfoScreenFragment;

/**
 * About screen, hosting the tabs of InfoScreenFragment.
 */
public class InfoScreen extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.info_container, new InfoScreenFragment()).commit();
        }
    }
}
