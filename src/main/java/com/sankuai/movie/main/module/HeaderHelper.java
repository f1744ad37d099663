package com.sankuai.movie.main.module;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;

/**
 * Keeps the main list's header row: attach puts it on a header-holding list once, pause takes the list away
 * until the next attach, release drops the header.
 */
public class HeaderHelper {
    private final Context context;
    private View header;
    private RecyclerView recyclerView;
    private RecyclerView headerOwner;

    public HeaderHelper(Context context) {
        this.context = context;
    }

    public void attach(RecyclerView view) {
        if (view == null || view == recyclerView) {
            return;
        }
        if (header == null) {
            header = new FrameLayout(context);
        }
        recyclerView = view;
        if (view instanceof HeaderFooterRcview && view != headerOwner) {
            ((HeaderFooterRcview) view).addHeader(header);
            headerOwner = view;
        }
    }

    public void pause() {
        recyclerView = null;
    }

    public void release() {
        recyclerView = null;
        headerOwner = null;
        header = null;
    }
}
