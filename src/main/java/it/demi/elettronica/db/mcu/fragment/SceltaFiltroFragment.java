/*
 * Keeps a list of column filters for the microcontroller database and turns the user's choices
 * into an SQL selection string for a listener. onCreate builds the FilterItem list, choosing the
 * set by package name and premium status. Each item gets its choices from a fixed array or from a
 * distinct-values query on the provider. onCreateView binds the list to a RecyclerView adapter and
 * to an order-by spinner. Every value, operator or order-by change ends in updateQuery. That
 * method joins one clause per changed filter with AND, using the shared first flag, and passes the
 * text and the selected column to filterListener.
 */
package it.demi.elettronica.db.mcu.fragment;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import it.demi.elettronica.db.mcu.Filtra;
import it.demi.elettronica.db.mcu.IAP;
import it.demi.elettronica.db.mcu.R;
import it.demi.elettronica.db.mcu.adapter.FilterAdapter;
import it.demi.elettronica.db.mcu.provider.McuProvider;

import java.util.ArrayList;
import java.util.List;

import common.AnalyticsTracker;
import common.LicenseManager;

public class SceltaFiltroFragment extends Fragment {

    /**
     * Chooses the clause builder in updateQuery: like_simple gives a substring LIKE, like gives an
     * exact LIKE where the default value also matches empty cells, and numeric gives a comparison
     * using the item's operator.
     */
    enum FilterType {
        like_simple,
        like,
        numeric,
    }

    /**
     * Index into filters of the column picked in the order-by spinner. The spinner rows are built
     * from filters in the same order, so the spinner position can be used here directly.
     */
    int selected = 0;
    RecyclerView.Adapter adapter;
    RecyclerView recyclerView;

    /**
     * Built once in onCreate; list order fixes both the clause order in the query and the order-by
     * spinner positions.
     */
    ArrayList<FilterItem> filters;

    /**
     * query is a bare condition list without the WHERE keyword, and is empty when no filter
     * differs from its initial value; the other three arguments describe the column at index
     * selected.
     */
    public interface OnFilterChangedListener {
        void onFilterChanged(String query, String columnName,
                             String columnTitle, String columnUnit);
    }

    // Notified whenever the filter query changes
    OnFilterChangedListener filterListener = null;

    /**
     * One filterable column: its current and initial value and operator, the spinner positions
     * that picked them, and the adapter of choices. It is an inner class because it uses the
     * fragment's activity, strings and updateQuery.
     */
    public class FilterItem {
        private String name; //nome colonna DB
        private int labelResId; //ID nome colonna visualizzato
        private FilterType type;
        private String unit;
        private String defaultValue;

        /**
         * value and initialValue are compared by isModified, so a clause appears only while the
         * chosen value differs from the one given at construction.
         */
        private String value;
        private String initialValue;
        private String operator;
        private String initialOperator;

        /**
         * Positions in the value and operator spinners; 0 is the initial entry, so both start
         * unmodified.
         */
        int selectedPos = 0;
        int selectedEqPos = 0;

        /**
         * Sent as the analytics parameter when a value is picked.
         */
        private String prefKey;

        ArrayAdapter<String> spinnerAdapter; //current adapter values
        String [] options;

        /**
         * options null means the choices are read from the database; otherwise they are the given
         * array, whose first entry is expected to match value so that position 0 counts as
         * unmodified.
         */
        FilterItem(String name, int labelResId, String [] options, String value, String defaultValue,
                   FilterType type, String unit, String prefKey) {
            this.name = name;
            this.labelResId = labelResId;
            this.options = options;
            this.value = value;
            initialValue = value;
            this.defaultValue = defaultValue;
            this.type = type;
            this.unit = unit;
            this.prefKey = prefKey;

            // Only numeric filters carry an operator; getOperatorMode reports 0 for the others
            // from this null.
            if(type.equals(FilterType.numeric)) {
                operator = ">"; //default operator
            } else {
                operator = null;
            }
            initialOperator = operator;

            //options of filter list
            if(options == null) { //dynamic
                loadOptions();
            } else { //static
                spinnerAdapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.simple_spinner_item, options);
            }
            // Runs for both branches, so loadOptions must always leave spinnerAdapter assigned.
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }

