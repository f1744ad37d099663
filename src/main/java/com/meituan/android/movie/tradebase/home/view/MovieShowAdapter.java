/*
 * Feeds a RecyclerView with movie items followed by a "show more" card, and logs view and click
 * statistics for them. setData trims the incoming list into the shown items and a preview set for
 * the card. onBindViewHolder fills a TotalViewHolder or a MovieViewHolder and attaches listeners
 * that call back into openUrl, openMovieDetail or trackMovieSell. Each of those logs through
 * trackList or MovieStatistics and then starts an activity built by MovieRouter. scrollToCenter,
 * the PositionCallback entry, logs exposure for one item, while hotTab, chiefBonuses and the
 * channel id from IEnvironment choose the stats keys and labels.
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

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.bridge.holder.WishConfigHolder;
import com.meituan.android.movie.tradebase.home.bean.ChiefBonus;
import com.meituan.android.movie.tradebase.home.view.MovieItem1.MovieItemDataBuilder;
import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock.MoreItem;
import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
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

public final class MovieShowAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements PositionCallback {
    /**
     * Each method here that calls PatchProxy.isSupport passes this field; when that call reports a
     * redirect, PatchProxy.accessDispatch runs instead and the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds the poster preview of the "show more" card from previewItems in onBindViewHolder.
     */
    public BonusImageHelper bonusHelper;
    public Context context;
    /**
     * Number of leading movies shown before the card, taken from the last MoreItem's showCount in
     * setData; it keeps its old value (0 at first) when the last element of a new list is not a
     * MoreItem.
     */
    public int bonusCount;
    /**
     * Bonus lists keyed by the movie id as a string, for example "1234" for id 1234; a null map, a
     * missing key or an empty list all bind as no bonus.
     */
    public Map<String, List<ChiefBonus>> chiefBonuses;
    public ImageLoader imageLoader;
    public IEnvironment environment;
    /**
     * Up to four movies for the card's preview, cleared and refilled on each non-empty setData.
     */
    public List<Object> previewItems;
    /**
     * Chooses the hot-tab stats names and event keys over the on-show ones in the bind, click and
     * exposure paths.
     */
    public boolean hotTab;
    /**
     * Every MovieViewHolder created is added here as a weak reference, so this list alone does not
     * keep a holder reachable.
     */
    public List<WeakReference<MovieViewHolder>> holders;

    public MovieShowAdapter(Context context, boolean hotTab) {
        super(context);
        // A redirected constructor returns here, leaving every field below at its default (null, 0
        // or false).
        if (PatchProxy.isSupport(new Object[]{context, (byte) 1}, this, changeQuickRedirect, 3572676)) {
            PatchProxy.accessDispatch(new Object[]{context, (byte) 1}, this, changeQuickRedirect, 3572676);
            return;
        }
        this.bonusHelper = new BonusImageHelper();
        this.previewItems = new ArrayList<>();
        this.holders = new ArrayList<>();
        this.hotTab = false;
        this.context = context;
        this.hotTab = hotTab;
        // imageLoader is used by bindShowState and environment by each channel-id check; both are
        // resolved once per adapter from the given context.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.environment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }

    // 0: the "show more" card, 1: a movie item
    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 8435281)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 8435281)).intValue();
        }
        // A null item also reports type 1, and onBindViewHolder then binds nothing for it.
        return getItem(position) == null || !(getItem(position) instanceof MoreItem) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        if (PatchProxy.isSupport(new Object[]{parent, type}, this, changeQuickRedirect, 7078657)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(type)}, this, changeQuickRedirect, 7078657);
        } else if (type == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
            // Sets only the bottom padding, to zero.
            view.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
            return new TotalViewHolder(view);
        } else {
            View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_onshow_movie_list, parent, false);
            MovieViewHolder movieViewHolder = new MovieViewHolder(view2);
            this.holders.add(new WeakReference<>(movieViewHolder));
            return movieViewHolder;
        }
    }

    // Shows the leading movies followed by the "show more" card; the movies after it feed the card's preview.
    @Override
    public void setData(List<Object> list) {
        List items;
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, 6602982)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, 6602982);
        } else if (list != null && list.size() != 0) {
            // size counts every element but the last, which is taken as the card (obj).
            int size = list.size() - 1;
            Object obj = list.get(list.size() - 1);
            if (obj instanceof MoreItem) {
                this.bonusCount = ((MoreItem) obj).showCount;
            }
            this.previewItems.clear();
            // With at least four movies past the leading bonusCount, the card previews the next
            // four. Example: 11 elements ending in a MoreItem with showCount 6 give size 10 ≥ 10,
            // so the items are movies 0–5 plus the card and previewItems are movies 6–9.
            if (size >= this.bonusCount + 4) {
                List headItems = new ArrayList(list.subList(0, this.bonusCount));
                headItems.add(obj);
                this.previewItems.addAll(list.subList(this.bonusCount, this.bonusCount + 4));
                items = headItems;
            } else if (size <= this.bonusCount) {
                items = new ArrayList(list.subList(0, size));
            } else {
                List partItems = new ArrayList(list.subList(0, this.bonusCount));
                partItems.add(obj);
                // list.size() - 5 equals size - 4, so the preview is the last four movies before
                // the card. Example: 9 elements with showCount 6 give size 8, items 0–5 plus the
                // card, and preview items 4–7. With showCount 2 and 5 elements, size 4 fails this
                // check and all four movies form the preview.
                if (size > 4) {
                    this.previewItems.addAll(list.subList(list.size() - 5, size));
                } else {
                    this.previewItems.addAll(list.subList(0, size));
                }
                items = partItems;
            }
            // previewItems is already refilled before the base adapter gets the trimmed list, so a
            // card bound from this data reads the new preview.
            super.setData(items);
        }
    }

    /**
     * Only stores the reference; no refresh is triggered, so rows already bound keep their bonus
     * state until they are bound again.
     */
    public final void setChiefBonuses(Map<String, List<ChiefBonus>> map) {
        this.chiefBonuses = map;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 13494470)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, changeQuickRedirect, 13494470);
        } else if (getItem(position) != null) {
            boolean bonusShown;
            // The card shows the formatted total, is sized like a poster, previews previewItems
            // through bonusHelper and opens moreItem.moreInfo on click; the return skips the movie
            // path below.
            if (getItem(position) instanceof MoreItem) {
                MoreItem moreItem = (MoreItem) getItem(position);
                int total = moreItem.total;
                String url = moreItem.moreInfo;
                TotalViewHolder totalViewHolder = (TotalViewHolder) holder;
                totalViewHolder.totalText.setText(this.mContext.getResources().getString(R.string.text_total, new Object[]{Integer.valueOf(total)}));
                TradeViewUtils.setPosterSize(totalViewHolder.itemView);
                this.bonusHelper.bindPosters(this.mContext, this.bonusHelper.collectPosters(this.previewItems), totalViewHolder.defaultBg, totalViewHolder.posterImage, totalViewHolder.mongoliaView);
                totalViewHolder.itemView.setOnClickListener(new ShowMoreClickListener(this, url));
                return;
            }
            final Movie movie = (Movie) getItem(position);
            MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
            // resetState runs before every movie bind, and again in onViewRecycled, before the
            // builder for this movie is filled.
            movieViewHolder.movieItem.resetState();
            MovieItemDataBuilder setExtraVO = movieViewHolder.movieItem.getDataBuilder().setPosterUrl(movie.getImg()).setExtraVO(movie.movieExtraVO);
            // Only a non-empty list under String.valueOf(movie.getId()) turns bonusShown on. A
            // null map, a missing key, a null value or an empty list all set an empty list and
            // leave it off. bonusShown later decides the envelope view logs here and the extra
            // envelope clicks in openMovieDetail and trackMovieSell.
            if (this.chiefBonuses == null || !this.chiefBonuses.containsKey(String.valueOf(movie.getId()))) {
                setExtraVO.setChiefBonuses(new ArrayList());
                bonusShown = false;
            } else {
                List list = (List) this.chiefBonuses.get(String.valueOf(movie.getId()));
                if (list == null || CollectionUtils2.isEmpty(list)) {
                    setExtraVO.setChiefBonuses(new ArrayList());
                    bonusShown = false;
                } else {
                    setExtraVO.setChiefBonuses(list);
                    bonusShown = true;
                }
            }
            // This one map instance goes both to setStatsParams and to the MovieClickListener, so
            // the pic_id that openMovieDetail puts in lands in that shared map.
            final Map buildMovieParams = buildMovieParams(movie, position);
            String text = movie.personalityLabel;
            // On channel 1, an empty label or the "已想看" label is replaced from the wish config: it
            // becomes "已想看" when isShowWish is true for this movie id, otherwise an empty string.
            // Other labels, and other channels, keep movie.personalityLabel unchanged.
            if (this.environment.getChannelId() == 1 && (TextUtils.isEmpty(text) || "已想看".equals(text))) {
                if (WishConfigHolder.getWishConfig(this.context).isShowWish(this.context, movie.id)) {
                    text = "已想看";
                } else {
                    text = "";
                }
            }
            final boolean hasBonus = bonusShown;
            // The stats name follows hotTab, and the title is built by WishScoreTextBuilder from
            // the release flag, score, wish count, id and score label.
            setExtraVO.setStatsNameRes(this.hotTab ? R.string.home_on_hot_movie_tab_item : R.string.home_on_show_tab_item).setStatsParams(buildMovieParams).setTags(NumberUtils.getVersionLabels(movie)).setPlaceholderRes(R.drawable.movie_home_show_empty).setErrorRes(R.drawable.movie_home_show_empty).setNew(movie.preShow).setReserved(movie.haspromotionTag).setSold(movie.isRevival).setReservedOnly(movie.haspromotionTag).setChannelLabel(text).setStartAnimation(movie.showPosterDodge).setTitle(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.globalReleased, movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), this.mContext.getApplicationContext()));
            movieViewHolder.movieItem.setData(setExtraVO);
            // Clearing showPosterDodge after setData means the start animation is requested only
            // on the first bind of this Movie object; later binds pass false.
            movie.showPosterDodge = false;
            new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            // The name is 81dp wide on large screens and 78dp otherwise, with wrapped height.
            LinearLayout.LayoutParams layoutParams = TabletUtils.isLargeScreen() ? new LinearLayout.LayoutParams(DimensionUtils.dpToPx(81.0f), ViewGroup.LayoutParams.WRAP_CONTENT) : new LinearLayout.LayoutParams(DimensionUtils.dpToPx(78.0f), ViewGroup.LayoutParams.WRAP_CONTENT);
            movieViewHolder.movieName.setLayoutParams(layoutParams);
            // Falls back to the English name when the name is null or empty.
            text = movie.getName();
            if (TextUtils.isEmpty(text)) {
                text = movie.getEnglishName();
            }
            movieViewHolder.movieName.setText(text);
            bindShowState(movieViewHolder, movie);
            movie.showPosterDodge = false;
            // A separate map whose click_type is replaced by getClickType, so the envelope view
            // logs below carry the sale state while the click map keeps "hot".
            final Map buildMovieParams2 = buildMovieParams(movie, position);
            buildMovieParams2.put("click_type", getClickType(movie));
            movieViewHolder.itemView.setOnClickListener(new MovieClickListener(this, movieViewHolder, buildMovieParams, hasBonus, movie));
            // isOnSale, isPresale and position are fixed at bind time for the action button, while
            // isShowStateOnlyPreShow is read only when the button is clicked.
            final boolean isOnSale = movie.getShowst() == 3;
            final boolean isPresale = movie.getShowst() == 4;
            movieViewHolder.actionButtons.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MovieShowAdapter.this.trackMovieSell(movie, position, isOnSale, isPresale, movie.isShowStateOnlyPreShow(), hasBonus);
                }
            });
            // Envelope exposures are logged on every bind of a bonus movie, so a row bound again
            // logs them again.
            if (hasBonus) {
                MovieStatistics.logView(this.context, this.context.getString(R.string.home_star_envelope_item), buildMovieParams2, this.context.getString(R.string.show_list_cid));
                MovieStatistics.logView(this.context, this.context.getString(R.string.home_star_envelope_sell_view), buildMovieParams2, this.context.getString(R.string.show_list_cid));
            }
        }
    }

    /**
     * Logs the card click, with a fixed event key and card_type "0" on the hot tab, or through
     * trackList with click_type "hot" otherwise, and then starts the pass-through intent for url.
     */
    void openUrl(String url, View view) {
        if (PatchProxy.isSupport(new Object[]{url, view}, this, changeQuickRedirect, 9143581)) {
            PatchProxy.accessDispatch(new Object[]{url, view}, this, changeQuickRedirect, 9143581);
            return;
        }
        Map hashMap = new HashMap();
        if (this.hotTab) {
            hashMap.put("card_type", "0");
            MovieStatistics.logClick(this.context, "b_movie_i7r5gqgv_mc", hashMap, this.context.getString(R.string.show_list_cid));
        } else {
            hashMap.put("click_type", "hot");
            trackList(true, hashMap, R.string.main_page_list_all_mc);
        }
        this.context.startActivity(MovieRouter.passThroughIntent(this.context, url));
    }

    /**
     * Called from MovieClickListener with the map built at bind time. It adds pic_id from the
     * item's current index, overwriting it on repeat clicks, and logs the item click under the hot
     * or on-show key, plus an envelope click when hasBonus. It then opens the detail screen by id
     * and name.
     */
    void openMovieDetail(MovieViewHolder movieViewHolder, Map map, boolean hasBonus, Movie movie, View view) {
        if (PatchProxy.isSupport(new Object[]{movieViewHolder, map, hasBonus ? (byte) 1 : (byte) 0, movie, view}, this, changeQuickRedirect, 5085071)) {
            PatchProxy.accessDispatch(new Object[]{movieViewHolder, map, hasBonus ? (byte) 1 : (byte) 0, movie, view}, this, changeQuickRedirect, 5085071);
            return;
        }
        if (movieViewHolder.movieItem != null) {
            map.put("pic_id", movieViewHolder.movieItem.getCurrentIndex());
        }
        trackList(true, map, this.hotTab ? R.string.main_page_hot_movie_item : R.string.main_page_onshow_item);
        if (hasBonus) {
            trackList(true, map, R.string.home_star_envelope_item_mc);
        }
        this.context.startActivity(MovieRouter.movieDetailIntent2(this.context, movie.getId(), movie.getName()));
    }

    /**
     * Picks the action button in priority order: a server-sent showStateButton image, then the
     * built-in buy-ticket image for show state 3, then the presale image for state 4; any other
     * state hides both views. Every branch sets visibility because holders are reused. Example: a
     * state-3 movie with a showStateButton gets the loaded image, not the built-in one.
     */
    private void bindShowState(MovieViewHolder movieViewHolder, Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movieViewHolder, movie}, this, changeQuickRedirect, 15820518)) {
            PatchProxy.accessDispatch(new Object[]{movieViewHolder, movie}, this, changeQuickRedirect, 15820518);
        } else if (movie.getShowStateButton() != null) {
            movieViewHolder.actionButtons.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setRadiusDp(10.0f);
            // Requests the button image resized to 44 by 21, using the icon that matches the
            // button text as both the placeholder and the error image.
            String url = ImageUrlUtils.getResizedUrl(movie.getShowStateButton().contentImg, 44, 21);
            int showStateIcon = getShowStateIcon(movie);
            this.imageLoader.loadWithPlaceHoderAndError(movieViewHolder.actionIcon, url, showStateIcon, showStateIcon);
        } else if (movie.getShowst() == 3) {
            movieViewHolder.actionButtons.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setImageResource(R.drawable.movie_home_action_buy_ticket_btn);
        } else if (movie.getShowst() == 4) {
            movieViewHolder.actionButtons.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setVisibility(View.VISIBLE);
            movieViewHolder.actionIcon.setImageResource(R.drawable.movie_home_action_presale_btn);
        } else {
            movieViewHolder.actionButtons.setVisibility(View.GONE);
            movieViewHolder.actionIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Only called from bindShowState, after it has checked that getShowStateButton() is non-null.
     * It matches the button text exactly against three literals for the buy-ticket, presale and
     * preview images; any other text returns 0.
     */
    private static int getShowStateIcon(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, null, changeQuickRedirect, 732047)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{movie}, null, changeQuickRedirect, 732047)).intValue();
        }
        int i = 0;
        if ("购票".equals(movie.getShowStateButton().content)) {
            return R.drawable.movie_home_action_buy_ticket_btn;
        }
        if ("预售".equals(movie.getShowStateButton().content)) {
            return R.drawable.movie_home_action_presale_btn;
        }
        if ("点映".equals(movie.getShowStateButton().content)) {
            return R.drawable.movie_home_action_preview_btn;
        }
        return i;
    }

    /**
     * Pre-show-only wins over the numeric state: a state-3 movie that is pre-show only reports
     * "point", not "buy", and states other than 3 and 4 give an empty string.
     */
    private String getClickType(Movie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 14063947)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 14063947);
        }
        return movie.isShowStateOnlyPreShow() ? "point" : movie.getShowst() == 3 ? "buy" : movie.getShowst() == 4 ? "book" : "";
    }

    /**
     * Returns a new map on each call, so callers may add keys freely. click_type and type are
     * fixed to "hot". label is "other" for a null personalityLabel, "mark" for "已想看" and "coupon"
     * for any other value, an empty one included. It reads the movie field, not the
     * channel-adjusted text bound in onBindViewHolder.
     */
    private Map<String, Object> buildMovieParams(Movie movie, int i) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(i)}, this, changeQuickRedirect, 6097326)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(i)}, this, changeQuickRedirect, 6097326);
        }
        Map hashMap = new HashMap();
        hashMap.put("movie_id", movie.getId());
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("click_type", "hot");
        hashMap.put("type", "hot");
        if (movie.personalityLabel != null) {
            hashMap.put("label", movie.personalityLabel.equals("已想看") ? "mark" : "coupon");
        } else {
            hashMap.put("label", "other");
        }
        return hashMap;
    }

    /**
     * PositionCallback entry that logs exposure for the item at position i; a null item logs
     * nothing.
     */
    @Override
    public final void scrollToCenter(int i) {
        boolean hasSubImages = true;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 6249649)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 6249649);
        } else if (getItem(i) != null) {
            Map hashMap;
            // The card logs a fixed event key with card_type "0" on the hot tab, or otherwise the
            // list-all view through trackList; either way it returns before the movie path.
            if (getItem(i) instanceof MoreItem) {
                Map moreParams = new HashMap();
                if (this.hotTab) {
                    moreParams.put("card_type", "0");
                    MovieStatistics.logView(this.context, "b_movie_i7r5gqgv_mv", moreParams, this.context.getString(R.string.show_list_cid));
                    return;
                }
                moreParams.put("click_type", "hot");
                trackList(false, moreParams, R.string.main_page_list_all);
                return;
            }
            Movie movie = (Movie) getItem(i);
            // The hot tab builds its own map: pic_id is always 0, and click_type is "book" for
            // state 4 and "buy" for every other state, unlike getClickType.
            if (this.hotTab) {
                hashMap = new HashMap();
                hashMap.put("movie_id", movie.getId());
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("pic_id", Integer.valueOf(0));
                hashMap.put("click_type", movie.getShowst() == 4 ? "book" : "buy");
                if (movie.personalityLabel != null) {
                    hashMap.put("label", movie.personalityLabel.equals("已想看") ? "mark" : "coupon");
                } else {
                    hashMap.put("label", "other");
                }
                MovieStatistics.logView(this.context, "b_movie_uqh71mb6_mv", hashMap, this.context.getString(R.string.show_list_cid));
                // The extra hot-item exposure is logged only when the movie has no sub-images,
                // that is a null movieExtraVO, a null subImageVO or an empty images list.
                if (movie.movieExtraVO == null || movie.movieExtraVO.subImageVO == null || CollectionUtils2.isEmpty(movie.movieExtraVO.subImageVO.images)) {
                    hasSubImages = false;
                }
                if (!hasSubImages) {
                    MovieStatistics.logView(this.context, this.context.getString(R.string.home_on_hot_movie_tab_item), hashMap, this.context.getString(R.string.show_list_cid));
                }
                return;
            }
            // On the non-hot tab, channel 1 adds a user-tag exposure, and the item and sell
            // exposures follow for every movie.
            Map buildMovieParams = buildMovieParams(movie, i);
            if (this.environment.getChannelId() == 1) {
                trackList(false, buildMovieParams, R.string.main_page_onshow_user_tag);
            }
            MovieStatistics.logView(this.context, this.context.getString(R.string.home_on_show_tab_item), buildMovieParams, this.context.getString(R.string.show_list_cid));
            MovieStatistics.logView(this.context, this.context.getString(R.string.home_on_show_tab_movie_sell_view), buildMovieParams, this.context.getString(R.string.show_list_cid));
        }
    }

    /**
     * Runs from the action button. The label falls back to an empty string here, not "other" as in
     * buildMovieParams. click_type follows pre-show-only, then on sale, then presale, and the key
     * is left out when none holds. On channel 1 outside the hot tab, the map also goes to
     * HomeUpcomingAdapter.trackTypeEvent with 3, 1 or 2 for those cases. The sell click, an
     * envelope click when hasBonus, and then the movie's cinema list follow.
     */
    private void trackMovieSell(Movie movie, int i, boolean isOnSale, boolean isPresale, boolean isPreShowOnly, boolean hasBonus) {
        if (PatchProxy.isSupport(new Object[]{movie, Integer.valueOf(i), isOnSale ? (byte) 1 : (byte) 0, isPresale ? (byte) 1 : (byte) 0, isPreShowOnly ? (byte) 1 : (byte) 0, hasBonus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8332468)) {
            PatchProxy.accessDispatch(new Object[]{movie, Integer.valueOf(i), isOnSale ? (byte) 1 : (byte) 0, isPresale ? (byte) 1 : (byte) 0, isPreShowOnly ? (byte) 1 : (byte) 0, hasBonus ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8332468);
            return;
        }
        Map hashMap = new HashMap();
        hashMap.put("movie_id", movie.id);
        hashMap.put("index", Integer.valueOf(i));
        if (movie.personalityLabel != null) {
            hashMap.put("label", movie.personalityLabel.equals("已想看") ? "mark" : "coupon");
        } else {
            hashMap.put("label", "");
        }
        if (isPreShowOnly) {
            hashMap.put("click_type", "point");
            if (this.environment.getChannelId() == 1 && !this.hotTab) {
                HomeUpcomingAdapter.trackTypeEvent(this.context, hashMap, 3);
            }
        } else if (isOnSale) {
            hashMap.put("click_type", "buy");
            if (this.environment.getChannelId() == 1 && !this.hotTab) {
                HomeUpcomingAdapter.trackTypeEvent(this.context, hashMap, 1);
            }
        } else if (isPresale) {
            hashMap.put("click_type", "book");
            if (this.environment.getChannelId() == 1 && !this.hotTab) {
                HomeUpcomingAdapter.trackTypeEvent(this.context, hashMap, 2);
            }
        }
        trackList(true, hashMap, this.hotTab ? R.string.home_hot_movie_tab_movie_sell : R.string.home_on_show_tab_movie_sell);
        if (hasBonus) {
            trackList(true, hashMap, R.string.home_star_envelope_sell_view_mc);
        }
        this.mContext.startActivity(MovieRouter.movieCinemaListIntent(this.mContext, movie.id, 0));
    }

    /**
     * Resolves the string resource i as the event key and sends it as a click or a view under the
     * show-list cid.
     */
    private void trackList(boolean isClick, Map<String, Object> map, int i) {
        if (PatchProxy.isSupport(new Object[]{isClick ? (byte) 1 : (byte) 0, map, Integer.valueOf(i)}, this, changeQuickRedirect, 13993340)) {
            PatchProxy.accessDispatch(new Object[]{isClick ? (byte) 1 : (byte) 0, map, Integer.valueOf(i)}, this, changeQuickRedirect, 13993340);
        } else if (isClick) {
            MovieStatistics.logClick(this.context, this.context.getString(i), map, this.context.getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(this.context, this.context.getString(i), map, this.context.getString(R.string.show_list_cid));
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 5398976)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 5398976);
            return;
        }
        // Movie rows are reset before the base class handles the recycle; card holders go straight
        // to the base class.
        if (holder instanceof MovieViewHolder) {
            ((MovieViewHolder) holder).movieItem.resetState();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public final boolean canSelect(int i) {
        // Every position, the card included, reports as selectable.
        return true;
    }

    /**
     * Holds the card's views, looked up once per inflated card layout. The poster is rounded to
     * 6dp here, and a redirected constructor leaves all four fields null.
     */
    public static final class TotalViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView totalText;
        public RoundImageView posterImage;
        public View mongoliaView;
        public ImageView defaultBg;

        public TotalViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13405042)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13405042);
                return;
            }
            totalText = (TextView) view.findViewById(R.id.total);
            posterImage = (RoundImageView) view.findViewById(R.id.image_one);
            posterImage.setRadiusDp(6.0f);
            mongoliaView = view.findViewById(R.id.image_mongolia);
            defaultBg = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }

    /**
     * Holds a movie row's poster item, name, action-button container and its icon; a redirected
     * constructor leaves all four null.
     */
    static final class MovieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieItem1 movieItem;
        public TextView movieName;
        public LinearLayout actionButtons;
        public RoundImageView actionIcon;

        public MovieViewHolder(View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 1203572)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 1203572);
                return;
            }
            movieItem = (MovieItem1) view.findViewById(R.id.movieitem1);
            movieName = (TextView) view.findViewById(R.id.movie_name);
            actionButtons = (LinearLayout) view.findViewById(R.id.ll_action_btn);
            actionIcon = (RoundImageView) view.findViewById(R.id.iv_action_btn);
        }
    }
}
