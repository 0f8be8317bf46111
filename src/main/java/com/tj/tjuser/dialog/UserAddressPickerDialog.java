/*
 * Shows a three-wheel province, city and county picker filled from a raw JSON area list and
 * reports the chosen names. onCreate parses the list once into provinces, fills the province
 * wheel, then calls onValueChange as if the province had changed, which fills the city and county
 * wheels for the first province. A province change refills both later wheels and a city change
 * refills only the county wheel; the county wheel has no listener. The OK button reads the
 * displayed name at each wheel's current index.
 */
package com.tj.tjuser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.tj.tjuser.R;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solmelio.dmggpt.ui.user.listeners.OnAreaPickedListener;

/**
 * Province / city / county picker (three wheels) over the area list in res/raw/tjuser_area.json:
 * [{name, city:[{name, area:[county...]}]}]. Turning a wheel refills the wheels after it; "确定"
 * hands the three names to the listener.
 */
public class UserAddressPickerDialog extends Dialog implements NumberPicker.OnValueChangeListener {

    private final OnAreaPickedListener listener;
    private JSONArray provinces;
    private NumberPicker provincePicker, cityPicker, countyPicker;

    public UserAddressPickerDialog(Activity activity, OnAreaPickedListener listener) {
        super(activity, R.style.tjuser_MyDialogStyle);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjuser_dialog_address_picker);
        provincePicker = findViewById(R.id.picker_province);
        cityPicker = findViewById(R.id.picker_city);
        countyPicker = findViewById(R.id.picker_county);
        // The "\\A" delimiter makes Scanner return the whole stream as one token. If the resource
        // is unreadable, or empty so that next() throws, provinces becomes an empty array: each
        // wheel then holds one blank entry and OK reports nothing.
        try (InputStream in = getContext().getResources().openRawResource(R.raw.tjuser_area)) {
            provinces = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (Exception e) {
            e.printStackTrace();
            provinces = new JSONArray();
        }
        provincePicker.setOnValueChangedListener(this);
        cityPicker.setOnValueChangedListener(this);
        fill(provincePicker, provinces);
        onValueChange(provincePicker, 0, 0);
        findViewById(R.id.btn_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_picker_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && provinces.length() > 0) {
                    listener.getPickedArea(value(provincePicker), value(cityPicker), value(countyPicker));
                }
                dismiss();
            }
        });
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Reads the cities through the province wheel's current value rather than newVal, so the
        // same code serves both wheel listeners. A JSON shape error is printed and leaves the
        // later wheels as they were.
        try {
            JSONArray cities = provinces.getJSONObject(provincePicker.getValue()).getJSONArray("city");
            if (picker == provincePicker) {
                fill(cityPicker, cities);
            }
            // When the province changed, fill has just reset the city wheel to index 0, so this
            // picks the first city's counties.
            fill(countyPicker, cities.getJSONObject(cityPicker.getValue()).getJSONArray("area"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Entries are names, or objects with a name. */
    private static void fill(NumberPicker picker, JSONArray items) {
        // There is always at least one slot, so an empty list still gives the wheel a single blank
        // name. For example, zero items gives [""] with max value 0.
        String[] names = new String[Math.max(items.length(), 1)];
        names[0] = "";
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            names[i] = item != null ? item.optString("name") : items.optString(i);
        }
        // Clearing the old names first means the picker does not check them against the new min
        // and max while the range changes. The new array is set only once the range matches its
        // length.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private static String value(NumberPicker picker) {
        return picker.getDisplayedValues()[picker.getValue()];
    }
}
