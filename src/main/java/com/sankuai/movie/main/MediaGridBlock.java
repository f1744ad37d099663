package com.sankuai.movie.main;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.MoreView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MediaGridBlock extends MainMovieListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.sankuai.movie.main.MediaGridBlock.MediaGridClickListener clickListener;
    public MoreView moreView;

    // Accessor used by the anonymous header click listener.
    public static com.sankuai.movie.main.MediaGridBlock.MediaGridClickListener getClickListener(final MediaGridBlock block) {
        return block.clickListener;
    }

    public MediaGridBlock(final Context paramContext) {
        super(paramContext);
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeQuickRedirect, false, "");
            return;
        }
        setupMoreView();
        bindClickListener();
    }

    public MediaGridBlock(final Context paramContext, final AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        if (PatchProxy.isSupport(new Object[]{paramContext, paramAttributeSet}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramContext, paramAttributeSet}, this, changeQuickRedirect, false, "");
        }
    }

    private void bindClickListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.titleLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(final View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (getClickListener(MediaGridBlock.this) != null) {
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    getClickListener(MediaGridBlock.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void handleMoreClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if (this.clickListener != null) {
            Analyse.sendViewEvent(view, "", new Object[]{});
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        return new MediaAdapter(getContext(), 2);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (RecyclerView.LayoutManager)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        VerticalScrollableGridLayoutManager localVerticalScrollableGridLayoutManager = new VerticalScrollableGridLayoutManager(getContext(), 3);
        localVerticalScrollableGridLayoutManager.setVerticalScrollEnabled(false);
        return localVerticalScrollableGridLayoutManager;
    }

    @Override
    public final void initViews(final Context paramContext) {
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews(paramContext);
        this.titleView.setTextSize(15.0F);
        this.recyclerView.setPadding(0, 0, 0, 0);
    }

    public void setClickListener(final com.sankuai.movie.main.MediaGridBlock.MediaGridClickListener paramMediaGridClickListener) {
        this.clickListener = paramMediaGridClickListener;
    }

    private void setupMoreView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        this.moreView = ((MoreView)LayoutInflater.from(getContext()).inflate(R.layout.more_view, this, false));
        addView(this.moreView);
        this.moreView.setText("");
        this.moreView.setOnClickListener(view -> handleMoreClick(view));
    }

    public interface MediaGridClickListener {
    }
}
