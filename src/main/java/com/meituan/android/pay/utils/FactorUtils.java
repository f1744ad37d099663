/*
 * Builds a bank card form inside a root view and reads it back. A caller first sets a field
 * factory and a change listener if it wants them, then calls showFactorGroups, which takes both
 * and clears them, so they apply to that one call only. showFactors fills the read-only rows
 * separately, from the list that extractFactors picks out. collectValues later walks the rows that
 * showFactorGroups built and depends on their shape. All state is static and shared by every form,
 * and the methods touch views, so they run on the main thread.
 */
package com.meituan.android.pay.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.widget.OnFactorChangedListener;
import com.meituan.android.pay.widget.edittext.CardSquareEditText;
import com.meituan.android.pay.widget.edittext.ValidatableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out a bank card form from the pay server's factors: the read-only ones as rows of
 * read_only_bankinfo_container (each tagged with its key, its value in readonly_value), each
 * group's editable ones as a row of bankinfo_container (the group's first name, then its fields
 * in child 1), built by the factory set last and watched by the listener set last; both are
 * taken by the next showFactorGroups and then cleared.
 */
public final class FactorUtils {
    /**
     * Held statically until the next showFactorGroups takes it, so whatever it refers to stays
     * reachable until then.
     */
    private static OnFactorChangedListener factorChangedListener;
    private static EditTextFactory editTextFactory;

    private FactorUtils() {
    }

    /**
     * Without a factory, showFactorGroups makes a plain CardSquareEditText from the activity and
     * the factor.
     */
    public interface EditTextFactory {
        CardSquareEditText create(BankFactor factor);
    }

    public static void setFactorChangedListener(OnFactorChangedListener listener) {
        factorChangedListener = listener;
    }

    public static void setEditTextFactory(EditTextFactory factory) {
        editTextFactory = factory;
    }

    /** The read-only factors of all groups, in order. */
    public static List<BankFactor> extractFactors(List<List<BankFactor>> groups) {
        // Empty, never null, when groups is null or holds no read-only factor.
        List<BankFactor> factors = new ArrayList<>();
        if (groups != null) {
            for (List<BankFactor> group : groups) {
                for (BankFactor factor : group) {
                    if (factor.isFactorReadonly()) {
                        factors.add(factor);
                    }
                }
            }
        }
        return factors;
    }

    public static void showFactors(View root, List<BankFactor> factors, Activity activity) {
        LinearLayout container = (LinearLayout) root.findViewById(R.id.read_only_bankinfo_container);
        // Cleared first, so a second call replaces the rows instead of adding to them.
        container.removeAllViews();
        for (BankFactor factor : factors) {
            LinearLayout row = new LinearLayout(activity);
            row.setTag(factor.getFactorKey());
            TextView name = new TextView(activity);
            name.setText(factor.getFactorDisplay() == null ? null : factor.getFactorDisplay().getFactorName());
            row.addView(name);
            TextView value = new TextView(activity);
            value.setId(R.id.readonly_value);
            value.setText(factor.getFactorValue());
            row.addView(value);
            container.addView(row);
        }
    }

    public static void showFactorGroups(View root, Activity activity, List<List<BankFactor>> groups) {
        // Taken and cleared before any view is built, so a later call that sets nothing gets plain
        // fields with no watcher.
        OnFactorChangedListener listener = factorChangedListener;
        EditTextFactory factory = editTextFactory;
        factorChangedListener = null;
        editTextFactory = null;
        ViewGroup container = (ViewGroup) root.findViewById(R.id.bankinfo_container);
        container.removeAllViews();
        for (List<BankFactor> group : groups) {
            LinearLayout fields = new LinearLayout(activity);
            String name = null;
            for (BankFactor factor : group) {
                if (factor.isFactorReadonly()) {
                    continue;
                }
                // The label is the name of the first editable factor that has a display. For a
                // group of read-only A, then B named Card and C named Phone, the row reads Card,
                // with fields for B and C.
                if (name == null && factor.getFactorDisplay() != null) {
                    name = factor.getFactorDisplay().getFactorName();
                }
                CardSquareEditText field = factory != null ? factory.create(factor) : new CardSquareEditText(activity, factor);
                if (listener != null) {
                    // Each field gets its own watcher, so the listener hears only the validity of
                    // the field just edited, not of the whole form.
                    field.addTextChangedListener(new ValidityWatcher(listener, field));
                }
                // Zero width with weight 1 shares the row equally: two fields get half each.
                fields.addView(field, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // A group with only read-only factors adds no row, so row indexes need not match group
            // indexes.
            if (fields.getChildCount() == 0) {
                continue;
            }
            LinearLayout row = new LinearLayout(activity);
            TextView label = new TextView(activity);
            label.setText(name);
            row.addView(label);
            // The fields go in as child 1, after the label. collectValues reads child 1 of every
            // row, so adding a view ahead of it would break reading.
            row.addView(fields, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            container.addView(row);
        }
    }

    /** The editable fields' values under their factors' keys, spaces taken out. */
    public static Map<Object, Object> collectValues(View root) {
        Map<Object, Object> values = new HashMap<>();
        ViewGroup container = (ViewGroup) root.findViewById(R.id.bankinfo_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            ViewGroup fields = (ViewGroup) ((ViewGroup) container.getChildAt(i)).getChildAt(1);
            for (int j = 0; j < fields.getChildCount(); j++) {
                View field = fields.getChildAt(j);
                if (field instanceof CardSquareEditText) {
                    // Keys are the fields' tags; two fields with equal tags leave only the later
                    // value in the map.
                    values.put(field.getTag(), ((CardSquareEditText) field).getValue());
                }
            }
        }
        return values;
    }

    private static final class ValidityWatcher implements TextWatcher {
        private final OnFactorChangedListener listener;
        private final ValidatableView field;

        ValidityWatcher(OnFactorChangedListener listener, ValidatableView field) {
            this.listener = listener;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after each change of text, whether typed or set by code.
            listener.onValidityChanged(field.isValid());
        }
    }
}
