/*
 * Feeds a RecyclerView of upcoming movies. setData trims the incoming list to a prefix plus a
 * trailing More tile and keeps at most four further items for that tile's posters.
 * onBindViewHolder fills each movie card with poster data, ad and bonus flags, an action button
 * and click listeners. Action-button clicks either open the cinema list or toggle the wish through
 * MovieService, and the results update the card through markWishUi and cancelWishUi.
 * scrollToCenter and the track methods report views and clicks through MovieStatistics;
 * setChiefBonusMap, setShowType and setClickType should be called before binding, because bind
 * reads their values.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.SnackbarUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.WishConfigHolder;
import com.drarevel.android.cinema.cinemalist.bymovie.model.MovieWish;
import com.meituan.android.movie.tradebase.common.RxSchedulers;
import com.meituan.android.movie.tradebase.home.bean.ChiefBonus;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.service.MovieService;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.meituan.android.movie.tradebase.util.NumberUtils;
import com.meituan.android.movie.tradebase.util.RangeInfo;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * Items are plain Objects. The casts in bind and scrollToCenter expect every non-null position to
 * hold either a Movie or a MovieShowListBlock.MoreItem.
 */
public final class HomeUpcomingAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {

    /**
     * Shared static dispatch target passed to each PatchProxy.isSupport check in this class,
     * including the checks in the nested holders' constructors.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds the More tile's poster images from extraItems while the tile is bound.
     */
    public BonusImageHelper bonusImageHelper;
    /**
     * Kept alongside the base class's mContext. Both are used here to start activities, read
     * strings and show snackbars.
     */
    public Context context;
    /**
     * Set by setClickType and copied into most statistics maps as click_type. On channel 1, a
     * value containing "recommend" also makes getItemClickType pick a type per movie.
     */
    public String clickType;
    /**
     * Its channel id decides whether bind uses the wish-config binding and whether trackTypeEvent
     * is logged after a cinema-list click.
     */
    public IEnvironment environment;
    public ImageLoader imageLoader;
    /**
     * Checked in trackUpcomingClick before a wish request; a logged-out user is sent to login
     * first.
     */
    public ILoginSession loginSession;
    /**
     * Compared with 3, together with showst 3, to choose the category text in the date line, the
     * buy button image and the "buy" click type.
     */
    public int showType;
    /**
     * Index where the list folds into the More tile. It is taken from the MoreItem's showCount and
     * kept between setData calls.
     */
    public int moreIndex;
    /**
     * Refilled by every non-empty setData with at most four items that sit behind, or near, the
     * More tile. Only their posters are shown.
     */
    public List<Object> extraItems;
    /**
     * Public and read only in setData, where it is turned into adByMovieId.
     */
    public List<UpCommingAd> upcomingAds;
    public CompositeSubscription subscriptions;
    /**
     * Keyed by movie id. It is rebuilt only when upcomingAds is non-empty, so a null or empty list
     * leaves the previous map in place. When two ads share a movie id, the later one in the list
     * wins.
     */
    public HashMap<Long, UpCommingAd> adByMovieId;
    /**
     * Keys are movie ids as decimal strings, matching the String.valueOf(movie.getId()) lookups in
     * bind and hasChiefBonus.
     */
    public Map<String, List<ChiefBonus>> chiefBonusMap;
    /**
     * Weak references, so the holders the RecyclerView drops can still be collected. One entry is
     * appended for each movie holder created.
     */
    public List<WeakReference<MovieViewHolder>> movieHolders;

