/*
 * Builds a poster image from a PosterConfig and places it inside the share panel inherited from
 * ShareDialogFragment, then reports a panel view event and manual closes to Statistics. Arguments
 * read in onCreateView (QR flag, config, share id, panel text config, base bean) feed
 * onViewCreated, which renders the poster, then sets up the unified panel, then sends the view
 * event. A bitmap passed to updatePoster must arrive before onViewCreated to be drawn. resultType
 * starts at -999 and becomes 1 or 0 only through applyResultType, which PosterPanelListener calls;
 * both statistics events carry its current value.
 */
package com.sankuai.android.share.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.PanelTextConfig;
import com.sankuai.android.share.bean.PosterConfig;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.common.poster.PosterShare;
import com.sankuai.android.share.common.poster.PosterView;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.helper.ShareUtils;
import com.sankuai.android.share.helper.StatisticsEvents;

import java.util.HashMap;
import java.util.Map;

public class PosterDialogFragment extends ShareDialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sentinel -999 until applyResultType sets it; sent as result_type in both events.
     */
    public int resultType;
    public boolean addQRCode;
    /**
     * Set by updatePoster and handed to the renderer in renderPoster; unused after that.
     */
    public Bitmap qrCodeBitmap;
    /**
     * Poster captured from the renderer; null before rendering or if capture returned null.
     */
    public Bitmap posterBitmap2;
    public PosterConfig posterConfig;
    public PosterView posterRenderer;
    public String transformShareId;
    public ShareBaseBean baseBean;

    public PosterDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10003917)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10003917);
        } else {
            //初始化值
            resultType = -999;
            posterRenderer = new PosterView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8411257)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8411257);
        }
        // Without arguments every field stays at its default (addQRCode false, the rest null), and
        // rendering then runs with a null config.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.addQRCode = arguments.getBoolean("addQRCode", false);
            this.posterConfig = (PosterConfig) arguments.getParcelable("posterConfig");
            this.transformShareId = arguments.getString("transformShareId");
            this.panelConfig = (PanelTextConfig) arguments.getParcelable("panelTextConfig");
            this.baseBean = (ShareBaseBean) arguments.getParcelable("baseBean");
        }
        // Fields are read before the parent builds the view, so the parent can already see
        // panelConfig.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1818063)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1818063);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Rendering comes first so the poster is in place before setupUnifyPanel binds text and
        // registers its listener.
        renderPoster(this.posterConfig, this.addQRCode);
        setupUnifyPanel(view);
        if (Statistics.isInitialized()) {
            Map<String, Object> keys = new HashMap<>();
            // Usually still -999 here, since resultType only changes when the panel callback
            // fires.
            keys.put("result_type", resultType);
            keys.put("bu_name", ShareUtils.getBuName(baseBean));
            keys.put("bg_name", ShareReporter.getBgName(baseBean));
            keys.put("image_type", PosterShare.isImageEnabled(baseBean) ? "1" : "0");
            Object trace = ShareUtils.getTrace(baseBean);
            // A missing trace is sent as the string "-999" rather than null.
            keys.put("trace", trace == null ? "-999" : trace);
            StatisticsEvents.createModelView("b_group_fgkv9fk9_mv", keys).withCid("c_sxr976a").send();
        }
    }

    /**
     * Only stores the bitmap; it is drawn at the next renderPoster, which runs once in
     * onViewCreated.
     */
    public final void updatePoster(Bitmap bitmap) {
        this.qrCodeBitmap = bitmap;
    }

    public final Bitmap playEnterAnimation() {
        return posterBitmap2;
    }

    public final ShareBaseBean playExitAnimation() {
        return baseBean;
    }

    /**
     * Hides the loading container, lets posterRenderer inflate, fill and bind the poster, captures
     * it as a bitmap, and adds that bitmap as an ImageView into share_poster_image.
     */
    private void renderPoster(PosterConfig posterConfig, boolean addQRCode) {
        Object[] objArr = {posterConfig, addQRCode ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15139158)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15139158);
            return;
        }
        hideProgress();
        this.posterRenderer.inflatePosterView(getContext(), posterConfig);
        this.posterRenderer.setPosterBitmap(this.qrCodeBitmap, posterConfig);
        this.posterRenderer.bindPoster(posterConfig, addQRCode, this.transformShareId);
        this.posterBitmap2 = this.posterRenderer.captureBitmap();
        // With no captured bitmap or no root view nothing is added, and the panel shows no poster.
        if (this.posterBitmap2 != null && this.rootView != null) {
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Default placement is 8dp below and 31dp on each side, wrapping the bitmap's size.
            int dpToPx = ShareImageUtils.dpToPx(getContext(), 8.0f);
            params.bottomMargin = dpToPx;
            int dpToPx2 = ShareImageUtils.dpToPx(getContext(), 31.0f);
            params.leftMargin = dpToPx2;
            int dpToPx3 = ShareImageUtils.dpToPx(getContext(), 31.0f);
            params.rightMargin = dpToPx3;

            ImageView imageView = new ImageView(getContext());
            imageView.setImageBitmap(this.posterBitmap2);
            imageView.setClickable(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout frameLayout = (RelativeLayout) this.rootView.findViewById(R.id.share_poster_image);
            // Custom and direct posters instead get 50dp on all four sides, are centred in the
            // parent, and the container is stretched to full parent height.
            if (posterConfig != null && (posterConfig.isCustomPoster() || posterConfig.isDirectPoster())) {
                params.topMargin = ShareImageUtils.dpToPx(getContext(), 50.0f);
                params.bottomMargin = ShareImageUtils.dpToPx(getContext(), 50.0f);
                params.leftMargin = ShareImageUtils.dpToPx(getContext(), 50.0f);
                params.rightMargin = ShareImageUtils.dpToPx(getContext(), 50.0f);
                params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Assumes share_poster_image exists in the root layout; the cast and
                // getLayoutParams need a non-null RelativeLayout.
                RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
                frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                frameLayout.setLayoutParams(frameLayoutParams);
            }
            frameLayout.addView(imageView, params);
        }
    }

    private void setupUnifyPanel(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3237333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3237333);
            return;
        }
        // With no panel config, or a target panel other than 0, nothing is bound and resultType
        // keeps -999.
        if (panelConfig != null) {
            if (panelConfig.getTargetPanel() == 0) {
                bindPosterText(view);
                // The listener writes the boolean result back into resultType through
                // applyResultType.
                copyPosterContent(new PosterPanelListener(this));
            }
        }
    }

    private void setResultType(boolean isPosterShown) {
        Object[] objArr = {isPosterShown ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6098607)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6098607);
            return;
        }
        // 取值1或0，默认值为-999
        this.resultType = isPosterShown ? 1 : 0;
    }

    /**
     * Hides the poster image container only when both it and posterImage exist and it is visible;
     * otherwise this does nothing.
     */
    private void hideProgress() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1983514)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1983514);
            return;
        }
        if (this.posterImageContainer != null && this.posterImage != null && this.posterImageContainer.getVisibility() == View.VISIBLE) {
            this.posterImageContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void finishIfNeeded() {
        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6591485)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6591485);
            return;
        }
        // Set before the parent runs so its finish logic sees it; this type always finishes the
        // activity on dismiss.
        this.finishActivityOnDismiss = true;
        super.finishIfNeeded();
        // Only a close flagged as manual by the parent is reported, with the same keys as the view
        // event.
        if (this.manualDismiss && Statistics.isInitialized()) {
            Map<String, Object> keys = new HashMap<>();
            keys.put("result_type", this.resultType);
            keys.put("bu_name", ShareUtils.getBuName(baseBean));
            keys.put("bg_name", ShareReporter.getBgName(baseBean));
            keys.put("image_type", PosterShare.isImageEnabled(baseBean) ? "1" : "0");
            Object trace = ShareUtils.getTrace(baseBean);
            keys.put("trace", trace == null ? "-999" : trace);
            StatisticsEvents.createClickEvent("b_group_w0hlxc3w_mc", keys).withCid("c_sxr976a").send();
        }
    }

    /**
     * Static entry point that lets PosterPanelListener reach the private setResultType.
     */
    public static void applyResultType(PosterDialogFragment fragment, boolean isPosterShown) {
        fragment.setResultType(isPosterShown);
    }
}
