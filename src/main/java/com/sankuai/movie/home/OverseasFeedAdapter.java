/*
 * Binds overseas home feed entries into three data-binding layouts, chosen by each entry's type:
 * 402 ticket cards, 401 show cards and 104 plain image cards. getDataViewType reads the type of
 * the item at a position, isHeaderViewType maps that type to a layout id, and bindItem hands off
 * to bindFeed. bindFeed fills the views according to the binding class, loads the first image
 * through loadImage, then reports a view event and, for ad entries, an ad exposure. Each method
 * first lets a patch registered in changeQuickRedirect handle the call through PatchProxy.
 */
package com.sankuai.movie.home;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.ktx.scenes.adapter.DataBindingAdapter;
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.FeedImageElementBinding;
import com.sankuai.movie.databinding.OverseasShowBinding;
import com.sankuai.movie.databinding.OverseasTicketBinding;

import java.util.HashMap;
import java.util.List;

public final class OverseasFeedAdapter extends DataBindingAdapter<Object, ViewDataBinding> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Loaded once per adapter through the service loader; only loadImage uses it.
     */
    public ImageLoader imageLoader;

    public OverseasFeedAdapter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14423709)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14423709);
            return;
        }
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Override
    public final int getDataViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8801596)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8801596)).intValue();
        }
        // Assumes every item is an OverseasFeedModel.Feed; any other item throws
        // ClassCastException.
        return ((OverseasFeedModel.Feed) getItems().get(i)).type;
    }

    @Override
    public final int isHeaderViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7405538)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7405538)).intValue();
        } else if (i == 402) {
            return R.layout.movie_falls_feed_overseas_ticket;
        } else {
            if (i == 104) {
                return R.layout.movie_falls_feed_image_element;
            }
            return i == 401 ? R.layout.movie_falls_feed_overseas_show : 0;
        }
    }

    @Override
    public final void bindItem(BindingViewHolder<? extends ViewDataBinding> bindingViewHolder, ViewDataBinding viewDataBinding, int i, Object item, List<?> list) {
        // Casts the holder, item and payload list to the forms that bindFeed takes.
        bindFeed((BindingViewHolder<ViewDataBinding>) bindingViewHolder, viewDataBinding, i, (OverseasFeedModel.Feed) item, (List<Object>) list);
    }

    private void bindFeed(BindingViewHolder<ViewDataBinding> bindingViewHolder, final ViewDataBinding viewDataBinding, int i, final OverseasFeedModel.Feed feed, List<Object> list) {
        Object[] objArr = {bindingViewHolder, viewDataBinding, Integer.valueOf(i), feed, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2485273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2485273);
            return;
        } else if (viewDataBinding instanceof OverseasTicketBinding) {
            OverseasTicketBinding overseasTicketBinding = (OverseasTicketBinding) viewDataBinding;
            FeedImageElementBinding feedImageElementBinding = overseasTicketBinding.imageElementBinding;
            // With no ticket info, the overlay text is hidden.
            if (!(feed.overseaInfo == null || feed.overseaInfo.ticketInfo == null)) {
                overseasTicketBinding.setTicketInfo(feed.overseaInfo.ticketInfo);
                bindTicketInfo(feed, feedImageElementBinding);
            } else {
                feedImageElementBinding.textView.setVisibility(View.GONE);
            }
            // The plain imageView stays hidden in every layout; the picture goes into
            // cornersGifView through loadImage.
            feedImageElementBinding.imageView.setVisibility(View.GONE);
            // With null or empty images, no load starts.
            if (!(feed.images == null || feed.images.isEmpty())) {
                loadImage(feedImageElementBinding, feed.images.get(0));
            }
        } else if (viewDataBinding instanceof FeedImageElementBinding) {
            FeedImageElementBinding feedImageElementBinding2 = (FeedImageElementBinding) viewDataBinding;
            feedImageElementBinding2.imageView.setVisibility(View.GONE);
            feedImageElementBinding2.textView.setVisibility(View.GONE);
            // Rounds only the two bottom corners, by 6dp each.
            feedImageElementBinding2.cornersGifView.setLeftBottomCorner(DimensionUtils.dpToPx(6.0f));
            feedImageElementBinding2.cornersGifView.setRightBottomCorner(DimensionUtils.dpToPx(6.0f));
            if (!(feed.images == null || feed.images.isEmpty())) {
                loadImage(feedImageElementBinding2, feed.images.get(0));
            }
        } else if (viewDataBinding instanceof OverseasShowBinding) {
            OverseasShowBinding overseasShowBinding = (OverseasShowBinding) viewDataBinding;
            FeedImageElementBinding feedImageElementBinding3 = overseasShowBinding.imageElement;
            // The show card's overlay shows categoryName; it is hidden when show info is missing
            // or the name is empty.
            if (!(feed.overseaInfo == null || feed.overseaInfo.showInfo == null)) {
                overseasShowBinding.setShowInfo(feed.overseaInfo.showInfo);
                if (!TextUtils.isEmpty(feed.overseaInfo.showInfo.categoryName)) {
                    feedImageElementBinding3.textView.setText(feed.overseaInfo.showInfo.categoryName);
                    feedImageElementBinding3.textView.setVisibility(View.VISIBLE);
                } else {
                    feedImageElementBinding3.textView.setVisibility(View.GONE);
                }
            } else {
                feedImageElementBinding3.textView.setVisibility(View.GONE);
            }
            if (!(feed.images == null || feed.images.isEmpty())) {
                loadImage(feedImageElementBinding3, feed.images.get(0));
            }
            feedImageElementBinding3.imageView.setVisibility(View.GONE);
        }
        // A view event is sent on every bind, so binding the same position again reports it again.
        // card_type gets one label for type 401, another for 402, and a third for every other
        // type.
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("card_id", feed.id);
        hashMap.put("card_type", feed.type == 401 ? "演出" : feed.type == 402 ? "携程门票" : "广告图");
        Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_xjp6asiv_mv").setAction("view").setExtras(hashMap));
        // Ad exposure is reported only for entries that carry an ad, with the bind position passed
        // along.
        if (feed.ad != null) {
            AdEventReporter.reportAdExposure(viewDataBinding.getRoot().getContext(), i, feed.ad);
        }
    }

    /**
     * Builds the overlay text as the first tag, then " | ", then the rating inside a colored font
     * tag, and styles the "|" character. Example: tag "Top" with rating "4.5" gives "Top | " of
     * length 6, so separatorIndex is 4, the "|". When the tag holds no HTML markup or entities,
     * fromHtml consumes only the font tag, so index 4 still points at "|". With only a rating, no
     * separator is added and the index stays -1.
     */
    private static void bindTicketInfo(OverseasFeedModel.Feed feed, FeedImageElementBinding feedImageElementBinding) {
        Integer separatorIndex;
        String html;
        Object[] objArr = {feed, feedImageElementBinding};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14057210)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14057210);
        } else if (feed.overseaInfo != null && feed.overseaInfo.ticketInfo != null) {
            String text = "";
            if (!CollectionUtils2.isEmpty(feed.overseaInfo.ticketInfo.tagList)) {
                text = feed.overseaInfo.ticketInfo.tagList.get(0);
            }
            if (!TextUtils.isEmpty(feed.overseaInfo.ticketInfo.rating)) {
                if (TextUtils.isEmpty(text)) {
                    separatorIndex = -1;
                } else {
                    text = text + " | ";
                    separatorIndex = Integer.valueOf(text.length() - 2);
                }
                html = text + "<font color=\"#FAAF00\">" + feed.overseaInfo.ticketInfo.rating + "</font>";
            } else {
                html = text;
                separatorIndex = -1;
            }
            // When both tag and rating are empty, the overlay is hidden and no text is set.
            if (TextUtils.isEmpty(html)) {
                feedImageElementBinding.textView.setVisibility(View.GONE);
                return;
            }
            Spanned fromHtml = Html.fromHtml(html, 63);
            Spannable spannableString = new SpannableString(fromHtml);
            // Each of the three spans below covers only the "|" character: they lower its baseline
            // by 1dp, shrink it to 0.8 of the text size and recolor it.
            if (separatorIndex.intValue() != -1) {
                // shifts the " | " separator slightly upwards
                MetricAffectingSpan baselineSpan = new MetricAffectingSpan() {

                    // The shift is applied in both measure and draw, so layout and rendering agree
                    // on the moved baseline.
                    public final void updateMeasureState(TextPaint textPaint) {
                        textPaint.baselineShift -= DimensionUtils.dpToPx(1.0f);
                    }

                    public final void updateDrawState(TextPaint textPaint) {
                        textPaint.baselineShift -= DimensionUtils.dpToPx(1.0f);
                    }
                };
                int intValue = separatorIndex.intValue();
                spannableString.setSpan(baselineSpan, intValue, intValue + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int intValue2 = separatorIndex.intValue();
                spannableString.setSpan(new RelativeSizeSpan(0.8f), intValue2, intValue2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int intValue3 = separatorIndex.intValue();
                spannableString.setSpan(new ForegroundColorSpan(-2130706433), intValue3, intValue3 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            feedImageElementBinding.textView.setText(spannableString);
            feedImageElementBinding.textView.setVisibility(View.VISIBLE);
        }
    }

    private void loadImage(FeedImageElementBinding feedImageElementBinding, OverseasFeedModel.Image image) {
        Object[] objArr = {feedImageElementBinding, image};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15858014)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15858014);
            return;
        }
        // Sizing needs both weight and height to be positive; otherwise the method does nothing,
        // neither resizing the view nor starting a load.
        int weight = image.weight;
        int height = image.height;
        if (weight > 0 && height > 0) {
            int dimensionPixelOffset = feedImageElementBinding.getRoot().getResources().getDimensionPixelOffset(R.dimen.main_feed_margin_home);
            // The width is half of what remains of the screen after the margin on both sides and a
            // 9dp gap. Example: screenWidth 1080, a 30px margin and 9dp = 27px give (1080 - 60 -
            // 27) / 2 = 496 with integer division. Weight 400 and height 600 then give 496 / 400 *
            // 600 = 744 for the height.
            int imageWidth = (DeviceInfo2.screenWidth - dimensionPixelOffset * 2 - DimensionUtils.dpToPx(9.0f)) / 2;
            float f = (float) weight;
            int imageHeight = (int) ((((float) imageWidth) * 1.0f) / f * ((float) height));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) feedImageElementBinding.cornersGifView.getLayoutParams();
            layoutParams.height = imageHeight;
            layoutParams.width = imageWidth;
            feedImageElementBinding.cornersGifView.setLayoutParams(layoutParams);
            // The disk cache is always off for feed images, and the request is resized to the
            // computed view size.
            RequestOptions.Builder disableDiskCache = new RequestOptions.Builder().disableDiskCache();
            RequestOptions.Builder resize = disableDiskCache.resize(new Resize(imageWidth, imageHeight));
            String url = image.url;
            // URLs that contain ".gif" skip the memory cache as well.
            if (!TextUtils.isEmpty(url) && url.contains(".gif")) {
                resize = resize.disableMemoryCache();
            }
            feedImageElementBinding.cornersGifView.setBackgroundColor(-657931);
            this.imageLoader.advanceLoad(feedImageElementBinding.cornersGifView, url, resize.build());
        }
    }
}
