/*
 * Builds the single view of a view-model page as a vertical list. The base fragment asks
 * getViewFactory for a factory, and that factory makes a HeaderFooterRcview with a linear layout
 * manager and the subclass's adapter. recyclerView is replaced each time the factory runs, so it
 * points at the list of the latest view.
 */
package com.sankuai.movie.movie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * A view-model page shown as one vertical list. The list is made with each new view and gets the
 * adapter that createAdapter returns.
 */
public abstract class AbstractRecyclerFragment<P, D> extends BaseViewModelFragment<P, D> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HeaderFooterRcview recyclerView;
    public Gson gson = new Gson();

    /**
     * Called once for each view the factory makes, so each view gets a new adapter unless the
     * subclass hands back one it keeps.
     */
    public abstract RecyclerAdapter createAdapter();

    @Override
    public ViewFactory getViewFactory() {
        return this::createRecyclerView;
    }

    private View createRecyclerView(LayoutInflater inflater, ViewGroup parent) {
        // Stored so subclasses can reach the list. It is null until the factory has run once.
        this.recyclerView = new HeaderFooterRcview(inflater.getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        this.recyclerView.setAdapter(createAdapter());
        return this.recyclerView;
    }
}
