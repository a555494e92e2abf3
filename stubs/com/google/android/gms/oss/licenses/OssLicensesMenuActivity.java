// Stand-in for Play Services OSS Licenses (OssLicensesMenuActivity): a plain screen listing the
// open source libraries this app uses, with the text built in code.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

public class OssLicensesMenuActivity extends Activity {
    /**
     * The list here is fixed, while the library's own screen lists entries from license data made
     * by its build plugin, each opening its own license.
     */
    private static final String[] LIBRARIES = {
            "AndroidX",
            "Material Components for Android",
            "OkHttp",
            "Retrofit",
            "Gson",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");

        StringBuilder text = new StringBuilder("This app uses the following open source libraries:\n");
        for (String library : LIBRARIES) {
            text.append("\n\u2022 ").append(library).append(" \u2014 Apache License 2.0");
        }

        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                getResources().getDisplayMetrics()));
        textView.setPadding(padding, padding, padding, padding);

        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
