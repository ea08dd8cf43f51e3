/*
 * Shows a province, city and district wheel picker read from the bundled city.min.json, and
 * reports the chosen names to an AreaPickListener. initViews loads the file once into three
 * parallel lists, fills the province wheel, and then cascades: a province change refills the city
 * wheel, and a city change refills the district wheel, each reset to its first entry. The lists
 * stay index-aligned by province and then city, so every lookup uses the current wheel values as
 * indexes. Confirm reads those same indexes and closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.NumberPicker;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import yu.yftz.crhserviceguide.R;
import yu.yftz.crhserviceguide.bean.AreaBean;
import yu.yftz.crhserviceguide.bean.CityBean;
import yu.yftz.crhserviceguide.bean.CityJsonBean;
import yu.yftz.crhserviceguide.bean.ProvinceBean;

/**
 * Province / city / district picker at the bottom of the screen, over the bundled
 * city.min.json. A province whose entries have no districts of their own (北京, 上海, 香港 ...)
 * is one city of the same name whose districts are those entries. "确定" reports the three
 * names (district "" when the city has none) to the AreaPickListener and closes.
 */
public class CityPickerDialog extends BaseDialog {

    private final AreaPickListener listener;
    private final List<String> provinces = new ArrayList<>();
    /**
     * City names per province, at the same index as provinces.
     */
    private final List<List<String>> cities = new ArrayList<>();
    /**
     * District names per province and city; a city with no districts holds an empty list here.
     */
    private final List<List<List<String>>> districts = new ArrayList<>();
    private NumberPicker provincePicker, cityPicker, districtPicker;

    public CityPickerDialog(Activity activity, AreaPickListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        initWindow();
        provincePicker = (NumberPicker) findViewById(R.id.dialog_city_picker_province);
        cityPicker = (NumberPicker) findViewById(R.id.dialog_city_picker_city);
        districtPicker = (NumberPicker) findViewById(R.id.dialog_city_picker_district);
        findViewById(R.id.dialog_city_picker_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.dialog_city_picker_ok).setOnClickListener(v -> onConfirm());

        // The data must be loaded before the first fill, or the wheels stay empty with "-" shown.
        loadAreas();
        fill(provincePicker, provinces);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> onProvinceChanged());
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onCityChanged());
        // Fills the city and district wheels for province 0 before the first scroll; the district
        // wheel needs no change listener because nothing depends on it.
        onProvinceChanged();
    }

    private void onProvinceChanged() {
        // The cities list is empty only when loading failed; the wheel then shows "-".
        fill(cityPicker, cities.isEmpty() ? Collections.<String>emptyList() : cities.get(provincePicker.getValue()));
        onCityChanged();
    }

    private void onCityChanged() {
        if (districts.isEmpty()) {
            fill(districtPicker, Collections.<String>emptyList());
            return;
        }
        // Both indexes come from wheels filled from these same lists, so they are in range.
        fill(districtPicker, districts.get(provincePicker.getValue()).get(cityPicker.getValue()));
    }

    private void onConfirm() {
        // No data was loaded, so there is nothing to report; the dialog just closes.
        if (provinces.isEmpty()) {
            dismiss();
            return;
        }
        int p = provincePicker.getValue();
        int c = cityPicker.getValue();
        List<String> areaNames = districts.get(p).get(c);
        // An empty district list means the wheel shows a "-" placeholder, which is reported as ""
        // rather than as a name.
        String district = areaNames.isEmpty() ? "" : areaNames.get(districtPicker.getValue());
        if (listener != null) {
            listener.onclickListener(provinces.get(p), cities.get(p).get(c), district);
        }
        dismiss();
    }

    private static void fill(NumberPicker picker, List<String> names) {
        // Clearing the displayed values first lets the range change without the old array being
        // checked against the new bounds.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // Three names give the range 0..2. An empty list gives 0..0, which holds the single "-"
        // placeholder set on the next line.
        picker.setMaxValue(Math.max(0, names.size() - 1));
        picker.setDisplayedValues(names.isEmpty() ? new String[]{"-"} : names.toArray(new String[0]));
        picker.setValue(0);
        picker.setWrapSelectorWheel(false);
    }

    private void loadAreas() {
        StringBuilder json = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getContext().getAssets().open("city.min.json"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which JSON parsing tolerates.
                json.append(line);
            }
        } catch (IOException e) {
            AppLogger.error("CityPickerDialog", "city.min.json unreadable: " + e);
            return;
        }
        CityJsonBean data = new Gson().fromJson(json.toString(), CityJsonBean.class);
        if (data == null || data.getCitylist() == null) {
            return;
        }
        for (ProvinceBean province : data.getCitylist()) {
            if (province.getC() == null || province.getC().isEmpty()) {
                // A province with no entries is skipped, so the three lists gain no slot for it
                // and stay aligned.
                continue;
            }
            List<String> cityNames = new ArrayList<>();
            List<List<String>> areaLists = new ArrayList<>();
            // A province with no district data anywhere is treated as one city named after the
            // province. Its entries become that city's districts; for example, 北京 with 东城区 and 西城区
            // becomes city 北京 with those two districts.
            if (!hasDistricts(province.getC())) {
                cityNames.add(province.getP());
                List<String> areaNames = new ArrayList<>();
                for (CityBean city : province.getC()) {
                    areaNames.add(city.getN());
                }
                areaLists.add(areaNames);
            } else {
                for (CityBean city : province.getC()) {
                    cityNames.add(city.getN());
                    List<String> areaNames = new ArrayList<>();
                    if (city.getA() != null) {
                        for (AreaBean area : city.getA()) {
                            // Blank district names are dropped, so a city can end with an empty
                            // list.
                            if (!TextUtils.isEmpty(area.getS())) {
                                areaNames.add(area.getS());
                            }
                        }
                    }
                    areaLists.add(areaNames);
                }
            }
            provinces.add(province.getP());
            cities.add(cityNames);
            districts.add(areaLists);
        }
    }

    /**
     * True as soon as one entry has a non-empty district list, so a province that mixes both kinds
     * of entry takes the per-city branch.
     */
    private static boolean hasDistricts(List<CityBean> cityList) {
        for (CityBean city : cityList) {
            if (city.getA() != null && !city.getA().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_city_picker;
    }

    public interface AreaPickListener {
        void onclickListener(String province, String city, String district);
    }
}
