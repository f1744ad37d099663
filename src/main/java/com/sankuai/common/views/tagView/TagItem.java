package com.sankuai.common.views.tagView;

import android.view.View;

/**
 * One tag of a TagLayout: its type, its text, whether it is selected, the view showing it, and a
 * value the caller keeps with it.
 */
public class TagItem {
    public int type;
    public String text;
    public boolean selected;
    public View view;
    public Object extra;

    public TagItem(int type, String text, boolean selected) {
        this.type = type;
        this.text = text;
        this.selected = selected;
    }

    public TagItem(int type, String text, boolean selected, Object extra) {
        this(type, text, selected);
        this.extra = extra;
    }

    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
