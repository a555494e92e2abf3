/*
 * Shows one microcontroller's details. onActivityCreated starts a CursorLoader for the row mcuId,
 * and onLoadFinished hands the cursor to bindCursor. bindCursor keeps the cursor, derives the
 * product and datasheet links, and reports them to the parent McuPagerFragment and the host
 * listener. It then fills three text views with HTML built by buildSummary, buildPeripherals and
 * buildElectrical, which read columns through getColumnValue and emit rows through appendRow and
 * its variants, so they must run only after bindCursor has stored the cursor. onCreate must set
 * family before the first load, because the builders and the product link branch on it; mcuId and
 * showProductName are static and shared by every instance.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.app.Activity;
import android.content.ContentUris;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import common.AnalyticsTracker;
import it.demi.elettronica.db.mcu.DbConstants.DatabaseType;
import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.provider.McuProvider;

public class McuDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Static, so every instance and newInstance share it. -1 means no row was chosen yet, and
     * onActivityCreated then reads the saved "lid" preference instead.
     */
    private static long mcuId = -1;
    private static boolean showProductName = false;
    /**
     * The cursor from the last non-empty load, already moved to its first row. getColumnValue
     * reads from it, and while it is null every column yields its default.
     */
    private Cursor cursor;
    private McuSelectionListener listener;
    /**
     * productUrl and datasheetUrl are derived only while unset; loadMcu clears both so a newly
     * loaded device gets its own links.
     */
    private String productName, pinoutName, productUrl, datasheetUrl;
    /**
     * Set once in onCreate from the package name; it picks which columns, labels and units the
     * builders use.
     */
    private DatabaseType family;

    private TextView titleView;
    private TextView summaryView;
    private TextView peripheralsView;
    private TextView electricalView;
    private LinearLayout detailsLayout;
    private LinearLayout pinoutLayout;

    public interface McuSelectionListener {
        void onMcuSelected(String productName, String pinoutName);
    }

    /**
     * A view animation does not change the view's visibility, so without hiding the layout when
     * the fade ends, the pinout hint would show again at full opacity.
     */
    private class HideAnimationListener implements Animation.AnimationListener {
        public void onAnimationEnd(Animation animation) {
            pinoutLayout.setVisibility(View.GONE);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Returns early when getActivity() is null, because every later step gets its views and resources
     * through getActivity().
     */
    private void showPinoutLayout() {
        if (getActivity() == null)
            return;

        pinoutLayout = (LinearLayout) getActivity().findViewById(R.id.pinoutLayout);

        // A null or empty pinout name means the device has no pinout page, so the hint stays
        // hidden.
        if (pinoutName != null && !pinoutName.equals("")) {
            // Show the pinout hint, then fade it out
            pinoutLayout.setVisibility(View.VISIBLE);
            final Animation fadeOut =
                AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
            fadeOut.setAnimationListener(new HideAnimationListener());
            pinoutLayout.startAnimation(fadeOut);
            TextView pinoutText = (TextView) getActivity().findViewById(R.id.pinoutText);
            // The text is cleared and the pinout icon set as the background, so the hint shows
            // only the icon.
            pinoutText.setText("");
            pinoutText.setBackgroundResource(R.drawable.ic_pinout_black);

        } else {
            pinoutLayout.setVisibility(View.GONE);
        }
    }

    private void fadeInDetails() {
        // Starting from alpha 0 makes the fade visible even when the layout was already shown for
        // the previous device; the animator then raises alpha to 1 over 200 ms.
        detailsLayout.setAlpha(0.0f);
        detailsLayout.setVisibility(View.VISIBLE);

        // setListener(null) clears any listener left on the view's animator, so nothing else runs
        // when this fade ends.
        detailsLayout.animate()
            .alpha(1.0f)
            .setDuration(200)
            .setListener(null);
    }

    /**
     * The assignments go through the instance to static fields, so they apply to every
     * McuDetailFragment, not only the one returned.
     */
    public static McuDetailFragment newInstance(long id, boolean showProductName) {
        McuDetailFragment f = new McuDetailFragment();
        f.mcuId = id;
        f.showProductName = showProductName;
        return f;
    }

    private void fillInfoViews() {
        // Each builder returns HTML markup that Html.fromHtml turns into styled text; all three
        // read the current cursor row.
        summaryView.setText(Html.fromHtml(buildSummary().toString()));
        peripheralsView.setText(Html.fromHtml(buildPeripherals().toString()));
        electricalView.setText(Html.fromHtml(buildElectrical().toString()));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Hides the details when the loader drops its data; the next onLoadFinished fills and
        // shows them again.
        detailsLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mcu_detail, container, false);
        detailsLayout = (LinearLayout) view.findViewById(R.id.content);
        titleView = (TextView) view.findViewById(R.id.productName);
        summaryView = (TextView) view.findViewById(R.id.info_summary);
        peripheralsView = (TextView) view.findViewById(R.id.info_peripherals);
        electricalView = (TextView) view.findViewById(R.id.info_electrical);

        this.setHasOptionsMenu(true);
        return view;
    }

    public void loadMcu(long rowid, boolean showProductName) {
        this.mcuId = rowid;
        this.showProductName = showProductName;
        // Links of the previously shown device must not be reused
        productUrl = null;
        datasheetUrl = null;
        // restartLoader discards loader 0 and builds a new one through onCreateLoader, which reads
        // the mcuId just set; initLoader would hand back the old row.
        getLoaderManager().restartLoader(0, null, this);
    }

    /**
     * Removes every item that starts with "0x", up to and including the next ", ". For "PA0, 0x20,
     * PB1" the first pass cuts "0x20, " and leaves "PA0, PB1". For "PA0, 0x20" no separator
     * follows, so the cut runs to the end and leaves "PA0, ", which the trailing trim turns into
     * "PA0". Null, empty, or input that becomes empty gives "n/a".
     */
    public String removeHexAddresses(String str) {
        int pos;
        if (str == null || str.equals(""))
            return "n/a";

        while (true) {
            pos = str.indexOf("0x");
            if (pos < 0)
                break;

            // The +2 removes the separator together with the item, so no double comma is left.
            int endpos = str.indexOf(", ", pos);
            if (endpos == -1)
                endpos = str.length();
            else
                endpos += 2;
            str = str.substring(0, pos) +
                str.substring(endpos, str.length());
        }

        // Needed when the last item was removed, which leaves the separator of the item before it
        // at the end.
        if (str.endsWith(", "))
            str = str.substring(0, str.length() - 2);

        if (str.equals(""))
            return "n/a";

        return str;
    }

    /**
     * Returns the column text of the current row. It returns defval when there is no cursor or the
     * text is empty or NULL. It returns null, not defval, when the column does not exist, and
     * appendRow then drops the row.
     */
    public String getColumnValue(String column, String defval) {
        if (cursor != null) {
            int idx = cursor.getColumnIndex(column);
            if (idx == -1)
                return null;

            String str = cursor.getString(idx);
            if (str != null && str.equals("") == false)
                return str;
        }

        return defval;
    }

////////////////////////////////////////////////////////////////////////////

    public CharSequence buildSummary() {
        StringBuilder str = new StringBuilder();

        // A null default makes appendRow drop the row when the column is empty, while a
        // placeholder such as "?" or "0" keeps the row and shows the placeholder.
        appendRow(str, getString(R.string.info_cpu),
            getColumnValue("CPU", "?"), null, false);

        // The AVR branch reports RAM in kB and reads Calibrated_Osc. The other branch reports RAM
        // in bytes and adds CPU speed, program memory in kWords and oscillator accuracy.
        if (family == DatabaseType.AVR_DB) {
            appendRow(str, getString(R.string.info_series),
                getColumnValue("Series", null), null, false);

            appendRow(str, getString(R.string.info_progmem),
                getColumnValue("Program_Memory_KBytes", "?"), " kB", false);

            appendRow(str, getString(R.string.info_ram),
                getColumnValue("RAM", "?"), " kB", false);

            appendRow(str, getString(R.string.info_eeprom),
                getColumnValue("EEPROM", "0"), " byte", false);

            // The I/O pin count becomes a bracketed note after the pin count, for example a pin
            // row showing 28 followed by the I/O label and 23 in brackets.
            String note = getString(R.string.info_iopins) + ": " + getColumnValue("IO_Pins", "?");
            appendRowWithNote(str, getString(R.string.info_pins),
                getColumnValue("Pin_count", "?"), null, false, note);

            appendRow(str, getString(R.string.info_maxfreq),
                getColumnValue("Max_Frequ", null), " MHz", false);

            appendRow(str, getString(R.string.info_internaloscillator),
                getColumnValue("Calibrated_Osc", null), null, false);

            appendRow(str, getString(R.string.info_pico_power),
                getColumnValue("picoPower", null), null, false);

            appendRow(str, getString(R.string.info_fpu),
                getColumnValue("FPU", null), null, false);

            appendRow(str, getString(R.string.info_arm_neon),
                getColumnValue("ARM_Neon", null), null, false);

        } else {
            appendRow(str, getString(R.string.info_cpuspeed),
                getColumnValue("CPU_Speed_MIPS", null), null, false);

            // The program memory row shows kBytes, with the kWords value as its bracketed note.
            appendRowWithNote(str, getString(R.string.info_progmem),
                getColumnValue("Program_Memory_KBytes", "?"), " kB", false,
                getColumnValue("Program_Memory_KWords", "?") + " kWords");

            appendRow(str, getString(R.string.info_ram),
                getColumnValue("RAM", "?"), " byte", false);

            appendRow(str, getString(R.string.info_eeprom),
                getColumnValue("EEPROM", "0"), " byte", false);

            String note = getString(R.string.info_iopins) + ": " + getColumnValue("IO_Pins", "?");
            appendRowWithNote(str, getString(R.string.info_pins),
                getColumnValue("Pin_count", "?"), null, false, note);

            appendRow(str, getString(R.string.info_maxfreq),
                getColumnValue("Max_Frequ", null), " MHz", false);

            appendRow(str, getString(R.string.info_internaloscillator),
                getColumnValue("Internal_Oscillator", null), null, false);

            appendRow(str, getString(R.string.info_osc_accuracy),
                getColumnValue("Osc_accuracy", null), null, false);
        }

        return str;
    }

////////////////////////////////////////////////////////////////////////////

    public CharSequence buildPeripherals() {
        StringBuilder str = new StringBuilder();

        // Each section header is a bold label followed by "<br> ". Rows below are indented with
        // &nbsp;.
        str.append("<b>");
        str.append(getString(R.string.info_header_analog));
        str.append(":</b><br> ");

        if (family == DatabaseType.AVR_DB) {
            // The resolution and speed note appears only when ADC_ch differs from "0"; an empty
            // ADC_ch yields null, and then no row appears at all.
            appendRowWithDefault(str, "&nbsp;" + getString(R.string.info_adc),
                getColumnValue("ADC_ch", null), null, false,
                getColumnValue("ADC_Res", "?") + " bit - " +
                getColumnValue("ADC_Speed", "?") + " ksps",
                "0");

            appendRow(str, "&nbsp;" + getString(R.string.info_adc_diff),
                getColumnValue("ADC_Diff", null), null, false);

            appendRowWithDefault(str, "&nbsp;" + getString(R.string.info_dac),
                getColumnValue("DAC_Ch", null), null, false,
                getColumnValue("DAC_Res", "?") + " bit",
                "0");

            appendRow(str, "&nbsp;" + getString(R.string.info_touch),
                getColumnValue("Touch_Ch", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_comparators),
                getColumnValue("Comparators", null), null, false);

            // remhex true passes the value through removeHexAddresses, so address items are
            // dropped and a value made only of addresses shows as "n/a".
            appendRow(str, "&nbsp;" + getString(R.string.info_output_compare),
                getColumnValue("Output_Compare", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_input_capture),
                getColumnValue("Input_Capture", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_pwm),
                getColumnValue("PWM_Ch", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_timers),
                getColumnValue("Timers", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_rtc),
                getColumnValue("RTC", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_interrupts),
                getColumnValue("Interrupts", null), null, false);

        } else {
            // A missing converter count falls back to "0", which equals defVal, so the row shows
            // "0" without the channel note.
            appendRowWithDefault(str, "&nbsp;" + getString(R.string.info_adc_converters),
                getColumnValue("ADC_Converters", "0"), null, false,
                getColumnValue("ADC_ch", "0") + " " + getString(R.string.info_channels) + ", " +
                getColumnValue("ADC_Res", "?") + " bit",
                "0");

            appendRowWithDefault(str, "&nbsp;" + getString(R.string.info_dac_converters),
                getColumnValue("DAC_Converters", "0"), null, false,
                getColumnValue("DAC_Ch", "0") + " " + getString(R.string.info_channels) + ", " +
                getColumnValue("DAC_Res", "?") + " bit",
                "0");

            appendRow(str, "&nbsp;" + getString(R.string.info_dma_channel),
                getColumnValue("DMA_Channel", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_touch),
                getColumnValue("Cap_Touch_ch", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_comparators),
                getColumnValue("Comparators", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_op_amplifiers),
                getColumnValue("OpAmplifier", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_timers) + " 8bit",
                getColumnValue("Timers_8bit", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_timers) + " 16bit",
                getColumnValue("Timers_16bit", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_timers) + " 32bit",
                getColumnValue("Timers_32bit", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_ccp),
                getColumnValue("CCP", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_eccp),
                getColumnValue("ECCP", null), null, true);

            appendRow(str, "&nbsp;" + getString(R.string.info_pwm),
                getColumnValue("PWM", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_pwm_motor),
                getColumnValue("Motor_PWM_ch", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_pwm_smps),
                getColumnValue("PWM_SMPS_ch", null), null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_qei),
                getColumnValue("QEI", null), null, false);

            appendRow(str, "&nbsp;NCO",
                getColumnValue("NCO", null), null, false);

            appendRow(str, "&nbsp;CLC",
                getColumnValue("CLC", null), null, false);

            appendRow(str, "&nbsp;CWG/COG",
                getColumnValue("CWG_COG", null), null, false);

        }

        // The leading <br> separates the buses section from the analog rows above it.
        str.append("<br><b>");
        str.append(getString(R.string.info_header_buses));
        str.append(":</b><br> ");

        if (family == DatabaseType.AVR_DB) {
            // On AVR the note joins speed and interface; when both columns are empty it reads
            // "None" followed by a space.
            appendRowWithDefault(str, "&nbsp;USB", getColumnValue("USB_Channels", "0"), null, false,
                getColumnValue("USB_Speed", "None")
                + " " + getColumnValue("USB_Interface", ""), "0");
        } else {
            appendRowWithDefault(str, "&nbsp;USB", getColumnValue("USB_Channels", "0"), null, false,
                getColumnValue("USB_Speed", ""), "0");
        }
        appendRow(str, "&nbsp;Ethernet", getColumnValue("Ethernet", null), null, false);
        appendRow(str, "&nbsp;SPI", getColumnValue("SPI", null), null, false);
        appendRow(str, "&nbsp;I2C", getColumnValue("I2C", null), null, false);
        appendRow(str, "&nbsp;I2S", getColumnValue("I2S", null), null, false);
        appendRow(str, "&nbsp;UART", getColumnValue("UART", null), null, false);
        appendRow(str, "&nbsp;CAN", getColumnValue("CAN", null), null, false);
        appendRow(str, "&nbsp;LIN", getColumnValue("LIN", null), null, false);
        appendRow(str, "&nbsp;SSC", getColumnValue("SSC", null), null, false);
        appendRow(str, "&nbsp;IRDA", getColumnValue("IrDA", null), null, false);
        appendRow(str, "&nbsp;Parallel Port", getColumnValue("Parallel_Port", null), null, false);
        appendRow(str, "&nbsp;LCD Segment", getColumnValue("Segment_LCD", null), null, false);

        if (family == DatabaseType.AVR_DB) {
            appendRow(str, "&nbsp;SD/eMMC", getColumnValue("SD_eMMC", null), null, false);
            appendRow(str, "&nbsp;Video Decoder", getColumnValue("Video_Decoder", null), null, false);
            appendRow(str, "&nbsp;Camera Interface", getColumnValue("Camera", null), null, false);
            appendRow(str, "&nbsp;Debug Interface", getColumnValue("Debug_Interface", null), null, false);
        }

        return str;
    }

