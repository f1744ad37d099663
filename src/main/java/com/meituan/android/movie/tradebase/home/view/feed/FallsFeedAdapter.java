/*
 * Turns a list of Feed items into the cards of a two-column staggered feed, inside an adapter that
 * also handles header and footer rows. getDataViewType maps each feed's style code to one of the
 * UI_TYPE_* layouts. createDataItemView inflates the matching layout, and bindDataItem fills it
 * through one bind method per layout. While binding, bindDataItem builds a statistics map that the
 * card's click handler reuses, and onNewItemShow logs a view event from a similar map. The attach
 * and detach callbacks stretch the header across both columns and stamp each data row with the
 * time it was attached. Most methods first ask PatchProxy whether to forward the call, and skip
 * their own body when it does.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.graphics.Paint;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.Resize;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.Animator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.Feed;
import com.meituan.android.movie.tradebase.home.bean.UserWrap;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.WindowInsetsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FallsFeedAdapter extends HeaderFooterAdapter<Feed> implements ApproveUserProvider {
    /**
     * Passed to every PatchProxy check in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values of Feed.style and getStyle(). getDataViewType groups them into layout types: styles
     * 201 to 205 all become UI_TYPE_MOVIE_BUY, 12 and 13 become UI_TYPE_VIDEO, and any style not
     * listed becomes UI_TYPE_NEWS.
     */
    public static final int STYLE_AD_TRAILER_VIDEO = 14;
    public static final int STYLE_AD = 15;
    public static final int STYLE_ACTIVITY = 16;
    public static final int STYLE_TRAILER_VIDEO = 13;
    public static final int STYLE_NORMAL_VIDEO = 12;
    public static final int STYLE_MOVIE_LIST = 102;
    public static final int STYLE_MOVIE_TICKET = 201;
    public static final int STYLE_SHOW_TICKET = 202;
    public static final int STYLE_DEAL = 203;
    public static final int STYLE_LIVE_STREAMING = 111;
    public static final int STYLE_DISCOUNT_CARD = 204;
    public static final int STYLE_UNION_MEMBER = 205;
    public static final int STYLE_SHOW_TOP_LIST = 301;
    public static final int STYLE_VENUE_SHOW = 302;

    /**
     * Values compared with Feed.getType(). Type 1 hides the play icon and shows the news tag. Type
     * 3 shows the video's typeDesc tag. Only type 2 lets a click add video_url to the opened link.
     */
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_COMMON_VIDEO = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * View-type ids returned by getDataViewType and switched on in createDataItemView.
     * UI_LIVE_STREAMING (8) has no case there, so it gets the default layout, and bindDataItem
     * sends it to bindFeedDefaultData.
     */
    public static final int UI_TYPE_NEWS = 2;
    public static final int UI_TYPE_MOVIE_LIST = 5;
    public static final int UI_TYPE_VIDEO = 6;
    public static final int UI_TYPE_AD = 7;
    public static final int UI_LIVE_STREAMING = 8;
    public static final int UI_TYPE_MOVIE_BUY = 9;
    public static final int UI_TYPE_VENUE_LIST = 10;
    public static final int UI_TYPE_ACTIVITY = 11;

    /**
     * Created in the constructor and unsubscribed in onDestory; nothing in this class adds to it.
     */
    public rx.subscriptions.CompositeSubscription subscription;
    /**
     * Used by onFeedClick to start the activity for a tapped card.
     */
    public Activity mActivity;
    /**
     * Looked up through the service loader and may be null; onFeedClick checks for null before
     * asking for login.
     */
    public ILoginSession loginSession;
    /**
     * Image loading service used for venue images, ticket tag icons and movie-list images; the
     * other cards load through Picasso.
     */
    public ImageLoader mImageLoader;

    public FallsFeedAdapter(Activity activity) {
        super(activity);
        // If PatchProxy reports a replacement for this call, the arguments go to accessDispatch
        // and the setup below is skipped, leaving every field null. The same guard opens the other
        // methods.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "705ea812c019c6ed3939ca4ef30cd480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "705ea812c019c6ed3939ca4ef30cd480");
            return;
        }
        this.subscription = new rx.subscriptions.CompositeSubscription();
        this.mImageLoader = ServiceLoaderFacade.load(activity, ImageLoader.class);
        this.mActivity = activity;
        this.loginSession = ServiceLoaderFacade.load(activity.getApplicationContext(), ILoginSession.class);
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f8a41f9337499b0f63de874d43063d14", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "f8a41f9337499b0f63de874d43063d14");
        }
        // i is a view type from getDataViewType. Every layout gets the shared card background
        // except the venue list (10) and activity (11) layouts, which are returned as inflated.
        // Types 2 and 6 share one layout because news and video cards both bind through
        // bindNewsVideoCommon, which expects the same view ids.
        switch (i) {
            case 2:
            case UI_TYPE_VIDEO /*6*/:
                View inflate = this.mInflater.inflate(R.layout.movie_falls_feed_news_video, viewGroup, false);
                inflate.setBackgroundResource(R.drawable.movie_bg_falls_feed_cell);
                return inflate;
            case 5:
                inflate = this.mInflater.inflate(R.layout.movie_falls_feed_booklist, viewGroup, false);
                inflate.setBackgroundResource(R.drawable.movie_bg_falls_feed_cell);
                return inflate;
            case UI_TYPE_AD /*7*/:
                inflate = this.mInflater.inflate(R.layout.movie_falls_feed_ad, viewGroup, false);
                inflate.setBackgroundResource(R.drawable.movie_bg_falls_feed_cell);
                return inflate;
            case UI_TYPE_MOVIE_BUY /*9*/:
                inflate = this.mInflater.inflate(R.layout.movie_falls_feed_buy_ticket, viewGroup, false);
                inflate.setBackgroundResource(R.drawable.movie_bg_falls_feed_cell);
                return inflate;
            case UI_TYPE_VENUE_LIST /*10*/:
                return this.mInflater.inflate(R.layout.movie_falls_feed_list_venue, viewGroup, false);
            case UI_TYPE_ACTIVITY /*11*/:
                return this.mInflater.inflate(R.layout.movie_falls_feed_activity, viewGroup, false);
            default:
                inflate = this.mInflater.inflate(R.layout.movie_falls_feed_default, viewGroup, false);
                inflate.setBackgroundResource(R.drawable.movie_bg_falls_feed_cell);
                return inflate;
        }
    }

    @Override
    public int getDataViewType(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "78cf63eb5939f539018f25eed4feb25c", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "78cf63eb5939f539018f25eed4feb25c")).intValue();
        }
        // A null item falls back to the base adapter's type. For example, style 13 gives 6 (video
        // layout), 204 gives 9, 302 gives 10, and an unknown style such as 999 gives 2 (news).
        Feed item = getItem(i);
        if (item == null) {
            return super.getDataViewType(i);
        }
        int style = item.getStyle();
        switch (style) {
            case 12:
            case 13:
                return 6;
            case 14:
            case STYLE_AD /*15*/:
                return 7;
            case 16:
                return 11;
            case 102:
                return 5;
            case STYLE_LIVE_STREAMING /*111*/:
                return 8;
            case STYLE_MOVIE_TICKET /*201*/:
            case STYLE_SHOW_TICKET /*202*/:
            case STYLE_DEAL /*203*/:
            case STYLE_DISCOUNT_CARD /*204*/:
            case STYLE_UNION_MEMBER /*205*/:
                return UI_TYPE_MOVIE_BUY;
            case STYLE_SHOW_TOP_LIST /*301*/:
            case STYLE_VENUE_SHOW /*302*/:
                return UI_TYPE_VENUE_LIST;
            default:
                return 2;
        }
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "0643e410f0220b2943c1a30e45d2b34f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "0643e410f0220b2943c1a30e45d2b34f");
            return;
        }
        // A null item leaves the holder exactly as it was.
        final Feed item = getItem(i);
        if (item == null) {
            return;
        }
        // The lambda below captures this map, and bindNewsVideoCommon passes it on to the like
        // listener, so the style entry is put before those calls. productid falls back to 0L when
        // the feed has no product.
        final Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("productid", item.product != null ? item.product.productId : 0L);
        hashMap.put("id", item.getId());
        hashMap.put("channel", "推荐");
        hashMap.put("reqTraceId", item.reqTraceId);
        // Type 2 is handled in the outer else. The inner chain covers the other types and sends
        // anything unmatched, such as live streaming (8), to bindFeedDefaultData without a style
        // entry.
        int dataViewType = getDataViewType(i);
        if (dataViewType != 2) {
            // Each of the five styles that map to this type gets its own style label before the
            // ticket card is bound.
            if (dataViewType == UI_TYPE_MOVIE_BUY) {
                if (item.style == STYLE_MOVIE_TICKET) {
                    hashMap.put("style", "movie");
                } else if (item.style == STYLE_DEAL) {
                    hashMap.put("style", "coupon");
                } else if (item.style == STYLE_DISCOUNT_CARD) {
                    hashMap.put("style", "card");
                } else if (item.style == STYLE_SHOW_TICKET) {
                    hashMap.put("style", "show");
                } else if (item.style == STYLE_UNION_MEMBER) {
                    hashMap.put("style", "member");
                }
                bindBuyTicket(recyclerViewHolder, item);
            } else if (dataViewType == UI_TYPE_MOVIE_LIST) {
                hashMap.put("style", "movie");
                bindMovieList(recyclerViewHolder, item);
            } else if (dataViewType == UI_TYPE_VIDEO) {
                // Style 12 is labelled video. The only other style mapped to type 6 is 13, which
                // is labelled preview.
                if (item.style == STYLE_NORMAL_VIDEO) {
                    hashMap.put("style", "video");
                } else {
                    hashMap.put("style", "preview");
                }
                bindNewsVideoCommon(recyclerViewHolder, item, hashMap);
            } else if (dataViewType == 7) {
                hashMap.put("style", "ad");
                bindAd(recyclerViewHolder, item);
            } else if (dataViewType == UI_TYPE_ACTIVITY) {
                hashMap.put("style", "activity");
                bindActivityCard(recyclerViewHolder, item);
            } else if (dataViewType == UI_TYPE_VENUE_LIST) {
                if (item.style == STYLE_SHOW_TOP_LIST) {
                    hashMap.put("style", "show_list");
                } else {
                    hashMap.put("style", "venue");
                }
                bindVenueList(recyclerViewHolder, item);
            } else {
                bindFeedDefaultData(recyclerViewHolder, item);
            }
        } else {
            hashMap.put("style", "news");
            bindNewsVideoCommon(recyclerViewHolder, item, hashMap);
        }
        // A feed without a URL has its click listener cleared. A recycled holder could otherwise
        // keep the previous item's listener and open the wrong link.
        if (TextUtils.isEmpty(item.getUrl())) {
            recyclerViewHolder.getItemView().setOnClickListener(null);
        } else {
            recyclerViewHolder.getItemView().setOnClickListener(v -> onFeedClick(this, hashMap, item, v));
        }
        // getView may return null for layouts that have no user view. When the view exists, it is
        // asked to lay out again after the binding above may have changed its text.
        View view = recyclerViewHolder.getView(R.id.user);
        if (view != null) {
            view.requestLayout();
        }
    }

    /**
     * Static click handler called from the lambda in bindDataItem. It logs the click with the map
     * built at bind time. When the feed requires it and the user is logged out, it starts login.
     * It then opens the feed URL with an ACTION_VIEW intent whatever the login result.
     */
    public static void onFeedClick(FallsFeedAdapter fallsFeedAdapter, Map map, Feed feed, View view) {
        if (!PatchProxy.isSupport(new Object[]{fallsFeedAdapter, map, feed, view}, null, changeQuickRedirect, true, "917e839f9e8f44c3a9c5a7e576da7367", 4611686018427387904L)) {
            MovieStatistics.logClick(fallsFeedAdapter.mContext, "b_fb4li6os", map, "c_movie_e8gqpgtw");
            // Login is requested only when needLog is set, a login service exists and the user is
            // not logged in. The callback does nothing on either outcome, so the intent below is
            // sent without waiting for login to finish.
            if (feed.needLog && fallsFeedAdapter.loginSession != null && !fallsFeedAdapter.loginSession.isLogin()) {
                fallsFeedAdapter.loginSession.login(fallsFeedAdapter.mContext, new ILoginSession.LoginCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void loginFail() {
                    }

                    @Override
                    public final void loginSucess() {
                    }
                });
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            Uri.Builder buildUpon = Uri.parse(feed.getUrl()).buildUpon();
            // video_url is appended only for type-2 feeds whose video has a non-empty URL, after
            // passing the URL through Uri.encode.
            if (feed.getVideo() != null && !TextUtils.isEmpty(feed.getVideo().videoUrl) && feed.getType() == 2) {
                buildUpon.appendQueryParameter("video_url", Uri.encode(feed.getVideo().videoUrl));
            }
            intent.setData(buildUpon.build());
            Bundle bundle = new Bundle();
            // The extra canTouchBack is always set to false for the opened screen.
            bundle.putBoolean("canTouchBack", false);
            intent.putExtras(bundle);
            // If no activity handles the URI, the ActivityNotFoundException is caught and the
            // click simply does nothing, so the feed does not crash.
            try {
                fallsFeedAdapter.mActivity.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                return;
            }
        }
        PatchProxy.accessDispatch(new Object[]{fallsFeedAdapter, map, feed, view}, null, changeQuickRedirect, true, "917e839f9e8f44c3a9c5a7e576da7367");
    }

    @Override
    public void onNewItemShow(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a110110019a702465394af07460f1cf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a110110019a702465394af07460f1cf4");
            return;
        }
        // The incoming position is moved down by one before it is used as a data index, so
        // position 3 reports item 2. A shifted index below zero, an empty list, or an index past
        // the end logs nothing.
        i -= 1;
        if (i >= 0 && !getData().isEmpty() && i < getData().size()) {
            // Any exception while building or logging the event is swallowed, so a failure here
            // never reaches the caller.
            try {
                Feed item = getItem(i);
                if (item == null) {
                    return;
                }
                // Uses the same keys as the click map, plus status (isFollow), type and a fixed
                // region. Style labels follow the same rules as bindDataItem, and the default case
                // (type 8) adds no style.
                Map<String, Object> hashMap = new HashMap<>();
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("productid", item.product != null ? item.product.productId : 0L);
                hashMap.put("id", item.getId());
                hashMap.put("channel", "推荐");
                hashMap.put("reqTraceId", item.reqTraceId);
                hashMap.put("status", item.isFollow);
                hashMap.put("type", item.type);
                hashMap.put("region", "3");
                switch (getDataViewType(i)) {
                    case 2:
                        hashMap.put("style", "news");
                        break;
                    case 5:
                        hashMap.put("style", "movie");
                        break;
                    case UI_TYPE_VIDEO /*6*/:
                        if (item.style == STYLE_NORMAL_VIDEO) {
                            hashMap.put("style", "video");
                            break;
                        }
                        hashMap.put("style", "preview");
                        break;
                    case UI_TYPE_AD /*7*/:
                        hashMap.put("style", "ad");
                        break;
                    case UI_TYPE_MOVIE_BUY /*9*/:
                        if (item.style == STYLE_MOVIE_TICKET) {
                            hashMap.put("style", "movie");
                            break;
                        } else if (item.style == STYLE_DEAL) {
                            hashMap.put("style", "coupon");
                            break;
                        } else if (item.style == STYLE_DISCOUNT_CARD) {
                            hashMap.put("style", "card");
                            break;
                        } else if (item.style == STYLE_SHOW_TICKET) {
                            hashMap.put("style", "show");
                            break;
                        } else if (item.style == STYLE_UNION_MEMBER) {
                            hashMap.put("style", "member");
                            break;
                        } else {
                            break;
                        }
                    case UI_TYPE_VENUE_LIST /*10*/:
                        if (item.style == STYLE_SHOW_TOP_LIST) {
                            hashMap.put("style", "show_list");
                            break;
                        }
                        hashMap.put("style", "venue");
                        break;
                    case UI_TYPE_ACTIVITY /*11*/:
                        hashMap.put("style", "activity");
                        break;
                    default:
                        break;
                }
                // The view event takes its page id from a string resource, while the click event
                // in onFeedClick passes a literal id.
                MovieStatistics.logView(this.mContext, "b_c5o0hije", hashMap, this.mContext.getString(R.string.show_list_cid));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sizes the activity image to one column wide, with its height taken from the image's aspect
     * ratio, then loads it with Picasso and rounds all four corners. Nothing is loaded when images
     * is empty, the first image is null, or either stored dimension is zero or negative.
     */
    private void bindActivityCard(RecyclerViewHolder recyclerViewHolder, final Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "e2e0379090d3a21e8d1f4291a7e2b49f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "e2e0379090d3a21e8d1f4291a7e2b49f");
        } else if (feed != null) {
            ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.iv_image_activity);
            if (!CollectionUtils.isEmpty(feed.images) && feed.images.size() > 0) {
                Feed.FeedImage feedImage = feed.images.get(0);
                if (feedImage != null) {
                    String imageUrl = feed.getImageUrl();
                    int i = feedImage.weight;
                    int i2 = feedImage.hight;
                    if (i > 0 && i2 > 0) {
                        // Usable width is the screen width minus both side margins and a 9dp gap,
                        // halved for one of two columns. Example: screen 1080, margin 30 and 9dp =
                        // 27 give 993, so the column is 496. A 600×800 image then gets 496/600×800
                        // = 661 px of height.
                        int screenWidth = (DimensionUtils.getScreenWidth() - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) - DimensionUtils.dpToPx(9.0f);
                        int i3 = screenWidth / 2;
                        // The ratio is worked out in float and truncated to whole pixels, so the
                        // height is rounded down.
                        screenWidth = (int) ((((((float) i3) * 1.0f) / ((float) i)) * ((float) i2)));
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.height = screenWidth;
                        layoutParams.width = i3;
                        imageView.setLayoutParams(layoutParams);
                        Picasso.with(this.mContext.getApplicationContext()).load(imageUrl).placeholder(R.drawable.movie_shape_feed_item_default).error(R.drawable.movie_shape_feed_item_default).resize(i3, screenWidth).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.TOP_LEFT)).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.TOP_RIGHT)).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.BOTTOM_RIGHT)).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.BOTTOM_LEFT)).into(imageView);
                    }
                }
            }
        }
    }

    /**
     * Fills the venue card. The background comes from the first image. The title, subtitle and up
     * to three rows come from the billboard list (style 301) or the hot-venue list (style 302).
     * For any other style no rows are added, but the container is still cleared.
     */
    private void bindVenueList(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "4c664301f85aa80ad75a071e709e0cb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "4c664301f85aa80ad75a071e709e0cb6");
        } else if (feed != null) {
            List<Feed.BaseProjectVO> subList = null;
            ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.tv_bg_venue);
            if (!CollectionUtils.isEmpty(feed.images)) {
                Feed.FeedImage feedImage = feed.images.get(0);
                if (feedImage != null) {
                    this.mImageLoader.load(imageView, feedImage.imageUrl);
                }
            }
            if (feed.style == STYLE_SHOW_TOP_LIST) {
                recyclerViewHolder.setText(R.id.tv_venue_title, feed.getBillBoardTitle());
                recyclerViewHolder.setText(R.id.tv_sub_title, feed.getBillBoardSubTitle());
                // Only the first three entries are shown; subList is a view over the feed's own
                // list, not a copy.
                if (feed.getBillBoardList().size() > 3) {
                    subList = feed.getBillBoardList().subList(0, 3);
                } else {
                    subList = feed.getBillBoardList();
                }
            }
            if (feed.style == STYLE_VENUE_SHOW) {
                recyclerViewHolder.setText(R.id.tv_venue_title, feed.getShopName());
                recyclerViewHolder.setText(R.id.tv_sub_title, feed.getShopDesc());
                feed.getHotVenueList();
                // For venues, a null hot-venue list leaves subList null, and the row loop below is
                // skipped.
                if (feed.getHotVenueList() != null && feed.getHotVenueList().size() > 3) {
                    subList = feed.getHotVenueList().subList(0, 3);
                } else {
                    subList = feed.getHotVenueList();
                }
            }
            LinearLayout linearLayout = (LinearLayout) recyclerViewHolder.getView(R.id.ll_item_layout);
            // The container is cleared before rows are added, so rows from an earlier bind of this
            // recycled holder do not pile up.
            linearLayout.removeAllViews();
            if (subList != null && subList.size() > 0) {
                for (int i = 0; i < subList.size(); i++) {
                    // Inflated without a parent, so the layout_ attributes on the item's root are
                    // not turned into layout params; addView below supplies default ones.
                    View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.movie_falls_feed_list_venue_item, null);
                    ImageView imageView2 = (ImageView) inflate.findViewById(R.id.feed_venue_image);
                    TextView textView = (TextView) inflate.findViewById(R.id.tv_venue_item_title);
                    TextView textView2 = (TextView) inflate.findViewById(R.id.tv_price);
                    this.mImageLoader.load(imageView2, ImageUrlUtils.getResizedUrl(subList.get(i).posterUrl, new int[]{43, 60}));
                    textView.setText(subList.get(i).projectName);
                    // minPrice is boxed to a Long and formatted by formatMoney, the same way the
                    // ticket card formats its prices.
                    textView2.setText(WindowInsetsUtils.formatMoney(Long.valueOf(subList.get(i).minPrice)));
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.feed_image_tag);
                    // On the show top list, the first three rows get rank badges 1, 2 and 3. Since
                    // the list is capped at three, every row gets one. Venue rows hide the badge.
                    if (feed.style == STYLE_SHOW_TOP_LIST) {
                        if (i == 0) {
                            imageView3.setImageResource(R.drawable.movie_feed_item_top1);
                        } else if (i == 1) {
                            imageView3.setImageResource(R.drawable.movie_feed_item_top2);
                        } else if (i == 2) {
                            imageView3.setImageResource(R.drawable.movie_feed_item_top3);
                        }
                    } else {
                        imageView3.setVisibility(View.GONE);
                    }
                    linearLayout.addView(inflate);
                }
            }
        }
    }

    /**
     * Binds the purchase card for styles 201 to 205. This covers a corner tag, a nearest-cinema
     * strip, show labels, two tag icons, the title, a subtitle line, the current and
     * struck-through prices, a sell tag and a prefix label. Each optional part is shown or hidden
     * explicitly because the holder may last have shown a different style.
     */
    private void bindBuyTicket(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "be3abdae25d3d86a8011cec41246d0af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "be3abdae25d3d86a8011cec41246d0af");
        } else if (feed != null) {
            bindImage(recyclerViewHolder, feed);
            // Movie, discount card and deal styles each get their own tag text and background.
            // Show tickets and union members hide the whole tag container.
            if (feed.style == STYLE_MOVIE_TICKET) {
                recyclerViewHolder.setText(R.id.tv_tag, "正在热映");
                recyclerViewHolder.setBackgroundResource(R.id.tv_tag, R.drawable.movie_bg_falls_feed_bottom_label);
                recyclerViewHolder.setVisibility(R.id.ll_tag_container, View.VISIBLE);
            } else if (feed.style == STYLE_DISCOUNT_CARD) {
                recyclerViewHolder.setText(R.id.tv_tag, "折扣卡");
                recyclerViewHolder.setBackgroundResource(R.id.tv_tag, R.drawable.movie_bg_falls_feed_bottom_label2);
                recyclerViewHolder.setVisibility(R.id.ll_tag_container, View.VISIBLE);
            } else if (feed.style == STYLE_DEAL) {
                recyclerViewHolder.setText(R.id.tv_tag, "优惠券");
                recyclerViewHolder.setBackgroundResource(R.id.tv_tag, R.drawable.movie_bg_falls_feed_bottom_label3);
                recyclerViewHolder.setVisibility(R.id.ll_tag_container, View.VISIBLE);
            } else {
                recyclerViewHolder.setVisibility(R.id.ll_tag_container, View.GONE);
            }
            // The cinema strip needs both a name and a distance, and never appears for show
            // tickets. When it is hidden, the container's background becomes fully transparent, so
            // a ticket background from an earlier bind does not remain.
            if (TextUtils.isEmpty(feed.getRecentCinema()) || TextUtils.isEmpty(feed.getRecentDistance()) || feed.style == STYLE_SHOW_TICKET) {
                recyclerViewHolder.setVisibility(R.id.ll_tag_layout, View.GONE);
                recyclerViewHolder.getView(R.id.ll_tag_container).setBackgroundColor(Color.parseColor("#00000000"));
            } else {
                recyclerViewHolder.setVisibility(R.id.ll_tag_layout, View.VISIBLE);
                recyclerViewHolder.setBackgroundResource(R.id.ll_tag_container, R.drawable.movie_bg_falls_feed_ticket);
                setTextForView(recyclerViewHolder, R.id.tv_cinema_name, feed.getRecentCinema());
                setTextForView(recyclerViewHolder, R.id.tv_location, feed.getRecentDistance());
            }
            // The show label row appears only for style 202 with at least one show tag.
            if (feed.style != STYLE_SHOW_TICKET || feed.getShowTag().size() <= 0) {
                recyclerViewHolder.setVisibility(R.id.ll_show_label, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.ll_show_label, View.VISIBLE);
            }
            // Tag icons at index 0 and 1 are loaded when present. Otherwise the drawable is
            // cleared, so a recycled view does not keep an old icon.
            if (!TextUtils.isEmpty(feed.getTagByIndex(0))) {
                this.mImageLoader.load((ImageView) recyclerViewHolder.getView(R.id.iv_sub1), feed.getTagByIndex(0));
            } else {
                ((ImageView) recyclerViewHolder.getView(R.id.iv_sub1)).setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(feed.getTagByIndex(1))) {
                this.mImageLoader.load((ImageView) recyclerViewHolder.getView(R.id.iv_sub2), feed.getTagByIndex(1));
            } else {
                ((ImageView) recyclerViewHolder.getView(R.id.iv_sub2)).setImageDrawable(null);
            }
            setTextForView(recyclerViewHolder, R.id.tv_main_content, feed.title);
            // The subtitle block is hidden for deal, discount card and union member styles; movie
            // and show tickets fill it in below.
            if (feed.style == STYLE_DEAL || feed.style == STYLE_DISCOUNT_CARD || feed.style == STYLE_UNION_MEMBER) {
                recyclerViewHolder.setVisibility(R.id.rl_sub_content, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.rl_sub_content, View.VISIBLE);
            }
            // For movies, tv_sub1 shows the score and tv_sub2 the wish count, formatted by
            // formatWanCount. The divider appears only when both the score and a positive wish
            // count exist.
            if (feed.style == STYLE_MOVIE_TICKET) {
                setTextForView(recyclerViewHolder, R.id.tv_sub1, feed.getMovieScore());
                if (feed.getMovieWish() > 0) {
                    setTextForView(recyclerViewHolder, R.id.tv_sub2, NumberUtils.formatWanCount(feed.getMovieWish()) + "人想看");
                } else {
                    recyclerViewHolder.setVisibility(R.id.tv_sub2, View.GONE);
                }
                if (!TextUtils.isEmpty(feed.getMovieScore()) && feed.getMovieWish() > 0) {
                    recyclerViewHolder.setVisibility(R.id.divider, View.VISIBLE);
                } else {
                    recyclerViewHolder.setVisibility(R.id.divider, View.GONE);
                }
            }
            // Show time reads as start-end when both ends are present. Otherwise the start alone
            // is used, and setTextForView hides it if that is empty too.
            if (feed.style == STYLE_SHOW_TICKET) {
                if (TextUtils.isEmpty(feed.getShowStartTime()) || TextUtils.isEmpty(feed.getShowEndTime())) {
                    setTextForView(recyclerViewHolder, R.id.tv_sub1, feed.getShowStartTime());
                } else {
                    setTextForView(recyclerViewHolder, R.id.tv_sub1, feed.getShowStartTime() + "-" + feed.getShowEndTime());
                }
                recyclerViewHolder.setVisibility(R.id.tv_sub2, View.GONE);
                recyclerViewHolder.setVisibility(R.id.divider, View.GONE);
            }
            // The price row appears only for a positive sell price; zero or a negative value hides
            // both the container and the price text.
            if (feed.getActualSellPrice() > 0) {
                recyclerViewHolder.setVisibility(R.id.rl_price_container, View.VISIBLE);
                setTextForView(recyclerViewHolder, R.id.tv_price, WindowInsetsUtils.formatMoney(Long.valueOf(feed.getActualSellPrice())));
            } else {
                recyclerViewHolder.setVisibility(R.id.rl_price_container, View.GONE);
                recyclerViewHolder.setVisibility(R.id.tv_price, View.GONE);
            }
            if (feed.getOriginalSellPrice() > 0) {
                TextView textView = (TextView) recyclerViewHolder.getView(R.id.tv_origin_price);
                // setFlags replaces all of the paint's flags with strike-through, so antialiasing
                // is switched back on in the next call.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                textView.getPaint().setAntiAlias(true);
                setTextForView(recyclerViewHolder, R.id.tv_origin_price, WindowInsetsUtils.formatMoney(Long.valueOf(feed.getOriginalSellPrice())));
            } else {
                recyclerViewHolder.setVisibility(R.id.tv_origin_price, View.GONE);
            }
            if (feed.hasSellUpTag()) {
                recyclerViewHolder.setVisibility(R.id.tv_sell_tag, View.VISIBLE);
            } else {
                recyclerViewHolder.setVisibility(R.id.tv_sell_tag, View.GONE);
            }
            if (TextUtils.isEmpty(feed.getSellPreTag())) {
                recyclerViewHolder.setVisibility(R.id.tv_label1, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.tv_label1, View.VISIBLE);
                recyclerViewHolder.setText(R.id.tv_label1, feed.getSellPreTag());
                // The label background depends on an exact text match; every other label text gets
                // the second background.
                if ("惠".equals(feed.getSellPreTag())) {
                    recyclerViewHolder.setBackgroundResource(R.id.tv_label1, R.drawable.movie_shape_feed_content_label);
                } else {
                    recyclerViewHolder.setBackgroundResource(R.id.tv_label1, R.drawable.movie_shape_feed_content_label1);
                }
            }
        }
    }

    /**
     * Shows the view with the given text, or hides it when the text is null or empty, so callers
     * do not have to toggle visibility themselves.
     */
    private void setTextForView(RecyclerViewHolder recyclerViewHolder, int i, String str) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, new Integer(i), str}, this, changeQuickRedirect, false, "413b7c320906e4ac073475bf81e05c60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, new Integer(i), str}, this, changeQuickRedirect, false, "413b7c320906e4ac073475bf81e05c60");
        } else if (TextUtils.isEmpty(str)) {
            recyclerViewHolder.setVisibility(i, View.GONE);
        } else {
            recyclerViewHolder.setVisibility(i, View.VISIBLE);
            recyclerViewHolder.setText(i, str);
        }
    }

    /**
     * Ad cards reuse bindImage and always show the promotion tag. The play icon is hidden only for
     * type 1.
     */
    private void bindAd(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "c7cb71bde50216f675a4ff09d01991cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "c7cb71bde50216f675a4ff09d01991cf");
            return;
        }
        bindImage(recyclerViewHolder, feed);
        recyclerViewHolder.setVisibility(R.id.iv_play, feed.getType() == 1 ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) recyclerViewHolder.getView(R.id.tv_tag);
        textView.setVisibility(View.VISIBLE);
        textView.setText("推广");
        textView.setBackgroundResource(R.drawable.movie_bg_falls_feed_ad);
        recyclerViewHolder.setText(R.id.tv_content, feed.getTitle());
    }

    /**
     * Unsubscribes the shared CompositeSubscription. In RxJava 1, anything added to it afterwards
     * is unsubscribed at once.
     */
    public void onDestory() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fcc0ed85b6f85d4dd74d05c88934aee3", 4611686018427387904L)) {
            if (this.subscription != null) {
                this.subscription.unsubscribe();
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fcc0ed85b6f85d4dd74d05c88934aee3");
    }

    /**
     * Binds the author row (avatar, nickname, expert badge) and the approval control. When the row
     * is shown, the approval icon, count and click handler are bound even if there is no user.
     */
    private void bindVideoAuthorInfo(RecyclerViewHolder recyclerViewHolder, final Feed feed, final Map<String, Object> map) {
        if (!PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed, map}, this, changeQuickRedirect, false, "9338ae6ad772d3a455dcb282a965e50e", 4611686018427387904L)) {
            byte b2;
            UserWrap user = feed.getUser();
            // author row is hidden only when there is neither author info nor any approval
            if ((user == null || (TextUtils.isEmpty(user.avatarurl) && TextUtils.isEmpty(user.getNickName()) && user.identification == 0)) && feed.upCount <= 0) {
                recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.GONE);
            } else {
                recyclerViewHolder.setVisibility(R.id.ll_info_layout, View.VISIBLE);
                AvatarView avatarView = (AvatarView) recyclerViewHolder.getView(R.id.avatar_user);
                if (user != null) {
                    // Avatar, name and expert badge are hidden together when both the avatar URL
                    // and the nickname are empty, even if identification is set.
                    if (TextUtils.isEmpty(user.avatarurl) && TextUtils.isEmpty(user.getNickName())) {
                        avatarView.setVisibility(View.GONE);
                        recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                        recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
                    } else {
                        avatarView.setVisibility(View.VISIBLE);
                        recyclerViewHolder.setVisibility(R.id.user, View.VISIBLE);
                        String nickName = user.getNickName();
                        recyclerViewHolder.setText(R.id.user, nickName);
                        avatarView.setAvatarUrl(user.avatarurl);
                        View view = recyclerViewHolder.getView(R.id.iv_expert);
                        // b2 holds a visibility constant: 0 is View.VISIBLE for identification 1,
                        // and 8 is View.GONE for any other value.
                        if (user.identification == 1) {
                            b2 = 0;
                        } else {
                            b2 = 8;
                        }
                        view.setVisibility(b2);
                    }
                } else {
                    avatarView.setVisibility(View.GONE);
                    recyclerViewHolder.setVisibility(R.id.user, View.GONE);
                    recyclerViewHolder.setVisibility(R.id.iv_expert, View.GONE);
                }
                bindFeedVideoApprove(recyclerViewHolder, feed);
                recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
                final LottieAnimationView lottieAnimationView = (LottieAnimationView) recyclerViewHolder.getView(R.id.lottie_approve);
                // The approve click handler is replaced on each bind, so it always holds the
                // current feed, animation view, holder and statistics map.
                recyclerViewHolder.setOnClickListener(R.id.rl_approve, new FallsFeedLikeClickListener(this, feed, lottieAnimationView, recyclerViewHolder, map));
                // Old listeners are removed before one is added, so a recycled holder does not
                // collect one end listener per bind.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public final void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.isSupport(new Object[]{animator}, this, changeQuickRedirect, false, "784a3c51e9bbd03bf72b6750cdf7f534", 4611686018427387904L)) {
                            // When the like animation ends, the Lottie view is hidden and the
                            // static approve icon shows again.
                            recyclerViewHolder.setVisibility(R.id.lottie_approve, View.GONE);
                            recyclerViewHolder.setVisibility(R.id.iv_approve, View.VISIBLE);
                            return;
                        }
                        PatchProxy.accessDispatch(new Object[]{animator}, this, changeQuickRedirect, false, "784a3c51e9bbd03bf72b6750cdf7f534");
                    }
                });
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed, map}, this, changeQuickRedirect, false, "9338ae6ad772d3a455dcb282a965e50e");
        }
    }

    /**
     * Shows the approved or the plain icon depending on alreadyUp, and writes upCount through
     * formatWanCount. bindVideoAuthorInfo calls it on every bind in which the author row is shown.
     */
    final void bindFeedVideoApprove(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "0419ba8f6d099e888cee897e4ef3b218", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "0419ba8f6d099e888cee897e4ef3b218");
            return;
        }
        if (feed.alreadyUp) {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.movie_icon_feed_approved);
        } else {
            recyclerViewHolder.setImageResource(R.id.iv_approve, R.drawable.movie_icon_feed_approve);
        }
        recyclerViewHolder.setText(R.id.tv_approve, NumberUtils.formatWanCount(feed.upCount));
    }

    /**
     * Fallback binding for layout types with no dedicated method: only the image and the title are
     * set.
     */
    private void bindFeedDefaultData(RecyclerViewHolder itemViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "7053102526a2c9cf834089881966dd08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "7053102526a2c9cf834089881966dd08");
            return;
        }
        bindImage(itemViewHolder, feed);
        itemViewHolder.setText(R.id.tv_content, feed.getTitle());
    }

    /**
     * Shared binding for news (2) and video (6) cards: image, play icon, type tag, related product
     * name and title, then the author and approval row.
     */
    private void bindNewsVideoCommon(RecyclerViewHolder itemViewHolder, Feed feed, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed, map}, this, changeQuickRedirect, false, "b62416f84e592511ca7979ad331055e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed, map}, this, changeQuickRedirect, false, "b62416f84e592511ca7979ad331055e6");
            return;
        }
        bindImage(itemViewHolder, feed);
        itemViewHolder.setVisibility(R.id.iv_play, feed.getType() == 1 ? View.GONE : View.VISIBLE);
        TextView textView = (TextView) itemViewHolder.getView(R.id.tv_tag);
        if (feed.getType() == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("资讯");
            textView.setBackgroundResource(R.drawable.movie_bg_falls_feed_news);
        } else if (feed.getType() == 3) {
            // The video tag text comes from video.typeDesc; a missing video or an empty
            // description hides the tag.
            if (feed.getVideo() == null || TextUtils.isEmpty(feed.getVideo().typeDesc)) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(feed.getVideo().typeDesc);
                textView.setBackgroundResource(R.drawable.movie_bg_falls_feed_video);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
        // The related-product line shows product.name and is hidden when there is no product or
        // the name is empty.
        if (feed.product == null || TextUtils.isEmpty(feed.product.name)) {
            itemViewHolder.setVisibility(R.id.tv_relate_movie, View.GONE);
        } else {
            itemViewHolder.setText(R.id.tv_relate_movie, feed.product.name);
            itemViewHolder.setVisibility(R.id.tv_relate_movie, View.VISIBLE);
        }
        itemViewHolder.setText(R.id.tv_content, feed.getTitle());
        bindVideoAuthorInfo(itemViewHolder, feed, map);
    }

    /**
     * Sizes and loads the main image the same way as bindActivityCard but rounds only the top two
     * corners. Nothing happens when getImageUrl is empty or either dimension is zero or negative.
     * The sizes come from the first entry of images, while the URL comes from getImageUrl.
     */
    private void bindImage(RecyclerViewHolder itemViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "6442de6946b6b29153d5c7f55168a065", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{itemViewHolder, feed}, this, changeQuickRedirect, false, "6442de6946b6b29153d5c7f55168a065");
            return;
        }
        ImageView imageView = (ImageView) itemViewHolder.getView(R.id.iv_image);
        if (TextUtils.isEmpty(feed.getImageUrl())) {
            return;
        }
        Feed.FeedImage feedImage = feed.images.get(0);
        String imageUrl = feed.getImageUrl();
        int i = feedImage.weight;
        int i2 = feedImage.hight;
        if (i > 0 && i2 > 0) {
            // Example: screen 720, margin 20 and 9dp = 18 give 662, so the column is 331. A
            // 400×300 image then gets 331/400×300 = 248 px of height.
            int screenWidth = (DimensionUtils.getScreenWidth() - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) - DimensionUtils.dpToPx(9.0f);
            int i3 = screenWidth / 2;
            screenWidth = (int) ((((((float) i3) * 1.0f) / ((float) i)) * ((float) i2)));
            // The cast assumes the image sits in a FrameLayout in every layout that uses this
            // method; the activity card uses LinearLayout params instead.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.height = screenWidth;
            layoutParams.width = i3;
            imageView.setLayoutParams(layoutParams);
            Picasso.with(this.mContext.getApplicationContext()).load(imageUrl).placeholder(R.drawable.movie_shape_feed_item_default).error(R.drawable.movie_shape_feed_item_default).resize(i3, screenWidth).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.TOP_LEFT)).transform(new CornerRoundTransform(DimensionUtils.dpToPx(6.0f), 0, CornerRoundTransform.Corner.TOP_RIGHT)).into(imageView);
        }
    }

    /**
     * Loads the first image through the image loader service, center-cropped to the computed
     * column size. It then sets the title and shows a count line only when extInfo.movieList.count
     * is non-empty.
     */
    private void bindMovieList(RecyclerViewHolder recyclerViewHolder, Feed feed) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "b24bfd1838f5d78ce49f69db000aa984", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder, feed}, this, changeQuickRedirect, false, "b24bfd1838f5d78ce49f69db000aa984");
            return;
        }
        ImageView imageView = (ImageView) recyclerViewHolder.getView(R.id.iv_image_gif);
        if (!CollectionUtils.isEmpty(feed.images)) {
            Feed.FeedImage feedImage = feed.images.get(0);
            String str = feedImage.imageUrl;
            int i = feedImage.weight;
            int i2 = feedImage.hight;
            if (i > 0 && i2 > 0) {
                int screenWidth = (DimensionUtils.getScreenWidth() - (this.mContext.getResources().getDimensionPixelOffset(R.dimen.main_feed_margin) * 2)) - DimensionUtils.dpToPx(9.0f);
                int i3 = screenWidth / 2;
                screenWidth = (int) ((((((float) i3) * 1.0f) / ((float) i)) * ((float) i2)));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = screenWidth;
                layoutParams.width = i3;
                imageView.setLayoutParams(layoutParams);
                // Cross-fade is off and the same default shape is used as both placeholder and
                // error image.
                this.mImageLoader.advanceLoad(imageView, str, new RequestOptions.Builder().placeholderResId(R.drawable.movie_shape_feed_item_default).errorResId(R.drawable.movie_shape_feed_item_default).crossFade(false).centerCrop().resize(new Resize(i3, screenWidth)).build());
            }
        }
        recyclerViewHolder.setText(R.id.tv_content, feed.getTitle());
        // INVISIBLE rather than GONE keeps the count's space in the card layout, so cards with and
        // without a count line up the same.
        if (feed.extInfo == null || feed.extInfo.movieList == null || TextUtils.isEmpty(feed.extInfo.movieList.count)) {
            recyclerViewHolder.setVisibility(R.id.tv_count, View.INVISIBLE);
        } else {
            recyclerViewHolder.setVisibility(R.id.tv_count, View.VISIBLE);
            // The count string is inserted as given; for example, a count of "12" reads 共 12 部.
            recyclerViewHolder.setText(R.id.tv_count, String.format("共 %s 部", new Object[]{feed.extInfo.movieList.count}));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerViewHolder recyclerViewHolder) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "1acf2cf469bd74ddf4abe5b977a8295f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "1acf2cf469bd74ddf4abe5b977a8295f");
            return;
        }
        super.onViewAttachedToWindow(recyclerViewHolder);
        int layoutPosition = recyclerViewHolder.getLayoutPosition();
        // the header spans all columns of the staggered grid
        if (getHeaderCount() > 0 && layoutPosition == 0) {
            ViewGroup.LayoutParams layoutParams = recyclerViewHolder.itemView.getLayoutParams();
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
            }
        }
        // Rows after the headers store their attach time as the item view's tag; with one header,
        // that is position 1 onward. onViewDetachedFromWindow reads the tag back.
        if (recyclerViewHolder.getLayoutPosition() > getHeaderCount() - 1) {
            recyclerViewHolder.getItemView().setTag(Long.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerViewHolder recyclerViewHolder) {
        if (PatchProxy.isSupport(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "e8fe27ffc54bfdc1a9aab6e251bcad30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerViewHolder}, this, changeQuickRedirect, false, "e8fe27ffc54bfdc1a9aab6e251bcad30");
            return;
        }
        super.onViewDetachedFromWindow(recyclerViewHolder);
        // Only data rows still inside the data range and carrying a Long tag are handled. The tag
        // and the current time are read, then the tag is cleared so the next attach starts fresh.
        if (!CollectionUtils.isEmpty(getData()) && recyclerViewHolder.getLayoutPosition() > getHeaderCount() - 1 && recyclerViewHolder.getLayoutPosition() - getHeaderCount() < getData().size() && recyclerViewHolder.getItemView().getTag() != null && (recyclerViewHolder.getItemView().getTag() instanceof Long)) {
            long longValue = ((Long) recyclerViewHolder.getItemView().getTag()).longValue();
            long currentTimeMillis = System.currentTimeMillis();
            recyclerViewHolder.getItemView().setTag(null);
        }
    }
}
