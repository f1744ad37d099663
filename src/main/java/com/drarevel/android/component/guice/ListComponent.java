/*
 * Builds a vertical list for a paging presenter. createView makes a RecyclerView with a linear
 * layout, attaches the given adapter and registers a RecyclerComponentBinder with the presenter.
 * The Observer callbacks are left empty, so the data reaches the list only through the presenter
 * and the binder.
 */
package com.drarevel.android.component.guice;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.component.model.ComponentModel;
import com.drarevel.android.component.paging.PagingPresenter;
import com.drarevel.android.component.presenter.RecyclerComponentBinder;

import java.util.List;

/**
 * A component showing a presenter's pages in a list: the presenter puts each page into the
 * adapter, and scrolling to the end loads the next page.
 */
public class ListComponent<T> implements ComponentModel<List<T>> {
    /**
     * Raw adapter type, so the list's item type isn't checked against T.
     */
    private final BaseRecyclerAdapter adapter;
    private final PagingPresenter<T> presenter;

    public ListComponent(BaseRecyclerAdapter adapter, PagingPresenter<T> presenter) {
        this.adapter = adapter;
        this.presenter = presenter;
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // Each call makes a new RecyclerView sharing the same adapter.
        RecyclerView recyclerView = new RecyclerView(viewGroup.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(viewGroup.getContext()));
        recyclerView.setAdapter(this.adapter);
        RecyclerComponentBinder binder = new RecyclerComponentBinder(recyclerView);
        binder.setPresenter(this.presenter);
        // Each call registers another binder with the presenter, so createView is meant to be
        // called once per component.
        this.presenter.addBinder(binder);
        return recyclerView;
    }

    @Override
    public void onNext(List<T> data) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable th) {
    }
}