////////////////////////////////////////////////////////////////////////////

    public void appendRow(StringBuilder str, String title, String value, String unit,
            boolean remhex) {
        // A null value skips the row entirely; this is how a null default from getColumnValue, or
        // a missing column, hides a row.
        if (value == null)
            return;

        if (remhex == true)
            value = removeHexAddresses(value);

        if (value.equals(""))
            return;

        // A null title gives a bare value row, which buildElectrical uses for its combined flag
        // lines.
        if (title != null) {
            str.append("<b>");
            str.append(title);
            str.append("</b>: ");
        }
        str.append("<font color='#");

        int colorRes = R.color.detail_row_color;
        // The color resource is resolved at build time and masked to its low 24 bits, dropping
        // alpha so the font tag gets an RGB hex value; getActivity() must be non-null here.
        str.append(Integer.toHexString(ContextCompat.getColor(getActivity(), colorRes) & 0x00ffffff));
        str.append("'>");
        str.append(value);
        if (unit != null)
            str.append(unit);
        // Every row ends with exactly "</font><br>", and appendRowWithNote relies on this when it
        // trims the tail.
        str.append("</font><br>");
    }


    public void appendRowWithNote(StringBuilder str, String title, String value,
            String unit, boolean remhex, String note) {

        // Build the row then strip out the closing tag and line-break
        appendRow(str, title, value, unit, remhex);
        // Mirrors appendRow's null check, so nothing is trimmed when no row was added.
        if (value == null)
            return;

        // Cuts the 11-character "</font><br>" tail so the note lands inside the colored span. For
        // example, a row ending "28</font><br>" becomes one ending "28 (note) </font><br>".
        str.replace(str.length() - "</font><br>".length(), str.length(), "");
        if (note != null) {
            str.append(" (");
            str.append(note);
            str.append(") ");
        }

        str.append("</font><br>");
    }


    public void appendRowWithDefault(StringBuilder str, String title, String value, String unit,
            boolean remhex, String note, String defVal) {
        if (value == null)
            return;

        // If the current value equals the value considered default
        // the row must be displayed normally not with a note.
        if (value != null && value.equals(defVal)) {
            // For example, ADC_Converters "0" with defVal "0" shows just "0", while "2" shows "2"
            // followed by the bracketed channel and resolution note.
            appendRow(str, title, value, unit, remhex);
            return;
        }

        appendRowWithNote(str, title, value, unit, remhex, note);
    }

    public void appendPackages(StringBuilder str, String title, String value, String unit,
            boolean remhex) {
        if (value == null)
            return;

        // Skip texts starting with "Please" or "Call" instead of a package list
        if (value.startsWith("Please") || value.startsWith("Call"))
            return;

        // Widen the spacing after each comma
        value = value.replace(",", ",  ");
        // For example, "SOIC,PDIP" becomes "SOIC,  PDIP" before the row is built.
        appendRow(str, title, value, unit, remhex);
    }

    public CharSequence buildElectrical() {
        StringBuilder str = new StringBuilder();

        // AVR stores each range as a single column with a unit. The other branch builds a
        // supervisor section, a debugging section, and temperature and voltage rows from separate
        // minimum and maximum columns.
        if (family == DatabaseType.AVR_DB) {
            appendRow(str, getString(R.string.info_temperature),
                getColumnValue("Temp_Range", "-"), " \u00B0C", false);

            appendRow(str, getString(R.string.info_io_supply_class),
                getColumnValue("IO_Supply_Class", "-"), " V", false);

            appendRow(str, getString(R.string.info_voltage),
                getColumnValue("Voltage", "-"), " V", false);

        } else {
            str.append("<b>");
            str.append(getString(R.string.info_header_special));
            str.append(":</b><br> ");

            String str_bor = "BOR";
            String str_lvd = "LVD";
            String str_por = "POR";
            String str_wdt = "WDT";

            // Each flag falls back to "None" or "No" when empty, so the combined line is never
            // empty and this row always shows.
            String txt = "&nbsp;<b>" + str_bor + "</b>=" + getColumnValue("BOR", "None");
            txt += ", <b>" + str_lvd + "</b>=" + getColumnValue("LVD", "None");
            txt += ", <b>" + str_por + "</b>=" + getColumnValue("POR", "No");
            txt += ", <b>" + str_wdt + "</b>=" + getColumnValue("WDT", "No");
            appendRow(str, null, txt, null, false);

            appendRow(str, "&nbsp;" + getString(R.string.info_hardware_rtcc),
                getColumnValue("Hardware_RTCC", null), null, false);

            appendRow(str, "&nbsp;nanoWatt", getColumnValue("nanoWatt_XLP", null), null, false);

            str.append("<br><b>");
            str.append(getString(R.string.info_debugging));
            str.append(":</b><br> ");

            String str_icsp = "ICSP";
            String str_jtag = "JTAG";
            String str_swd = "Single wire debug";
            txt = "&nbsp;<b>" + str_icsp + "</b>=" + getColumnValue("ICSP", "No");
            txt += ", <b>" + str_jtag + "</b>=" + getColumnValue("JTAG", "No");
            txt += ", <b>" + str_swd + "</b>=" + getColumnValue("Single_wire_debug", "No");
            appendRow(str, null, txt, null, false);

            str.append("<br>");
            // Missing limits default to "", so an absent range still yields a row showing only the
            // dash and the unit. For TempMin -40 and TempMax 85 the value is "-40 – 85" followed
            // by " °C".
            String tmin = getColumnValue("TempMin", "");
            String tmax = getColumnValue("TempMax", "");
            appendRow(str, getString(R.string.info_temperature), tmin + " \u2013 " + tmax, " \u00B0C", false);

            String vmin = getColumnValue("VoltMin", "");
            String vmax = getColumnValue("VoltMax", "");
            appendRow(str, getString(R.string.info_voltage), vmin + " \u2013 " + vmax, " V", false);
        }

        // Common part
        appendPackages(str, getString(R.string.info_packages),
            getColumnValue("Packages", "n/a"), null, false);

        return str;
    }

