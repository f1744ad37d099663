/*
 * Puts a ListView into a plain platform Dialog, with one row per string. showDialog and
 * dismissDialog only forward to show and dismiss.
 */
package com.drarevel.android.common.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 列出若干文字选项的对话框，点选后回调 setOnItemClickListener 设置的监听
 */
public class ListDialog extends Dialog {

    private final ListView listView;

    public ListDialog(Context context, String[] items) {
        super(context);
        listView = new ListView(context);
        // simple_list_item_1 draws each string as one text row, so the position passed to the
        // click listener is the index into items.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
