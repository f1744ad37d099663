/*
 * Builds a deal poster bitmap. The constructor inflates the deal layout through initViews,
 * loadBitmap downloads the bean's image with Picasso, and the resulting BitmapTarget calls render
 * with the downloaded bitmap. render fills the layout's text views over that bitmap and snapshots
 * the whole view with captureView. When too few info groups are present, it instead returns the
 * downloaded bitmap unchanged. Results arrive only through PosterCallback, since every method here
 * returns void.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.common.poster.ShareImageUtils;
import com.sankuai.android.share.helper.ShareUtils;
import com.squareup.picasso.Picasso;

public final class DealTemplate extends PosterTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backgroundView;
    public TextView groupNameView;
    public TextView groupPriceView;
    public TextView marketPriceView;
    public TextView poiNameView;
    public TextView addressView;
    public TextView landMarkView;
    /**
     * Root of the inflated layout; the views above are looked up inside it, and captureView draws
     * it as the poster.
     */
    public View rootView;

    public DealTemplate(Context context) {
        super(context);
        // The super constructor has already run initViews, so the views exist before this body
        // runs.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16629979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16629979);
        }
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14824032)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14824032);
            return;
        }
        // Inflated without a parent, so captureView has to measure and lay the tree out by hand
        // before drawing.
        this.rootView = View.inflate(this.context, R.layout.share_deal_template_layout, null);
        this.backgroundView = (ImageView) this.rootView.findViewById(R.id.img_back);
        this.poiNameView = (TextView) this.rootView.findViewById(R.id.poi_name);
        this.groupNameView = (TextView) this.rootView.findViewById(R.id.group_name);
        this.addressView = (TextView) this.rootView.findViewById(R.id.address_name);
        this.landMarkView = (TextView) this.rootView.findViewById(R.id.land_market_name);
        this.groupPriceView = (TextView) this.rootView.findViewById(R.id.group_price);
        this.marketPriceView = (TextView) this.rootView.findViewById(R.id.market_price);
    }

    @Override
    public final void render(MiniProgramBaseBean shareBaseBean, Bitmap backThumbBmp, PosterTemplate.PosterCallback callback) {
        Object[] objArr = {shareBaseBean, backThumbBmp, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3961221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3961221);
        } else if (isInfoInsufficient(shareBaseBean)) {
            if (callback != null) {
                callback.onSuccess(backThumbBmp);
            }
        } else {
            this.backgroundView.setImageBitmap(backThumbBmp);
            ShareUtils.setText(this.poiNameView, shareBaseBean.dealPoiName);
            this.groupNameView.setText(shareBaseBean.dealGroupName);
            ShareUtils.setText(this.addressView, shareBaseBean.addressName);
            ShareUtils.setText(this.landMarkView, shareBaseBean.landMarkName);
            ShareUtils.setText(this.groupPriceView, shareBaseBean.dealGroupPrice);
            ShareUtils.setText(this.marketPriceView, shareBaseBean.dealMarketPrice);
            if (callback != null) {
                // Capture happens after all text is set, so the snapshot includes it; with a null
                // callback, the rendering still happens but the result is dropped.
                callback.onSuccess(captureView(this.rootView));
            }
        }
    }

    @Override
    public final void loadBitmap(MiniProgramBaseBean shareBaseBean, PosterTemplate.PosterCallback callback) {
        Object[] objArr = {shareBaseBean, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12522025)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12522025);
        } else {
            // The URL goes through stripResizeSuffix before loading; the BitmapTarget then routes
            // success to render and failure to onFailure.
            Picasso.with(this.context).load(ShareImageUtils.stripResizeSuffix(shareBaseBean.imageUrl)).into(new PosterTemplate.BitmapTarget(shareBaseBean, callback));
        }
    }

    private boolean isInfoInsufficient(MiniProgramBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3503749)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3503749)).booleanValue();
        }
        // Counts three groups, each scoring 1 if any of its fields is non-empty: names (poi or
        // group), location (address or landmark) and price (group or market). Fewer than 2 groups
        // means insufficient. Example: setting dealGroupName and dealMarketPrice gives i = 2, so a
        // poster is drawn. Setting only addressName and landMarkName gives i = 1, so the plain
        // image is returned.
        int i = !TextUtils.isEmpty(shareBaseBean.dealPoiName) || !TextUtils.isEmpty(shareBaseBean.dealGroupName) ? 1 : 0;
        if (!TextUtils.isEmpty(shareBaseBean.addressName) || !TextUtils.isEmpty(shareBaseBean.landMarkName)) {
            i++;
        }
        if (!TextUtils.isEmpty(shareBaseBean.dealGroupPrice) || !TextUtils.isEmpty(shareBaseBean.dealMarketPrice)) {
            i++;
        }
        return i < 2;
    }
}
