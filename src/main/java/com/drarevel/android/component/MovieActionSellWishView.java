/*
 * Renders one movie's action button inside a shadowed frame and sets up its click and analytics
 * behaviour from a MovieActionData. bind picks a single mode in a fixed priority: a
 * server-described state button, a fixed button when showst is 4, an online-play button, or a
 * want-to-see button handed to WishUiUtils. It hides the view when none applies. Every mode logs
 * an exposure at bind time and a click later, all through sendMgeLog, which only reports events
 * whose key is configured in the item's MgeBean. The stored model lets refreshWishState repaint
 * wish styling later through updateWishState.
 */
package com.drarevel.android.component;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.common.model.MovieShowStateBtnModel;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.drarevel.android.common.view.shadow.ShadowLayout;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.libary.MovieTagActivity;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * Usable as an RxJava Action1 so a stream of MovieActionData can drive bind directly; child views
 * are looked up once in initView and reused by every later bind.
 */
public class MovieActionSellWishView extends FrameLayout implements Action1 {
    /**
     * Static redirect hook checked through PatchProxy at the top of most methods; where isSupport
     * returns true and the method returns after accessDispatch, its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Constructor context, read by bind to choose string or numeric type values and by
     * updateWishState to resolve resources; updateWishState does nothing while it is null.
     */
    public Context context;
    public ShadowLayout shadowLayout;
    public ConstraintLayout actionLayout;
    public ImageView playIcon;
    public TextView actionText;
    public ActionListener listener;
    /**
     * Last data passed to bind; refreshWishState reads it to decide whether the wish styling
     * applies.
     */
    public MovieActionData model;
    /**
     * Handed as-is to WishUiUtils.bindWishLayout in the wish mode.
     */
    public WishUiUtils.AliveChecker wishHandler;
    /**
     * Optional outside receivers for wish results and wish exposure or click events; the inner
     * callbacks read these fields when they fire, so setting them after bind still takes effect.
     */
    public WishUiUtils.WishResultCallback wishResultListener;
    public WishUiUtils.WishClickCallback wishClickListener;
    /**
     * Loaded through ServiceLoaderFacade with the clicked view's context on the first play click,
     * then cached for later clicks.
     */
    public MediumRouter mediumRouter;

    /**
     * Action1 entry point: the object must be a MovieActionData, otherwise the cast throws
     * ClassCastException before bind runs.
     */
    @Override
    public void call(Object o) {
        bind((MovieActionData) o);
    }

