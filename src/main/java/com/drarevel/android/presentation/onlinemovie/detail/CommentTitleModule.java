/*
 * Shows the title row of the comment section: a count label and an "all" button that opens the
 * online movie comment list through the router. The click handler reads the movieId field on each
 * tap, so updateCount must run first to set both the label and the id; before that the id is 0.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class CommentTitleModule extends LinearLayout {
    public MediumRouter router;
    public TextView countView;
    public TextView allButton;

    /**
     * Written only by updateCount and read at tap time; defaults to 0.
     */
    public long movieId;
    public static ChangeQuickRedirect changeQuickRedirect;

    public CommentTitleModule(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "5e787ab57220ee0308c144f988f2e437", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "5e787ab57220ee0308c144f988f2e437");
            return;
        }
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);
        inflate(getContext(), R.layout.drarevel_online_comment_title_module, this);
        // Fixed 54.5dp height, of which the 14dp set below is top padding, with the content
        // centered vertically in what remains.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(54.5f)));
        setOrientation(LinearLayout.HORIZONTAL);
        setPadding(0, DimensionUtils.dpToPx(14.0f), 0, 0);
        setGravity(Gravity.CENTER_VERTICAL);
        countView = findViewById(R.id.tv_count);
        allButton = findViewById(R.id.tv_all);
        // Set once here; the handler reads the movieId field on each tap rather than a copy, so
        // later updateCount calls take effect without rebinding.
        allButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "095b2154489d47756009e66ca1659e96", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "095b2154489d47756009e66ca1659e96");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Carries the id from the last updateCount; the comment page opens through
                // startActivitySafely and a click event is then logged.
                MediumRouter.OnlineMovieCommentParams request = new MediumRouter.OnlineMovieCommentParams();
                request.movieId = movieId;
                Intent intent = router.onlineMovieComment(request);
                ActivityLauncher.startActivitySafely(getContext(), intent);

                ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_t59cbl5k");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Shows the count followed by 条, so 12 becomes "12条", and stores movieId for the next tap on
     * the all button.
     */
    public final void updateCount(int count, long movieId) {
        if (PatchProxy.isSupport(new Object[]{count, new Long(movieId)}, this, changeQuickRedirect, false, "52a1cdcd9da1bdd3896763f626b58e16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{count, new Long(movieId)}, this, changeQuickRedirect, false, "52a1cdcd9da1bdd3896763f626b58e16");
            return;
        }
        countView.setText(count + "条");
        this.movieId = movieId;
    }
}
