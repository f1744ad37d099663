package com.sankuai.movie.main;

import android.content.Context;
import android.view.View;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class MediaListBlock extends MainMovieListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MediaAdapter adapter;
    public com.sankuai.movie.main.MediaListBlock.MediaListClickListener clickListener;

    // Accessor used by the anonymous header click listener.
    public static com.sankuai.movie.main.MediaListBlock.MediaListClickListener getClickListener(final MediaListBlock block) {
        return block.clickListener;
    }

    public MediaListBlock(final Context paramContext) {
        super(paramContext);
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeQuickRedirect, false, "");
            return;
        }
        bindClickListener();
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
                if (getClickListener(MediaListBlock.this) != null) {
                    Analyse.sendViewEvent(view, "", new Object[]{});
                    getClickListener(MediaListBlock.this);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        this.adapter = new MediaAdapter(getContext(), 1);
        return this.adapter;
    }

    @Override
    public final void initViews(final Context paramContext) {
        if (PatchProxy.isSupport(new Object[]{paramContext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paramContext}, this, changeQuickRedirect, false, "");
            return;
        }
        super.initViews(paramContext);
        this.titleView.setTextSize(15.0F);
    }

    public void setClickListener(final com.sankuai.movie.main.MediaListBlock.MediaListClickListener mediaListClickListener) {
        if (PatchProxy.isSupport(new Object[]{mediaListClickListener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mediaListClickListener}, this, changeQuickRedirect, false, "");
            return;
        }
        this.clickListener = mediaListClickListener;
        this.adapter.setClickListener(this.clickListener);
    }

    public interface MediaListClickListener {
    }
}
