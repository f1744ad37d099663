/*
 * Wraps a list row and finds its child views by id, looking each one up once and then reusing it.
 * Every setter goes through getView and returns the holder itself, so calls can be chained.
 */
package com.drarevel.android.common.view.recyclerview.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按 id 缓存子 View 的 ViewHolder，设置方法返回自身便于链式调用
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Filled lazily by getView, keyed by view id; it lives as long as the holder and its row view.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, so it is repeated on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The caller's target type decides the cast; if the view is of another type, a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public RecyclerViewHolder setText(int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public RecyclerViewHolder setText(int id, int textRes) {
        TextView view = getView(id);
        view.setText(textRes);
        return this;
    }

    public RecyclerViewHolder setTextColor(int id, int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public RecyclerViewHolder setImageResource(int id, int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public RecyclerViewHolder setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder setTextColorRes(int id, int colorRes) {
        TextView view = getView(id);
        // colorRes is a colour resource id, resolved through the view's resources, unlike
        // setTextColor, which takes the colour value itself.
        view.setTextColor(view.getResources().getColor(colorRes));
        return this;
    }

    public RecyclerViewHolder setSelected(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }
}
