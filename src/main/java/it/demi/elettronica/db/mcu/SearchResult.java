/*
 * Search results screen. It runs the query from a search intent against the MCU content provider
 * and saves it to the recent-suggestions history. A single hit jumps straight to its description;
 * otherwise every hit is listed, and each row opens its description. The screen also carries its
 * own menu, which adds clearing the search history. Its own ad banner works as in BaseActivity:
 * created on resume, switched by the premium flag, and paused and destroyed with the activity.
 */
package it.demi.elettronica.db.mcu;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import common.AdBanner;
import common.AnalyticsTracker;
import common.LicenseManager;
import it.android.demi.elettronica.utils.AppUtils;
import it.demi.elettronica.db.mcu.provider.McuProvider;

public class SearchResult extends AppCompatActivity {

    private TextView resultText;
    /**
     * Created lazily in onResume; it may stay null, so every use is null-checked.
     */
    private AdBanner adBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_results);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultText = findViewById(R.id.result_label);

        // Verify the intent was launched to search something
        Intent intent = getIntent();
        // Other launch actions leave the label as the layout sets it and show no results.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            AnalyticsTracker.logEventWithParam(this, "search_result", "query", query);
            runSearch(query);
        }

    }

    /**
     * Create a cursor and Launch the respective intents based on what was selected
     * from the search results and/or prepare a List of all the results read.
     */
    private void runSearch(String query) {
        // The query is encoded as one path segment appended to the provider's match URI, so spaces
        // and slashes do not split it.
        Uri param = Uri.withAppendedPath(McuProvider.matchUri, Uri.encode(query));
        // "_id" comes first because cursor.getLong(0) reads it and SimpleCursorAdapter needs a
        // column with that name.
        String[] projection = {"_id", "Product"};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor cursor = managedQuery(param, projection, null, null, null);
        if (cursor == null) {
            // A null cursor shows the no-result text with the query inserted, and the query is not
            // saved to history.
            resultText.setText(getString(R.string.nessun_risultato, query));
        } else {
            // Salviamo la query per costruire il search history
            SearchRecentSuggestions suggestions = new SearchRecentSuggestions(SearchResult.this,
                    getString(R.string.suggestion_authority),
                    getResources().getInteger(R.integer.history_mode));
            suggestions.saveRecentQuery(query, null);
            int count = cursor.getCount();
            // Exactly one hit opens its description directly and finishes this screen, so back
            // skips a one-row list.
            if (count == 1 && cursor.moveToFirst()) {
                // Apri direttamente la descrizione
                Intent intent = new Intent(SearchResult.this, Descrizione.class);
                intent.putExtra(this.getPackageName() + ".rowid", cursor.getLong(0));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else {
                // Mostra la lista dei risultati
                String label = getResources().getQuantityString(R.plurals.ricerca_successo, count, count, query);
                resultText.setText(label);
                String[] from = {"Product"};
                int[] to = {R.id.text_search_result_item};
                SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.search_list_items, cursor, from, to);
                ListView afterSearch = findViewById(android.R.id.list);
                afterSearch.setAdapter(adapter);
                afterSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView l, View v, int position, long id) {
                        Intent intent = new Intent(SearchResult.this, Descrizione.class);
                        // The id is the row's "_id" value, supplied by the cursor adapter.
                        intent.putExtra(SearchResult.this.getPackageName() + ".rowid", id);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        // Same search wiring as BaseActivity, but with a menu that adds the clear-history item.
        SearchView searchView = (SearchView) menu.findItem(R.id.search_item).getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Assumes current activity is the searchable activity
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            AnalyticsTracker.logEventWithParam(this, "home_click", "source", this.getClass().getSimpleName());
            Intent intent = new Intent(this, Lista.class);
            intent.putExtra("it.android.demi.elettronica.launched_from", "action_bar");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        } else if (id == R.id.search_item) {
            AnalyticsTracker.logEventWithParam(this, "menu_click_search", "source", this.getClass().getSimpleName());
            return true;
        } else if (id == R.id.clear_item) {
            AnalyticsTracker.logEventWithParam(this, "menu_click_clear", "source", this.getClass().getSimpleName());
            // Clearing asks for confirmation first.
            showClearHistoryDialog();
            return true;
        } else if (id == R.id.about_item) {
            AnalyticsTracker.logEventWithParam(this, "menu_click_about", "source", this.getClass().getSimpleName());
            Intent infoIntent = new Intent(this, InfoScreen.class);
            startActivity(infoIntent);
            return true;
        } else if (id == R.id.filter_item) {
            // Unlike BaseActivity, the filter opens with no interstitial.
            AnalyticsTracker.logEventWithParam(this, "menu_click_filter", "source", this.getClass().getSimpleName());
            Intent filterIntent = new Intent(this, Filtra.class);
            startActivity(filterIntent);
            return true;
        } else if (id == R.id.label_electrodroid_action) {
            // Same order as BaseActivity, but with no companion app installed the store opens
            // directly instead of going through a dialog.
            if (AppUtils.isPackageInstalled(this, "it.android.demi.elettronica.pro")) {
                AppUtils.launchActivity(this, "it.android.demi.elettronica.pro", "it.android.demi.elettronica.pro.MainElectroPro");
            } else if (AppUtils.isPackageInstalled(this, "it.android.demi.elettronica")) {
                AppUtils.launchActivity(this, "it.android.demi.elettronica", "it.android.demi.elettronica.MainElectroFree");
            } else {
                AppUtils.openStore(this, "it.android.demi.elettronica");
            }
            AnalyticsTracker.logEventWithParam(this, "menu_click_electrodoc", "source", this.getClass().getSimpleName());
            return true;
        }
        // False leaves unknown items to the framework.
        return false;
    }

    @Override
    public void onPause() {
        if (adBanner != null) {
            adBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner == null) {
            adBanner = AdBanner.create(this, R.id.banner_lista_free);
        }
        if (adBanner != null) {
            // Premium is read again on every resume, so a purchase made elsewhere hides the banner
            // on return.
            if (LicenseManager.getInstance(this).isPremium()) {
                adBanner.hideAds();
            } else {
                adBanner.showAds();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adBanner != null) {
            adBanner.destroy();
        }
        super.onDestroy();
    }

    public void showClearHistoryDialog() {
        // Only the positive button wipes the saved queries; the neutral button just logs and
        // closes.
        new AlertDialog.Builder(this)
                .setMessage(R.string.clear_ask)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsTracker.logEvent(SearchResult.this, "clear_history_dialog_clear");
                        // Built with the same authority and mode used when saving, so it clears
                        // that same history.
                        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(SearchResult.this,
                                getString(R.string.suggestion_authority),
                                getResources().getInteger(R.integer.history_mode));
                        suggestions.clearHistory();
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsTracker.logEvent(SearchResult.this, "clear_history_dialog_cancel");
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
