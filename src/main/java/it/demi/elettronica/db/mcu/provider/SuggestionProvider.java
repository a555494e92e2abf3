package it.demi.elettronica.db.mcu.provider;

import android.content.SearchRecentSuggestionsProvider;

import it.demi.elettronica.db.mcu.R;

/**
 * Recent searches offered by the search view, saved by SearchResult.
 */
public class SuggestionProvider extends SearchRecentSuggestionsProvider {

    @Override
    public boolean onCreate() {
        setupSuggestions(getContext().getString(R.string.suggestion_authority),
                getContext().getResources().getInteger(R.integer.history_mode));
        return super.onCreate();
    }
}