    /**
     * Creates the collections that setData and the wish requests write into, and loads the image,
     * login and environment services from the context. Later methods expect all of these to be
     * non-null.
     */
    public HomeUpcomingAdapter(Context context) {
        super(context);
        // When PatchProxy reports a dispatch target for this signature, the call is routed to it
        // and none of the fields below are initialised.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15689604)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15689604);
            return;
        }
        subscriptions = new CompositeSubscription();
        bonusImageHelper = new BonusImageHelper();
        extraItems = new ArrayList<>();
        movieHolders = new ArrayList<>();
        this.context = context;
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    /**
     * Splits the list into what the adapter shows and what the More tile summarises. The last
     * element is taken as the tile and is not counted in totalSize; moreIndex is the cut point.
     * The base class receives only newItems, so every position used elsewhere refers to that
     * trimmed list.
     */
    @Override
    public void setData(List<Object> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 13566613)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 13566613);
            return;
        }

        // A null or empty list returns before super.setData, so the adapter keeps its previous
        // items and its previous ad map.
        if (items == null || items.size() == 0) {
            return;
        }
        // Counts the items before the final element; for example, 11 items give totalSize 10.
        int totalSize = items.size() - 1;
        Object lastItem = items.get(items.size() - 1);
        // If the last element is not a MoreItem, moreIndex keeps its value from an earlier call,
        // or 0 on the first call.
        if (lastItem instanceof MovieShowListBlock.MoreItem) {
            moreIndex = ((MovieShowListBlock.MoreItem) lastItem).showCount;
        }
        // Cleared before the branches run, so the tile's posters never mix with items from an
        // earlier list.
        extraItems.clear();
        // Each of the three branches below assigns newItems, so it is never null when it reaches
        // super.setData.
        List<Object> newItems = null;
        // 数据足够时，取展示位置之后的4个放到extraItems中
        if (totalSize >= moreIndex + 4) {
            // There are enough items, so the first moreIndex items are shown with the tile and the
            // next four go behind it. With 11 items and showCount 5, totalSize is 10, which is at
            // least 9, so items 0 to 4 and the tile are shown and items 5 to 8 become extraItems.
            newItems = new ArrayList<>(items.subList(0, moreIndex));
            //添加更多item
            newItems.add(lastItem);
            extraItems.addAll(items.subList(moreIndex, moreIndex + 4));
        } else if (totalSize <= moreIndex) {
            // There are too few items for a tile, so the first totalSize elements are shown and
            // the last element is dropped. With 4 items and moreIndex 5, totalSize 3 shows items 0
            // to 2 with no tile, and extraItems stays empty.
            newItems = new ArrayList<>(items.subList(0, totalSize));
        } else {
            // Between the two cases, the tile follows moreIndex items, but fewer than four items
            // remain after them.
            newItems = new ArrayList<>(items.subList(0, moreIndex));
            //添加更多item
            newItems.add(lastItem);
            // With more than four items, the four just before the last element are used, and these
            // can overlap the shown prefix. With 8 items and moreIndex 5, totalSize is 7 and
            // extraItems holds items 3 to 6.
            if (totalSize > 4) {
                extraItems.addAll(items.subList(items.size() - 5, totalSize));
            } else {
                // With four or fewer items, every item before the last becomes extraItems. With 4
                // items and moreIndex 1, extraItems holds items 0 to 2.
                extraItems.addAll(items.subList(0, totalSize));
            }
        }

        // Hands the trimmed list to the base adapter, which serves getItem for every position used
        // below.
        super.setData(newItems);

        // Rebuilt after the items are set, so bind can look up an ad by movie id.
        if(!CollectionUtils2.isEmpty(upcomingAds)){
            adByMovieId = new HashMap<>();
            for (int i = 0; i < upcomingAds.size(); i++) {
                UpCommingAd ad = upcomingAds.get(i);
                adByMovieId.put(ad.movieId, ad);
            }
        }
    }


    /**
     * 设置影片对应的ChiefBonus数据
     */
    public void setChiefBonusMap(Map<String, List<ChiefBonus>> chiefBonusMap) {
        // Stored by reference and read at each bind and scrollToCenter. It does not rebind the
        // rows already shown.
        this.chiefBonusMap = chiefBonusMap;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }


    /**
     * Every position, the More tile included, reports itself selectable.
     */
    @Override
    public boolean canSelect(int position) {
        return true;
    }

    /**
     * Returns 0 only for a MoreItem and 1 for movies and null items; onCreateViewHolder inflates
     * by these two values.
     */
    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 616303)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 616303);
        }
        if (getItem(position) == null || !(getItem(position) instanceof MovieShowListBlock.MoreItem))
            return 1;
        else
            return 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 712409)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType},
                    this, changeQuickRedirect, 712409);
        }
        // Type 0 inflates the More tile. Any other value inflates a movie card and records it in
        // movieHolders.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
            // Replaces all padding declared by the layout with zero.
            view.setPadding(0, 0, 0, DimensionUtils.dpToPx(0));
            return new ShowMoreHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_main_upcomming_list, parent, false);
            MovieViewHolder viewHolder = new MovieViewHolder(itemView);
            movieHolders.add(new WeakReference(viewHolder));
            return viewHolder;
        }
    }

    /**
     * Binds either the More tile or a movie card. For a movie, the ad lookup sets
     * movie.recommendIcon before buildMovieParams runs, because the label and type parameters read
     * that flag. The card is reset first because holders are reused across positions.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 3473011)) {
            PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 3473011);
            return;
        }
        // A null item leaves the holder showing whatever it was last bound to.
        if (getItem(position) == null) {
            return;
        }
        if (getItem(position) instanceof MovieShowListBlock.MoreItem) {
            MovieShowListBlock.MoreItem moreItem = (MovieShowListBlock.MoreItem) getItem(position);
            final int total = moreItem.total;
            final String moreInfo = moreItem.moreInfo;
            ShowMoreHolder showMoreHolder = (ShowMoreHolder) holder;
            // The MoreItem's total fills the text_total format string.
            showMoreHolder.totalText.setText(mContext.getResources().getString(R.string.text_total, total));
            TradeViewUtils.setPosterSize(holder.itemView);
            // The More tile's posters come from extraItems, which setData fills with elements
            // hidden behind the tile.
            bonusImageHelper.bindPosters(mContext, bonusImageHelper.collectPosters(extraItems), showMoreHolder.defaultBg, showMoreHolder.posterImage, showMoreHolder.mongoliaView);
            // Tile clicks go to MovieTagClickListener, which is given this adapter and the
            // MoreItem's moreInfo.
            holder.itemView.setOnClickListener(new MovieTagClickListener(this, moreInfo));
            return;
        }
        final Movie movie = (Movie) getItem(position);
        final MovieViewHolder itemHolder = (MovieViewHolder) holder;
        // Clears what an earlier movie left on a reused card, before the builder data is applied
        // further down.
        itemHolder.movieItem.resetState();
        final MovieItem1.MovieItemDataBuilder itemDataBuilder = buildMovieItemData(itemHolder, movie);
        // Finds an ad only for movies whose id was in upcomingAds at the last non-empty setData.
        final UpCommingAd upCommingAd = getAdByMovieId(movie.id);
        if (upCommingAd != null) {
            movie.recommendIcon = true;
            // Logs the ad view on every bind, so a card that scrolls back into view logs it again.
            trackAdClick(upCommingAd);
        } else {
            movie.recommendIcon = false;
        }
        // Built after recommendIcon is updated. On channel 1, with an ad and a clickType
        // containing "recommend", both label and type become "manual".
        final Map clickParams = buildMovieParams(movie, position);
        itemDataBuilder.setStatsNameRes(R.string.home_up_comming_tab_item);
        itemDataBuilder.setStatsParams(clickParams);
        // Ad movies get setHideLabel(true); movies without an ad get false.
        itemDataBuilder.setHideLabel(movie.recommendIcon);
    	//设置ChiefBonus数据
        boolean isBonusMovie = false;
        // A movie counts as a bonus movie only if its id string maps to a non-empty list. The
        // builder always receives a list, which is empty when no bonus applies.
        if (chiefBonusMap!=null&&chiefBonusMap.containsKey(String.valueOf(movie.getId()))) {
            List<ChiefBonus> bonuses=chiefBonusMap.get(String.valueOf(movie.getId()));
            if (bonuses==null||CollectionUtils2.isEmpty(bonuses)) {
                bonuses=new ArrayList<>();
            }else {
                isBonusMovie=true;
            }
            itemDataBuilder.setChiefBonuses(bonuses);
        }else {
            itemDataBuilder.setChiefBonuses(new ArrayList<ChiefBonus>());
        }
        
        itemHolder.movieItem.setData(itemDataBuilder);
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams imageParams;
        // Large screens get 81 dp for the name and date width, other screens 78 dp. Only the name
        // gets the 2 dp bottom margin.
        if (TabletUtils.isLargeScreen()) {
            layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81), ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81), ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78), ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams = new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.bottomMargin = DimensionUtils.dpToPx(2);
        itemHolder.nameText.setLayoutParams(layoutParams);
        updateActionButton(itemHolder, movie);
        itemHolder.dateText.setLayoutParams(imageParams);
        itemHolder.wishImage.updateImageSize();
        final String itemClickType = getItemClickType(movie);
        // A second map from buildMovieParams, so the click_type overwrite below leaves clickParams
        // unchanged.
        final Map<String, Object> clickParamsCopy = buildMovieParams(movie, position);
        clickParamsCopy.put("click_type", getClickTypeName(movie));
        itemHolder.wishImage.setVisibility(View.GONE);
        // Channel 1 movies whose showst is neither 3 nor 4, and that are not pre-show only, have
        // their action button bound by the shared wish config. Every other movie gets
        // UpcomingAdClickListener on the action button.
        if (environment.getChannelId() == 1 && movie.getShowst() != 4 && movie.getShowst() != 3 && !movie.isShowStateOnlyPreShow()) {
            WishConfigHolder.getWishConfig(context).bindWishDataB(movie, position, itemClickType, itemHolder.actionButtonLayout, itemHolder.actionImage, itemHolder.movieItem, upCommingAd, movie.movieExtraVO, itemHolder.wishImage);
        } else {
            itemHolder.actionButtonLayout.setOnClickListener(new UpcomingAdClickListener(this, clickParamsCopy, isBonusMovie, movie,
                    upCommingAd, clickParams, position, itemHolder));
        }
        final String name = movie.getName();
        // Falls back to the English name when the name is null or empty.
        itemHolder.nameText.setText(TextUtils.isEmpty(name) ? movie.getEnglishName() : name);
        // A non-empty movie.time takes precedence over getStart; the chosen string goes through
        // DateUtils2.formatExpireDate.
        String releaseDate = TextUtils.isEmpty(movie.time) ? movie.getStart() : movie.time;
        String time = DateUtils2.formatExpireDate(releaseDate);
        // Shows the category instead of the date only when both showType and showst are 3.
        if (showType == 3 && movie.showst == 3) {
            itemHolder.dateText.setText(formatCategory(movie.category));
        } else {
            itemHolder.dateText.setText(time);
        }

        //item 跳转详情
        itemHolder.itemView.setOnClickListener(new AdDetailClickListener(this, itemHolder, clickParams, isBonusMovie, upCommingAd, movie));
    }

    /**
     * Logs the More click with the current clickType, then opens the pass-through route for
     * moreInfo.
     */
    private void openMovieList(String moreInfo, View itemView) {
        if (PatchProxy.isSupport(new Object[]{moreInfo, itemView}, this, changeQuickRedirect, 8361604)) {
            PatchProxy.accessDispatch(new Object[]{moreInfo, itemView}, this, changeQuickRedirect, 8361604);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("click_type", clickType);
        trackEvent(true, params, R.string.main_page_list_all_mc);
        context.startActivity(MovieRouter.passThroughIntent(context, moreInfo));
    }

    /**
     * 点击影片的操作按钮
     */
    private void trackUpcomingClick(Map clickParams, boolean isBonusMovie, Movie movie, UpCommingAd upCommingAd, Map params, int position, MovieViewHolder movieViewHolder, View itemView) {
        if (PatchProxy.isSupport(new Object[]{clickParams, isBonusMovie ? (byte) 1 : (byte) 0, movie, upCommingAd, params, position, movieViewHolder, itemView}, this,
                changeQuickRedirect, 2050831)) {
            PatchProxy.accessDispatch(new Object[]{clickParams, isBonusMovie ? (byte) 1 : (byte) 0, movie, upCommingAd, params, position, movieViewHolder, itemView}, this,
                    changeQuickRedirect, 2050831);
            return;
        }
        trackEvent(true, clickParams, R.string.home_up_comming_tab_movie_sell);
        if (isBonusMovie) {
            trackEvent(true, clickParams, R.string.home_star_envelope_sell_view_mc);
        }

        // 已售、预售、点映时跳转影院列表，否则切换想看状态
        boolean isPreSell = false;
        boolean isSold = movie.getShowst() == 3;
        boolean preSoldTicket = movie.getShowst() == 4;
        boolean preShowName = movie.isShowStateOnlyPreShow();
        if (isSold || preSoldTicket || preShowName) { // 已售 点映 预售
            isPreSell = true;
        }

        // This branch logs trackAdShow, trackTypeEvent with type 2 on channel 1, and an event
        // whose parameters come from buildClickParams.
        if (isPreSell) {
            trackAdShow(upCommingAd);

            //jump
            mContext.startActivity(MovieRouter.movieCinemaListIntent(mContext, movie.getId(), 0));

            if (environment.getChannelId() == 1) {
                // trackTypeEvent writes type "2" into params, replacing the type that
                // buildMovieParams put in the caller's map.
                trackTypeEvent(context, params, 2);
            }
            Map<String, Object> clsMap = buildClickParams(movie, position);
            MovieStatistics.logEvent(context.getApplicationContext(), "b_axp0ap05", clsMap, context.getString(R.string.show_list_cid), true);
        } else {
            // trackAdShow runs here only for logged-in users; a logged-out click logs no ad event.
            if (loginSession.isLogin()) {
                trackAdShow(upCommingAd);
                // A wishst of 1 sends a removal; any other value sends a new wish.
                if (movie.wishst == 1) {
                    // 取消想看
                    requestWish(movie, movieViewHolder.movieItem, movieViewHolder.actionButtonLayout,
                            movieViewHolder.actionImage, movieViewHolder.wishImage);
                } else {
                    // 标记想看
                    requestWishWithTag(movie, movieViewHolder.movieItem, movieViewHolder.actionButtonLayout,
                            movieViewHolder.actionImage, movieViewHolder.wishImage, "b_movie_ur92a7an_mc");
                }
            } else {
                // 登录后标记想看
                SnackbarUtils.show(context, "标记想看请先登录");
                // After login the request always marks the wish, without reading wishst. A failed
                // login does nothing beyond the snackbar already shown.
                loginSession.login(context, new ILoginSession.LoginCallback() {
                    @Override
                    public void onSuccess() {
                        requestWishWithTag(movie, movieViewHolder.movieItem, movieViewHolder.actionButtonLayout,
                                movieViewHolder.actionImage, movieViewHolder.wishImage, "b_movie_ur92a7an_mc");
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    }

    /**
     * 点击影片相关
     */
    private void trackMovieClick(MovieViewHolder itemHolder, Map clickParams, boolean isBonusMovie, UpCommingAd upCommingAd, Movie movie, View itemView) {
        if (PatchProxy.isSupport(new Object[]{itemHolder, clickParams, isBonusMovie ? (byte) 1 : (byte) 0, upCommingAd, movie, itemView}, this,
                changeQuickRedirect, 7128264)) {
            PatchProxy.accessDispatch(new Object[]{itemHolder, clickParams, isBonusMovie ? (byte) 1 : (byte) 0, upCommingAd, movie, itemView}, this,
                    changeQuickRedirect, 7128264);
            return;
        }
        if(itemHolder.movieItem != null){
            clickParams.put("pic_id", itemHolder.movieItem.getCurrentIndex());
        }
        trackEvent(true, clickParams, R.string.main_page_upcoming_item);
        if (isBonusMovie) {
            trackEvent(true, clickParams, R.string.home_star_envelope_item_mc);
        }

        trackAdShow(upCommingAd);
        //影片详情页
        context.startActivity(MovieRouter.movieDetailIntent2(context, movie.getId(),movie.getName()));
    }

    /**
     * Joins at most the first two comma-separated parts with a space: "a,b,c" gives "a b", "a"
     * gives "a", and null or empty gives "".
     */
    private static String formatCategory(String originCategory) {
        if (PatchProxy.isSupport(new Object[]{originCategory}, null, changeQuickRedirect, 8815327)) {
            return (String) PatchProxy.accessDispatch(new Object[]{originCategory}, null, changeQuickRedirect, 8815327);
        }
        if (originCategory == null || originCategory.isEmpty()) {
            return "";
        }
        String[] split = originCategory.split(",");
        if (split.length > 1) {
            return split[0] + " " + split[1];
        } else {
            return split[0];
        }
    }

    /**
     * Returns clickType unchanged unless the channel is 1 and clickType contains "recommend". In
     * that case a movie with an ad gets "manual" and one without gets "recommend"; for example,
     * "recommend_list" with no ad gives "recommend".
     */
    private String getItemClickType(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 13081241)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 13081241);
        }
        String itemClickType = this.clickType;

        if (environment.getChannelId() == 1 && clickType != null && clickType.contains("recommend")) {
            itemClickType = movie.recommendIcon ? "manual" : "recommend";
        }
        return itemClickType;
    }

    /**
     * 构建影片埋点参数
     */
    private Map<String, Object> buildMovieParams(Movie movie, int position) {
        if (PatchProxy.isSupport(new Object[]{movie, position}, this, changeQuickRedirect, 10629457)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{movie, position}, this,
                    changeQuickRedirect, 10629457);
        }
        Map params = new HashMap();
        params.put("movie_id", movie.getId());
        params.put("index", position);
        String itemClickType = getItemClickType(movie);
        params.put("label", movie.recommendIcon ? "manual" : "");
        params.put("type", itemClickType);
        params.put("click_type", clickType);
        return params;
    }

    /**
     * Picks click_type by the first match: pre-show only, showst 3, showst 4, wishst 1, wishst 0.
     * With none of these the key is absent. Unlike getClickTypeName, showType is not checked and
     * wishst 1 maps to "like".
     */
    private Map<String, Object> buildClickParams(Movie movie, int position) {
        if (PatchProxy.isSupport(new Object[]{movie, position}, this, changeQuickRedirect, 10900808)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{movie, position}, this,
                    changeQuickRedirect, 10900808);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movie.getId());
        params.put("index", position);
        String itemClickType = getItemClickType(movie);
        params.put("label", movie.recommendIcon ? "manual" : "");
        params.put("type", itemClickType);

        boolean isSold = movie.getShowst() == 3;
        boolean preSoldTicket = movie.getShowst() == 4;
        boolean preShowName = movie.isShowStateOnlyPreShow();
        if (preShowName) {
            params.put("click_type", "point");
        } else if (isSold) {
            params.put("click_type", "buy");
        } else if (preSoldTicket) {
            params.put("click_type", "book");
        } else if (movie.wishst == 1 /*想看*/) {
            params.put("click_type", "like");
        } else if (movie.wishst == 0) {
            params.put("click_type", "unlike");
        }
        return params;
    }

    /**
     * Uses the same test as bind's isBonusMovie: a present, non-empty list under the movie's id
     * string.
     */
    private boolean hasChiefBonus(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 2934947)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{movie}, this,
                    changeQuickRedirect, 2934947);
        }

        boolean isBonusMovie = false;
        if (chiefBonusMap != null && chiefBonusMap.containsKey(String.valueOf(movie.getId()))) {
            List<ChiefBonus> bonuses = chiefBonusMap.get(String.valueOf(movie.getId()));
            if (bonuses != null && !CollectionUtils2.isEmpty(bonuses)) {
                isBonusMovie = true;
            }
        }
        return isBonusMovie;
    }

    /**
     * Logs a view for the item at adapterPosition; a null item logs nothing. The More tile logs
     * the list-all view with clickType. A movie logs the item view, the two bonus views when
     * hasChiefBonus is true, and the sell view with buildClickParams.
     */
    @Override
    public void scrollToCenter(int adapterPosition) {
        if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, 5632514)) {
            PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, 5632514);
            return;
        }
        if (getItem(adapterPosition) == null) {
            return;
        }
        if (getItem(adapterPosition) instanceof MovieShowListBlock.MoreItem) {
            Map<String, Object> params = new HashMap<>();
            params.put("click_type", clickType);
            trackEvent(false, params, R.string.main_page_list_all);
            return;
        }
        Movie movie = (Movie) getItem(adapterPosition);
        Map params = buildMovieParams(movie, adapterPosition);
        MovieStatistics.logView(context.getApplicationContext(), context.getString(R.string.home_up_comming_tab_item), params, context.getString(R.string.show_list_cid));
        if (hasChiefBonus(movie)) {
            MovieStatistics.logView(context.getApplicationContext(), context.getString(R.string.home_star_envelope_sell_view), params, context.getString(R.string.show_list_cid));
        }
        if (hasChiefBonus(movie)) {
            MovieStatistics.logView(context.getApplicationContext(), context.getString(R.string.home_star_envelope_item), params, context.getString(R.string.show_list_cid));
        }
        Map<String, Object> clsMap = buildClickParams(movie, adapterPosition);
        MovieStatistics.logView(context.getApplicationContext(), context.getString(R.string.home_up_comming_tab_movie_sell_view), clsMap, context.getString(R.string.show_list_cid));
    }

    /**
     * Fills the card's builder from movie fields. The bottom text comes from WishScoreTextBuilder
     * using release state, score, wish count and score label. bind adds stats, bonuses and label
     * visibility afterwards, before calling setData.
     */
    private MovieItem1.MovieItemDataBuilder buildMovieItemData(MovieViewHolder holder, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{holder, movie}, this, changeQuickRedirect, 3021258)) {
            return (MovieItem1.MovieItemDataBuilder) PatchProxy.accessDispatch(new Object[]{holder, movie}, this,
                    changeQuickRedirect, 3021258);
        }
        MovieItem1.MovieItemDataBuilder builder = holder.movieItem.getDataBuilder()
                .setPosterUrl(movie.getImg())
                .setExtraVO(movie.movieExtraVO)
                .setTags(NumberUtils.getVersionLabels(movie))
                .setPlaceholderRes(R.drawable.movie_home_hot_empty)
                .setErrorRes(R.drawable.movie_home_hot_empty)
                .setPreShow(movie.preShow)
                .setShowBadge(movie.haspromotionTag)
                .setRevival(movie.isRevival)
                .setShowPromotionTag(movie.haspromotionTag)
                .setChannelLabel(movie.personalityLabel)
                .setShowNumber(false)
                .setBottomText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(),
                        movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), mContext.getApplicationContext()));
        builder.setWished(movie.wishst == 1);
        return builder;
    }

    private void updateActionButton(final MovieViewHolder movieViewHolder, final Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movieViewHolder, movie}, this, changeQuickRedirect, 6452318)) {
            PatchProxy.accessDispatch(new Object[]{movieViewHolder, movie}, this, changeQuickRedirect, 6452318);
            return;
        }

        // Default drawables are used when there is no show-state button, or when it has neither
        // content nor contentImg. Otherwise the configured image is loaded and the state branches
        // below leave it alone.
        boolean isSetDefault = false;
        //有运营配置图片
        if (movie.getShowStateButton() == null || (
                TextUtils.isEmpty(movie.getShowStateButton().content)
                        && TextUtils.isEmpty(movie.getShowStateButton().contentImg))) {
            isSetDefault = true;
        } else {

            movieViewHolder.actionImage.setRadiusDp(10);

            // Requests the configured image resized to 44 by 21, with the drawable from
            // getButtonImageRes as both placeholder and error image.
            String imageUrl = ImageUrlUtils.getResizedUrl(movie.getShowStateButton().contentImg, 44, 21);
            int imageResId = getButtonImageRes(movie);
            imageLoader.loadWithPlaceHoderAndError(movieViewHolder.actionImage, imageUrl, imageResId, imageResId);
        }

        // Chooses the default image by state: showst 4 first, then showst 3 only when showType is
        // 3, then by wishst.
        if (movie.getShowst() == 4) {
            if (isSetDefault) {
                movieViewHolder.actionImage.setImageResource(R.drawable.movie_home_action_presale_btn);
            }
        } else if (movie.getShowst() == 3 && showType == 3) {
            if (isSetDefault) {
                movieViewHolder.actionImage.setImageResource(R.drawable.movie_home_action_buy_ticket_btn);
            }
        } else {
            if (movie.wishst == 1 /*想看*/) {
                if (isSetDefault) {
                    movieViewHolder.actionImage.setImageResource(R.drawable.movie_home_action_already_wantsee_btn);
                }
            } else {
                if (isSetDefault) {
                    movieViewHolder.actionImage.setImageResource(R.drawable.movie_home_action_wantsee_btn);
                }
            }
        }
    }

    /**
     * Maps the button's content text to one of three drawables by exact match; any other text
     * returns 0. getShowStateButton() must be non-null, which updateActionButton ensures by
     * calling this only in its else branch.
     */
    private static int getButtonImageRes(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, null, changeQuickRedirect, 8951502)) {
            return (int) PatchProxy.accessDispatch(new Object[]{movie}, null, changeQuickRedirect, 8951502);
        }
        int imageResId = 0;
        if ("购票".equals(movie.getShowStateButton().content)) {
            imageResId = R.drawable.movie_home_action_buy_ticket_btn;
        } else if ("预售".equals(movie.getShowStateButton().content)) {
            imageResId = R.drawable.movie_home_action_presale_btn;
        } else if ("点映".equals(movie.getShowStateButton().content)) {
            imageResId = R.drawable.movie_home_action_preview_btn;
        }
        return imageResId;
    }

    /**
     * Checks in order: pre-show only gives "point", showst 4 gives "book", showst 3 with showType
     * 3 gives "buy", wishst 1 gives "unlike", and anything else gives "like". bind stores the
     * result in clickParamsCopy for the action listener.
     */
    private String getClickTypeName(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 1521843)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 1521843);
        }

        String clickTypeName = "like"; //默认是like

        if (movie.isShowStateOnlyPreShow()) {
            clickTypeName = "point";
        } else if (movie.getShowst() == 4) {
            clickTypeName = "book";
        } else if (movie.getShowst() == 3 && showType == 3) {
            clickTypeName = "buy";
        } else if (movie.wishst == 1 /*想看*/) {
            clickTypeName = "unlike";
        }

        return clickTypeName;

    }

    /**
     * Clears the card state and hides the wish image before the base class handles the holder.
     * More holders pass through unchanged.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 5690552)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 5690552);
            return;
        }
        if (holder instanceof MovieViewHolder) {
            MovieViewHolder nHolder = (MovieViewHolder) holder;
            nHolder.movieItem.resetState();
            nHolder.wishImage.hide();
        }
        super.onViewRecycled(holder);
    }

    /**
     * Calls removeMovieWish2 for the movie, runs it through ioToMainTransformer and keeps the
     * subscription in subscriptions. Results go to WishAddAction and WishAddErrorAction, which are
     * given this adapter and the card views.
     */
    private void requestWish(final Movie movie, final MovieItem1 movieItem, final LinearLayout button, final RoundImageView image, final MovieItemWishImageView wishImage) {
        if (PatchProxy.isSupport(new Object[]{movie, movieItem, button, image, wishImage}, this, changeQuickRedirect, 11319139)) {
            PatchProxy.accessDispatch(new Object[]{movie, movieItem, button, image, wishImage}, this,
                    changeQuickRedirect, 11319139);
            return;
        }
        subscriptions.add(MovieService.getInstance(context)
                .removeMovieWish2(movie.getId())
                .compose(RxSchedulers.<MovieWish>ioToMainTransformer())
                .subscribe(new WishAddAction(this, movie, button, image, movieItem, wishImage), new WishAddErrorAction(this)));
    }

    /**
     * Applies a removed wish to the model and the card: wishst 0, the wish count down by one, the
     * want-see image, and a bottom text rebuilt from the new count. A snackbar is shown and the
     * wish image is cleared.
     */
    private void cancelWishUi(Movie movie, LinearLayout button, RoundImageView image, MovieItem1 movieItem, MovieItemWishImageView wishImage, MovieWish movieWish) {
        if (PatchProxy.isSupport(new Object[]{movie, button, image, movieItem, wishImage, movieWish}, this, changeQuickRedirect, 7771765)) {
            PatchProxy.accessDispatch(new Object[]{movie, button, image, movieItem, wishImage, movieWish}, this,
                    changeQuickRedirect, 7771765);
            return;
        }
        movie.wishst = 0;
        movie.wish -= 1;
        button.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.movie_home_action_wantsee_btn);
        movieItem.getButtom().setText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(),
                movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), mContext.getApplicationContext()));
        SnackbarUtils.show(context, "已取消想看");
        wishImage.setWishData(movie.movieExtraVO, false);
    }

    /**
     * Shows a snackbar for a failed removal; the card and movie are left as they were.
     */
    private void onCancelWishError(final Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 4417458)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 4417458);
            return;
        }
        SnackbarUtils.show(context, "取消想看失败");
    }

    /**
     * Works like requestWish, but calls doMovieWish2 with the show list cid and the utmStr tag.
     * Results go to WishRemoveAction and WishRemoveErrorAction.
     */
    private void requestWishWithTag(final Movie movie, final MovieItem1 movieItem, final LinearLayout button, final RoundImageView image, final MovieItemWishImageView wishImage, final String utmStr) {
        if(PatchProxy.isSupport(new Object[]{movie, movieItem, button, image, wishImage, utmStr}, this, changeQuickRedirect, 15560962)) {
            PatchProxy.accessDispatch(new Object[]{movie, movieItem, button, image, wishImage, utmStr}, this,
                    changeQuickRedirect, 15560962);
            return;
        }
        subscriptions.add(MovieService.getInstance(context)
                .doMovieWish2(movie.getId(), context.getString(R.string.show_list_cid), utmStr)
                .compose(RxSchedulers.<MovieWish>ioToMainTransformer())
                .subscribe(new WishRemoveAction(this, movie, button, image, movieItem, wishImage), new WishRemoveErrorAction(this)));
    }

    /**
     * Mirrors cancelWishUi: wishst becomes 1 and the count goes up by one, so a wish of 120 is
     * shown as 121 in the rebuilt bottom text.
     */
    private void markWishUi(Movie movie, LinearLayout button, RoundImageView image, MovieItem1 movieItem, MovieItemWishImageView wishImage, MovieWish movieWish) {
        if (PatchProxy.isSupport(new Object[]{movie, button, image, movieItem, wishImage, movieWish}, this, changeQuickRedirect, 12453751)) {
            PatchProxy.accessDispatch(new Object[]{movie, button, image, movieItem, wishImage, movieWish}, this,
                    changeQuickRedirect, 12453751);
            return;
        }
        movie.wishst = 1;
        movie.wish += 1;
        button.setVisibility(View.VISIBLE);
        image.setVisibility(View.VISIBLE);
        image.setImageResource(R.drawable.movie_home_action_already_wantsee_btn);
        movieItem.getButtom().setText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(),
                movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), context.getApplicationContext()));
        SnackbarUtils.show(context.getApplicationContext(), "已标记想看");
        wishImage.setWishData(movie.movieExtraVO, true);
    }

    /**
     * Shows a snackbar for a failed wish; the card and movie are left as they were.
     */
    private void onMarkWishError(final Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 12529526)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 12529526);
            return;
        }
        SnackbarUtils.show(context.getApplicationContext(), "标记想看失败");
    }

    /**
     * Holds the More tile's count text and its poster views, which bonusImageHelper.bindPosters
     * fills. The poster is rounded to 6 dp.
     */
    public static final class ShowMoreHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView defaultBg;
        public TextView totalText;
        public RoundImageView posterImage;
        public View mongoliaView;

        public ShowMoreHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5279904)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5279904);
                return;
            }
            totalText = (TextView) view.findViewById(R.id.total);
            posterImage = (RoundImageView) view.findViewById(R.id.image_one);
            posterImage.setRadiusDp(6);
            mongoliaView = view.findViewById(R.id.image_mongolia);
            defaultBg = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Holds the card widget, the wish image, name and date texts, and the action button; bind, the
     * wish methods and onViewRecycled all reach the card through these fields.
     */
    static final class MovieViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieItem1 movieItem;
        public MovieItemWishImageView wishImage;
        public TextView nameText;
        public TextView dateText;
        public LinearLayout actionButtonLayout;
        public RoundImageView actionImage;

        public MovieViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{itemView}, this, changeQuickRedirect, 16556028)) {
                PatchProxy.accessDispatch(new Object[]{itemView}, this, changeQuickRedirect, 16556028);
                return;
            }
            movieItem = (MovieItem1) itemView.findViewById(R.id.movieitem1);
            wishImage = (MovieItemWishImageView) itemView.findViewById(R.id.iv_wish_gif);
            nameText = (TextView) itemView.findViewById(R.id.movie_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_date);
            actionButtonLayout = (LinearLayout) itemView.findViewById(R.id.ll_action_btn);
            actionImage = (RoundImageView) itemView.findViewById(R.id.iv_action_btn);
        }
    }

    /**
     * 广告位1381的点击埋点
     */
    private void trackAdShow(UpCommingAd upcommingAd) {
        if (PatchProxy.isSupport(new Object[]{upcommingAd}, this, changeQuickRedirect, 15609947)) {
            PatchProxy.accessDispatch(new Object[]{upcommingAd}, this, changeQuickRedirect, 15609947);
            return;
        }
        if (upcommingAd == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_id", upcommingAd.adId);
        params.put("positionId", 1381);
        params.put("materialId", upcommingAd.materialId);
        params.put("frame", upcommingAd.frame);
        params.put("movie_id", upcommingAd.movieId);

        MovieStatistics.logClick(context.getApplicationContext(), "b_xmm5sgjk", params, "c_hw1gt8n5");
    }

    /**
     * Uses the same parameters as trackAdShow but logs them as a view; bind calls it for every
     * card that has an ad.
     */
    private void trackAdClick(UpCommingAd upcommingAd) {

        if (PatchProxy.isSupport(new Object[]{upcommingAd}, this, changeQuickRedirect, 10112308)) {
            PatchProxy.accessDispatch(new Object[]{upcommingAd}, this, changeQuickRedirect, 10112308);
            return;
        }
        if (upcommingAd == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_id", upcommingAd.adId);
        params.put("positionId", 1381);
        params.put("materialId", upcommingAd.materialId);
        params.put("frame", upcommingAd.frame);
        params.put("movie_id", upcommingAd.movieId);

        MovieStatistics.logView(context.getApplicationContext(), "b_cy70t5em", params, "c_hw1gt8n5");
    }

    /**
     * The long id is boxed to a Long key. Returns null when no map was built, when the map is
     * empty, or when the id is absent.
     */
    private UpCommingAd getAdByMovieId(long id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 15957)) {
            return (UpCommingAd) PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 15957);
        }
        if (adByMovieId == null
                || adByMovieId.isEmpty()
                || !adByMovieId.containsKey(id)) {
            return null;
        }

        return adByMovieId.get(id);
    }


    /**
     * The boolean parameter shadows the clickType field: true selects logClick and false selects
     * logView. Both use the string resource as the event id and the show list cid.
     */
    private void trackEvent(boolean clickType, Map params, int resId) {
        if (PatchProxy.isSupport(new Object[]{clickType ? (byte) 1 : (byte) 0, params, resId}, this, changeQuickRedirect, 16008957)) {
            PatchProxy.accessDispatch(new Object[]{clickType ? (byte) 1 : (byte) 0, params, resId}, this, changeQuickRedirect, 16008957);
            return;
        }
        if (clickType) {
            MovieStatistics.logClick(context.getApplicationContext(), context.getString(resId), params, context.getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(context.getApplicationContext(), context.getString(resId), params, context.getString(R.string.show_list_cid));
        }
    }

    /*
     * 以type参数上报"b_n9bm7w6b"埋点
     */
    public static void trackTypeEvent(Context context, Map params, int type) {
        if (PatchProxy.isSupport(new Object[]{context, params, type}, null, changeQuickRedirect, 4672437)) {
            PatchProxy.accessDispatch(new Object[]{context, params, type}, null, changeQuickRedirect, 4672437);
            return;
        }
        params.put("type", "" + type);
        MovieStatistics.logEvent(context.getApplicationContext(), "b_n9bm7w6b", params, context.getString(R.string.show_list_cid), true);
    }

    // 供监听器类调用的转发方法
    public static void accessRequestWishWithTag(HomeUpcomingAdapter adapter, Movie movie, MovieItem1 movieItem, LinearLayout button,
            RoundImageView image, MovieItemWishImageView wishImage, String utmStr) {
        adapter.requestWishWithTag(movie, movieItem, button, image, wishImage, utmStr);
    }

    /**
     * Forwards a card click to trackMovieClick, which writes pic_id into clickParams before
     * opening the detail page.
     */
    public static void accessTrackMovieClick(HomeUpcomingAdapter adapter, MovieViewHolder itemHolder, Map clickParams, boolean isBonusMovie,
            UpCommingAd upCommingAd, Movie movie, View itemView) {
        adapter.trackMovieClick(itemHolder, clickParams, isBonusMovie, upCommingAd, movie, itemView);
    }

    public static void accessCancelWishUi(HomeUpcomingAdapter adapter, Movie movie, LinearLayout button, RoundImageView image,
            MovieItem1 movieItem, MovieItemWishImageView wishImage, MovieWish movieWish) {
        adapter.cancelWishUi(movie, button, image, movieItem, wishImage, movieWish);
    }

    public static void accessOpenMovieList(HomeUpcomingAdapter adapter, String moreInfo, View itemView) {
        adapter.openMovieList(moreInfo, itemView);
    }

    public static void accessOnCancelWishError(HomeUpcomingAdapter adapter, Throwable e) {
        adapter.onCancelWishError(e);
    }

    /**
     * Forwards to trackUpcomingClick; on channel 1, the cinema-list branch there overwrites
     * params' type with "2".
     */
    public static void accessTrackUpcomingClick(HomeUpcomingAdapter adapter, Map clickParams, boolean isBonusMovie, Movie movie,
            UpCommingAd upCommingAd, Map params, int position, MovieViewHolder movieViewHolder, View itemView) {
        adapter.trackUpcomingClick(clickParams, isBonusMovie, movie, upCommingAd, params, position, movieViewHolder, itemView);
    }

    /**
     * Forwards a successful wish response to markWishUi with the card views that were passed to
     * the request.
     */
    public static void accessMarkWishUi(HomeUpcomingAdapter adapter, Movie movie, LinearLayout button, RoundImageView image,
            MovieItem1 movieItem, MovieItemWishImageView wishImage, MovieWish movieWish) {
        adapter.markWishUi(movie, button, image, movieItem, wishImage, movieWish);
    }

    public static void accessOnMarkWishError(HomeUpcomingAdapter adapter, Throwable e) {
        adapter.onMarkWishError(e);
    }
}
