/*
 * Retained list fragment that queries PIC parts through a CursorLoader and shows them with
 * DescriptionAdapter. applyFilter stores the selection, sort column, count label and unit suffix,
 * then restarts the loader. Finished loads swap the cursor in and write the row count into the
 * activity's count view. A tapped row opens Descrizione for its id.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import it.demi.elettronica.db.mcu.Descrizione;
import it.demi.elettronica.db.mcu.Filtra;
import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.adapter.DescriptionAdapter;
import it.demi.elettronica.db.mcu.provider.McuProvider;

public class PicFiltListFragment extends ListFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    private DescriptionAdapter adapter;
    private String selection;
    private String itemLabel;
    private String unitSuffix;
    private String sortColumn;

    public PicFiltListFragment() {

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // DescriptionAdapter shows column 1 as the name and column 2 as the detail. Sorting by
        // Product therefore gives two columns and no detail, while any other sort column also
        // shows its value.
        String[] selProjection = sortColumn.equals("Product") ? new String[]{"_id", "Product"} :
                new String[]{"_id", "Product", sortColumn};

        // The selection takes no arguments, so it must be complete SQL text; null selects every
        // row.
        return new CursorLoader(getActivity(),
                                        McuProvider.picUri, selProjection, selection,
                                        null, sortColumn);
    }

    public void onCursorLoaded(Loader<Cursor> loader,
                               Cursor data) {
        adapter.swapCursor(data);

        // The list is animated in only when the fragment is resumed; otherwise it appears at once.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }

        int nRows = 0;
        if (data != null) {
            nRows = data.getCount();
        }
        // The count view belongs to the host activity's layout, not to this fragment.
        TextView mCount = (TextView) getActivity().findViewById(R.id.elemCount);
        mCount.setText(String.format(getString(R.string.num_selected), nRows, itemLabel));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getListView().setFastScrollEnabled(true);
        setEmptyText(getString(R.string.empty_result));

        setupAdapter(unitSuffix);

        getLoaderManager().initLoader(0, null, this);
    }

    public void applyFilter(String selection, String orderBy, String baseString, String suffix) {
        this.selection = selection;

        this.itemLabel = baseString;
        // The suffix is the sort column's unit, so the adapter is rebuilt only when the column
        // changes. The new adapter starts empty and hidden until the restarted load finishes.
        if (!sortColumn.equals(orderBy)) {
            sortColumn = orderBy;
            unitSuffix = suffix;
            setupAdapter(suffix);
        }

        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sortColumn = "Product";
        itemLabel = "Name";
        unitSuffix = "";
        selection = null;

        // Keeps the filter fields across configuration changes, so the same query is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader,
                               Cursor data) {
        onCursorLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference to the old cursor.
        adapter.swapCursor(null);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Filtra fragAct = (Filtra) getActivity();
        fragAct.onResultSelected();

        Intent i = new Intent(getActivity(), Descrizione.class);
        // Extras are keyed by the app package name plus a fixed suffix.
        i.putExtra(getActivity().getPackageName() + ".rowid", id);
        i.putExtra(getActivity().getPackageName() + ".homeup", false);
        startActivity(i);
    }

    public void setupAdapter(String suffix) {
        adapter = new DescriptionAdapter(getActivity(), null, suffix, 0);

        setListAdapter(adapter);
        setListShown(false);
    }
}
