/*
 * A setting row that pairs a free-text field with a dropdown of preset choices. bind inflates the
 * row layout into this view and fills the title and the edit text from the model. It then builds
 * parallel value and label arrays, with the model's current value put first, and wires the spinner
 * so that picking an entry copies its value into the edit text. getSelectedValue reads only the
 * edit text, so a hand edit made after picking from the spinner is what gets returned. bind must
 * run before getSelectedValue, because the edit text exists only after inflation.
 */
package com.meituan.android.paycommon.lib.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectableSettingItemView extends LinearLayout {
    /**
     * Static hook checked by every PatchProxy call in this view; when it reports support, that
     * call's body is bypassed.
     */
    public static ChangeQuickRedirect patchRedirect;

    public SelectableSettingItemView(Context context) {
        super(context);
        if (PatchProxy.isSupportConstructor(new Object[]{context}, this, patchRedirect, false, "2e0ea75f51526eab156a2883a8583134", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2e0ea75f51526eab156a2883a8583134", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public SelectableSettingItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet}, this, patchRedirect, false, "40813f0edb999bfa5081d297a9929db2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, patchRedirect, false, "40813f0edb999bfa5081d297a9929db2", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        }
    }

    public SelectableSettingItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (PatchProxy.isSupportConstructor(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "40cba51622f1ffad847d1b2688f85487", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, patchRedirect, false, "40cba51622f1ffad847d1b2688f85487", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * The title, the edit text and the spinner only exist after the inflate below, so this must
     * run before getSelectedValue or any lookup of those ids.
     */
    public final void bind(SettingItemModel settingItemModel) {
        if (PatchProxy.isSupport(new Object[]{settingItemModel}, this, patchRedirect, false, "d687a4432709d6a387474ba6accd9a36", new Class[]{SettingItemModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{settingItemModel}, this, patchRedirect, false, "d687a4432709d6a387474ba6accd9a36", new Class[]{SettingItemModel.class}, Void.TYPE);
            return;
        }
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.paycommon__selectable_setting_item, this);
        ((TextView) findViewById(R.id.title)).setText(settingItemModel.getTitle());
        ((EditText) findViewById(R.id.edittext)).setText(settingItemModel.getValue());
        String[] optionValues = settingItemModel.getOptionValues();
        // The array is one longer than the options, so index 0 can hold the current value. For
        // example, options {"a","b"} with current value "x" give values {"x","a","b"}.
        final String[] values = new String[optionValues.length + 1];
        values[0] = settingItemModel.getValue();
        for (int i = 0; i < optionValues.length; i++) {
            values[i + 1] = optionValues[i];
        }
        // Labels are built with the same offset, so labels[i] describes values[i]. The model's
        // label and value arrays are expected to have the same length, or a spinner position could
        // index past the end of values.
        String[] optionLabels = settingItemModel.getOptionLabels();
        String[] labels = new String[optionLabels.length + 1];
        // The first label is the current value followed by a suffix marking it as the last-used
        // value, so the top entry lets the user return to it.
        labels[0] = settingItemModel.getValue() + " (上次值)";
        for (int i = 0; i < optionLabels.length; i++) {
            labels[i + 1] = optionLabels[i];
        }
        // The spinner shows the labels; picking one copies the value at the same position into the edit text.
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setAdapter(new ArrayAdapter(getContext(), android.R.layout.simple_dropdown_item_1line, labels));
        // If the spinner reports this initial selection, the listener writes values[0], which
        // equals the text already set, so the field keeps its value.
        spinner.setSelection(0);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public static ChangeQuickRedirect patchRedirect;

            // With nothing selected, the edit text is left exactly as it is.
            @Override
            public final void onNothingSelected(AdapterView<?> adapterView) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // When a patch takes over this call, the edit text is not touched here.
                if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "cc4afa87a093e173877f44fab77bf651", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, patchRedirect, false, "cc4afa87a093e173877f44fab77bf651", new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                ((EditText) SelectableSettingItemView.this.findViewById(R.id.edittext)).setText(values[position]);
            }
        });
    }

    /**
     * Returns the edit text's contents rather than the spinner's choice, so a field cleared by
     * hand yields an empty string.
     */
    public String getSelectedValue() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f63098a76fd7f5da66726cd25a00b07a", new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f63098a76fd7f5da66726cd25a00b07a", new Class[0], String.class) : ((EditText) findViewById(R.id.edittext)).getText().toString();
    }
}