    /**
     * Delegates to the three-argument constructor, which does all setup; the redirect check here
     * runs only after that setup has finished.
     */
    public MovieActionSellWishView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16191955)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16191955);
        }
    }

    /**
     * Inflation path for XML layouts; it also defers to the three-argument constructor, passing a
     * default style of 0.
     */
    public MovieActionSellWishView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5137056)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5137056);
        }
    }

    /**
     * The only constructor that stores the context and inflates the layout, so the child view
     * fields are set once any constructor returns without a redirect.
     */
    public MovieActionSellWishView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1269637)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1269637);
            return;
        }
        // Stored before initView so later methods can resolve resources from it.
        this.context = context;
        initView(context);
    }

    private void initView(Context viewContext) {
        Object[] objArr = {viewContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12878725)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12878725);
            return;
        }
        // Attaches the inflated children directly to this FrameLayout, so the findViewById calls
        // below search those new children.
        LayoutInflater.from(viewContext).inflate(R.layout.movie_action_wish_sell_view, this, true);
        this.shadowLayout = (ShadowLayout) findViewById(R.id.mShadowLayout);
        this.actionLayout = (ConstraintLayout) findViewById(R.id.cl_action);
        this.playIcon = (ImageView) findViewById(R.id.ivActionPlay);
        this.actionText = (TextView) findViewById(com.meituan.msi.R.id.action);
    }

    /**
     * Builder-style setters return this so they can be chained before or after bind.
     */
    public final MovieActionSellWishView setWishResultListener(WishUiUtils.WishResultCallback wishResultCallback) {
        this.wishResultListener = wishResultCallback;
        return this;
    }

    public final MovieActionSellWishView setWishClickListener(WishUiUtils.WishClickCallback wishClickCallback) {
        this.wishClickListener = wishClickCallback;
        return this;
    }

    /**
     * Rebinds the whole view on each call. It stores the data, makes the view visible, then takes
     * the first matching mode: showStateButton present, showst equal to 4, vodPlay, then wish;
     * otherwise it hides the view. The two sale modes and the play mode each install a new click
     * listener on actionText. A null data throws on the first field read.
     */
    public final void bind(final MovieActionData data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9653825)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9653825);
            return;
        }
        // Stored first so refreshWishState sees the latest item even if this call later hides the
        // view.
        this.model = data;
        setVisibility(View.VISIBLE);
        // A present state button wins over every other flag. If its colour string is not valid per
        // ShadowColorUtils, the view is hidden rather than falling through to the showst, play or
        // wish modes.
        if (data.showStateButton != null) {
            final MovieShowStateBtnModel movieShowStateBtnModel = data.showStateButton;
            if (ShadowColorUtils.isValidColor(movieShowStateBtnModel.getColor())) {
                // The single server-provided colour drives shadow, stroke and background alike,
                // and the play icon is hidden in this mode.
                this.playIcon.setVisibility(View.GONE);
                this.shadowLayout.setShadowColor(ShadowColorUtils.toColor(movieShowStateBtnModel.getColor()));
                this.shadowLayout.setStrokeColor(ShadowColorUtils.toColor(movieShowStateBtnModel.getColor()));
                this.actionLayout.setBackgroundColor(Color.parseColor(movieShowStateBtnModel.getColor()));
                this.actionText.setText(movieShowStateBtnModel.getContent());
                this.actionText.setTextColor(Color.WHITE);
                // Numeric and string type use the same precedence: only-preshow, then presale,
                // then plain sale. For example, preSale true with preSaleValueIsPreSell false and
                // not only-preshow gives typeCode 2 and clickType book; with preSale false it
                // gives 1 and buy; only-preshow gives 3 and point.
                int typeCode = movieShowStateBtnModel.isOnlyPreShow() ? 3 : data.preSale ? 2 : 1;
                final String clickType = movieShowStateBtnModel.isOnlyPreShow() ? "point" : data.preSale ? data.preSaleValueIsPreSell ? "presell" : "book" : "buy";
                // Built once and captured by the click listener, so the exposure and click logs
                // carry the same parameters; sendMgeLog copies it before adding extras, so logging
                // leaves this map unchanged.
                final Map hashMap = new HashMap();
                hashMap.put("movie_id", Long.valueOf(data.movieId));
                hashMap.put("index", Integer.valueOf(data.position));
                // Pages hosted in MovieTagActivity report type as the string clickType, other
                // hosts as the numeric typeCode; click_type is the string in both cases.
                if (this.context instanceof MovieTagActivity) {
                    hashMap.put("type", clickType);
                } else {
                    hashMap.put("type", Integer.valueOf(typeCode));
                }
                hashMap.put("click_type", clickType);
                hashMap.put("label", data.label);
                // news_id is added only for a positive id; no constructor sets newsId, so it stays
                // 0 and is omitted unless the field is written after construction.
                if (data.newsId > 0) {
                    hashMap.put("news_id", Long.valueOf(data.newsId));
                }
                // Two logging schemes: by default the generic movie_action_view event is sent,
                // while actionBtnPointOneByOne sends a per-button event. In that scheme only the
                // presale exposure uses event type view_list and is sent immediately; viewPointBtn
                // and viewSellBtn go out as delayed view events.
                if (!data.actionBtnPointOneByOne) {
                    sendViewLog(data.mgeInfo, hashMap, false);
                } else {
                    String viewEvent;
                    if (movieShowStateBtnModel.isOnlyPreShow()) {
                        viewEvent = "viewPointBtn";
                    } else if (data.preSale) {
                        viewEvent = "viewPreBtn";
                    } else {
                        viewEvent = "viewSellBtn";
                    }
                    sendMgeLog(data.mgeInfo, viewEvent, hashMap, "viewPreBtn".equals(viewEvent) ? "view_list" : "view", "viewPreBtn".equals(viewEvent));
                }
                // The click log follows the same scheme choice as the exposure, then the schedule
                // page opens, and the listener is told last, after startActivity returns.
                this.actionText.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        String clickEvent;
                        if (data.actionBtnPointOneByOne) {
                            if (movieShowStateBtnModel.isOnlyPreShow()) {
                                clickEvent = "clickPointBtn";
                            } else if (data.preSale) {
                                clickEvent = "clickPreBtn";
                            } else {
                                clickEvent = "clickSellBtn";
                            }
                            MovieActionSellWishView.this.sendMgeLog(data.mgeInfo, clickEvent, hashMap, "click", true);
                        } else {
                            MovieActionSellWishView.this.sendClickLog(data.mgeInfo, hashMap, true);
                        }
                        // The schedule filter is reserve for presale movies and all otherwise,
                        // regardless of the only-preshow flag.
                        MovieActionSellWishView.this.getContext().startActivity(MovieIntents.openMovieSchedule(data.movieId, data.name, data.preSale ? "reserve" : "all"));
                        if (MovieActionSellWishView.this.listener != null) {
                            MovieActionSellWishView.this.listener.onAction();
                        }
                    }
                });
            } else {
                setVisibility(View.GONE);
            }
        } else if (data.showst == 4) {
            // Reached only when there is no state button and showst is 4, which only the
            // 13-argument MovieActionData constructor can set. It shows a button with a hard-coded
            // colour and label that is logged as presell.
            this.playIcon.setVisibility(View.GONE);
            this.shadowLayout.setShadowColor(ShadowColorUtils.toColor("#3C9FE6"));
            this.shadowLayout.setStrokeColor(ShadowColorUtils.toColor("#3C9FE6"));
            this.actionLayout.setBackgroundColor(Color.parseColor("#3C9FE6"));
            this.actionText.setText("\u9884\u552e");
            this.actionText.setTextColor(Color.WHITE);
            // Uses the same keys as the state-button mode, with type fixed to presell or 2
            // depending on the host activity.
            final Map hashMap2 = new HashMap();
            hashMap2.put("movie_id", Long.valueOf(data.movieId));
            hashMap2.put("index", Integer.valueOf(data.position));
            if (this.context instanceof MovieTagActivity) {
                hashMap2.put("type", "presell");
            } else {
                hashMap2.put("type", Integer.valueOf(2));
            }
            hashMap2.put("click_type", "presell");
            hashMap2.put("label", data.label);
            if (data.newsId > 0) {
                hashMap2.put("news_id", Long.valueOf(data.newsId));
            }
            // With per-button logging this mode always uses the presale pair: viewPreBtn as an
            // immediate view_list exposure here and clickPreBtn on click.
            if (!data.actionBtnPointOneByOne) {
                sendViewLog(data.mgeInfo, hashMap2, false);
            } else {
                sendMgeLog(data.mgeInfo, "viewPreBtn", hashMap2, "view_list", true);
            }
            this.actionText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (data.actionBtnPointOneByOne) {
                        MovieActionSellWishView.this.sendMgeLog(data.mgeInfo, "clickPreBtn", hashMap2, "click", true);
                    } else {
                        MovieActionSellWishView.this.sendClickLog(data.mgeInfo, hashMap2, true);
                    }
                    // The filter still follows data.preSale, not showst, so showst 4 with preSale
                    // false opens the all filter.
                    MovieActionSellWishView.this.getContext().startActivity(MovieIntents.openMovieSchedule(data.movieId, data.name, data.preSale ? "reserve" : "all"));
                    if (MovieActionSellWishView.this.listener != null) {
                        MovieActionSellWishView.this.listener.onAction();
                    }
                }
            });
        } else if (data.vodPlay) {
            // Play mode logs its exposure at bind through the view path of sendSeeFilmLog, and its
            // click through the click path inside onClick.
            sendSeeFilmLog(data, true);
            this.playIcon.setVisibility(View.VISIBLE);
            this.shadowLayout.setShadowColor(ShadowColorUtils.toColor("#FF943F"));
            this.shadowLayout.setStrokeColor(ShadowColorUtils.toColor("#FF943F"));
            this.actionLayout.setBackgroundColor(Color.parseColor("#FF943F"));
            this.actionText.setText("\u64ad\u653e");
            this.actionText.setTextColor(Color.WHITE);
            this.actionText.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (MovieActionSellWishView.this.mediumRouter == null) {
                        MovieActionSellWishView.this.mediumRouter = ServiceLoaderFacade.load(view.getContext(), MediumRouter.class);
                    }
                    MovieActionSellWishView.this.sendSeeFilmLog(data, false);
                    MediumRouter.OnlineMovieDetailParams onlineMovieDetailParams = new MediumRouter.OnlineMovieDetailParams();
                    onlineMovieDetailParams.movieId = data.movieId;
                    // Only the movie id is filled in the router params; the router's result is
                    // launched from the clicked view's context before the listener is notified.
                    ActivityLauncher.startActivitySafely(view.getContext(), MovieActionSellWishView.this.mediumRouter.onlineMovieDetail(onlineMovieDetailParams));
                    if (MovieActionSellWishView.this.listener != null) {
                        MovieActionSellWishView.this.listener.onAction();
                    }
                }
            });
        } else if (data.wish) {
            // Wish mode: the category defaults to the host page name, or empty when the context is
            // not a PageInfoProvider. A present MgeBean overrides it with a non-empty categoryId
            // and supplies the click bid. For example, an empty categoryId keeps the page name;
            // with mgeInfo null the category is the page name and the bid stays empty.
            String mgeCategory;
            this.playIcon.setVisibility(View.GONE);
            String categoryID = getContext() instanceof PageInfoProvider ? ((PageInfoProvider) getContext()).getPageName() : "";
            String wishBid = "";
            if (data.mgeInfo != null) {
                if (!TextUtils.isEmpty(data.mgeInfo.categoryId)) {
                    mgeCategory = data.mgeInfo.categoryId;
                } else {
                    mgeCategory = categoryID;
                }
                // fall back to the default wish-button bid when none is configured
                if (data.mgeInfo.eventNames.containsKey("clickWishBtn")) {
                    wishBid = data.mgeInfo.eventNames.get("clickWishBtn");
                    if (TextUtils.isEmpty(wishBid)) {
                        wishBid = "b_n9bm7w6b";
                    }
                } else {
                    wishBid = "b_n9bm7w6b";
                }
                categoryID = mgeCategory;
            }
            // Styling, clicks and wish state are handed to WishUiUtils; the two anonymous
            // callbacks let outside listeners take over and otherwise fall back to this view's own
            // logging.
            WishUiUtils.bindWishLayout(data.movieId, this.actionText, this.shadowLayout, this.actionLayout, categoryID, wishBid, this.wishHandler, new WishUiUtils.WishResultCallback() {
                @Override
                public final void onWishError(Throwable error, boolean state) {
                    // Forwarded only when a result listener is set; without one, errors are
                    // dropped here.
                    if (MovieActionSellWishView.this.wishResultListener != null) {
                        MovieActionSellWishView.this.wishResultListener.onWishError(error, state);
                    }
                }

                @Override
                public final void onWishResult(boolean state, boolean flag) {
                    // Same forwarding rule as onWishError: results are ignored when no result
                    // listener is set.
                    if (MovieActionSellWishView.this.wishResultListener != null) {
                        MovieActionSellWishView.this.wishResultListener.onWishResult(state, flag);
                    }
                }
            }, new WishUiUtils.WishClickCallback() {
                @Override
                public final void onWishInit(boolean seen) {
                    // A set click listener fully replaces the default exposure log. Without one,
                    // click_type is seen or wantsee and type carries the raw boolean, sent as a
                    // delayed view_list event under viewWishBtn.
                    if (MovieActionSellWishView.this.wishClickListener != null) {
                        MovieActionSellWishView.this.wishClickListener.onWishInit(seen);
                        return;
                    }
                    Map hashMap = new HashMap(1);
                    hashMap.put("click_type", seen ? "seen" : "wantsee");
                    hashMap.put("movie_id", Long.valueOf(data.movieId));
                    hashMap.put("index", Integer.valueOf(data.position));
                    hashMap.put("type", Boolean.valueOf(seen));
                    MovieActionSellWishView.this.sendMgeLog(data.mgeInfo, "viewWishBtn", hashMap, "view_list", false);
                }

                @Override
                public final void onWishUpdated(boolean wished) {
                    // The default click log maps wished true to unwantsee and false to wantsee and
                    // is sent immediately under clickWishBtn, the same event key whose bid was
                    // read during bind.
                    if (MovieActionSellWishView.this.wishClickListener != null) {
                        MovieActionSellWishView.this.wishClickListener.onWishUpdated(wished);
                        return;
                    }
                    Map hashMap = new HashMap(1);
                    hashMap.put("click_type", wished ? "unwantsee" : "wantsee");
                    hashMap.put("movie_id", Long.valueOf(data.movieId));
                    hashMap.put("index", Integer.valueOf(data.position));
                    hashMap.put("type", Boolean.valueOf(wished));
                    MovieActionSellWishView.this.sendMgeLog(data.mgeInfo, "clickWishBtn", hashMap, "click", true);
                }
            });
        } else {
            // No mode applies, for example every flag false and showst not 4, so the view is
            // hidden.
            setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the button for the wished or not-wished state using colours and texts from
     * resources. It does nothing unless shadowLayout, actionLayout, actionText and context are all
     * non-null. Wished takes the background from a colour resource and shadow and stroke from
     * toColorWithAlpha; not wished parses one string resource for shadow, stroke and background.
     */
    public final void updateWishState(boolean wished) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2954563)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2954563);
        } else if (this.shadowLayout != null && this.actionLayout != null && this.actionText != null && this.context != null) {
            this.shadowLayout.setShadowColor(wished ? ShadowColorUtils.toColorWithAlpha("12", this.context.getString(R.string.btn_status_000000)) : ShadowColorUtils.toColor(this.context.getString(R.string.btn_status_faaf00)));
            this.shadowLayout.setStrokeColor(wished ? ShadowColorUtils.toColorWithAlpha("12", this.context.getString(R.string.btn_status_000000)) : ShadowColorUtils.toColor(this.context.getString(R.string.btn_status_faaf00)));
            this.actionLayout.setBackgroundColor(wished ? this.context.getResources().getColor(R.color.hex_ffffff) : Color.parseColor(this.context.getString(R.string.btn_status_faaf00)));
            this.actionText.setText(this.context.getString(wished ? R.string.text_have_wish_ : R.string.text_wish));
            this.actionText.setTextColor(wished ? this.context.getResources().getColor(R.color.trans_666666) : this.context.getResources().getColor(R.color.hex_ffffff));
        }
    }

    /**
     * Repaints only when the last bound model has no state button, no play mode and the wish flag
     * set. Calls on a view bound to a state button or play button leave it untouched, and before
     * any bind the null model makes it do nothing.
     */
    public final void refreshWishState(boolean wished) {
        Object[] objArr = {Byte.valueOf(wished ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 329699)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 329699);
        } else if (this.model != null && this.model.showStateButton == null && !this.model.vodPlay && this.model.wish) {
            updateWishState(wished);
        }
    }

    /**
     * Shared by the play mode for both exposure and click. type and click_type are both seefilm,
     * and the flag picks the generic view log (delayed) or the generic click log (immediate).
     */
    private void sendSeeFilmLog(MovieActionData movieActionData, boolean isView) {
        Object[] objArr = {movieActionData, Byte.valueOf(isView ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15348479)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15348479);
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("movie_id", Long.valueOf(movieActionData.movieId));
        hashMap.put("index", Integer.valueOf(movieActionData.position));
        hashMap.put("type", "seefilm");
        hashMap.put("click_type", "seefilm");
        hashMap.put("label", movieActionData.label);
        if (isView) {
            sendViewLog(movieActionData.mgeInfo, hashMap, false);
        } else {
            sendClickLog(movieActionData.mgeInfo, hashMap, true);
        }
    }

    public void setListener(ActionListener actionListener) {
        this.listener = actionListener;
    }

    /**
     * Generic exposure log under the movie_action_view key, always sent as a delayed view event.
     */
    private void sendViewLog(MovieItemDetailView.MgeBean mgeBean, Map<String, Object> map, boolean immediate) {
        Object[] objArr = {mgeBean, map, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1515958)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1515958);
        } else {
            sendMgeLog(mgeBean, "movie_action_view", map, "view", false);
        }
    }

    /**
     * Generic click log under the movie_action_click key with event type click; the caller's flag
     * decides whether it is sent immediately.
     */
    private void sendClickLog(MovieItemDetailView.MgeBean mgeBean, Map<String, Object> map, boolean immediate) {
        Object[] objArr = {mgeBean, map, Byte.valueOf(immediate ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11474336)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11474336);
        } else {
            sendMgeLog(mgeBean, "movie_action_click", map, "click", immediate);
        }
    }

    /**
     * Sends nothing unless mgeBean has a non-empty eventNames map with a non-null entry for
     * eventKey; that entry becomes the page id and categoryId the page name. Parameters go into a
     * new map, caller entries first and extraParams second, so an extra with the same key wins.
     * For example, index 3 from the caller and index 5 in extraParams sends 5. The analytics
     * client is looked up on every call.
     */
    private void sendMgeLog(MovieItemDetailView.MgeBean mgeBean, String eventKey, Map<String, Object> map, String eventType, boolean immediate) {
        Object[] objArr = {mgeBean, eventKey, map, eventType, Byte.valueOf(immediate ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2386118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2386118);
        } else if (mgeBean != null && mgeBean.eventNames != null && !mgeBean.eventNames.isEmpty() && mgeBean.eventNames.get(eventKey) != null) {
            Map hashMap = new HashMap();
            if (map != null) {
                hashMap.putAll(map);
            }
            if (mgeBean.extraParams != null) {
                hashMap.putAll(mgeBean.extraParams);
            }
            IAnalyseClient.AnalyseEvent build = new IAnalyseClient.AnalyseEventBuilder().setEventName(eventType).setPageName(mgeBean.categoryId).setPageId(mgeBean.eventNames.get(eventKey)).setParams(hashMap).setImmediate(immediate).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(build);
        }
    }

    /**
     * Notified after a sale or play click has started its activity; the wish mode never calls it.
     */
    public interface ActionListener {
        void onAction();
    }

    /**
     * Holder for one movie's button state; its fields are public and read directly by bind and
     * refreshWishState.
     */
    public static final class MovieActionData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long newsId;
        public String label;
        public long movieId;
        public boolean onShow;
        public boolean preSale;
        public boolean wish;
        public String name;
        /**
         * Sent as index in every log built by the view.
         */
        public int position;
        public boolean vodPlay;
        public MovieItemDetailView.MgeBean mgeInfo;
        public MovieShowStateBtnModel showStateButton;
        /**
         * Switches bind from the generic movie_action_view and movie_action_click events to
         * per-button event keys.
         */
        public boolean actionBtnPointOneByOne;
        /**
         * Matters only when preSale is true and a state button is shown, where it picks presell
         * over book for clickType.
         */
        public boolean preSaleValueIsPreSell;
        /**
         * bind only tests for 4; the value stays 0 unless the 13-argument constructor is used.
         */
        public int showst;

        /**
         * Full form without showst, so showst keeps its default 0 and the showst mode is never
         * chosen for data built this way.
         */
        public MovieActionData(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position,
                boolean vodPlay, String label, MovieItemDetailView.MgeBean mgeInfo, MovieShowStateBtnModel showStateButton,
                boolean actionBtnPointOneByOne, boolean preSaleValueIsPreSell) {
            Object[] objArr = {Long.valueOf(movieId), Byte.valueOf(onShow ? (byte) 1 : 0), Byte.valueOf(preSale ? (byte) 1 : 0),
                    Byte.valueOf(wish ? (byte) 1 : 0), name, Integer.valueOf(position), Byte.valueOf(vodPlay ? (byte) 1 : 0), label, mgeInfo,
                    showStateButton, Byte.valueOf(actionBtnPointOneByOne ? (byte) 1 : 0),
                    Byte.valueOf(preSaleValueIsPreSell ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12400133)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12400133);
                return;
            }
            this.label = "";
            this.movieId = movieId;
            this.onShow = onShow;
            this.preSale = preSale;
            this.wish = wish;
            this.name = name;
            this.position = position;
            this.vodPlay = vodPlay;
            this.label = label;
            this.mgeInfo = mgeInfo;
            this.showStateButton = showStateButton;
            this.actionBtnPointOneByOne = actionBtnPointOneByOne;
            this.preSaleValueIsPreSell = preSaleValueIsPreSell;
        }

        /**
         * The only constructor that sets showst.
         */
        public MovieActionData(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position,
                boolean vodPlay, String label, MovieItemDetailView.MgeBean mgeInfo, MovieShowStateBtnModel showStateButton,
                boolean actionBtnPointOneByOne, boolean preSaleValueIsPreSell, int showst) {
            Object[] objArr = {Long.valueOf(movieId), Byte.valueOf(onShow ? (byte) 1 : 0), Byte.valueOf(preSale ? (byte) 1 : 0),
                    Byte.valueOf(wish ? (byte) 1 : 0), name, Integer.valueOf(position), Byte.valueOf(vodPlay ? (byte) 1 : 0), label, mgeInfo,
                    showStateButton, Byte.valueOf(actionBtnPointOneByOne ? (byte) 1 : 0),
                    Byte.valueOf(preSaleValueIsPreSell ? (byte) 1 : 0), Integer.valueOf(showst)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14168707)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14168707);
                return;
            }
            this.label = "";
            this.movieId = movieId;
            this.onShow = onShow;
            this.preSale = preSale;
            this.wish = wish;
            this.name = name;
            this.position = position;
            this.vodPlay = vodPlay;
            this.label = label;
            this.mgeInfo = mgeInfo;
            this.showStateButton = showStateButton;
            this.actionBtnPointOneByOne = actionBtnPointOneByOne;
            this.preSaleValueIsPreSell = preSaleValueIsPreSell;
            this.showst = showst;
        }

        /**
         * Shortest form: it chains to the 11-argument constructor with actionBtnPointOneByOne
         * false, which in turn passes preSaleValueIsPreSell false. Data built here therefore uses
         * the generic log events and reports book for presale state-button clicks.
         */
        public MovieActionData(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position,
                boolean vodPlay, String label, MovieItemDetailView.MgeBean mgeInfo, MovieShowStateBtnModel showStateButton) {
            this(movieId, onShow, preSale, wish, name, position, vodPlay, label, mgeInfo, showStateButton, false);
            Object[] objArr = {Long.valueOf(movieId), Byte.valueOf(onShow ? (byte) 1 : 0), Byte.valueOf(preSale ? (byte) 1 : 0),
                    Byte.valueOf(wish ? (byte) 1 : 0), name, Integer.valueOf(position), Byte.valueOf(vodPlay ? (byte) 1 : 0), label,
                    mgeInfo, showStateButton};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16379490)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16379490);
            }
        }

        /**
         * Chains to the 12-argument form with preSaleValueIsPreSell false, so a presale state
         * button reports clickType book rather than presell.
         */
        public MovieActionData(long movieId, boolean onShow, boolean preSale, boolean wish, String name, int position,
                boolean vodPlay, String label, MovieItemDetailView.MgeBean mgeInfo, MovieShowStateBtnModel showStateButton,
                boolean actionBtnPointOneByOne) {
            this(movieId, onShow, preSale, wish, name, position, vodPlay, label, mgeInfo, showStateButton, actionBtnPointOneByOne, false);
            Object[] objArr = {Long.valueOf(movieId), Byte.valueOf(onShow ? (byte) 1 : 0), Byte.valueOf(preSale ? (byte) 1 : 0),
                    Byte.valueOf(wish ? (byte) 1 : 0), name, Integer.valueOf(position), Byte.valueOf(vodPlay ? (byte) 1 : 0), label,
                    mgeInfo, showStateButton, Byte.valueOf(actionBtnPointOneByOne ? (byte) 1 : 0)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7531333)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7531333);
            }
        }
    }
}
