/*
 * Cursor adapter for list rows that show a name and, when the cursor has a third column, that
 * column's value in parentheses with a fixed suffix, for example "(40 MHz)" for value "40" and
 * suffix " MHz".
 */
package it.demi.elettronica.db.mcu.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import it.demi.elettronica.db.mcu.R;

public class DescriptionAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    private String suffix;

    public DescriptionAdapter(Context context, Cursor cursor, String suffix, int flag) {
        super(context, cursor, flag);

        inflater = LayoutInflater.from(context);

        // A null suffix becomes empty, so bindView never appends the text "null".
        if (suffix != null) {
            this.suffix = suffix;
        } else {
            this.suffix = "";
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tv = (TextView) view.findViewById(R.id.text1);
        TextView descTv = (TextView) view.findViewById(R.id.desc_text);

        tv.setText(cursor.getString(1));
        // Only column 1 is always needed; column 2 exists only when the query projected it.
        if(cursor.getColumnCount() > 2) {
            String desc = cursor.getString(2);
            if (desc == null || desc.equals("")) {
                desc = "None or n/a";
            }

            // This runs after the empty default, so a value starting with "Please" is shown as
            // "(n/a" plus the suffix and ")".
            if (desc.startsWith("Please")) {
                desc = "n/a";
            }
            descTv.setText("(" + desc + suffix + ")");
        } else {
            descTv.setText("");
        }
    }

    @Override
    public View newView(Context context,
                  Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.description_item, parent, false);
    }
}
