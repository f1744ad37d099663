/*
 * Builds a hotel poster bitmap. initViews inflates the hotel layout during construction,
 * loadBitmap fetches the bean's image with Picasso into a BitmapTarget, and render receives the
 * downloaded bitmap. render first checks whether enough hotel info is present. If so, it fills
 * score, description, level, address, landmark and area over the background and snapshots the
 * layout; otherwise it hands back the downloaded bitmap as the result. Output is delivered only
 * through PosterCallback.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HotelTemplate extends PosterTemplate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView backgroundView;
    public TextView hotelAddressView;
    public TextView hotelAreaView;
    public TextView hotelDescView;
    public TextView hotelLandMarketView;
    public TextView hotelLevelView;
    public TextView hotelScoreView;
    /**
     * Root of the inflated hotel layout; all view fields above are found inside it, and
     * captureView draws it.
     */
    public View rootView;

    public HotelTemplate(Context context) {
        super(context);
        // The views are already inflated by the super constructor's initViews call when this body
        // runs.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1792379)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1792379);
        }
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8827934)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8827934);
            return;
        }
        this.rootView = View.inflate(this.context, R.layout.share_hotel_template_layout, null);
        this.backgroundView = (ImageView) this.rootView.findViewById(R.id.img_back);
        this.hotelScoreView = (TextView) this.rootView.findViewById(R.id.hotel_score);
        this.hotelDescView = (TextView) this.rootView.findViewById(R.id.hotel_desc);
        this.hotelLevelView = (TextView) this.rootView.findViewById(R.id.hotel_level);
        this.hotelAreaView = (TextView) this.rootView.findViewById(R.id.hotel_area);
        this.hotelAddressView = (TextView) this.rootView.findViewById(R.id.hotel_address);
        this.hotelLandMarketView = (TextView) this.rootView.findViewById(R.id.hotel_land_market);
    }

    @Override
    public final void render(MiniProgramBaseBean shareBaseBean, Bitmap backThumbBmp, PosterTemplate.PosterCallback callback) {
        Object[] objArr = {shareBaseBean, backThumbBmp, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11613927)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11613927);
        } else if (isInfoInsufficient(shareBaseBean)) {
            if (callback != null) {
                callback.onSuccess(backThumbBmp);
            }
        } else {
            this.backgroundView.setImageBitmap(backThumbBmp);
            if (!TextUtils.isEmpty(shareBaseBean.hotelScore)) {
                SpannableString spannableString = new SpannableString(shareBaseBean.hotelScore);
                // The pattern is anchored at the start and requires a decimal point, so find
                // succeeds at most once. Example: "4.8 points" matches "4.8", which is drawn at 15
                // dip because the span's second argument is true. "5 points" has no point, so no
                // span is set and the text keeps the layout's size.
                Matcher matcher = Pattern.compile("^[0-9]+(\\.[0-9]*)").matcher(shareBaseBean.hotelScore);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(15, true);
                while (matcher.find()) {
                    spannableString.setSpan(absoluteSizeSpan, matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                this.hotelScoreView.setText(spannableString);
            } else {
                // An empty score hides the score view instead of showing an empty label.
                this.hotelScoreView.setVisibility(View.GONE);
            }
            ShareUtils.setText(this.hotelDescView, shareBaseBean.hotelDescription);
            this.hotelLevelView.setText(shareBaseBean.hotelLevel);
            ShareUtils.setText(this.hotelAddressView, shareBaseBean.addressName);
            ShareUtils.setText(this.hotelLandMarketView, shareBaseBean.landMarkName);
            ShareUtils.setText(this.hotelAreaView, shareBaseBean.hotelArea);
            if (callback != null) {
                // Capture runs after every view is updated, so the snapshot reflects the current
                // bean.
                callback.onSuccess(captureView(this.rootView));
            }
        }
    }

    @Override
    public final void loadBitmap(MiniProgramBaseBean shareBaseBean, PosterTemplate.PosterCallback callback) {
        Object[] objArr = {shareBaseBean, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5993288)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5993288);
        } else {
            // The resize suffix is stripped from the URL before loading, and the target then calls
            // render on success or onFailure on error.
            Picasso.with(this.context).load(ShareImageUtils.stripResizeSuffix(shareBaseBean.imageUrl)).into(new PosterTemplate.BitmapTarget(shareBaseBean, callback));
        }
    }

    private boolean isInfoInsufficient(MiniProgramBaseBean shareBaseBean) {
        Object[] objArr = {shareBaseBean};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15498185)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15498185)).booleanValue();
        }
        // Scores three groups: descriptive (score, description or level), area, and location
        // (address or landmark); each scores 1 when any of its fields is non-empty. A poster needs
        // at least 2. Example: hotelScore and hotelArea set gives i = 2 and a poster. Setting
        // hotelScore, hotelDescription and hotelLevel together still gives only i = 1, so the
        // plain image is returned.
        int i = (!TextUtils.isEmpty(shareBaseBean.hotelScore) || !TextUtils.isEmpty(shareBaseBean.hotelDescription) || !TextUtils.isEmpty(shareBaseBean.hotelLevel)) ? 1 : 0;
        if (!TextUtils.isEmpty(shareBaseBean.hotelArea)) {
            i++;
        }
        if (!TextUtils.isEmpty(shareBaseBean.addressName) || !TextUtils.isEmpty(shareBaseBean.landMarkName)) {
            i++;
        }
        return i < 2;
    }
}
