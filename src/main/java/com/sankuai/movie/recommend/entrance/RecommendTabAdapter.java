/*
 * Lists recommendation modules as selectable tabs, each labelled with the module name and video
 * count, and keeps at most one tab marked selected. setModules rebuilds the items with the first
 * one selected. Each tab view gets a TabClickListener, and a click on a different tab moves the
 * selection and reports its module to the TabSelectionListener. Positions travel from binding to
 * clicking through the item view's tag. Constructors and methods that open with a PatchProxy check
 * skip their own body when it reports a handler.
 */
package com.sankuai.movie.recommend.entrance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public final class RecommendTabAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One TabItem per module, in the order given to setModules.
     */
    public List<TabItem> items;
    public TabSelectionListener listener;
    /**
     * Position of the selected tab; kept equal to the one item whose selected flag is true.
     */
    public int selectedIndex;

    /**
     * Receives the module of a newly selected tab; not called when the current tab is clicked
     * again.
     */
    interface TabSelectionListener {
        void onModuleSelected(MovieRecommendVideoModule movieRecommendVideoModule);
    }

    /**
     * Pairs a module with its selected flag, which the holder shows as the label's selected state.
     */
    static final class TabItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieRecommendVideoModule module;
        public boolean selected;

        public TabItem(boolean z, MovieRecommendVideoModule movieRecommendVideoModule) {
            Object[] objArr = {new Byte(z ? (byte) 1 : 0), movieRecommendVideoModule};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9424826)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9424826);
                return;
            }
            this.selected = z;
            this.module = movieRecommendVideoModule;
        }
    }

    static final class TabViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView tabName;

        public TabViewHolder(View view) {
            super(view);
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11167891)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11167891);
                return;
            }
            this.tabName = (TextView) view.findViewById(R.id.tv_tab_name);
        }

        public final void bind(int i, TabItem tabItem) {
            Object[] objArr = {new Integer(i), tabItem};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9262668)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9262668);
                return;
            }
            // Stores the adapter position so onTabClicked can read which tab was clicked.
            this.itemView.setTag(Integer.valueOf(i));
            // The label is the name and count separated by a space, so a module named A with 12
            // videos shows "A 12"; MessageFormat formats the count for the default locale, so
            // large counts can get grouping separators.
            this.tabName.setText(MessageFormat.format("{0} {1}", tabItem.module.getModuleName(), Integer.valueOf(tabItem.module.getVideoCount())));
            this.tabName.setSelected(tabItem.selected);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder uVar, int i) {
        // The cast holds because createTabViewHolder makes only TabViewHolder instances.
        bindTabViewHolder((TabViewHolder) uVar, i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is passed on but the adapter has one kind of item.
        return createTabViewHolder(viewGroup, i);
    }

    public RecommendTabAdapter(TabSelectionListener tabSelectionListener) {
        Object[] objArr = {tabSelectionListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12865782)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12865782);
            return;
        }
        this.items = new ArrayList<>();
        this.selectedIndex = 0;
        this.listener = tabSelectionListener;
    }

    public final void setModules(List<MovieRecommendVideoModule> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16605050)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16605050);
            return;
        }
        // Clears the old tabs and moves the selection back to the first; an empty list leaves no
        // items while selectedIndex stays 0.
        this.items.clear();
        this.selectedIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            // Only index 0 is marked selected.
            this.items.add(new TabItem(i == this.selectedIndex, list.get(i)));
        }
        // A full refresh, since every item may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14310842)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14310842)).intValue();
        }
        return this.items.size();
    }

    private TabViewHolder createTabViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3670762)) {
            return (TabViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3670762);
        }
        TabViewHolder tabViewHolder = new TabViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_recommend_entrance_tab, viewGroup, false));
        // One listener per holder; the clicked position is read from the tag at click time, not
        // captured here.
        tabViewHolder.itemView.setOnClickListener(new TabClickListener(this));
        return tabViewHolder;
    }

    private void onTabClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14396393)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14396393);
            return;
        }
        // Re-clicking the selected tab does nothing, so no reload is requested.
        int intValue = ((Integer) view.getTag()).intValue();
        int i = this.selectedIndex;
        if (i != intValue) {
            // Clears the old flag and sets the new one, redrawing both rows, then records the
            // index before notifying the listener.
            this.items.get(i).selected = false;
            notifyItemChanged(this.selectedIndex);
            this.items.get(intValue).selected = true;
            notifyItemChanged(intValue);
            this.selectedIndex = intValue;
            this.listener.onModuleSelected(this.items.get(intValue).module);
        }
    }

    private void bindTabViewHolder(TabViewHolder tabViewHolder, int i) {
        Object[] objArr = {tabViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6441681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6441681);
        } else {
            tabViewHolder.bind(i, this.items.get(i));
        }
    }

    /**
     * Static entry point used by TabClickListener to reach the private click handler.
     */
    public static void dispatchTabClick(RecommendTabAdapter recommendTabAdapter, View view) {
        recommendTabAdapter.onTabClicked(view);
    }
}
