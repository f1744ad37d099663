/*
 * Shows a horizontally scrolling list of actors related to the current one, hiding itself entirely
 * when there are none. Construction inflates a layout holding a RecyclerView. bindActors stores
 * the current actor id and hands the list to showActors. showActors chooses between hiding the
 * view and building the adapter. The stored id reaches each RelatedActorAdapter, so it must be set
 * before setupAdapter runs, which bindActors guarantees by assigning it first.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.domain.actor.repository.model.RelatedActor;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.RelatedActorAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RelatedActorsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView recyclerView;
    /**
     * The actor whose relations are shown; -1 until bindActors supplies a real id.
     */
    public long actorId;

    public RelatedActorsView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13247423)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13247423);
        }
    }

    public RelatedActorsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6985127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6985127);
        }
    }

    public RelatedActorsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15736633)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15736633);
            return;
        }
        actorId = -1;
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7625786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7625786);
            return;
        }
        // Orientation is set in code rather than XML, so the inflated layout always stacks
        // vertically inside this LinearLayout.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_related_actors_view, this, true);
        recyclerView = findViewById(R.id.recycler_actors_list);
    }

    /**
     * Can be called repeatedly. Each call replaces the stored id and rebuilds the list from the
     * new data.
     */
    public final void bindActors(long actorId, List<RelatedActor> data) {
        Object[] objArr = {Long.valueOf(actorId), data};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5494424)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5494424);
            return;
        }
        this.actorId = actorId;
        showActors(data);
    }

    private void showActors(List<RelatedActor> data) {
        Object[] objArr = {data};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2516223)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2516223);
            return;
        }
        // An empty list hides the whole section with GONE, so it takes no space; the recycler's
        // old adapter is left in place.
        if (CollectionUtils2.isEmpty(data)) {
            this.setVisibility(GONE);
            return;
        }

        setupAdapter(data);
        // Visibility is restored only after the adapter is set, so the section reappears already
        // populated after an earlier empty bind.
        this.setVisibility(VISIBLE);
    }

    private void setupAdapter(List<RelatedActor> data) {
        Object[] objArr = {data};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13109717)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13109717);
            return;
        }
        recyclerView.setHasFixedSize(true);
        // A new horizontal, non-reversed layout manager is created on every bind, replacing any
        // previous one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        int itemCount = 20;
        // At most the first 20 actors are shown. A list of 35 yields indices 0 to 19; a list of 5
        // is passed whole. subList is a view of data, so it reflects the caller's list rather than
        // a separate copy.
        List<RelatedActor> sub = data.subList(0, Math.min(data.size(), itemCount));
        recyclerView.setAdapter(new RelatedActorAdapter(sub, getContext(), this.actorId));
    }
}
