/*
 * Feeds a RecyclerView with detail cards for HotSurroundingDetailVO items and "more" cards for
 * MovieShowListBlock.MoreItem entries. setData cuts a long list down to thirteen entries and
 * collects the image URLs of the dropped items for the "more" card. getItemViewType maps each item
 * to type 0 (more) or 1 (detail), and onCreateViewHolder and onBindViewHolder both follow that
 * code. A click opens a web page for a detail card or a pass-through route for the "more" card,
 * then logs a click event; scrollToCenter logs the matching view event. Both events read ipId and
 * tagName, which setStatisticsParams fills in.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.HotSurroundingVO;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HotSurroundingAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Context from the constructor, used to start activities and for statistics. The more-card
     * posters, the typeface and the web-page intent use the base class's mContext instead.
     */
    public Context context;
    /**
     * Receives imageUrls and the "more" card's three image views on each bind of that card.
     */
    public BonusImageHelper binder;
    public ImageLoader imageLoader;
    /**
     * URLs of the items cut off by setData, in list order. An item with no main image contributes
     * an empty string, so the list holds one entry per dropped item.
     */
    public List<String> imageUrls;
    /**
     * ipId and tagName start as empty strings and go into the statistics maps as such until
     * setStatisticsParams replaces them.
     */
    public String ipId;
    public String tagName;

    /**
     * Holds the detail card's views, looked up once per inflated view. The static getters let the
     * adapter reach them by holder.
     */
    public static final class DetailViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public LinearLayout couponLayout;
        public TextView couponTag;
        public TextView hotTitle;
        public LinearLayout ipLayout;
        public TextView ipName;
        public RoundImageView ipStar;
        public RoundImageView poster;
        public TextView price;
        public TextView priceLeft;
        public TextView priceRight;

        public static RoundImageView getPoster(DetailViewHolder holder) {
            return holder.poster;
        }

        public static TextView getPriceLeft(DetailViewHolder holder) {
            return holder.priceLeft;
        }

        public static TextView getPrice(DetailViewHolder holder) {
            return holder.price;
        }

        public static TextView getPriceRight(DetailViewHolder holder) {
            return holder.priceRight;
        }

        public static LinearLayout getCouponLayout(DetailViewHolder holder) {
            return holder.couponLayout;
        }

        public static TextView getCouponTag(DetailViewHolder holder) {
            return holder.couponTag;
        }

        public static TextView getHotTitle(DetailViewHolder holder) {
            return holder.hotTitle;
        }

        public static LinearLayout getIpLayout(DetailViewHolder holder) {
            return holder.ipLayout;
        }

        public static TextView getIpName(DetailViewHolder holder) {
            return holder.ipName;
        }

        public static RoundImageView getIpStar(DetailViewHolder holder) {
            return holder.ipStar;
        }

        public DetailViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = DetailViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11522831)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11522831);
                return;
            }
            this.poster = (RoundImageView) view.findViewById(R.id.iv_poster);
            this.priceLeft = (TextView) view.findViewById(R.id.tv_price_left);
            this.price = (TextView) view.findViewById(R.id.tv_price);
            this.priceRight = (TextView) view.findViewById(R.id.tv_price_right);
            this.couponLayout = (LinearLayout) view.findViewById(R.id.ll_coupon_tag);
            this.couponTag = (TextView) view.findViewById(R.id.tv_coupon_tag);
            this.hotTitle = (TextView) view.findViewById(R.id.tv_hot_title);
            this.ipLayout = (LinearLayout) view.findViewById(R.id.ll_ip_container);
            this.ipStar = (RoundImageView) view.findViewById(R.id.iv_ip_star);
            this.ipName = (TextView) view.findViewById(R.id.tv_ip_name);
        }
    }

    /**
     * Views of the "more" card. The large image is rounded to 6dp once, at creation, rather than
     * on every bind.
     */
    static final class MoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView imageDefaultBg;
        public RoundImageView imageOne;
        public View imageMongolia;
        public TextView total;

        public MoreViewHolder(View view) {
            super(view);
            Object[] objArr = new Object[]{view};
            ChangeQuickRedirect changeQuickRedirect = MoreViewHolder.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2525198)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2525198);
                return;
            }
            this.total = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            this.imageOne.setRadiusDp(6.0f);
            this.imageMongolia = view.findViewById(R.id.image_mongolia);
            this.imageDefaultBg = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    public HotSurroundingAdapter(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7047878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7047878);
            return;
        }
        this.binder = new BonusImageHelper();
        this.imageUrls = new ArrayList<>();
        this.ipId = "";
        this.tagName = "";
        this.context = context;
        // Loaded once per adapter and reused for every poster and IP badge bound later.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    /**
     * Stores the numeric IP id as its decimal string (7 becomes "7") for the ip_id entry of the
     * detail statistics maps; str becomes tag_name for the "more" card events.
     */
    public final void setStatisticsParams(int i, String str) {
        Object[] objArr = new Object[]{Integer.valueOf(i), str};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12372153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12372153);
            return;
        }
        this.ipId = String.valueOf(i);
        this.tagName = str;
    }

    // With more than 13 entries, the first 12 items and the last ("more") entry are shown;
    // the images of the remaining items are handed to the "more" card.
    @Override
    public final void setData(List<Object> list) {
        Object[] objArr = new Object[]{list};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15255420)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15255420);
        } else if (!CollectionUtils2.isListEmpty(list)) {
            List arrayList;
            // Cleared before either branch, so a list of 13 or fewer entries leaves the "more"
            // card with no images.
            this.imageUrls.clear();
            if (list.size() > 13) {
                // Worked example: with 20 entries, items 0–11 are copied and entry 19 is appended
                // as the thirteenth. subList(12, 19) then yields items 12–18, whose seven image
                // URLs are collected below.
                arrayList = new ArrayList(list.subList(0, 12));
                arrayList.add(list.get(list.size() - 1));
                list = list.subList(12, list.size() - 1);
                for (int i = 0; i < list.size(); i++) {
                    List<String> list2 = this.imageUrls;
                    String str = "";
                    // Entries in this range are cast to HotSurroundingDetailVO, so any other type
                    // here throws ClassCastException.
                    if (!TextUtils.isEmpty(((HotSurroundingVO.HotSurroundingDetailVO) list.get(i)).itemMainImgUrl)) {
                        str = ((HotSurroundingVO.HotSurroundingDetailVO) list.get(i)).itemMainImgUrl;
                    }
                    list2.add(str);
                }
            } else {
                // With 13 or fewer entries, the last element is removed from the caller's own list
                // and the rest is shown, so 13 entries become 12 cards.
                list.remove(list.get(list.size() - 1));
                arrayList = new ArrayList(list);
            }
            // The base class gets a new ArrayList in both branches, not the caller's list or a
            // subList view.
            super.setData(arrayList);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        // Type 0 only for a MoreItem. Null items and every other type map to 1, and so get a
        // detail holder.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12270917) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12270917)).intValue() : (getItem(i) == null || !(getItem(i) instanceof MovieShowListBlock.MoreItem)) ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = new Object[]{viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8899412)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8899412);
        }
        // Uses the same codes as getItemViewType: 0 inflates the "more" layout, anything else the
        // detail layout.
        if (i == 0) {
            return new MoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_list_item_hot_surrounding_more, viewGroup, false));
        }
        return new DetailViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.movie_home_hot_surrounding_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = new Object[]{holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4058705)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4058705);
            return;
        }
        // A null item gets a detail holder but is not bound, so a recycled holder keeps what it
        // showed before.
        if (getItem(position) == null) {
            return;
        }
        if (getItem(position) instanceof MovieShowListBlock.MoreItem) {
            String str = ((MovieShowListBlock.MoreItem) getItem(position)).moreInfo;
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            // The count text is hidden on every bind, so the "more" card shows only the posters
            // built from imageUrls.
            moreViewHolder.total.setVisibility(View.GONE);
            this.binder.bindPosters(this.mContext, this.imageUrls, moreViewHolder.imageDefaultBg, moreViewHolder.imageOne, moreViewHolder.imageMongolia);
            // A new listener carries this item's moreInfo on every bind, replacing the one left
            // from the holder's previous item.
            moreViewHolder.itemView.setOnClickListener(new HotSurroundingClickListener(this, str));
            return;
        }
        if (getItem(position) instanceof HotSurroundingVO.HotSurroundingDetailVO) {
            final HotSurroundingVO.HotSurroundingDetailVO hotSurroundingDetailVO = (HotSurroundingVO.HotSurroundingDetailVO) getItem(position);
            DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
            DetailViewHolder.getPoster(detailViewHolder).setRadiusDp(6.0f);
            ImageLoader imageLoader = this.imageLoader;
            RoundImageView poster = DetailViewHolder.getPoster(detailViewHolder);
            // The main image is requested at 94x94, and the same drawable serves as both the
            // placeholder and the error image.
            String resizedUrl = ImageUrlUtils.getResizedUrl(hotSurroundingDetailVO.itemMainImgUrl, 94, 94);
            int placeholder = R.drawable.movie_home_show_empty_hot_surrounding;
            imageLoader.loadWithPlaceHoderAndError(poster, resizedUrl, placeholder, placeholder);
            if (TextUtils.isEmpty(hotSurroundingDetailVO.itemPrice)) {
                // An empty price hides the left label and clears the price text, so
                // canFitPromotion below counts no width for either.
                DetailViewHolder.getPriceLeft(detailViewHolder).setVisibility(View.GONE);
                DetailViewHolder.getPrice(detailViewHolder).setText("");
            } else {
                DetailViewHolder.getPriceLeft(detailViewHolder).setVisibility(View.VISIBLE);
                DetailViewHolder.getPrice(detailViewHolder).setText(hotSurroundingDetailVO.itemPrice);
                Typeface typeface;
                try {
                    // The font is created from assets on each bind that has a price. If that
                    // throws, Typeface.DEFAULT is used instead.
                    typeface = Typeface.createFromAsset(this.mContext.getAssets(), "DrareVelHeiTi-H.otf");
                } catch (Exception unused) {
                    typeface = Typeface.DEFAULT;
                }
                DetailViewHolder.getPrice(detailViewHolder).setTypeface(typeface);
            }
            TextView priceRight = DetailViewHolder.getPriceRight(detailViewHolder);
            // The right price label is shown only when skuSellPriceEqual is false, which also
            // decides whether canFitPromotion counts its width.
            priceRight.setVisibility(hotSurroundingDetailVO.skuSellPriceEqual ? View.GONE : View.VISIBLE);
            if (TextUtils.isEmpty(hotSurroundingDetailVO.itemPromotionText)) {
                DetailViewHolder.getCouponLayout(detailViewHolder).setVisibility(View.GONE);
            } else {
                DetailViewHolder.getCouponLayout(detailViewHolder).setVisibility(View.VISIBLE);
                // This runs after the price texts and visibilities are set for this item, because
                // canFitPromotion measures them. If the full promotion text does not fit, the
                // single-character fallback tag is shown instead.
                boolean fits = canFitPromotion(DetailViewHolder.getPriceLeft(detailViewHolder), DetailViewHolder.getPrice(detailViewHolder), DetailViewHolder.getPriceRight(detailViewHolder), DetailViewHolder.getCouponTag(detailViewHolder), hotSurroundingDetailVO.itemPromotionText);
                TextView couponTag = DetailViewHolder.getCouponTag(detailViewHolder);
                couponTag.setText(fits ? hotSurroundingDetailVO.itemPromotionText : "惠");
            }
            if (TextUtils.isEmpty(hotSurroundingDetailVO.itemName)) {
                DetailViewHolder.getHotTitle(detailViewHolder).setText("");
                // INVISIBLE rather than GONE, so the card keeps the title's space.
                DetailViewHolder.getHotTitle(detailViewHolder).setVisibility(View.INVISIBLE);
            } else {
                DetailViewHolder.getHotTitle(detailViewHolder).setText(hotSurroundingDetailVO.itemName);
                DetailViewHolder.getHotTitle(detailViewHolder).setVisibility(View.VISIBLE);
            }
            // The IP row is hidden only when both its title and its image URL are empty. If only
            // one is present, the other is still bound, empty.
            if (TextUtils.isEmpty(hotSurroundingDetailVO.subjectTitle) && TextUtils.isEmpty(hotSurroundingDetailVO.subjectImgUrl)) {
                DetailViewHolder.getIpLayout(detailViewHolder).setVisibility(View.INVISIBLE);
            } else {
                DetailViewHolder.getIpLayout(detailViewHolder).setVisibility(View.VISIBLE);
                DetailViewHolder.getIpName(detailViewHolder).setText(hotSurroundingDetailVO.subjectTitle);
                DetailViewHolder.getIpStar(detailViewHolder).setRadiusDp(2.0f);
                imageLoader = this.imageLoader;
                RoundImageView ipStar = DetailViewHolder.getIpStar(detailViewHolder);
                // The badge image is requested at 11x11, with its own drawable as placeholder and
                // error image.
                resizedUrl = ImageUrlUtils.getResizedUrl(hotSurroundingDetailVO.subjectImgUrl, 11, 11);
                placeholder = R.drawable.movie_ip_placeholder;
                imageLoader.loadWithPlaceHoderAndError(ipStar, resizedUrl, placeholder, placeholder);
            }
            detailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Starts the web page for itemDetailJumpUrl, then logs the click with this
                    // item's spu id and the current ipId.
                    HotSurroundingAdapter.getContext(HotSurroundingAdapter.this).startActivity(MovieRouter.webPageIntent2(HotSurroundingAdapter.getBaseContext(HotSurroundingAdapter.this), hotSurroundingDetailVO.itemDetailJumpUrl));
                    HotSurroundingAdapter.sendItemExposure(HotSurroundingAdapter.this, hotSurroundingDetailVO);
                }
            });
        }
    }

    /**
     * Static bridge that lets HotSurroundingClickListener reach the private method below.
     */
    public static void openMoreAndTrack(HotSurroundingAdapter hotSurroundingAdapter, String str, View view) {
        hotSurroundingAdapter.openMoreAndTrack(str, view);
    }

    private void openMoreAndTrack(String str, View view) {
        Object[] objArr = new Object[]{str, view};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2445157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2445157);
            return;
        }
        // Opens the route in moreInfo, then logs the "more" click with tag_name and the
        // show_list_cid string as the cid.
        this.context.startActivity(MovieRouter.passThroughIntent(this.context, str));
        HashMap hashMap = new HashMap();
        hashMap.put("tag_name", this.tagName);
        MovieStatistics.logClick(this.context, "b_movie_60t0wzfb_mc", hashMap, this.context.getResources().getString(R.string.show_list_cid));
    }

    // Whether the promotion text fits beside the visible price texts within 85dp.
    private boolean canFitPromotion(TextView textView, TextView textView2, TextView textView3, TextView textView4, String str) {
        Object[] objArr = new Object[]{textView, textView2, textView3, textView4, str};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12944456)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12944456)).booleanValue();
        }
        // A null view or empty promotion text means the text does not fit.
        if (!(textView == null || textView2 == null || textView3 == null || textView4 == null || TextUtils.isEmpty(str))) {
            float f = 0.0f;
            // The left label and the price count together, and only when the left label is visible
            // and both have text, e.g. 12px + 30px = 42px.
            float measureText = (textView.getVisibility() != View.VISIBLE || textView.getPaint() == null || TextUtils.isEmpty(textView.getText()) || textView2.getPaint() == null || TextUtils.isEmpty(textView2.getText())) ? 0.0f : textView.getPaint().measureText(textView.getText().toString()) + textView2.getPaint().measureText(textView2.getText().toString());
            // The right label adds its width when it is visible with text, e.g. 18px more, for
            // 60px in all.
            if (textView3.getVisibility() == View.VISIBLE && textView3.getPaint() != null && !TextUtils.isEmpty(textView3.getText())) {
                measureText += textView3.getPaint().measureText(textView3.getText().toString());
            }
            TextPaint paint = textView4.getPaint();
            if (paint != null) {
                f = paint.measureText(str);
            }
            // Worked example: if 85dp converts to 255px, the promotion fits when it measures at
            // most 255 − 60 = 195px; at 200px the fallback tag is used. A null coupon paint
            // measures 0, which always passes this check.
            if (f <= DimensionUtils.dpToPx(85.0f) - measureText) {
                return true;
            }
        }
        return false;
    }

    public static Context getBaseContext(HotSurroundingAdapter hotSurroundingAdapter) {
        // Returns the base class's mContext, which the detail click listener uses to build the
        // web-page intent.
        return hotSurroundingAdapter.mContext;
    }

    public static void sendItemExposure(HotSurroundingAdapter hotSurroundingAdapter, HotSurroundingVO.HotSurroundingDetailVO hotSurroundingDetailVO) {
        hotSurroundingAdapter.sendItemExposure(hotSurroundingDetailVO);
    }

    /**
     * Logs the click event with the item's spu id and the current ipId. A null item logs nothing.
     */
    private void sendItemExposure(HotSurroundingVO.HotSurroundingDetailVO hotSurroundingDetailVO) {
        Object[] objArr = new Object[]{hotSurroundingDetailVO};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1159084)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1159084);
        } else if (hotSurroundingDetailVO != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("spu_id", hotSurroundingDetailVO.itemId);
            hashMap.put("ip_id", this.ipId);
            MovieStatistics.logClick(this.context, "b_movie_oggyott2_mc", hashMap, this.context.getResources().getString(R.string.show_list_cid));
        }
    }

    public static Context getContext(HotSurroundingAdapter hotSurroundingAdapter) {
        return hotSurroundingAdapter.context;
    }

    /**
     * PositionCallback hook that logs the view event paired with each card's click event: tag_name
     * for a MoreItem, spu_id and ip_id for a detail item. Null positions and other item types log
     * nothing.
     */
    @Override
    public final void scrollToCenter(int i) {
        Object[] objArr = new Object[]{Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = HotSurroundingAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9645800)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9645800);
        } else if (getItem(i) != null) {
            HashMap hashMap;
            if (getItem(i) instanceof MovieShowListBlock.MoreItem) {
                hashMap = new HashMap();
                hashMap.put("tag_name", this.tagName);
                Context context = this.context;
                MovieStatistics.logView(context, "b_movie_60t0wzfb_mv", hashMap, context.getString(R.string.show_list_cid));
            } else if (getItem(i) instanceof HotSurroundingVO.HotSurroundingDetailVO) {
                HotSurroundingVO.HotSurroundingDetailVO hotSurroundingDetailVO = (HotSurroundingVO.HotSurroundingDetailVO) getItem(i);
                hashMap = new HashMap();
                hashMap.put("spu_id", hotSurroundingDetailVO.itemId);
                hashMap.put("ip_id", this.ipId);
                Context context2 = this.context;
                MovieStatistics.logView(context2, "b_movie_oggyott2_mv", hashMap, context2.getString(R.string.show_list_cid));
            }
        }
    }

    /**
     * Every position counts as selectable.
     */
    @Override
    public final boolean canSelect(int i) {
        return true;
    }
}
