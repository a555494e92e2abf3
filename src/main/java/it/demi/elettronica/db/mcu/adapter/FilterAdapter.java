/*
 * Binds filter rows to a RecyclerView; each row shows a label and an option spinner, and rows with
 * a nonzero operator mode add a comparison spinner. Spinner choices are written straight back into
 * the FilterItem objects, which the adapter holds by reference, so the caller reads the current
 * choices from its own list.
 */
package it.demi.elettronica.db.mcu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.fragment.SceltaFiltroFragment;

import java.util.ArrayList;

/**
 * Recycler adapter for the filter list: each FilterItem's operator mode picks a row layout, 0 for
 * a label plus option spinner, anything else for a row that also has an operator spinner.
 */
public class FilterAdapter extends RecyclerView.Adapter {

    private ArrayList<SceltaFiltroFragment.FilterItem> items;
    /**
     * One adapter is shared by every operator spinner, so all value rows list the same five
     * symbols.
     */
    private ArrayAdapter operatorAdapter;

    public FilterAdapter(Context context, ArrayList<SceltaFiltroFragment.FilterItem> items) {
        this.items = items;
        // Order matters: the spinner position passed to selectEqPos and restored from
        // getSelectedEqPos indexes this array, so 0 is ">" and 4 is "<".
        String operatorArray[] = new String[] {
                ">",
                ">=",
                "=",
                "<=",
                "<"
        };
        operatorAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, operatorArray);
        operatorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    /**
     * Holder for mode 0 rows; it looks up its views once, when it is created.
     */
    private static class FilterHolder extends RecyclerView.ViewHolder {
        TextView label;
        Spinner optionSpinner;

        FilterHolder(View v) {
            super(v);
            label = (TextView) v.findViewById(R.id.filter_label);
            optionSpinner = (Spinner) v.findViewById(R.id.filt_spinner);
        }
    }

    /**
     * Extends FilterHolder so the label and option spinner handling is shared with plain rows.
     */
    private static class ValueFilterHolder extends FilterHolder {
        Spinner operatorSpinner;

        ValueFilterHolder(View v) {
            super(v);
            operatorSpinner = (Spinner) v.findViewById(R.id.value_filt_spinner);
        }
    }

    /**
     * Holders are recycled, so the listener is replaced on every bind to point at the item now
     * shown; the final parameter lets the anonymous listener capture that item.
     */
    private void bindOptionListener(FilterHolder holder, final SceltaFiltroFragment.FilterItem filter) {
        holder.optionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both the index and the shown text are handed to the item.
                filter.selectPos(position, parent.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void bindOperatorListener(ValueFilterHolder holder, final SceltaFiltroFragment.FilterItem filter) {
        holder.operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filter.selectEqPos(position, parent.getSelectedItem().toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The operator mode doubles as the view type, which RecyclerView passes to
        // onCreateViewHolder to pick the layout.
        return items.get(position).getOperatorMode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SceltaFiltroFragment.FilterItem item = items.get(position);

        // The casts below hold because onCreateViewHolder builds a FilterHolder for type 0 and a
        // ValueFilterHolder for every other type.
        if (holder.getItemViewType() == 0) {
            FilterHolder filterHolder = (FilterHolder) holder;
            filterHolder.label.setText(item.getLabel());
            filterHolder.optionSpinner.setAdapter(item.getSpinnerAdapter());
            // Passing false restores the saved position without animating the spinner.
            filterHolder.optionSpinner.setSelection(item.getSelectedPos(), false);
            bindOptionListener(filterHolder, item);
        } else {
            ValueFilterHolder valueFilterHolder =(ValueFilterHolder) holder;
            valueFilterHolder.label.setText(item.getLabel());
            valueFilterHolder.optionSpinner.setAdapter(item.getSpinnerAdapter());
            valueFilterHolder.optionSpinner.setSelection(item.getSelectedPos(), false);
            bindOptionListener(valueFilterHolder, item);

            // The operator spinner shows the shared symbol list while the option spinner uses the
            // item's own adapter.
            valueFilterHolder.operatorSpinner.setAdapter(operatorAdapter);
            valueFilterHolder.operatorSpinner.setSelection(item.getSelectedEqPos(), false);
            bindOperatorListener(valueFilterHolder, item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;

        // Any nonzero mode, not just 1, gets the value layout.
        if (viewType == 0) {
            v = inflater.inflate(R.layout.filtitem, parent, false);
            return new FilterHolder(v);
        }
        v = inflater.inflate(R.layout.valfiltitem, parent, false);
        return new ValueFilterHolder(v);
    }
}
