/*
 * Wraps one root view and a cache of looked-up views keyed by id. Every setter goes through
 * getView, sets one property and returns this, so calls can be chained.
 */
package com.drarevel.android.common.view;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Binds values into the views of one layout by id. Looked-up views are cached, so repeated
 * binds do not search the tree again.
 */
public class ViewBinder {
    private final View root;
    /**
     * A null result from findViewById is stored too, but get returns null for it, so an id that is
     * absent is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewBinder(View root) {
        this.root = root;
    }

    /**
     * Returns null when root has no view with this id, so the setters then fail with
     * NullPointerException.
     */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewBinder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    /**
     * The cast fails with ClassCastException when the id names a view that is not a TextView; the
     * other typed setters fail the same way.
     */
    public ViewBinder setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewBinder setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
        return this;
    }

    /**
     * sizeSp is read in sp, the default unit of TextView.setTextSize.
     */
    public ViewBinder setTextSize(int id, float sizeSp) {
        ((TextView) getView(id)).setTextSize(sizeSp);
        return this;
    }

    public ViewBinder setImageBitmap(int id, Bitmap bitmap) {
        ((ImageView) getView(id)).setImageBitmap(bitmap);
        return this;
    }

    public ViewBinder setImageResource(int id, int resId) {
        ((ImageView) getView(id)).setImageResource(resId);
        return this;
    }

    public ViewBinder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public ViewBinder setBackgroundColor(int id, int color) {
        getView(id).setBackgroundColor(color);
        return this;
    }

    public ViewBinder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