        /**
         * Queries the provider synchronously for the column's distinct values, sorted by the
         * column itself, and builds the choice list.
         */
        private void loadOptions() {
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cArray = cr.query(McuProvider.distinctUri, new String[] {getName()},
                    null, null, getName());

            ArrayList <String> arrayResult = new ArrayList<>();
            // Make sure we have a valid result set; without rows, only the initial and default
            // values below are offered.
            if (cArray != null && cArray.moveToFirst()) {
                do {
                    //skip empty values
                    String s = cArray.getString(0);
                    // Empty and NULL cells are dropped here, because choosing the default value
                    // already matches empty ones in appendLikeClause.
                    if (s != null && !s.equals("")) {
                        arrayResult.add(s);
                    }
                } while (cArray.moveToNext()); //next element
            }
            if (cArray != null)
                cArray.close();
            // The default value is offered even when no row holds it, since choosing it also
            // matches empty cells. Example: column values "Yes" with default "No" give [initial,
            // "No", "Yes"]; values "0", "2", "4" with default "0" give [initial, "0", "2", "4"].
            if (!arrayResult.contains(getDefaultValue())) {
                arrayResult.add(0, getDefaultValue());
            }
            // Inserted last at index 0 so the initial value is always position 0, which reset
            // relies on.
            arrayResult.add(0, initialValue); //initial value first

            spinnerAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, arrayResult);
        }

        public ArrayAdapter<String> getSpinnerAdapter() {
            return spinnerAdapter;
        }

        String getName() {
            return name;
        }

        String getDefaultValue() {
            return defaultValue;
        }

        public int getSelectedPos() {
            return selectedPos;
        }

        public int getSelectedEqPos() {
            return selectedEqPos;
        }

        public String getLabel() {
            return getString(labelResId);
        }

        FilterType getType() {
            return type;
        }

        /**
         * 0 for filters without an operator (non-numeric), 1 for numeric ones.
         */
        public int getOperatorMode() {
            return (operator == null) ? 0 : 1;
        }
        String getOperator() {
            return operator;
        }

        String getUnit() {
            return unit;
        }

        String getValue() {
            return value;
        }

        /**
         * Only the value is compared, so changing just the operator adds no clause until a value
         * other than the initial one is chosen.
         */
        boolean isModified() {
            return (!value.equals(initialValue));
        }

        /**
         * Called with the chosen spinner position and its text. The early return stops a re-report
         * of the current position from logging again and rebuilding the query. updateQuery here is
         * the enclosing fragment's method.
         */
        public void selectPos(int pos, String selection) {
            if(selectedPos == pos) {
                return; //not modified
            }
            selectedPos = pos;
            setValue(selection);
            AnalyticsTracker.logEventWithParam(getActivity(), "filter_select",
                    "value", prefKey);

            updateQuery();
        }
        /**
         * Same as selectPos for the operator spinner; the operator text itself is logged and
         * becomes part of the comparison clause.
         */
        public void selectEqPos(int pos, String selection) {
            if(selectedEqPos == pos) {
                return; //not modified
            }
            selectedEqPos = pos;
            setOperator(selection);
            AnalyticsTracker.logEventWithParam(getActivity(), "filter_eq_select",
                    "value", selection);
            updateQuery();
        }

        /**
         * Goes back to position 0, which is the initial value for both dynamic and static options.
         * The operator goes back to the one the item started with, the symbol at operator position
         * 0 for numeric filters.
         */
        void reset() {
            selectedPos = 0;
            selectedEqPos = 0;

            // Reads the value back from the adapter rather than from initialValue, so position 0
            // of the choice list decides the reset value. The query is not rebuilt here;
            // resetFilters does that once after all items.
            setValue(spinnerAdapter.getItem(selectedPos));
            setOperator(initialOperator);
        }

        void setOperator(String o) {
            operator = o;
        }

        void setValue(String v) {
            value = v;
        }

    }

    /**
     * Shared by the three append methods during one updateQuery pass: true until the first clause
     * is written, so only later clauses are prefixed with "AND ". updateQuery must set it to true
     * before the loop or the query would start with "AND ".
     */
    private boolean first;
    /**
     * For a changed like filter, writes an exact LIKE on the value. Example: USB_Interface set to
     * "Yes" gives "USB_Interface LIKE 'Yes' ". Set to its default "No" it gives "( USB_Interface
     * LIKE '' OR USB_Interface LIKE 'No' ) ", so empty cells count as the default.
     */
    public void appendLikeClause(StringBuilder sb, FilterItem item) {
        if (item == null) {
            return;
        }

        String name = item.getName();
        String value = item.getValue();

        if (item.isModified()) {
            if (!first) sb.append("AND ");
            if (value.equals(item.getDefaultValue())) {
                sb.append("( ");
                sb.append(name).append(" LIKE '' ");
                sb.append("OR ").append(name).append(" LIKE '");
                sb.append(item.getDefaultValue()).append("' ) ");
            } else {
                sb.append(name).append(" LIKE '").append(value).append("' ");
            }
            first = false;
        }
    }

    /**
     * For a changed like_simple filter, writes a substring match. Example: CPU set to "Cortex-M3"
     * gives "CPU LIKE '%Cortex-M3%' ", so any cell containing the text matches, including longer
     * names that contain it.
     */
    public void appendContainsClause(StringBuilder sb, FilterItem item) {
        if (item == null) {
            return;
        }

        String name = item.getName();
        String value = item.getValue();

        if (item.isModified()) {
            if (!first) sb.append("AND ");
            sb.append(name).append(" LIKE '%").append(value).append("%' ");
            first = false;
        }
    }

    /**
     * For a changed numeric filter, writes "( name op value ...) " with the value unquoted, then
     * chooses how empty cells are treated. Example: ADC_ch, ">" and "4" gives "( ADC_ch > 4 AND
     * ADC_ch != '' ) ".
     */
    public void appendCompareClause(StringBuilder sb, FilterItem item) {
        if (item == null) {
            return;
        }

        String name = item.getName();
        String value = item.getValue();

        if (item.isModified()) {
            if (!first) sb.append("AND ");
            first = false;
            sb.append("( ");
            sb.append(name).append(" ").append(item.getOperator()).append(" ");
            sb.append(value).append(" ");
            // Empty cells are added as matches when an operator containing "=" meets the default
            // value, or an operator containing "<" meets any other value. Example: "<" and "4"
            // gives "( ADC_ch < 4 OR ADC_ch = '' ) ". Otherwise any operator containing ">"
            // excludes empty cells.
            if ((item.getOperator().contains("=") && value.equals(item.getDefaultValue())) ||
                    item.getOperator().contains("<") && (!value.equals(item.getDefaultValue()))) {
                sb.append("OR ").append(name).append(" = '' ");
            } else if (item.getOperator().contains(">")) {
                sb.append("AND ").append(name).append(" != '' ");
            }
            sb.append(" ) ");
        }
    }

    /**
     * Rebuilds the whole selection from scratch on each call instead of patching the last one, so
     * clause order always follows filters.
     */
    public void updateQuery() {
        StringBuilder selectionQuery = new StringBuilder();
        first = true;

        for (FilterItem f : filters) {
            switch (f.getType()) {
                case like_simple:
                    appendContainsClause(selectionQuery, f);
                    break;
                case like:
                    appendLikeClause(selectionQuery, f);
                    break;
                case numeric:
                    appendCompareClause(selectionQuery, f);
                    break;
            }
        }

        // Without a listener the built string is dropped. The column name, label and unit of the
        // order-by choice are sent with it, read from the same index the spinner set.
        if (filterListener != null) {
            filterListener.onFilterChanged(selectionQuery.toString(),
                    filters.get(selected).getName(),
                    filters.get(selected).getLabel(),
                    filters.get(selected).getUnit());
        }
    }

    /**
     * Puts each item back to position 0 and its starting operator. The adapter is then told so the
     * visible spinners redraw, and one query is sent for the whole reset.
     */
    public void resetFilters() {
        for (FilterItem filter : filters) {
            filter.reset();
        }
        adapter.notifyDataSetChanged();

        updateQuery();
    }

    public void setFilterListener(OnFilterChangedListener cb) {
        filterListener = cb;
    }

    /**
     * Builds the filter list; the constructors that load options query the provider during this
     * call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Initial values differ by item: fixed-array filters start at the selectall string and
        // database-backed ones at the participle_all string. Either way it is the first choice in
        // the list.
        filters = new ArrayList<>();
        // The filter set depends on the package name: one list for the avr build, another for
        // every other package. Premium-only columns are added only when isPremium() is true, so
        // list positions differ between free and premium.
        if(getActivity().getPackageName().equals("it.demi.elettronica.db.avr")) {
            String[] typeOptions = {
                    getString(R.string.selectall),
                    "8-bit AVR",
                    "32-bit AVR",
                    "8051-1C",
                    "8051-12C",
                    "ARM7TDMI",
                    "ARM920",
                    "ARM926",
                    "Cortex-A5",
                    "Cortex-M0+",
                    "Cortex-M3",
                    "Cortex-M4",
                    "Cortex-M7",
            };
            String[] packageOptions = {
                    getString(R.string.selectall),
                    "SOT-23",
                    "DFN",
                    "DIP",
                    "SOIC",
                    "MSOP",
                    "SSOP",
                    "LQFP",
                    "TQFP",
                    "QFN",
                    "PLCC",
                    "CSP",
                    "MLF",
                    "BGA",
            };
            // This like_simple item has a null default value, which the contains clause never
            // reads.
            filters.add(new FilterItem("CPU", R.string.cpu_name, typeOptions,
                    getString(R.string.selectall), null, FilterType.like_simple, "", "tipopic"));
            filters.add(new FilterItem("RAM", R.string.memram, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " kB", "ram"));
            filters.add(new FilterItem("Program_Memory_KBytes", R.string.flash, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " kB", "prog_mem"));
            filters.add(new FilterItem("EEPROM", R.string.memeep, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " byte", "eeprom"));
            filters.add(new FilterItem("Pin_count", R.string.pincount, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " pin", "pin"));
            filters.add(new FilterItem("ADC_ch", R.string.adcch, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "adc"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("ADC_Res", R.string.adcbit, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "adc_res"));
                filters.add(new FilterItem("ADC_Speed", R.string.adcksps, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "adc_speed"));
            }
            filters.add(new FilterItem("DAC_Ch", R.string.dacch, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "dac"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("DAC_Res", R.string.dacbit, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "dac_res"));
            }
            filters.add(new FilterItem("Comparators", R.string.comparators, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "comp"));
            filters.add(new FilterItem("Timers", R.string.timers, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "timers"));
            filters.add(new FilterItem("UART", R.string.uart, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "UART"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("I2C", R.string.i2c, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "I2C"));
                filters.add(new FilterItem("SPI", R.string.spi, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "SPI"));
                filters.add(new FilterItem("PWM_Ch", R.string.pwmch, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "PWM_ch"));
                filters.add(new FilterItem("Input_Capture", R.string.icap, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "in_cap"));
                filters.add(new FilterItem("Output_Compare", R.string.ocmp, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "out_cmp"));
            }
            filters.add(new FilterItem("USB_Interface", R.string.usb, null,
                    getString(R.string.participle_all), "No", FilterType.like, "", "usb"));
            filters.add(new FilterItem("picoPower", R.string.picopower, null,
                    getString(R.string.participle_all), "No", FilterType.like, "", "picopwr"));
            filters.add(new FilterItem("CAN", R.string.caninterface, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "can"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("Ethernet", R.string.ethernet, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "Ethernet"));
                filters.add(new FilterItem("Interrupts", R.string.interrupts, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "Interrupt"));
                filters.add(new FilterItem("RTC", R.string.rtc, null,
                    getString(R.string.participle_all), "No", FilterType.like, "", "RTC"));
                filters.add(new FilterItem("FPU", R.string.fpu, null,
                        getString(R.string.participle_all), "No", FilterType.like, "", "FPU"));
            }
            filters.add(new FilterItem("Calibrated_Osc", R.string.oscillator, null,
                    getString(R.string.participle_all), "No", FilterType.like, "", "osc"));
            filters.add(new FilterItem("Max_Frequ", R.string.frequency, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " MHz", "frequ"));
            // The "n/a" default only affects the choice list for dynamic items, so this
            // fixed-array item never uses it.
            filters.add(new FilterItem("Packages", R.string.packages, packageOptions,
                    getString(R.string.selectall), "n/a", FilterType.like_simple, "", "package"));
        } else { //pic
            String[] typeOptions = {
                    getString(R.string.selectall),
                    "PIC10",
                    "PIC12",
                    "PIC16",
                    "PIC18",
                    "dsPIC",
                    "PIC24",
                    "PIC32",
            };
            String[] packageOptions = {
                    getString(R.string.selectall),
                    "SOT-23",
                    "DFN",
                    "DIP",
                    "SOIC",
                    "MSOP",
                    "SSOP",
                    "LQFP",
                    "TQFP",
                    "QFN",
                    "PLCC",
                    "CSP",
                    "BGA",
                    "VTLA",
            };
            // In this list the type choice matches against the Product column, while the avr list
            // uses CPU.
            filters.add(new FilterItem("Product", R.string.tipo_pic, typeOptions,
                    getString(R.string.selectall), null, FilterType.like_simple, "", "tipopic"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("CPU", R.string.cpu_name, null,
                        getString(R.string.selectall), "n/a", FilterType.like, "", "cpu"));
            }
            filters.add(new FilterItem("RAM", R.string.memram, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " byte", "ram"));
            filters.add(new FilterItem("Program_Memory_KBytes", R.string.flash, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " kB", "prog_mem"));
            filters.add(new FilterItem("EEPROM", R.string.memeep, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " byte", "eeprom"));
            filters.add(new FilterItem("Pin_count", R.string.pincount, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " pin", "pin"));
            filters.add(new FilterItem("ADC_ch", R.string.adcch, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "adc"));
            filters.add(new FilterItem("DAC_Ch", R.string.dacch, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "dac"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("Comparators", R.string.comparators, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "comp"));
                filters.add(new FilterItem("Timers_8bit", R.string.timers_8bit, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "timers8"));
                filters.add(new FilterItem("Timers_16bit", R.string.timers_16bit, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "timers16"));
                filters.add(new FilterItem("Timers_32bit", R.string.timers_32bit, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "timers32"));
            }
            filters.add(new FilterItem("UART", R.string.uart, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "UART"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("I2C", R.string.i2c, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "I2C"));
                filters.add(new FilterItem("SPI", R.string.spi, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "SPI"));
                filters.add(new FilterItem("PWM", R.string.pwm, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "PWM"));
                filters.add(new FilterItem("CCP", R.string.ccp, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "CCP"));
                filters.add(new FilterItem("ECCP", R.string.eccp, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "ECCP"));
                filters.add(new FilterItem("QEI", R.string.qei, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "QEI"));
                filters.add(new FilterItem("Hardware_RTCC", R.string.hwrtcc, null,
                        getString(R.string.participle_all), "No", FilterType.like, "", "RTC"));
                filters.add(new FilterItem("nanoWatt_XLP", R.string.nanowattxlp, null,
                        getString(R.string.participle_all), "No", FilterType.like, "", "nanowatt"));
                filters.add(new FilterItem("OpAmplifier", R.string.opamplif, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, "", "OPAmpl"));
            }
            filters.add(new FilterItem("USB_Speed", R.string.usb, null,
                    getString(R.string.participle_all), "None", FilterType.like, "", "usb"));
            filters.add(new FilterItem("CAN", R.string.caninterface, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, "", "can"));
            filters.add(new FilterItem("Internal_Oscillator", R.string.oscillator, null,
                    getString(R.string.participle_all), "None", FilterType.like, "", "osc"));
            filters.add(new FilterItem("Max_Frequ", R.string.frequency, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " MHz", "frequ"));
            filters.add(new FilterItem("Packages", R.string.packages, packageOptions,
                    getString(R.string.selectall), "n/a", FilterType.like_simple, "", "package"));
            filters.add(new FilterItem("Ethernet", R.string.ethernet, null,
                    getString(R.string.participle_all), "None", FilterType.like, "", "Ethernet"));
            filters.add(new FilterItem("VoltMin", R.string.voltmin, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " V", "Vmin"));
            filters.add(new FilterItem("VoltMax", R.string.voltmax, null,
                    getString(R.string.participle_all), "0", FilterType.numeric, " V", "Vmax"));
            if ( LicenseManager.getInstance(getActivity()).isPremium()) {
                filters.add(new FilterItem("TempMin", R.string.tempmin, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, " °C", "Tmin"));
                filters.add(new FilterItem("TempMax", R.string.tempmax, null,
                        getString(R.string.participle_all), "0", FilterType.numeric, " °C", "Tmax"));
            }
        }

        selected = 0;
        // The fragment instance, and with it the filters and their chosen values, is kept across
        // activity re-creation, so onCreate runs once while onCreateView runs again for each new
        // view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout.
        View v = inflater.inflate(R.layout.fragment_scelta_filtro,
                container, false);

        // Stays empty for premium users; for others the buy layout is inflated into it below.
        LinearLayout removeAdFrame = (LinearLayout)v.findViewById(R.id.rem_ad_frame);

        // Initialize recycler view
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // Lets RecyclerView skip a full re-layout when adapter contents change.
        recyclerView.setHasFixedSize(true);
        // Stops the list from taking part in nested scrolling, so it does not scroll apart from
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);

        // Linear Layout Manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);

        // Adapter showing the filters.
        adapter = new FilterAdapter(getActivity(), filters);
        recyclerView.setAdapter(adapter);

        // Setup spinner
        Spinner spinner = (Spinner) v.findViewById(R.id.attributesSpinner);

        // One label per filter, in list order, so spinner position equals the index into filters.
        List<String> spinnerItems = new ArrayList<>();
        for(FilterItem filter : filters) {
            spinnerItems.add(filter.getLabel());
        }

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, spinnerItems);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        // false selects the first entry without animation; 0 matches the initial value of
        // selected.
        spinner.setSelection(0, false);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position change reruns updateQuery, because the order-by column is part of
                // what the listener receives.
                selected = position;
                AnalyticsTracker.logEventWithParam(getActivity(), "filter_order_by",
                        "value", filters.get(selected).getName());
                updateQuery();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Free users get a buy button inflated into removeAdFrame. The host activity must be Filtra
        // for getSource to work.
        if (!LicenseManager.getInstance(getActivity()).isPremium()) {
            // With attachToRoot true, inflate returns removeAdFrame itself, already holding the
            // inflated children, so the cast to LinearLayout holds and the button is found inside
            // it.
            LinearLayout buyProLayout = (LinearLayout) inflater.inflate(R.layout.linearlayout_buy_pro, removeAdFrame, true);

            Button buyButton = (Button) buyProLayout.findViewById(R.id.prodBuyBtn);
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsTracker.logEventWithParam(getActivity(), "buy_click",
                            "source", ((Filtra) getActivity()).getSource());
                    // Opens the in-app purchase screen; the click is logged first with the source
                    // the host activity reports.
                    Intent i = new Intent(getActivity(), IAP.class);
                    startActivity(i);
                }
            });
        }

        return v;
    }
}
