/*
 * Walks a view tree depth-first and attaches a text watcher to each EditText it reaches. After
 * every edit, the watcher reports the field's whole current text to Driver.hookViewInput. The
 * shared map records which fields already have a watcher, so binding the same tree again adds no
 * second one.
 */
package com.meituan.android.yoda.model.behavior.tool;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.meituan.android.yoda.model.behavior.Driver;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Hooks the text fields under a view: each change of a field's text is recorded as an input on
 * that field ({@link Driver#hookViewInput(View, String)}). A field is hooked once.
 */
public class InputEventHookTool {

    /**
     * Weak keys let a field be garbage collected while it is still listed. The synchronized
     * wrapper lets bind run from more than one thread.
     */
    public static final Map<EditText, Boolean> sHooked = Collections.synchronizedMap(new WeakHashMap<EditText, Boolean>());

    public static void bind(View view) {
        if (view == null) {
            return;
        }
        // Only EditTexts are hooked and only ViewGroups are descended into; any other view is
        // skipped. A field added to the tree later is hooked only by a later bind.
        if (view instanceof EditText) {
            hook((EditText) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    private static void hook(final EditText editText) {
        // put returns the previous value, so a non-null result means a watcher is already
        // attached. Checking and marking in one call on the synchronized map stops two threads
        // from both hooking the same field.
        if (sHooked.put(editText, Boolean.TRUE) != null) {
            return;
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The full text after the edit is sent, not the changed span; a null Editable is
                // sent as "".
                Driver.hookViewInput(editText, s == null ? "" : s.toString());
            }
        });
    }
}
