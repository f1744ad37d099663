package com.sankuai.common.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Drop-down list of one filter slot's options under a CartoonSelectorBar. The type is the number of
 * the slot whose options it shows.
 */
public class CartoonSelectorPopupWindow extends PopupWindow {
    private final ListView listView;
    private int type;

    public CartoonSelectorPopupWindow(Context context) {
        super(context);
        this.listView = new ListView(context);
        setContentView(this.listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setAdapter(ListAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
