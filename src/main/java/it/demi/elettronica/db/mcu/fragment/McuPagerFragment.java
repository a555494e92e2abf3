/*
 * Hosts a pager for the selected device: page 0 is a McuDetailFragment, and page 1 is an
 * SvgFragment with the pinout, which exists only while a pinout name is known. The device state
 * lives in static fields, shared with the static adapter. The detail page fills productName,
 * pinoutName and the links through setMcuInfo, which refreshes the page count and the pinout page.
 * The options menu builds its web, datasheet and page-switch actions from these fields and the
 * current page, and mcuId is saved under "lid" in onPause.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import common.AnalyticsTracker;
import it.demi.elettronica.db.mcu.R;

public class McuPagerFragment extends Fragment {
    /**
     * Static, so the static McuPagerAdapter can read them without an instance; every
     * McuPagerFragment shares them.
     */
    private static String productName, pinoutName, productUrl, datasheetUrl;
    private static long mcuId = -1;
    private static boolean showProductName = false;

    private ViewPager pager;
    private McuPagerAdapter adapter;
    /**
     * The index of the shown page, kept by onPageSelected and read by onCreateOptionsMenu.
     */
    int currentPage = 0;

    public static class McuPagerAdapter extends FragmentPagerAdapter {

        public McuPagerAdapter(Fragment fragment) {
            super(fragment.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1)
                return new SvgFragment();

            // Any position other than 1 gets a detail page for the current static mcuId.
            return McuDetailFragment.newInstance(mcuId, showProductName);
        }

        @Override
        public int getCount() {
            // The count follows pinoutName, so notifyDataSetChanged adds or removes the pinout
            // page after setMcuInfo.
            if (pinoutName == null || pinoutName.equals(""))
                return 1;

            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager remove an existing pinout page once the pinout name is
            // cleared; every other page keeps its position.
            if (object instanceof SvgFragment) {
                if (pinoutName == null || pinoutName.equals(""))
                    return PagerAdapter.POSITION_NONE;
            }

            return PagerAdapter.POSITION_UNCHANGED;
        }
    }

    private void updatePinoutPage(FragmentManager fm, String pinout) {
        if (fm == null)
            fm = getChildFragmentManager();

        // The pinout page is reloaded with the static pinoutName only when it already exists under
        // its pager tag.
        if (adapter.getCount() > 1) {
            SvgFragment svg = (SvgFragment)
                fm.findFragmentByTag(makePageTag(R.id.mainPager, 1));
            if (svg != null)
                svg.loadSvg(pinoutName);
        }
    }

    private static String makePageTag(int viewid, int position) {
        // Must match the tag FragmentPagerAdapter gives the pages it adds, or the lookups by tag
        // return null.
        return "android:switcher:" + viewid + ":" + position;
    }

    public static McuPagerFragment newInstance(long id, boolean showProductName) {
        McuPagerFragment f = new McuPagerFragment();
        f.mcuId = id;
        f.showProductName = showProductName;
        // Clears the previous device's name, pinout and links; because these fields are static,
        // they would otherwise carry over.
        f.productName = null;
        f.pinoutName = null;
        f.productUrl = null;
        f.datasheetUrl = null;
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (productUrl != null && !productUrl.equals("")) {
            MenuItem actWeb = menu.add(0, R.id.action_weblink, 0, R.string.action_weblink);
            actWeb.setIcon(R.drawable.ic_web_black);
            actWeb.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        if (datasheetUrl != null && !datasheetUrl.equals("")) {
            MenuItem actDs = menu.add(0, R.id.action_datasheet, 0, R.string.action_datasheet);
            actDs.setIcon(R.drawable.ic_pdf_black);
            actDs.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        // The pinout action appears only on page 0 and the description action only on page 1;
        // onPageSelected rebuilds the menu on each page change.
        if (pinoutName != null && !pinoutName.equals("") && currentPage == 0) {
            MenuItem actPin = menu.add(0, R.id.action_pinout, 0, R.string.action_pinout);
            actPin.setIcon(R.drawable.ic_pinout_black);
            actPin.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }

        if (currentPage == 1) {
            MenuItem actDesc = menu.add(0, R.id.action_descrizione, 0, R.string.action_descrizione);
            actDesc.setIcon(R.drawable.ic_description_black);
            actDesc.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_mcu_viewpager, container, false);
        pager = (ViewPager) view.findViewById(R.id.mainPager);

        // -1 means no id was passed, so the last id saved in onPause is used, or 0 when none was
        // saved.
        if (mcuId == -1 && getActivity() != null) {
            SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            mcuId = prefs.getLong("lid", 0);
        }

        adapter = new McuPagerAdapter(this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int pos, float offset, int offsetPos) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;

                if (position == 0)
                    AnalyticsTracker.logScreen(getActivity(), "Descrizione-Main");
                else
                    AnalyticsTracker.logScreen(getActivity(), "Descrizione-Pinout");

                getActivity().invalidateOptionsMenu();
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_weblink) {
            AnalyticsTracker.logEventWithParam(getActivity(), "menu_weblink_click", "source", "descrizione");
            Intent weburl = new Intent(Intent.ACTION_VIEW, Uri.parse(productUrl));
            startActivity(weburl);
            return true;

        } else if (id == R.id.action_datasheet) {
            AnalyticsTracker.logEventWithParam(getActivity(), "menu_datasheet_click", "source", "descrizione");
            Intent wpdf = new Intent(Intent.ACTION_VIEW, Uri.parse(datasheetUrl));
            startActivity(wpdf);
            return true;

        } else if (id == R.id.action_pinout) {
            AnalyticsTracker.logEventWithParam(getActivity(), "menu_pinout_click", "source", "descrizione");
            pager.setCurrentItem(1);
            return true;

        } else if (id == R.id.action_descrizione) {
            AnalyticsTracker.logEventWithParam(getActivity(), "menu_descrizione_click", "source", "descrizione");
            pager.setCurrentItem(0);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (getActivity() != null) {
            SharedPreferences p =
                PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            // Saves the shown id, so a later instance created without one reopens the same device.
            p.edit().putLong("lid", mcuId).apply();
        }

        super.onPause();
    }

    public void setMcuInfo(String pname, String pinout, String url, String dsh) {
        // The detail page calls this after each load. The fields must be set first, because
        // notifyDataSetChanged and updatePinoutPage both read pinoutName.
        productName = pname;
        pinoutName = pinout;
        productUrl = url;
        datasheetUrl = dsh;

        // Refresh the pages, which may add or remove the pinout page
        adapter.notifyDataSetChanged();

        // Reload the pinout page if it exists
        updatePinoutPage(null, null);
    }

    public void selectMcu(long rowid) {
        mcuId = rowid;
        // Load data
        FragmentManager fm = getChildFragmentManager();
        McuDetailFragment fdetail = (McuDetailFragment)
            fm.findFragmentByTag(makePageTag(R.id.mainPager, 0));
        // When the detail page does not exist yet, only mcuId changes, and getItem passes it
        // through newInstance once the page is created.
        if (fdetail != null)
            fdetail.loadMcu(rowid, showProductName);

        // Show McuDetailFragment page
        pager.setCurrentItem(0);
    }

    public long getMcuId() {
        return mcuId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        AnalyticsTracker.logScreen(getActivity(), "Descrizione-Main");
    }
}
