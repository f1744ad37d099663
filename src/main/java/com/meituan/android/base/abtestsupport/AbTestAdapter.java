/*
 * Builds every row in code: a label with the test key beside a dropdown of that test's values. The
 * dropdown starts at the value the shared map holds for the key. A pick the user makes is put
 * straight into that map, so the caller sees each change without any save step here.
 */
package com.meituan.android.base.abtestsupport;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The developer screen's rows: a test's key and a choice of its values; a choice is written into the value map.
 */
public class AbTestAdapter extends BaseAdapter {
    private final Context context;
    private final List<ABTestBean> tests;
    /**
     * Held by reference and written by the row listeners, so the caller's map is the one that
     * changes.
     */
    private final Map<String, String> values;

    public AbTestAdapter(Context context, List<ABTestBean> tests, Map<String, String> values) {
        this.context = context;
        this.tests = tests;
        this.values = values;
    }

    @Override
    public int getCount() {
        // A null list gives no rows, so getItem and getView are never asked for one.
        return tests == null ? 0 : tests.size();
    }

    @Override
    public ABTestBean getItem(int position) {
        return tests.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ABTestBean test = getItem(position);
        // convertView is ignored and each call builds a fresh row, spinner and listener, so no
        // state is carried between rows.
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        TextView keyView = new TextView(context);
        keyView.setText(test.getKey());
        row.addView(keyView);
        Spinner spinner = new Spinner(context, Spinner.MODE_DROPDOWN);
        final String[] choices = test.getValues();
        ArrayAdapter<String> choiceAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, choices);
        choiceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(choiceAdapter);
        // A key with no stored value, or a value not among the choices, gives -1 and leaves the
        // first choice showing without writing it; e.g. choices {"a","b"} with "b" stored gives 1.
        int selected = Arrays.asList(choices).indexOf(values.get(test.getKey()));
        if (selected >= 0) {
            // false skips the change animation.
            spinner.setSelection(selected, false);
        }
        // The choice shown first is no choice made: the spinner reports it on layout.
        final int[] shown = {selected >= 0 ? selected : 0};
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                // With "b" stored, layout reports index 1 and this returns; picking "a" later
                // reports 0, which is written.
                if (index == shown[0]) {
                    return;
                }
                shown[0] = index;
                values.put(test.getKey(), choices[index]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        row.addView(spinner);
        return row;
    }
}
