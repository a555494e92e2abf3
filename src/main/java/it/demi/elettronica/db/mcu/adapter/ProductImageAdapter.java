/*
 * List adapter for product rows that show the product name and a package image. The AVR or PIC
 * lookup is chosen by the app's package name, and a no-package image is used when the lookup
 * returns 0.
 */
package it.demi.elettronica.db.mcu.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import it.demi.elettronica.db.mcu.DbConstants.DatabaseType;
import it.demi.elettronica.db.mcu.R;

public class ProductImageAdapter extends CursorAdapter {

    private LayoutInflater inflater;
    /**
     * Fixed at construction; any app package other than the AVR one is treated as the PIC
     * database.
     */
    private DatabaseType dbType;

    public ProductImageAdapter(Context context, Cursor cursor, int flag) {
        super(context, cursor, flag);

        inflater = LayoutInflater.from(context);

        if (context.getPackageName().equals("it.demi.elettronica.db.avr")) {
            dbType = DatabaseType.AVR_DB;
        } else {
            dbType = DatabaseType.PIC_DB;
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView tv = (TextView) view.findViewById(R.id.text1);
        ImageView pack = (ImageView) view.findViewById(R.id.image_pack);

        // Columns are looked up by name, so the cursor must project Product and Packages.
        String productName = cursor.getString(cursor.getColumnIndex("Product"));
        tv.setText(productName);

        String packages = cursor.getString(cursor.getColumnIndex("Packages"));
        int drawableId = 0;
        // Both lookups return a drawable resource id, or 0 when nothing matched.
        switch (dbType) {
            case AVR_DB:
                drawableId = AvrPackageImage.getPackageDrawable(context, packages);
                break;
            case PIC_DB:
                drawableId = PicPackageImage.getPackageDrawable(context, packages);
                break;
        }

        // 0 means no entry matched, for example a list whose first three entries have no drawable.
        if (drawableId != 0) {
            pack.setImageResource(drawableId);
        } else {
            pack.setImageResource(R.drawable.nopack);
        }
    }

    @Override
    public View newView(Context context,
                  Cursor cursor, ViewGroup parent) {
        return inflater.inflate(R.layout.product_image_item, parent, false);
    }
}
