/*
 * Builds the purchase section of an online movie detail page as a vertical LinearLayout inflated
 * from one layout: a buy button, a rights block, an open-group view and an optional banner.
 * setData hands one CombinationModel to each child in turn. The banner step sizes the image, loads
 * it through the ImageLoader and wires a tap that routes to a web page. reset clears the button
 * and refreshes the group view. The model must be non-null, because setBannerData reads
 * model.banner directly.
 */
package com.drarevel.android.presentation.onlinemovie.detail;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drarevel.android.domain.repository.onlinemovie.model.CombinationModel;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.onlinemovie.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class BuyModule extends LinearLayout {
    public BuyBtn buyBtn;
    public RightModule rightModule;
    public OpenGroupView openGroupView;
    public ImageView bannerView;
    /**
     * Both services are loaded once in the constructor; imageLoader fills the banner and router
     * builds the web intent on banner taps.
     */
    public ImageLoader imageLoader;

    public MediumRouter router;
    /**
     * Robust patch hook checked at the top of each method, including the constructor, where a
     * dispatch skips all view setup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BuyModule(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7ae3931407585c1bf841b4043e890f99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7ae3931407585c1bf841b4043e890f99");
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        router = ServiceLoaderFacade.load(getContext(), MediumRouter.class);

        // Inflating with this as parent attaches the layout's children directly to this view, so
        // the findViewById calls below must follow it.
        inflate(getContext(), R.layout.drarevel_online_buy_module, this);
        // Full width with height from content; a parent that adds this module may replace these
        // params.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        buyBtn = findViewById(R.id.buy_btn);
        rightModule = findViewById(R.id.rights_container);
        openGroupView = findViewById(R.id.open_group_view);
        bannerView = findViewById(R.id.iv_banner);
    }

    /**
     * Runs button, rights, open group, then banner, each step passing the same model straight to
     * its child, so a throw in an earlier step skips the later ones.
     */
    public final void setData(final CombinationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "48e795241104c4ea4cd332d78b4557b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "48e795241104c4ea4cd332d78b4557b9");
            return;
        }
        setBuyButtonData(model);
        setRightData(model);
        setOpenGroupData(model);
        setBannerData(model);
    }

    private void setBuyButtonData(CombinationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "29403b3c690b8947360814a2ad1107dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "29403b3c690b8947360814a2ad1107dd");
            return;
        }
        buyBtn.setData(model);
    }

    private void setRightData(CombinationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "b125f461c0c474be5247796c3961c18e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "b125f461c0c474be5247796c3961c18e");
            return;
        }
        rightModule.setData(model);
    }

    private void setOpenGroupData(CombinationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "b633b06755b3679628ccb9a0cecff9c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "b633b06755b3679628ccb9a0cecff9c6");
            return;
        }
        openGroupView.setData(model);
    }

    private void setBannerData(final CombinationModel model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, "61f744d4b25e7696fe70dbf4b4fe3605", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, "61f744d4b25e7696fe70dbf4b4fe3605");
            return;
        }
        // No banner object or an empty image URL hides the view and loads nothing.
        if (model.banner == null || TextUtils.isEmpty(model.banner.imgUrl)) {
            bannerView.setVisibility(GONE);
        } else {
            bannerView.setVisibility(VISIBLE);
            // 按 345:80 的宽高比等比缩放
            int bannerViewHeight = (int) (((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(30.0f)) / 345f) * 80);
            ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
            layoutParams.height = bannerViewHeight;
            bannerView.setLayoutParams(layoutParams);
            // FIT_XY stretches the image into the computed box, so a source not in that ratio is
            // distorted rather than cropped.
            bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.load(bannerView, model.banner.imgUrl);

            // Each setData with a banner sets a new listener over the old one; it captures this
            // model and reads skipUrl at tap time.
            bannerView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "978002c61e81361a66e3c26b94fd7e51", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "978002c61e81361a66e3c26b94fd7e51");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Without a skip URL a tap only records click tracking; each exit path calls
                    // trackViewOnClick once.
                    if (TextUtils.isEmpty(model.banner.skipUrl)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    MediumRouter.WebParams request = new MediumRouter.WebParams();
                    request.url = model.banner.skipUrl;
                    // router.web builds the intent and startActivitySafely launches it; the click
                    // event is logged after the launch call.
                    Intent intent = router.web(request);
                    ActivityLauncher.startActivitySafely(getContext(), intent);
                    ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).logMge("b_m863fz3n");

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Touches only the buy button and the open-group view; the rights block and banner keep their
     * state until the next setData.
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc0672e9c3be6755d10f545f90674ac3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc0672e9c3be6755d10f545f90674ac3");
            return;
        }
        if (buyBtn != null) {
            buyBtn.reset();
        }
        if (openGroupView != null) {
            openGroupView.refresh();
        }
    }
}
