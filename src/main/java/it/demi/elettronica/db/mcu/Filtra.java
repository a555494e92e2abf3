package it.demi.elettronica.db.mcu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import common.LicenseManager;
import it.demi.elettronica.db.mcu.fragment.PicFiltListFragment;
import it.demi.elettronica.db.mcu.fragment.SceltaFiltroFragment;

/**
 * Filter screen: the filter choices above, the matching products below, joined by this host.
 */
public class Filtra extends BaseActivity implements SceltaFiltroFragment.OnFilterChangedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtra);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.filter_container, new SceltaFiltroFragment())
                    .replace(R.id.result_container, new PicFiltListFragment())
                    .commitNow();
        }
        ((SceltaFiltroFragment) getSupportFragmentManager().findFragmentById(R.id.filter_container))
                .setFilterListener(this);
    }

    @Override
    public void onFilterChanged(String query, String columnName, String columnTitle, String columnUnit) {
        Fragment list = getSupportFragmentManager().findFragmentById(R.id.result_container);
        ((PicFiltListFragment) list).applyFilter(query, columnName, columnTitle, columnUnit);
    }

    /**
     * The analytics source of actions taken on this screen.
     */
    public String getSource() {
        return "filter";
    }

    /**
     * A result was chosen: the interstitial may show before its details open.
     */
    public void onResultSelected() {
        if (adManager != null && !LicenseManager.getInstance(this).isPremium()) {
            adManager.showInterstitial();
        }
    }
}
