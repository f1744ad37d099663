/*
 * Builds a home-page block that shows a titled two-column grid of tiles and an optional "more"
 * entry. The constructors inflate the layout once and attach the grid to a HavefunTileAdapter.
 * setData then fills the title, decides whether the more entry shows and hands the tile list to
 * the adapter. reportExposure logs view events from the same stored data. The click handler and
 * reportExposure both read the data field, so they act on whatever the last non-null setData
 * supplied.
 */
package com.sankuai.movie.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.model.TitleAreaData;

public class HomeTileAreaFourBlockView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public LinearLayout moreView;
    public HavefunTileAdapter adapter;
    public TitleAreaData.TileAreaList data;
    public RecyclerView recyclerView;
    public TextView titleView;

    public HomeTileAreaFourBlockView(Context context) {
        this(context, null);
        // This check runs only after the delegated constructor has already inflated and wired the
        // view, so a redirect here cannot skip that setup.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 3857587)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 3857587);
        }
    }

    public HomeTileAreaFourBlockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 724059)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 724059);
        }
    }

    public HomeTileAreaFourBlockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When PatchProxy reports support for this call, accessDispatch handles it and the return
        // skips the local setup below.
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2355654)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 2355654);
            return;
        }
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12151493)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12151493);
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.home_layout_havefun_block_four_list, this);
        // Horizontal padding of 10dp on each side insets the grid from the block background;
        // vertical padding is zero.
        setPadding(DimensionUtils.dpToPx(10.0f), 0, DimensionUtils.dpToPx(10.0f), 0);
        setBackgroundResource(R.drawable.havefun_block_list_home_bg);
        titleView = findViewById(R.id.tv_title_havefun_four);
        moreView = findViewById(R.id.ll_more_view_havefun_four);
        recyclerView = findViewById(R.id.rv_havefun_list);
        // Two spans make tiles flow in rows of two; for example, five tiles fill three rows, and
        // the last row holds a single tile.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DimensionUtils.dpToPx(4.0f), false));
        adapter = new HavefunTileAdapter(context);
        recyclerView.setAdapter(adapter);
        moreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is checked again at click time, so a click with an empty link neither
                // navigates nor reports the click event.
                if (!TextUtils.isEmpty(data.showMoreLink)) {
                    MovieIntents.openUri(v.getContext(), data.showMoreLink);
                    AnalyseManager.report(AnalyseManager.newEvent().setBid("b_movie_arledktb_mc").setCid("c_75bo96wf").setEnabled(true).setEventType("click"));
                }
            }
        });
    }

    public RecyclerView getRvHavefunList() {
        return recyclerView;
    }

    public void setData(TitleAreaData.TileAreaList data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 16025227)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 16025227);
            return;
        } else if (data == null) {
            // A null argument returns early and keeps the previously bound data, title and tiles.
            return;
        }
        this.data = data;
        titleView.setText(data.topicName);
        // The entry shows only when showMore is true and showMoreLink is non-empty; showMore true
        // with an empty link still hides it.
        moreView.setVisibility((!data.showMore || TextUtils.isEmpty(data.showMoreLink)) ? View.GONE : View.VISIBLE);
        adapter.setData(data.tileUrl);
    }

    public final void reportExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5403699)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5403699);
            return;
        }
        // The block view event is logged on every call, while the more-entry view event follows
        // only under the same condition setData uses to make that entry visible.
        MovieStatistics.logView(context, "b_movie_guv72i8x_mv", null, "c_75bo96wf");
        if (data != null && data.showMore && !TextUtils.isEmpty(data.showMoreLink)) {
            MovieStatistics.logView(context, "b_movie_arledktb_mv", null, "c_75bo96wf");
        }
        if (adapter != null) {
            // Tile-level exposure is delegated to the adapter, which holds the tile list from the
            // last setData.
            adapter.reportExposure();
        }
    }
}
