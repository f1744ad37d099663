/*
 * Feeds a RecyclerView with one mixed list of ad banners, the user's coupons, divider markers and
 * an end-of-list line, picking each row's view type from the runtime class of its element in the
 * shared data list. getItemViewType maps a class to a type constant, and onCreateViewHolder
 * inflates the matching layout for that constant. onBindViewHolder then casts the same element and
 * fills only the ad and coupon holders. isItemHeader and getGroupName split the rows into two
 * named sections by comparing neighbours. The ad and coupon holders send exposure reports on each
 * bind and click reports when tapped.
 */
package com.sankuai.movie.movie.moviedetail.mediaactivity.floatingcoupon;

import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.bean.MaterialContent;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.mediaactivity.CouponInfo;
import com.drarevel.utils.TimeFormatUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.sankuai.movie.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表对应的recyclerview 适配器
 */

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants returned by getItemViewType; TYPE_END_LINE doubles as the fallback for
     * any element that matches none of the other classes.
     */
    public static final int TYPE_END_LINE = 0; //列表结尾
    public static final int TYPE_LIST_AD = 1;  //List中的广告位
    public static final int TYPE_LIST_MY_COUPON = 2; //优惠券
    public static final int TYPE_DIVIDER = 3;  //分割线

    /**
     * Held by reference as passed in, with elements of mixed classes; getItemViewType and
     * onBindViewHolder read it by position, so both must see the same contents.
     */
    public List<Object> data;
    public ImageLoader imageLoader;
    public Context context;
    public long movieId;

    /**
     * Ad position id passed to both the exposure report and the click report in
     * MovieCouponAdViewHolder.
     */
    public static final int AD_POSITION_ID = 1351;

    public CouponListAdapter(List<Object> data, ImageLoader imageLoader, Context context, long movieId) {
        this.data = data;
        this.imageLoader = imageLoader;
        this.context = context;
        this.movieId = movieId;
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof checks decide the type; a null element or any unlisted class fails all
        // three and falls through to the end-line type.
        Object item = data.get(position);
        if (item instanceof CouponInfo.CouponInfoAD) {
            return TYPE_LIST_AD;
        } else if (item instanceof CouponInfo.AvailableCode) {
            return TYPE_LIST_MY_COUPON;
        } else if (item instanceof MovieCouponDialogFragment.AdsDividerMarker) {
            return TYPE_DIVIDER;
        }
        return TYPE_END_LINE;
    }

    /**
     * A row starts a section when it is first or when its group name differs from the row before.
     * Example: [ad, ad, divider, code, code, end] gives "领取优惠" for indexes 0–2 and "我的优惠券" for
     * 3–5, so indexes 0 and 3 are headers.
     */
    public boolean isItemHeader(int position) {
        if (position >= getItemCount()) {
            return false;
        }

        // position == 0 是 header
        if (position == 0) {
            return true;
        }

        // 当前 item 和前一个 item 不属于同一组
        return !TextUtils.equals(getGroupName(position - 1), getGroupName(position));
    }

    /**
     * Coupons and the end line belong to the "我的优惠券" section; ads, dividers and anything else
     * belong to "领取优惠".
     */
    public String getGroupName(int position) {
        if (getItemViewType(position) == TYPE_LIST_MY_COUPON || getItemViewType(position) == TYPE_END_LINE) {
            return "我的优惠券";
        }
        return "领取优惠";
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each of the four constants that getItemViewType can return has a case here, so the null
        // default is not reached through that method.
        switch (viewType) {
            case TYPE_END_LINE:
                View endLineView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_coupon_endline_layout, parent, false);
                return new MovieCouponEndLineViewHolder(endLineView);
            case TYPE_LIST_AD:
                View couponAdView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_coupon_ad_layout, parent, false);
                return new MovieCouponAdViewHolder(couponAdView, context);
            case TYPE_LIST_MY_COUPON:
                View myCouponView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_coupon_item_layout, parent, false);
                return new MovieMyCouponViewHolder(myCouponView, context);
            case TYPE_DIVIDER:
                View dividerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_coupon_divider_layout, parent, false);
                return new MovieCouponDividerViewHolder(dividerView);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MovieCouponAdViewHolder) {
            ((MovieCouponAdViewHolder) holder).bindTo(imageLoader, (CouponInfo.CouponInfoAD) data.get(position), movieId);
        } else if (holder instanceof MovieMyCouponViewHolder) {
            ((MovieMyCouponViewHolder) holder).bindTo((CouponInfo.AvailableCode) data.get(position), movieId);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Builds an analytics event with bId as the page id, the map as parameters and action as the
     * event name, then looks up the IAnalyseClient service on every call and logs it.
     */
    public static void reportMge(String bId, Map<String, Object> data, String action, Context context) {
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder()
                .setPageId(bId)
                .setParams(data)
                .setEventName(action)
                .build();
        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
    }

    //分割线ViewHolder
    static class MovieCouponDividerViewHolder extends RecyclerView.ViewHolder {
        public MovieCouponDividerViewHolder(View itemView) {
            super(itemView);
        }
    }

    //优惠券到底的样式
    static class MovieCouponEndLineViewHolder extends RecyclerView.ViewHolder {
        public MovieCouponEndLineViewHolder(View itemView) {
            super(itemView);
        }
    }

    //广告样式
    static class MovieCouponAdViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGetCouponItem;
        public Context mContext;

        public MovieCouponAdViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            ivGetCouponItem = (ImageView) itemView.findViewById(R.id.iv_get_coupon_item);
        }


        /**
         * The image request runs only for a non-empty URL; the same grey colour serves as
         * placeholder and error image, and noRetry stops repeated attempts.
         */
        public void bindTo(ImageLoader imageLoader, CouponInfo.CouponInfoAD couponInfoAD, long mMovieId) {
            if (!TextUtils.isEmpty(couponInfoAD.image)) {
                imageLoader.advanceLoad(ivGetCouponItem, couponInfoAD.image, new RequestOptions.Builder()
                                .fitViewSize()
                                .noRetry()
                                .placeholderResId(R.color.hex_f5f5f5)
                                .errorResId(R.color.hex_f5f5f5)
                                .build());
            }

            // A new ImageAd is filled from the coupon ad's fields for each bind, because the ad
            // reporter takes its own model; the click listener below captures this instance.
            ImageAd imageAd = new ImageAd();
            imageAd.adId = couponInfoAD.adId;
            imageAd.materialId = couponInfoAD.materialId;
            imageAd.content = new MaterialContent();
            imageAd.content.type = couponInfoAD.type;
            imageAd.frame = couponInfoAD.frame;
            imageAd.image = couponInfoAD.image;
            imageAd.link = couponInfoAD.link;

            // Exposure is reported every time the holder is bound, including when a row is rebound
            // after scrolling back into view.
            AdEventReporter.reportListExposure(mContext, AD_POSITION_ID, imageAd, mMovieId, 0);

            // The listener is replaced on each bind; when the link is empty a tap neither reports
            // a click nor opens anything.
            ivGetCouponItem.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(couponInfoAD.link)) {
                    AdEventReporter.reportAdClickSimple(mContext, AD_POSITION_ID, imageAd);
                    MovieIntents.openUri(mContext, couponInfoAD.link);
                }
            });
        }
    }

    //优惠券样式
    static class MovieMyCouponViewHolder extends RecyclerView.ViewHolder {
        public static final String TYPE_MONEY = "代金券"; //代金券
        public static final String TYPE_PRICE = "换购券"; //换购券
        public static final String TYPE_DISCOUNT = "折扣券"; //折扣券
        public static final String TYPE_UNIVERSAL = "通兑券"; //通兑券
        public Context mContext;
        public RelativeLayout rlCouponItem;
        public TextView tvMoneyNumber, tvDiscount, tvCouponName, tvValidityPeriod, tvCategory;
        public TextView tvSymbolYuan;
        public ImageView ivTag;
        /**
         * Format templates: the first takes a formatted end date, the second takes a count of
         * remaining days.
         */
        public String moreThan7Days = "有效期%s", lessThan7Days = "还剩%s天到期";
        public TextView btnUse;

        public MovieMyCouponViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;
            rlCouponItem = (RelativeLayout) itemView.findViewById(R.id.rl_coupon_item);
            tvMoneyNumber = (TextView) itemView.findViewById(R.id.tv_money_number);
            tvSymbolYuan = (TextView) itemView.findViewById(R.id.tv_symbol_yuan);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_coupon_category);
            tvCouponName = (TextView) itemView.findViewById(R.id.tv_coupon_name);
            tvValidityPeriod = (TextView) itemView.findViewById(R.id.tv_validity_period);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_left_top_corner_tip);
            btnUse = (TextView) itemView.findViewById(R.id.tv_use_coupon_button);
        }

        public void bindTo(CouponInfo.AvailableCode availableCode, long mMovieId) {
            // Type 4 stores the value in thousandths: 8500 shows "8.5" through the float branch,
            // while 8000 passes the modulo test and shows "8" without a trailing ".0".
            if (availableCode.type == 4) {
                //折扣券
                tvSymbolYuan.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.VISIBLE);
                tvMoneyNumber.setVisibility(View.VISIBLE);
                if (availableCode.codeValue % 1000 == 0) {
                    tvMoneyNumber.setText(String.valueOf(availableCode.codeValue / 1000));
                } else {
                    tvMoneyNumber.setText(String.valueOf(availableCode.codeValue / 1000.0f));
                }
                tvCategory.setText(TYPE_DISCOUNT);
            } else if (availableCode.type == 1 || availableCode.type == 5) {
                //代金券的状态，换购券
                tvSymbolYuan.setVisibility(View.VISIBLE);
                tvDiscount.setVisibility(View.GONE);
                tvMoneyNumber.setVisibility(View.VISIBLE);
                if (availableCode.codeValue % 100 == 0) {
                    tvMoneyNumber.setText(String.valueOf(availableCode.codeValue / 100));
                } else {
                    tvMoneyNumber.setText(String.valueOf(availableCode.codeValue / 100.0f));
                }
                tvCategory.setText(availableCode.type == 1 ? TYPE_MONEY : TYPE_PRICE);
            } else {
                //通兑券的状态
                tvSymbolYuan.setVisibility(View.GONE);
                tvDiscount.setVisibility(View.GONE);
                tvCategory.setText(TYPE_UNIVERSAL);
                if (TextUtils.isEmpty(availableCode.dimTypes)) {
                    tvMoneyNumber.setVisibility(View.GONE);
                    tvMoneyNumber.setText("");
                } else {
                    tvMoneyNumber.setVisibility(View.VISIBLE);
                    tvMoneyNumber.setText(availableCode.dimTypes);
                }
            }
            // Caps the amount at five digits, ignoring dots: the cut keeps 6 characters if any dot
            // exists, else 5. "1234567" becomes "12345", and "123456.5" becomes "123456", dropping
            // the decimal part.
            if (tvMoneyNumber.getText().toString().replace(".", "").length() > 5) {
                String moneyStr = tvMoneyNumber.getText().toString();
                int moneyLength = moneyStr.lastIndexOf(".") != -1 ? 6 : 5;
                moneyStr = moneyStr.substring(0, moneyLength);
                tvMoneyNumber.setText(moneyStr);
            }
            // Counting characters other than "/" and ".", more than three shrinks the text to 16sp
            // and anything else uses 26sp; "8.5" counts 2 and gets 26, while "1000" counts 4 and
            // gets 16.
            if (tvMoneyNumber.getText().toString().replace("/", "").replace(".", "").length() > 3) {
                tvMoneyNumber.setTextSize(16);
            } else {
                tvMoneyNumber.setTextSize(26);
            }
            //券名的状态
            if (!TextUtils.isEmpty(availableCode.title)) {
                tvCouponName.setText(availableCode.title);
            } else {
                tvCouponName.setText(tvMoneyNumber.getText().toString());
            }
            // Only coupons with a positive end time still in the future are shown; every other
            // coupon hides its row and skips the view report.
            if (availableCode.endTime > 0 && availableCode.endTime - System.currentTimeMillis() > 0) {
                rlCouponItem.setVisibility(View.VISIBLE);
                // Index 0 of the result is taken as whole days, and any positive value in indexes
                // 1–3 rounds the count up, so [2, 5, 0, 0] displays 3 days.
                long[] endTimeArray = TimeFormatUtils.getTimeLeft(availableCode.endTime);
                long daysLeft = endTimeArray[0];
                if (endTimeArray[1] > 0 || endTimeArray[2] > 0 || endTimeArray[3] > 0) {
                    daysLeft++;
                }
                // More than seven days shows the end date in the default locale's date format in
                // grey; seven or fewer shows the day count in orange.
                if (daysLeft > 7) {
                    DateFormat df = SimpleDateFormat.getDateInstance();
                    String endTime = df.format(new Date(availableCode.endTime));
                    tvValidityPeriod.setText(String.format(moreThan7Days, endTime));
                    tvValidityPeriod.setTextColor(Color.parseColor("#999999"));
                } else {
                    tvValidityPeriod.setText(String.format(lessThan7Days, daysLeft));
                    tvValidityPeriod.setTextColor(Color.parseColor("#FFA016"));
                }
                // Tags 1 and 2 choose a corner badge; any other tag hides it, which also clears a
                // badge left by a previous bind of this recycled holder.
                switch (availableCode.tag) {
                    case 1:
                        //电影
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.coupon_tip_movie);
                        break;
                    case 2:
                        ivTag.setVisibility(View.VISIBLE);
                        ivTag.setImageResource(R.drawable.coupon_tip_business);
                        break;
                    default:
                        ivTag.setVisibility(View.GONE);
                        break;
                }
                // One parameter map, carrying the movie id and the coupon batch id, is shared by
                // the view report and both click reports below.
                Map<String, Object> data = new HashMap<>();
                data.put("movie_id", mMovieId);
                data.put("coupon_id", availableCode.batchId);
                reportMge("b_movie_k9ukod7w_mv", data, "view", mContext);
                // The use button opens toUseUrl through an implicit ACTION_VIEW intent; an empty
                // URL makes the tap do nothing and send no report.
                btnUse.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(availableCode.toUseUrl)) {
                        reportMge("b_movie_ktk5a5i0_mc", data, "click", mContext);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(availableCode.toUseUrl));
                        mContext.startActivity(intent);
                    }
                });
                // A tap on the row sends the coupon detail URL through MovieRouter's pass-through
                // intent and reports its own click event, separate from the button's.
                rlCouponItem.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(availableCode.couponDetailUrl)) {
                        reportMge("b_movie_k9ukod7w_mc", data, "click", mContext);
                        Intent intent = MovieRouter.passThroughIntent(mContext, availableCode.couponDetailUrl);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // An expired coupon, or one without an end time, gets no day count, badge,
                // listeners or view report from this bind.
                rlCouponItem.setVisibility(View.GONE);
            }
        }
    }
}
