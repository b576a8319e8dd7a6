// Stand-in for AndroidPicker's AddressPicker: a dialog with a province wheel and a city wheel, data from address.json.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private final List<ProvinceEntity> provinces = new ArrayList<>();
    private final List<List<CityEntity>> cities = new ArrayList<>();
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
        load();
    }

    /** The bundled data holds provinces and cities only, so every mode shows those two wheels. */
    public void setAddressMode(int mode) {
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        NumberPicker provincePicker = new NumberPicker(activity);
        NumberPicker cityPicker = new NumberPicker(activity);
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(names.length - 1);
        provincePicker.setDisplayedValues(names);
        provincePicker.setOnValueChangedListener((p, oldVal, newVal) -> fillCities(cityPicker, newVal));
        fillCities(cityPicker, 0);
        LinearLayout row = new LinearLayout(activity);
        row.addView(provincePicker, new LinearLayout.LayoutParams(0, -2, 1));
        row.addView(cityPicker, new LinearLayout.LayoutParams(0, -2, 1));
        // Two system NumberPickers sit in a centred AlertDialog, unlike AndroidPicker, which shows
        // its own wheel views in a bottom sheet and can add a third wheel for counties.
        new AlertDialog.Builder(activity)
                .setView(row)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        int p = provincePicker.getValue();
                        List<CityEntity> list = cities.get(p);
                        listener.onAddressPicked(provinces.get(p),
                                list.isEmpty() ? null : list.get(Math.min(cityPicker.getValue(), list.size() - 1)), null);
                    }
                })
                .show();
    }

    private void fillCities(NumberPicker cityPicker, int province) {
        List<CityEntity> list = cities.get(province);
        String[] names = new String[Math.max(1, list.size())];
        names[0] = "";
        for (int i = 0; i < list.size(); i++) {
            names[i] = list.get(i).getName();
        }
        cityPicker.setDisplayedValues(null);
        cityPicker.setMinValue(0);
        cityPicker.setMaxValue(names.length - 1);
        cityPicker.setDisplayedValues(names);
        cityPicker.setValue(0);
    }

    private void load() {
        try (InputStream in = AddressPicker.class.getResourceAsStream("address.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(bytes.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                provinces.add(new ProvinceEntity(p.getString("code"), p.getString("name")));
                List<CityEntity> list = new ArrayList<>();
                JSONArray c = p.getJSONArray("cities");
                for (int j = 0; j < c.length(); j++) {
                    list.add(new CityEntity(c.getJSONObject(j).getString("code"), c.getJSONObject(j).getString("name")));
                }
                cities.add(list);
            }
        } catch (Exception e) {
            throw new IllegalStateException("address.json missing or broken", e);
        }
    }
}
