/*
 * Builds a welcome screen that fills in app details from abstract hooks, loads the EULA and
 * privacy texts in the background and records the user's acceptance in default shared preferences.
 * onCreate wires the views and listeners, reading the "aea" flag first because it decides which
 * panels show, whether the accept prompt is appended and whether the back key is swallowed. Each
 * LoadTextTask fetches its text over HTTP with OkHttp, falls back to a bundled raw resource, and
 * renders the result as HTML into the view whose id it was given. The two toggle listeners expand
 * or collapse their text and log each tap through logEvent.
 */
package it.android.demi.elettronica.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import eula.Drawables;
import eula.Ids;
import eula.Layouts;
import eula.RawResources;
import eula.StringResources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A welcome screen that shows the EULA and the privacy policy.
 * <p>
 * Both texts are downloaded from their URLs; if that fails, a bundled raw resource is shown.
 * Acceptance is stored in the "aea" preference, together with the "Personalized_Ads" choice.
 */
public abstract class EulaActivity extends BaseLocaleActivity {

    /**
     * Read once in onCreate from "aea"; the accept buttons write the preference but finish the
     * activity instead of updating this field.
     */
    private boolean eulaAccepted = false;
    /**
     * These text views and arrow icons are toggled by the two click listeners; they are assigned
     * in onCreate, so the listeners work only after it has run.
     */
    private TextView eulaText;
    private ImageView eulaArrow;
    private TextView privacyText;
    private ImageView privacyArrow;
    /**
     * Kept so the accept buttons can later write "aea" and "Personalized_Ads".
     */
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.welcome);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Read before the info text is built, since the accept prompt is appended only while this
        // is false.
        eulaAccepted = prefs.getBoolean("aea", false);

        final TextView eulaLabel = (TextView) findViewById(Ids.eulaTitle);
        eulaLabel.setOnClickListener(eulaToggleListener);
        eulaText =  (TextView) findViewById(Ids.eulaText);
        // Starts collapsed; the loaded text arrives later but stays hidden until the title or
        // arrow is tapped.
        eulaText.setVisibility(View.GONE);
        eulaText.setMovementMethod(LinkMovementMethod.getInstance());
        // Runs concurrently with the rest of onCreate; its result is written into the view with
        // this id when it finishes.
        new LoadTextTask(this, getEulaUrl(), RawResources.eula, Ids.eulaText).execute();
        eulaArrow = (ImageView) findViewById(Ids.eulaArrow);
        eulaArrow.setOnClickListener(eulaToggleListener);

        final TextView privacyLabel = (TextView) findViewById(Ids.privacyTitle);
        privacyLabel.setOnClickListener(privacyToggleListener);
        privacyText =  (TextView) findViewById(Ids.privacyText);
        privacyText.setVisibility(View.GONE);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        new LoadTextTask(this, getPrivacyUrl(), RawResources.privacy, Ids.privacyText).execute();
        privacyArrow = (ImageView) findViewById(Ids.privacyArrow);
        privacyArrow.setOnClickListener(privacyToggleListener);

        final ImageView iconLabel = (ImageView) findViewById(Ids.appIcon);
        iconLabel.setImageDrawable(getIconDrawable());

        final TextView appLabel = (TextView) findViewById(Ids.appName);
        appLabel.setText(getAppName());

        ((TextView) findViewById(Ids.price))
                .setText(getString(StringResources.priceFormat, getPrice()));

        ((TextView) findViewById(Ids.infoText))
                .setText(String.format(getString(StringResources.infoFormat), getString(StringResources.infoArgument))
                        + "\n"
                        + getString(StringResources.versionLabel) + getAppVersion()
                        + (eulaAccepted ? "" : getString(StringResources.acceptPrompt)));

        // An accepted user sees only the close panel; a new user sees the accept controls and
        // cannot dismiss the screen by touching outside it.
        if (eulaAccepted) {
            findViewById(Ids.acceptPanel).setVisibility(View.GONE);
            findViewById(Ids.acceptInfo).setVisibility(View.GONE);
            findViewById(Ids.acceptDetails).setVisibility(View.GONE);
        } else {
            findViewById(Ids.closePanel).setVisibility(View.GONE);
            setFinishOnTouchOutside(false);
        }

        final Button exitButton = (Button) findViewById(Ids.exitButton);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button changelogButton = (Button) findViewById(Ids.changelogButton);
        changelogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChangelog();
                logEvent("WelcomeScreen", "Click", "chagelog", 0);
            }
        });

        final Button buyButton = (Button) findViewById(Ids.buyButton);
        // isBuyEnabled controls this button, while isBuyVisible separately controls the
        // accept-and-buy button further down.
        if (isBuyEnabled()) {
            buyButton.setText(getBuyButtonText());
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBuyClicked();
                }
            });
        } else {
            buyButton.setVisibility(View.GONE);
        }

        final Button acceptEulaButton = (Button) findViewById(Ids.acceptButton);
        acceptEulaButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // apply writes asynchronously, so finish does not wait for the disk write.
                prefs.edit().putBoolean("aea", true)
                        .putBoolean("Personalized_Ads", true).apply();
                logEvent("WelcomeScreen", "Click", "eula_accept", 0);
                finish();
            }
        });

        final Button acceptEulaWithNonPersonalizedAdsButton = (Button) findViewById(Ids.acceptNoPersonalizedAdsButton);
        // Hidden unconditionally here; the listener below can run only if the button becomes
        // visible.
        acceptEulaWithNonPersonalizedAdsButton.setVisibility(View.GONE);
        acceptEulaWithNonPersonalizedAdsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                prefs.edit().putBoolean("aea", true)
                        .putBoolean("Personalized_Ads", false).apply();
                logEvent("WelcomeScreen", "Click", "eula_accept_no_pers_ads",
                        0);
                finish();
            }
        });

        // This button stores the EULA as not accepted and opens the purchase flow.
        final Button acceptBuyButton = (Button) findViewById(Ids.acceptBuyButton);
        if (!isBuyVisible()) {
            acceptBuyButton.setVisibility(View.GONE);
        }
        acceptBuyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                prefs.edit().putBoolean("aea", false)
                        .putBoolean("Personalized_Ads", false).apply();
                logEvent("WelcomeScreen", "Click", "eula_accept_buy", 0);
                onBuyClicked();
            }
        });
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // While the EULA is not accepted the back key is consumed by returning true; any other
        // key, or any key once accepted, goes to the default handling.
        if (eulaAccepted || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void showChangelog() {
        // The changelog text comes from the subclass hook; the OK button has no listener and just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(StringResources.changelogTitle)
                .setMessage(getChangelogText())
                .setPositiveButton(StringResources.ok, null).show();
    }

    /**
     * The hooks below supply app-specific content and behaviour; all are called from onCreate or
     * from the listeners it installs.
     */
    protected abstract boolean isBuyVisible();

    protected abstract boolean isBuyEnabled();

    protected abstract void onBuyClicked();

    protected abstract String getChangelogText();

    protected abstract Drawable getIconDrawable();

    protected abstract String getAppVersion();

    protected abstract String getAppName();

    protected abstract String getBuyButtonText();

    protected abstract String getEulaUrl();

    protected abstract String getPrivacyUrl();

    protected abstract String getPrice();

    /**
     * Each call in this class passes "WelcomeScreen" and "Click" with a label naming the control
     * and a value of 0.
     */
    protected abstract void logEvent(String category, String action, String label,
                                     int value);

    /**
     * Holds the activity only weakly, so a slow download does not keep a finished activity in
     * memory; loading runs on a background thread and display on the UI thread.
     */
    private static class LoadTextTask extends AsyncTask<Void, Void, String> {
        private final String url;
        private final int rawResId;
        private final int textViewId;
        private final WeakReference<Activity> activityRef;

        LoadTextTask(final Activity activity, final String url, final int rawResId,
                     final int textViewId) {
            this.activityRef = new WeakReference<>(activity);
            this.url = url;
            this.rawResId = rawResId;
            this.textViewId = textViewId;
        }

        /**
         * Tries the URL, then the raw resource, then returns "-error-"; it returns an empty string
         * if the task was cancelled or the activity collected before the fallback.
         */
        protected String loadText(Void... params) {
            // First try to get the response from the server.
            String result;
            // A new client is built per task, so the EULA and privacy downloads do not share a
            // connection pool.
            OkHttpClient client = new OkHttpClient();
            final Request request
                    = new Request.Builder().url(url).build();
            Response response = null;
            try {
                response = client.newCall(request).execute();
                final ResponseBody body = response.body();
                // A non-2xx status or a missing body both count as failure and lead to the
                // fallback.
                if (!response.isSuccessful() || body == null) {
                    result = null;
                } else {
                    // Reads the whole body into memory; an IOException while reading is caught
                    // below like a network error.
                    result = body.string();
                }
            } catch (final IOException e) {
                // Do nothing, this is fine.
                result = null;
            } finally {
                // Closed in finally so the connection is released whether the read succeeded or
                // failed.
                if (response != null) {
                    response.close();
                }
            }
            if (result != null) {
                return result;
            }

            // Checked only after the network attempt, so a cancel during the download still waits
            // for it to end.
            if (isCancelled()) return "";
            final Activity activity = activityRef.get();
            if (activity == null) return "";

            // Fall back to the bundled raw resource.
            final InputStream resourceReader = activity.getResources().openRawResource(rawResId);
            BufferedReader input = null;
            try {
                // InputStreamReader here uses the platform default charset.
                input = new BufferedReader(new InputStreamReader(resourceReader));
                String line;
                final StringBuilder buffer = new StringBuilder();
                while ((line = input.readLine()) != null) {
                    // Every line, including the last, gets a newline; HTML rendering later treats
                    // these as plain whitespace.
                    buffer.append(line).append('\n');
                }
                return buffer.toString();
            } catch (final IOException e) {
                // Do nothing, this has failed anyway...
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (final IOException e) {
                    // Closing failed; ignored.
                }
            }

            // Reached only when reading the raw resource throws.
            return "-error-";
        }

        /**
         * Shows the given string as if it were HTML.
         *
         * @param text the text to display.
         */
        protected void showText(String text) {
            // Called on the UI thread from onPostExecute; returns quietly if cancelled or if the
            // activity is gone.
            if (isCancelled()) return;
            final Activity activity = activityRef.get();
            if (activity == null) return;
            final TextView textView = (TextView) activity.findViewById(textViewId);
            // Html.fromHtml turns the tags into spans; the links are clickable because onCreate
            // set LinkMovementMethod on both text views.
            textView.setText(Html.fromHtml(text));
        }

        @Override
        protected String doInBackground(final Void... voidParams) {
            // Runs on a worker thread; the string it returns is handed to onPostExecute.
            return loadText(voidParams);
        }

        @Override
        protected void onPostExecute(final String htmlText) {
            showText(htmlText);
        }
    }

    /**
     * A <code>View.OnClickListener</code> to show and hide the eulaText.
     */
    private final View.OnClickListener eulaToggleListener = new View.OnClickListener() {
        // Logs every tap, then flips the text between GONE and VISIBLE and swaps the arrow icon to
        // match; the title and arrow share this listener.
        public void onClick(final View view) {
            logEvent("WelcomeScreen", "Click", "eula", 0);
            if (eulaText.getVisibility() == View.VISIBLE) {
                eulaText.setVisibility(View.GONE);
                eulaArrow.setImageResource(Drawables.arrowCollapsed);
            } else {
                eulaText.setVisibility(View.VISIBLE);
                eulaArrow.setImageResource(Drawables.arrowExpanded);
                // Posting defers the scroll until after the pending layout pass, when the newly
                // visible text has a size; it then scrolls 120 pixels down.
                new Handler().post(new Runnable() {
                    public void run() {
                        final ScrollView sv = (ScrollView) findViewById(Ids.scrollView);
                        sv.scrollBy(0, 120);
                    }
                });
            }

        }
    };

    /**
     * A <code>View.OnClickListener</code> to show and hide the privacyText.
     */
    private final View.OnClickListener privacyToggleListener = new View.OnClickListener() {
        public void onClick(final View view) {
            // Same behaviour as the EULA listener, applied to the privacy text and arrow.
            logEvent("WelcomeScreen", "Click", "privacy", 0);
            if (privacyText.getVisibility() == View.VISIBLE) {
                privacyText.setVisibility(View.GONE);
                privacyArrow.setImageResource(Drawables.arrowCollapsed);
            } else {
                privacyText.setVisibility(View.VISIBLE);
                privacyArrow.setImageResource(Drawables.arrowExpanded);
                new Handler().post(new Runnable() {
                    public void run() {
                        final ScrollView sv = (ScrollView) findViewById(Ids.scrollView);
                        sv.scrollBy(0, 120);
                    }
                });
            }

        }
    };

}
