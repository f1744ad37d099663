/*
 * Shows the given beauty items in a horizontal list that sits at the bottom of the window. Taps
 * are handled by the adapter and passed to the listener given through setItemClickListener.
 */
package com.belvevex.live.app.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvevex.live.app.sdk.adapter.BeautyAdapter;
import com.belvevex.live.media.beauty.model.BeautyItem;

import java.util.List;

/** The anchor's beauty presets in a row at the bottom of the room; a tap applies one. */
public class BeautyDialog extends Dialog {

    private final BeautyAdapter adapter;

    public BeautyDialog(Activity activity, List<BeautyItem> items) {
        super(activity);
        // The list is handed to the adapter as given when the dialog is built.
        adapter = new BeautyAdapter(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        setContentView(list);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Forwards straight to the adapter, so it may be called before or after the dialog is shown.
     */
    public void setItemClickListener(BeautyAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