////////////////////////////////////////////////////////////////////////////

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // All binding work happens in bindCursor.
        bindCursor(loader, cursor);
    }

    /**
     * An empty cursor returns early and leaves the previous device on screen. family must already
     * be set by onCreate, because the URL and the builders branch on it.
     */
    public void bindCursor(Loader<Cursor> loader, Cursor cursor) {
        // Empty cursor
        if (cursor.moveToFirst() == false)
            return;

        // Store locally, we'll use it for other data queries
        this.cursor = cursor;

        // Store product name and pinout to set back to McuPagerFragment
        productName = cursor.getString(cursor.getColumnIndex("Product"));
        // The pinout name decides whether the hint shows here and, once it is passed to the pager,
        // whether a pinout page exists.
        pinoutName = cursor.getString(cursor.getColumnIndex("pinout"));

        showPinoutLayout();

        // Product Name
        if (showProductName == true) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(productName);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Webpage product page URL
        if (productUrl == null || productUrl.equals("")) {
            // A link is derived only while productUrl is unset; loadMcu clears it, so a new device
            // gets a fresh link.
            if (family == DatabaseType.AVR_DB) {
                // Remove the "-Automotive" suffix from the product name
                String pName = productName.replace("-Automotive", "");
                String base_url = "http://www.microchip.com/wwwproducts/en/";
                // The link is the base address plus the product name, so a name with the
                // "-Automotive" suffix links to the same page as the name without it.
                productUrl = base_url + pName;
            } else {
                productUrl = "http://www.microchip.com/wwwproducts/en/" + productName;
            }
        }

        // Datasheet
        String datasheet = cursor.getString(cursor.getColumnIndex("Datasheet"));
        // An empty Datasheet column leaves datasheetUrl unchanged, and after loadMcu that is null,
        // so no datasheet action is offered.
        if (datasheet != null && !datasheet.equals("")) {
            String base_url = "http://ww1.microchip.com/downloads/en/DeviceDoc/";
            datasheetUrl = base_url + datasheet + ".pdf";
        }

        // Pass the product name, pinout and links to the parent pager fragment
        McuPagerFragment pagerFragment = (McuPagerFragment) getParentFragment();
        // The cast throws ClassCastException unless getParentFragment() returns a McuPagerFragment. The links must
        // be passed on before the menu is rebuilt, because the pager's menu reads them.
        pagerFragment.setMcuInfo(productName, pinoutName, productUrl, datasheetUrl);

        // Track the product name in analytics
        AnalyticsTracker.logEventWithParam(getActivity(), "mcu_opened", "mcu_name", productName);

        // Tell the host activity that a new device has been selected
        if (listener != null)
            listener.onMcuSelected(productName, pinoutName);

        // Rebuild the options menu
        getActivity().invalidateOptionsMenu();

        // Show all fields
        summaryView.setVisibility(View.VISIBLE);
        peripheralsView.setVisibility(View.VISIBLE);
        electricalView.setVisibility(View.VISIBLE);
        // The text is filled before the fade starts, so the details appear with their new content.
        fillInfoViews();
        fadeInDetails();
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The row is addressed by appending mcuId to the provider URI. onActivityCreated replaces
        // -1 with the saved id before the first load.
        Uri uri = ContentUris.withAppendedId(McuProvider.picUri, mcuId);
        // A null projection, selection and sort order load every column of the addressed row,
        // which the builders then read by name.
        return new CursorLoader(getActivity(), uri, null, null, null, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The "lid" preference is written by McuPagerFragment.onPause; 0 is used when nothing was
        // saved.
        if (mcuId == -1) {
            SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getActivity().getApplicationContext());
            mcuId = prefs.getLong("lid", 0);
        }

        // initLoader reuses an existing loader with id 0 and its data across recreation, and
        // creates a new one otherwise.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // listener stays null when the activity does not implement the interface, and
            // bindCursor then skips the callback.
            listener = (McuSelectionListener) activity;
        } catch (ClassCastException e) {
            // The host activity does not have to implement McuSelectionListener
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        // The family is chosen by comparing the app's package name with the AVR package; any other
        // package uses the PIC column set.
        if (getActivity().getPackageName().equals("it.demi.elettronica.db.avr"))
            family = DatabaseType.AVR_DB;
        else
            family = DatabaseType.PIC_DB;

        AnalyticsTracker.logScreen(getActivity(), "Descrizione-Main");
    }
}
