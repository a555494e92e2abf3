package it.demi.elettronica.db.mcu.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.adapter.ProductImageAdapter;
import it.demi.elettronica.db.mcu.provider.McuProvider;

public class PicListFragment extends ListFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    ProductImageAdapter adapter;

    boolean dualPane;
    long curChoice;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // This is called when a new Loader needs to be created.

        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.

        String[] projection = {
                "_id",
                "Product",
                "Packages"};

        // Rows come from picUri sorted by Product. Only _id, Product and Packages are fetched for
        // the adapter.
        return new CursorLoader(getActivity(), McuProvider.picUri, projection, null, null, "Product");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        onCursorLoaded(loader, data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no longer
        // using it.
        adapter.swapCursor(null);
    }

    /**
     * Hands the cursor to the adapter, then shows the list, with animation only while resumed.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);

        // The list should now be shown.
        if (isResumed()) {
            setListShown(true);
        } else {
            setListShownNoAnimation(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setEmptyText(getString(R.string.nocompanies_found));

        setHasOptionsMenu(true);

        // Create an empty adapter we will use to display the loaded data.
        adapter = new ProductImageAdapter(getActivity(), null, 0);
        setListAdapter(adapter);

        // Start out with a progress indicator.
        setListShown(false);

        View detailsFrame = getActivity().findViewById(R.id.details);
        // Two-pane mode is on only when the host layout has a visible details view.
        dualPane = detailsFrame != null
                && detailsFrame.getVisibility() == View.VISIBLE;

        //restore state
        if (savedInstanceState != null) {
            // Restore last state for checked position.
            curChoice = savedInstanceState.getLong("curChoice", 0);
        }

        // Must come after setListAdapter, since getListView needs the list view ready.
        getListView().setFastScrollEnabled(true);

        //facciamo scegliere una sola voce
        if (dualPane) {
            // Single choice is needed only in two-pane mode, where setItemChecked keeps the
            // selected row highlighted.
            getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }

        // Prepare the loader.  Either re-connect with an existing one,
        // or start a new one.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("curChoice", curChoice);
    }

    // The container Activity must implement this interface so that the frag can deliver messages
    public interface OnPicListFragListener {
        /**
         * Called when a cpu is selected
         */
        void onPicSelected(long id);
    }

    private OnPicListFragListener listener;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Stores the position, not the id, and that is the value saved in onSaveInstanceState.
        curChoice = position;

        // Send the event to the host activity
        listener.onPicSelected(id);

        if (dualPane) {
            // Highlight the selected item.
            getListView().setItemChecked(position, true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the interface with our callback
        try {
            // A host that does not implement the listener fails as soon as it attaches, not at the
            // first click.
            listener = (OnPicListFragListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnPicListfragListener");
        }
    }
}
