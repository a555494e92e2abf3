/*
 * Info screen with four swipeable tabs: about, other apps, changes and credits. Each tab is a
 * static nested fragment hosted in a ViewPager inside this fragment. The outer fragment builds the
 * pager in onActivityCreated, after onCreateView has found the pager and tab strip. It logs a
 * screen view for the first tab on creation and for each page the user selects later. The about
 * tab refreshes the premium state on every resume. The other-apps tab builds one card per sibling
 * app, choosing which sibling to offer from the running app's package name.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import common.AnalyticsTracker;
import common.LicenseManager;
import it.android.demi.elettronica.adapter.TitledFragmentAdapter;
import it.android.demi.elettronica.utils.AppUtils;
import it.android.demi.elettronica.widget.SlidingTabLayout;
import it.demi.elettronica.db.mcu.IAP;
import it.demi.elettronica.db.mcu.R;

public class InfoScreenFragment extends Fragment
        implements ViewPager.OnPageChangeListener {

    /**
     * Set in onCreateView and used in onActivityCreated, so the view must be created before the
     * pager is filled.
     */
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    /**
     * Kept as a field so onPageSelected can map a position back to the tag given in addFragment.
     */
    private TitledFragmentAdapter pagerAdapter;

    /**
     * Static, so it applies to every instance; while it is true the layout's toolbar stays
     * visible.
     */
    private static boolean showToolbar = true;

    public InfoScreenFragment() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Called only because onCreate sets setHasOptionsMenu(true); it drops that item from the
        // host's menu while this screen is shown.
        menu.removeItem(R.id.exit_uv_mode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_section_fragment, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.sliding_tabs);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);

        // The null check covers a layout without a toolbar; the toolbar is hidden only when the
        // static flag is off.
        if (toolbar != null && !showToolbar) {
            toolbar.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The pager adapter uses this fragment's child fragment manager.
        pagerAdapter = new TitledFragmentAdapter(getChildFragmentManager());

        // Tab order follows the order of these calls. The first argument is the tag used in
        // analytics and the second is the shown title.
        pagerAdapter.addFragment("INFO", getString(R.string.info_tab), new AboutFragment());
        pagerAdapter.addFragment("OTHER APPS", getString(R.string.other_apps_tab), new OtherAppsFragment());
        pagerAdapter.addFragment("CHANGES", getString(R.string.changes_tab), new ChangesFragment());
        pagerAdapter.addFragment("CREDITS", getString(R.string.credits_tab), new CreditsFragment());

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setCustomTabView(R.layout.tab_item, android.R.id.text1);
        tabLayout.setSelectedIndicatorColors(ContextCompat.getColor(getActivity(), R.color.tabsScrollColor));
        tabLayout.setViewPager(viewPager);
        // Page events reach this fragment through the tab strip; onPageSelected is the only one it
        // acts on.
        tabLayout.setOnPageChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Logs the first tab, since onPageSelected reports only later page changes.
        AnalyticsTracker.logScreen(getActivity(), "InfoScreen - INFO");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // Example: selecting position 2 logs "InfoScreen - CHANGES", the tag given third in
        // onActivityCreated.
        AnalyticsTracker.logScreen(getActivity(), "InfoScreen - " + pagerAdapter.getFragmentTag(position));
    }

    /**
     * About tab: version, rate, support and social buttons, plus a purchase panel refreshed on
     * every resume.
     */
    public static class AboutFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.info, container, false);

            TextView txtView = (TextView) view.findViewById(R.id.appVersionTv);
            // The version name is read for the running app and inserted into the app_version
            // format string.
            txtView.setText(getString(R.string.app_version, AppUtils.getVersionName(getActivity())));

            Button rateButton = (Button) view.findViewById(R.id.rate_button);
            rateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "rate_click", "source", "InfoScreen");
                    // Opens the store page of this app itself, using the running package name.
                    AppUtils.openStore(getActivity(), getActivity().getPackageName());
                }});

            Button supportButton = (Button) view.findViewById(R.id.support_button);
            supportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "support_click", "source", "InfoScreen");
                    // The support and social buttons each log which one was tapped before opening
                    // a fixed web address.
                    AppUtils.openUrl(getActivity(), "https://vendor.example/contact");
                }});

            // 2 dp is converted to pixels once and shared by the four logo images.
            final int elevation = AppUtils.dpToPx(getActivity(), 2);
            ImageView facebookView = (ImageView) view.findViewById(R.id.facebook_logo);
            ViewCompat.setElevation(facebookView, elevation);
            facebookView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "social_click_facebook", "source", "InfoScreen");
                    AppUtils.openUrl(getActivity(), "https://vendor.example/facebook");
                }});

            ImageView twitterView = (ImageView) view.findViewById(R.id.twitter_logo);
            ViewCompat.setElevation(twitterView, elevation);
            twitterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "social_click_twitter", "source", "InfoScreen");
                    AppUtils.openUrl(getActivity(), "https://vendor.example/twitter");
                }});

            ImageView htmlView = (ImageView) view.findViewById(R.id.website_logo);
            ViewCompat.setElevation(htmlView, elevation);
            htmlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "website_click", "source", "InfoScreen");
                    AppUtils.openUrl(getActivity(), "https://vendor.example");
                }});

            ImageView ytView = (ImageView) view.findViewById(R.id.yt_logo);
            ViewCompat.setElevation(ytView, elevation);
            ytView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "social_click_youtube", "source", "InfoScreen");
                    AppUtils.openUrl(getActivity(), "https://vendor.example/youtube");
                }});

            return view;
        }

        @Override
        public void onResume() {
            // By onResume the view exists, so passing null lets updatePurchaseState fetch it
            // through getView.
            updatePurchaseState(null);
            super.onResume();
        }

        /**
         * Takes a root view or null. With null it falls back to getView and returns without
         * changes when there is no view yet, so calls made before onCreateView do nothing.
         */
        void updatePurchaseState(View v) {
            if (v == null) {
                v = getView();
            }

            if (v == null) {
                return;
            }

            TextView txtView = (TextView) v.findViewById(R.id.purchaseInfo);
            final Button purchaseButton = (Button) v.findViewById(R.id.purchaseButton);

            // Premium is read from LicenseManager on each call, so a purchase made in the IAP
            // activity shows once this tab resumes.
            if (LicenseManager.getInstance(getActivity()).isPremium()) {
                txtView.setText(R.string.purchase_message_purchased);
                txtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.purchaseTitleDark));
                // INVISIBLE keeps the button's space in the layout, while GONE removes the ad
                // image entirely.
                purchaseButton.setVisibility(View.INVISIBLE);
                v.findViewById(R.id.ad_person_image).setVisibility(View.GONE);
            } else {
                txtView.setText(R.string.purchase_message_not_purchased);
                txtView.setTextColor(ContextCompat.getColor(getActivity(), R.color.purchaseTitleRed));
                purchaseButton.setText(R.string.buy_button);

                // The click listener is attached only in the non-premium branch.
                purchaseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEventWithParam(getActivity(), "buy_click", "source", "InfoScreen");
                        // Buying happens in the separate IAP activity; returning from it triggers
                        // onResume and so a refresh of this panel.
                        Intent i = new Intent(getActivity(), IAP.class);
                        startActivity(i);
                    }
                });
            }
        }
    }

    /**
     * Other-apps tab: three cards inflated from one layout, each with a name, description, icon
     * and an install button.
     */
    public static class OtherAppsFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final String suffix;
            View view = inflater.inflate(R.layout.otherapps, container, false);
            // Kept for the installed-package checks below.
            final Context ctx = getActivity();

            LinearLayout linLayout = (LinearLayout) view.findViewById(R.id.layoutPadre);
            // The suffix names the current app as the referral source in every store link below.
            if (getActivity().getPackageName().equals("it.demi.elettronica.db.avr")) {
                suffix = "avrdb_app";
            } else {
                suffix = "picdb_app";
            }

            //POWER APP
            View powerApp = inflater.inflate(R.layout.app_presentation, null);
            TextView appName = (TextView) powerApp.findViewById(R.id.app_name);
            appName.setText(R.string.power_app);
            TextView appDescription = (TextView) powerApp.findViewById(R.id.app_desc);
            appDescription.setText(R.string.power_app_desc);
            ImageView appIcon = (ImageView) powerApp.findViewById(R.id.app_icon);
            appIcon.setImageResource(R.drawable.power_icon);
            Button installButton = (Button) powerApp.findViewById(R.id.install_button);
            installButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "install_other_apps_click", "app_name", "Electrodoc PRO");
                    // The store id carries a referrer parameter. %3D and %26 are the encoded = and
                    // &, so utm_source and utm_medium stay inside the single referrer value.
                    AppUtils.openStore(getActivity(), "it.android.demi.elettronica.pro&referrer=utm_source%3D" + suffix + "%26utm_medium%3Dinfoscreen");
                }
            });

            // When the app is already installed, the button is relabelled and disabled so it no
            // longer opens the store.
            if (AppUtils.isPackageInstalled(ctx, "it.android.demi.elettronica.pro")) {
                installButton.setText(R.string.installed_app);
                installButton.setEnabled(false);
            }
            // The card was inflated with no parent, so it is added here with the container's
            // default layout parameters.
            linLayout.addView(powerApp);

            //OTHER APP
            View partSeeker = inflater.inflate(R.layout.app_presentation, null);
            appName = (TextView) partSeeker.findViewById(R.id.app_name);
            appName.setText(R.string.octopart_app);
            appDescription = (TextView) partSeeker.findViewById(R.id.app_desc);
            appDescription.setText(R.string.octopart_app_desc);
            appIcon = (ImageView) partSeeker.findViewById(R.id.app_icon);
            appIcon.setImageResource(R.drawable.electrodroid_octopart_icon);
            installButton = (Button) partSeeker.findViewById(R.id.install_button);
            installButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "install_other_apps_click", "app_name", "PartSeeker");
                    AppUtils.openStore(getActivity(), "it.demi.electrodroid.octopart&referrer=utm_source%3D" + suffix + "%26utm_medium%3Dinfoscreen");
                }
            });

            if (AppUtils.isPackageInstalled(ctx, "it.demi.electrodroid.octopart")) {
                installButton.setText(R.string.installed_app);
                installButton.setEnabled(false);
            }
            linLayout.addView(partSeeker);

            //ANOTHER APP
            View anotherApp = inflater.inflate(R.layout.app_presentation, null);

            // The third card offers the sibling database app: the PIC app when this is the AVR
            // build, the AVR app otherwise.
            if (getActivity().getPackageName().equals("it.demi.elettronica.db.avr")) {
                //PICMICRO DB
                appName = (TextView) anotherApp.findViewById(R.id.app_name);
                appName.setText(R.string.picmicro_app);
                appDescription = (TextView) anotherApp.findViewById(R.id.app_desc);
                appDescription.setText(R.string.picmicro_app_desc);
                appIcon = (ImageView) anotherApp.findViewById(R.id.app_icon);
                appIcon.setImageResource(R.drawable.pic_logo);
                Button anotherButton = (Button) anotherApp.findViewById(R.id.install_button);
                anotherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEventWithParam(getActivity(), "install_other_apps_click", "app_name", "Picmicro DB");
                        AppUtils.openStore(getActivity(), "it.android.demi.elettronica.db.pic&referrer=utm_source%3D" + suffix + "%26utm_medium%3Dinfoscreen");
                    }
                });

                // The installed check uses the same id as the store link above.
                if (AppUtils.isPackageInstalled(ctx, "it.android.demi.elettronica.db.pic")) {
                    anotherButton.setText(R.string.installed_app);
                    anotherButton.setEnabled(false);
                }
                linLayout.addView(anotherApp);
            } else {
                //AVRDB
                appName = (TextView) anotherApp.findViewById(R.id.app_name);
                appName.setText(R.string.avrdb_app);
                appDescription = (TextView) anotherApp.findViewById(R.id.app_desc);
                appDescription.setText(R.string.avrdb_app_desc);
                appIcon = (ImageView) anotherApp.findViewById(R.id.app_icon);
                appIcon.setImageResource(R.drawable.atmega_logo);
                Button anotherButton = (Button) anotherApp.findViewById(R.id.install_button);
                anotherButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsTracker.logEventWithParam(getActivity(), "install_other_apps_click", "app_name", "Atmicro DB");
                        AppUtils.openStore(getActivity(), "it.demi.elettronica.db.avr&referrer=utm_source%3D" + suffix + "%26utm_medium%3Dinfoscreen");
                    }
                });

                if (AppUtils.isPackageInstalled(ctx, "it.demi.elettronica.db.avr")) {
                    anotherButton.setText(R.string.installed_app);
                    anotherButton.setEnabled(false);
                }
                linLayout.addView(anotherApp);
            }

            return view;
        }
    }

    /**
     * Changes tab: it only inflates a static layout.
     */
    public static class ChangesFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.changes, container, false);

            return view;
        }
    }

    /**
     * Credits tab with tappable links and a licenses button.
     */
    public static class CreditsFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.credits, container, false);

            TextView txtView = (TextView) view.findViewById(R.id.credits_desc);
            // LinkMovementMethod lets links in the credits text respond to taps.
            txtView.setMovementMethod(LinkMovementMethod.getInstance());

            Button licensesButton = (Button) view.findViewById(R.id.licenses_button);
            licensesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "credit_click","source", "InfoScreen");
                    // Opens the open-source licenses list screen from the Play services
                    // oss-licenses library.
                    Intent i = new Intent(getActivity(), OssLicensesMenuActivity.class);
                    startActivity(i);
                }});


            return view;
        }
    }
}
