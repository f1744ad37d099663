/*
 * Renders an actor's recent movies as rows inside an expandable list, and hides itself when there
 * are none. setData stores the celebrity id and rebuilds through refreshMovies and renderMovies.
 * These clear the old rows, keep the earlier expanded state, add one RecentMovieItemView per movie
 * and log view events, and expanding or collapsing logs a click event with the new state.
 * updateMovieViews rebinds descriptions on the existing rows without rebuilding them.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.presentation.actor.view.ExpandableLinearLayout;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 影人近期作品自定义View分离
 */
public class RecentWorksView extends ConstraintLayout {
    /**
     * Each method first asks PatchProxy whether a patch is registered on this field; if so, the
     * call is dispatched there and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ExpandableLinearLayout expandableLayout;
    /**
     * Stays -1 until setData runs; it is read by the analytics events and passed to each row.
     */
    public long celebrityId;

    public RecentWorksView(Context context) {
        // Chains down to the three-argument constructor, where the id is set to -1 and the layout
        // is inflated.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15304856)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15304856);
        }
    }

    public RecentWorksView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 15127875)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 15127875);
        }
    }

    public RecentWorksView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5957035)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 5957035);
            return;
        }
        celebrityId = -1;
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1389092)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1389092);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_recent_works, this, true);
        setBackgroundColor(Color.parseColor("#1A191C"));
        expandableLayout = findViewById(R.id.container);
    }

    /**
     * The id is stored before rendering, because renderMovies, the expand listener and each row's
     * bind read it from the field.
     */
    public final void setData(long celebrityId, List<RecentMovie> recentMovieList) {
        if (PatchProxy.isSupport(new Object[]{celebrityId, recentMovieList}, this, changeQuickRedirect, 16301376)) {
            PatchProxy.accessDispatch(new Object[]{celebrityId, recentMovieList}, this, changeQuickRedirect, 16301376);
            return;
        }
        this.celebrityId = celebrityId;
        refreshMovies(recentMovieList);
    }

    private void refreshMovies(List<RecentMovie> recentMovieList) {
        if (PatchProxy.isSupport(new Object[]{recentMovieList}, this, changeQuickRedirect, 4063745)) {
            PatchProxy.accessDispatch(new Object[]{recentMovieList}, this, changeQuickRedirect, 4063745);
            return;
        }
        // A null or empty list only hides the view, and any rows from an earlier call stay in the
        // layout.
        if (CollectionUtils2.isEmpty(recentMovieList)) {
            setVisibility(GONE);
            return;
        }
        renderMovies(recentMovieList);
        setVisibility(VISIBLE);
    }

    /**
     * Only descriptions are rebound, and child i is matched to list entry i, so the list needs an
     * entry at every index held by a RecentMovieItemView; children of other types are skipped but
     * still take up an index.
     */
    public final void updateMovieViews(List<RecentMovie> recentMovieList) {
        if (PatchProxy.isSupport(new Object[]{recentMovieList}, this, changeQuickRedirect, 11347235)) {
            PatchProxy.accessDispatch(new Object[]{recentMovieList}, this, changeQuickRedirect, 11347235);
            return;
        }
        for (int i = 0; i < expandableLayout.getChildCount(); ++i) {
            View childView = expandableLayout.getChildAt(i);
            if (childView instanceof RecentMovieItemView) {
                ((RecentMovieItemView) childView).bindDescription(recentMovieList.get(i));
            }
        }
    }

    private void renderMovies(List<RecentMovie> recentMovieList) {
        if (PatchProxy.isSupport(new Object[]{recentMovieList}, this, changeQuickRedirect, 15076680)) {
            PatchProxy.accessDispatch(new Object[]{recentMovieList}, this, changeQuickRedirect, 15076680);
            return;
        }
        // The expanded state is read before the rows are removed and is reapplied after the new
        // rows are added, so a refresh leaves an open list open.
        final boolean previouslyExpanded = expandableLayout.isExpanded();
        expandableLayout.removeAllViews();
        // The label counts the whole list; for example, 6 movies gives 更多 6 部作品.
        expandableLayout.setExpandText(String.format("更多 %s 部作品", recentMovieList.size()));
        Map<String, Object> params = new HashMap<>();
        params.put("celebrity_id", celebrityId);
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_8ta0krrs")
                .setPageId("b_movie_dcujkmqb_mv")
                .setParams(params)
                .setLegacyEventName("view")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        // The listener is replaced on each render, and the fold parameter logs the expanded value
        // that the layout passes in.
        expandableLayout.setOnStateChangeListener(new ExpandableLinearLayout.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean expanded) {
                // 点击事件上报
                Map<String, Object> params = new HashMap<>();
                params.put("actorId", celebrityId);
                params.put("celebrity_id", celebrityId);
                params.put("fold", expanded);
                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class)
                        .logMge("b_movie_dcujkmqb_mc", params);
            }
        });
        addMovieViews(recentMovieList);
        if (previouslyExpanded) {
            expandableLayout.expand();
        }
        params.clear();
        params.put("celebrity_id", celebrityId);
        IAnalyseClient.AnalyseEvent event2 = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_8ta0krrs")
                .setPageId("b_movie_o3in9fu9_mv")
                .setParams(params)
                .setLegacyEventName("view")
                .build();
        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event2);
    }

    private void addMovieViews(List<RecentMovie> recentMovieList) {
        if (PatchProxy.isSupport(new Object[]{recentMovieList}, this, changeQuickRedirect, 6528151)) {
            PatchProxy.accessDispatch(new Object[]{recentMovieList}, this, changeQuickRedirect, 6528151);
            return;
        }

        // Each row gets its position and the list size, for example 0 of 3, 1 of 3 and 2 of 3, and
        // is added through addItemView, not addView.
        for (int i = 0; i < recentMovieList.size(); ++i) {
            RecentMovieItemView itemView = new RecentMovieItemView(getContext());
            itemView.bind(celebrityId, recentMovieList.get(i), i, recentMovieList.size());
            expandableLayout.addItemView(itemView);
        }
    }
}
