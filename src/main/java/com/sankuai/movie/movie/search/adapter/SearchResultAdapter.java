/*
 * Shows a list of mixed search results in a RecyclerView, one row per StatusResult. getViewType
 * turns each row into a view type, createItemView inflates the layout for that type, and
 * bindItemView hands the row to bindCard, which fills it with that type's binder and sends a view
 * analytics event. The adapter makes one binder per card type in its constructor and reuses it for
 * every row of that type, so each bind sets the per-row state (keyword, edge flags) again before
 * binding. Click handling and the follow-state updates work on the same item list the rows are
 * bound from.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.rest.model.search.SearchMovieBean;
import com.drarevel.rest.model.search.show.BrandCardWrap;
import com.drarevel.rest.model.search.show.CelebrityTourCard;
import com.drarevel.rest.model.search.show.CelebrityWishCard;
import com.drarevel.rest.model.search.show.DramaCardItem;
import com.drarevel.rest.model.search.show.DramaTourCard;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.util.ListUtils;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.dao.NewsSearchInfo;
import com.meituan.movie.model.dao.SearchVideoResult;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.movie.model.datarequest.movie.bean.EntranceTicketInfo;
import com.meituan.movie.model.datarequest.movie.bean.HaveFunTicketInfo;
import com.meituan.movie.model.datarequest.movie.bean.ShowInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.search.StatusResult;
import com.sankuai.movie.movie.search.adapter.tour.show.CelebrityTourCardHolder;
import com.sankuai.movie.movie.search.adapter.tour.DramaTourCardBinder;
import com.sankuai.movie.movie.search.adapter.wish.WishCardController;
import com.sankuai.movie.movie.search.adapter.drama.DramaWishCardHolder;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * Each public method first asks PatchProxy.isSupport whether a redirect exists for its id. If one
 * does, the call goes to accessDispatch and the normal body is skipped.
 */
public final class SearchResultAdapter extends RecyclerAdapter<StatusResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each binder field below holds one instance shared by every row of its view type. Any setter
     * value stays in the binder until the next bind overwrites it.
     */
    public WishCardController celebrityWishHelper;
    public ActorItemBinder actorHelper;
    public SearchMovieAdapter movieCardHelper;
    public SearchShowBinder showCardHelper;
    public EntranceTicketItemBinder ticketCardHelper;
    public SearchMovieNormalBinder movieHelper;
    public SearchMovieSpecialBinder renderedMovieHelper;
    /**
     * Called by performItemClick with a null parent and an id of -1. It is also given to the brand
     * card binder.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * Given as it stands from the constructor to the show and celebrity tour countdown binders.
     */
    public int listType;
    public SearchNewsItemBinder newsHelper;
    /**
     * Starts at 0 and is changed only through setSourceType. Only the fun ticket binder reads it,
     * on each bind.
     */
    public int sourceType;
    public SearchVideoItemBinder videoCardHelper;
    public SearchHaveFunTicketHolder funTicketCardHelper;
    public CelebrityTourCardHolder celebrityTourHelper;
    public DramaWishCardHolder dramaCardHelper;
    public DramaTourCardBinder dramaTourHelper;
    /**
     * Set by setKeyword and passed to the brand card as its search id. The per-row keyword comes
     * from StatusResult.tag instead.
     */
    public String searchKeyword;
    public BrandShopSection brandCardHelper;
    public CinemaSearchItemBinder cinemaHelper;

    /**
     * Returns the label used as the "type" extra of the more-card event. moreType 14 gives the
     * literal "14", and any type not tested here gives null.
     */
    public static String getMoreTypeName(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6457307) ? i == 8 ? "\u89c6\u9891" : i == 2 ? "\u5f71\u9662" : i == 17 ? "\u5f71/\u827a\u4eba" : i == 0 ? "\u5f71\u89c6\u7efc" : i == 4 ? "\u8d44\u8baf" : i == 6 ? "\u6f14\u51fa" : i == 14 ? "14" : i == 11 ? "\u95e8\u7968" : null : (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6457307);
    }

    /**
     * action0 goes to the four celebrity and drama card binders. The two SearchMovieAdapter
     * arguments are passed through as they stand.
     */
    public SearchResultAdapter(Context context, Action0 action0, AdapterView.OnItemClickListener onItemClickListener, int i) {
        super(context);
        Object[] objArr = {context, action0, onItemClickListener, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Every binder is built here and nowhere else. layoutForType and bindCard use several of
        // them without a null check, so they must exist before the first row is inflated.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13557429)) {
            this.sourceType = 0;
            this.listType = i;
            this.itemClickListener = onItemClickListener;
            this.actorHelper = new ActorItemBinder();
            this.newsHelper = new SearchNewsItemBinder();
            this.movieHelper = new SearchMovieNormalBinder();
            this.renderedMovieHelper = new SearchMovieSpecialBinder();
            this.movieCardHelper = new SearchMovieAdapter(this.mContext, true, "c_j12hn5s3");
            this.cinemaHelper = new CinemaSearchItemBinder();
            this.celebrityWishHelper = new WishCardController(this.mContext, null, action0);
            this.celebrityTourHelper = new CelebrityTourCardHolder(this.mContext, null, action0);
            this.dramaTourHelper = new DramaTourCardBinder(this.mContext, null, action0);
            this.dramaCardHelper = new DramaWishCardHolder(this.mContext, null, action0);
            this.brandCardHelper = new BrandShopSection(this.mContext, null);
            this.showCardHelper = new SearchShowBinder(this.mContext, null);
            this.videoCardHelper = new SearchVideoItemBinder();
            this.ticketCardHelper = new EntranceTicketItemBinder();
            this.funTicketCardHelper = new SearchHaveFunTicketHolder();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13557429);
    }

    /**
     * Maps a view type from getViewType to a layout resource. Positive types ask their binder for
     * its layout, and the negative types -1001 to -1004 use fixed layouts. 100001 is the special
     * movie layout chosen for renderStyle 1, and 1001 is the brand card.
     */
    private int layoutForType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7948492)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7948492)).intValue();
        }
        if (i == 0) {
            return this.movieHelper.getLayoutId();
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i == 6) {
                        return this.showCardHelper.getLayoutId();
                    }
                    if (i != 8) {
                        if (i == 11) {
                            return this.ticketCardHelper.getLayoutId();
                        }
                        if (i != 1001) {
                            if (i != 100001) {
                                switch (i) {
                                    case -1004:
                                        return R.layout.line_one_px;
                                    case -1003:
                                        return R.layout.movie_search_line;
                                    case -1002:
                                        return R.layout.search_result_title;
                                    case -1001:
                                        return R.layout.movie_search_more_b;
                                    // Types 14 to 19 are checked only after the listed types and
                                    // the negative separators have missed. Any other value returns
                                    // -1.
                                    default:
                                        switch (i) {
                                            case 14:
                                                return this.funTicketCardHelper.getLayoutId();
                                            case 15:
                                                return this.celebrityWishHelper.getLayoutId();
                                            case 16:
                                                return this.celebrityTourHelper.getLayoutId();
                                            case 17:
                                                return this.actorHelper.getLayoutId();
                                            case 18:
                                                return this.dramaTourHelper.getLayoutId();
                                            case 19:
                                                return this.dramaCardHelper.getLayoutId();
                                            default:
                                                return -1;
                                        }
                                }
                            } else {
                                return this.renderedMovieHelper.getLayoutId();
                            }
                        } else {
                            return this.brandCardHelper.getLayoutId();
                        }
                    } else {
                        return this.videoCardHelper.getLayoutId();
                    }
                } else {
                    return this.newsHelper.getLayoutId();
                }
            } else {
                return this.movieCardHelper.getLayoutId();
            }
        } else {
            return this.cinemaHelper.getLayoutId();
        }
    }

    /**
     * Builds the footer text of a "more" row and returns it as HTML source for bindCard. A
     * non-empty overrideText is returned as is. Otherwise a template for moreType is filled with
     * count.
     */
    private String buildMoreText(MoreCardInfo moreCardInfo) {
        String str;
        Object[] objArr = {moreCardInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12245307)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12245307);
        }
        if (!TextUtils.isEmpty(moreCardInfo.overrideText)) {
            return moreCardInfo.overrideText;
        }
        // With no suffix, each known moreType has its own fixed template.
        if (TextUtils.isEmpty(moreCardInfo.suffix)) {
            if (moreCardInfo.moreType == 8) {
                str = "\u5168\u90e8 %d \u6761\u89c6\u9891";
            } else if (moreCardInfo.moreType == 2) {
                str = "\u5168\u90e8 %d \u5bb6\u5f71\u9662";
            } else if (moreCardInfo.moreType == 17) {
                str = "\u5168\u90e8 %d \u4f4d\u5f71/\u827a\u4eba";
            } else if (moreCardInfo.moreType == 0) {
                str = "\u5168\u90e8 %d \u90e8\u5f71\u89c6\u7efc\u4f5c\u54c1";
            } else if (moreCardInfo.moreType == 4) {
                str = "\u5168\u90e8 %d \u6761\u8d44\u8baf";
            } else if (moreCardInfo.moreType == 6) {
                str = "\u5168\u90e8 %d \u573a\u6f14\u51fa";
            } else if (moreCardInfo.moreType == 14) {
                str = "\u5168\u90e8 %d \u5bb6\u73a9\u4e50\u5546\u5bb6";
            } else {
                // An unknown moreType gives an empty template, so the result is "" whatever the
                // count.
                str = moreCardInfo.moreType == 11 ? "\u5168\u90e8 %d \u4e2a\u666f\u70b9" : "";
            }
        } else if (moreCardInfo.moreType == 8) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 2) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 17) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 0) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 4) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 6) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else if (moreCardInfo.moreType == 14) {
            str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
        } else {
            if (moreCardInfo.moreType == 11) {
                str = "\u5168\u90e8 %d " + moreCardInfo.suffix;
            } else {
                str = "";
            }
        }
        // The template holds only one %d, so count is its only argument. A suffix that itself
        // holds a % format sign would also be read by String.format.
        return String.format(str, Integer.valueOf(moreCardInfo.count));
    }

    /**
     * Sends the standard card view event with no extra keys.
     */
    private void trackCard(int i, StatusResult statusResult) {
        Object[] objArr = {Integer.valueOf(i), statusResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7111221)) {
            trackCardWithExtras(i, statusResult, null);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7111221);
        }
    }

    /**
     * Sends the card view event for a row. Rows whose sequence is -1 send nothing.
     */
    private void trackCardWithExtras(int i, StatusResult statusResult, Map<String, Object> map) {
        Object[] objArr = {Integer.valueOf(i), statusResult, map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15995347)) {
            if (statusResult.sequence != -1) {
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.eventId = "b_movie_b_sdzxd2kz_mv";
                obtainMge.setAction("view");
                HashMap hashMap = new HashMap(4);
                hashMap.put("keyword", statusResult.tag);
                // The type label comes from the row's own getPosition value, not from the remapped
                // view type. A special-layout movie is therefore still labelled with its original
                // type.
                hashMap.put("type", typeKey(statusResult.getPosition()));
                // stype is added only for non-negative indexes.
                if (statusResult.index >= 0) {
                    hashMap.put("stype", statusResult.index);
                }
                // i is the adapter position of the row.
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("id", statusResult.sequence);
                // The extras are added last, so any key they share with the base keys replaces the
                // base value.
                if (map != null && !map.isEmpty()) {
                    hashMap.putAll(map);
                }
                obtainMge.setExtras(hashMap);
                Analyse.sendMge(obtainMge);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15995347);
    }

    /**
     * Text label for each card type, sent as the "type" extra. Type 14 gives the literal "14", and
     * unlisted types give null.
     */
    private static String typeKey(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return !PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6173810) ? i == 0 ? "\u5f71\u89c6\u7efc" : i == 2 ? "\u5f71\u9662" : i == 4 ? "\u8d44\u8baf" : i == 6 ? "\u6f14\u51fa" : i == 8 ? "\u89c6\u9891" : i == 11 ? "\u95e8\u7968" : i == 17 ? "\u5f71/\u827a\u4eba" : i == 19 ? "\u5267\u76ee\u8bb8\u613f" : i == 16 ? "\u827a\u4eba\u5de1\u6f14" : i == 18 ? "\u5267\u76ee\u5de1\u6f14" : i == 15 ? "\u827a\u4eba\u8bb8\u613f" : i == 14 ? "14" : i == 1001 ? "\u6f14\u51fa\u54c1\u724c" : null : (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6173810);
    }

    /**
     * Fills one row for its view type and sends that row's impression event. For most card types
     * the binder's row flags, keyword and views are set before bindItem, because the binder is
     * shared. Rows whose data does not match the binder's expected class skip binding. Most such
     * rows are still tracked through trackCard or trackCardWithExtras. Types 15, 16, 18 and 19
     * build their own events instead, and those skip the sequence check.
     */
    private void bindCard(ChainViewHolder chainViewHolder, StatusResult statusResult, int i) {
        int i2;
        Object[] objArr = {chainViewHolder, statusResult, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8387802)) {
            Object data = statusResult.getItem();
            int viewType = statusResult.getPosition();
            // Mirrors getViewType: a movie with renderStyle 1 was inflated with the special movie
            // layout, so it must be bound by the special binder too. If the two remaps disagree,
            // bindView runs against a layout that lacks the expected views.
            if ((data instanceof SearchMovieBean) && ((SearchMovieBean) data).renderStyle == 1) {
                viewType = 100001;
            }
            // card_type 1 marks a normal movie row. The special layout branch below sends
            // card_type 2.
            if (viewType == 0) {
                if (this.movieHelper != null && (data instanceof SearchMovieBean)) {
                    this.movieHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    SearchMovieNormalBinder.SearchMovieNormalHolder searchMovieNormalHolder = new SearchMovieNormalBinder.SearchMovieNormalHolder();
                    this.movieHelper.setKeyword(statusResult.tag);
                    this.movieHelper.bindView(searchMovieNormalHolder, chainViewHolder.getRootView());
                    this.movieHelper.bindItem(searchMovieNormalHolder, (SearchMovieBean) data, statusResult.type);
                }
                // This event is sent even when the data was not a SearchMovieBean and nothing was
                // bound.
                HashMap hashMap = new HashMap();
                hashMap.put("card_type", Integer.valueOf(1));
                trackCardWithExtras(i, statusResult, hashMap);
            } else if (viewType == 1001) {
                if (this.brandCardHelper != null && (data instanceof BrandCardWrap)) {
                    this.brandCardHelper.setShowDivider(statusResult.valid);
                    this.brandCardHelper.setIndexes(i, statusResult.count);
                    this.brandCardHelper.setSearchId(this.searchKeyword);
                    this.brandCardHelper.setOnItemClickListener(this.itemClickListener);
                    this.brandCardHelper.setQuery(statusResult.tag);
                    this.brandCardHelper.bind(chainViewHolder.getRootView());
                    this.brandCardHelper.showBrands((BrandCardWrap) data);
                }
            } else if (viewType == 100001) {
                if (this.renderedMovieHelper != null && (data instanceof SearchMovieBean)) {
                    this.renderedMovieHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    SearchMovieSpecialBinder.SearchMovieSpecialHolder searchMovieSpecialHolder = new SearchMovieSpecialBinder.SearchMovieSpecialHolder();
                    this.renderedMovieHelper.setKeyword(statusResult.tag);
                    this.renderedMovieHelper.bindView(searchMovieSpecialHolder, chainViewHolder.getRootView());
                    this.renderedMovieHelper.bindItem(searchMovieSpecialHolder, (SearchMovieBean) data, statusResult.type);
                }
                HashMap hashMap2 = new HashMap();
                hashMap2.put("card_type", Integer.valueOf(2));
                trackCardWithExtras(i, statusResult, hashMap2);
            } else if (viewType == 2) {
                // Types 2 and 11 cast the data without an instanceof check and without a null
                // check on the binder.
                this.cinemaHelper.setEdges(statusResult.enabled, statusResult.loaded);
                this.cinemaHelper.setKeyword(statusResult.tag);
                this.cinemaHelper.bindView(null, chainViewHolder.getRootView());
                this.cinemaHelper.bindItem(null, (CinemaInfoSearch) data, statusResult.type);
                trackCard(i, statusResult);
            } else if (viewType == 3) {
                if (this.movieCardHelper != null && (data instanceof Movie)) {
                    this.movieCardHelper.setEdges(statusResult.enabled, statusResult.loaded);
                    SearchMovieAdapter.ViewHolder viewHolder = new SearchMovieAdapter.ViewHolder();
                    this.movieCardHelper.bindView(viewHolder, chainViewHolder.getRootView());
                    this.movieCardHelper.bindItem(viewHolder, (Movie) data, statusResult.type);
                }
                trackCard(i, statusResult);
            } else if (viewType == 4) {
                if (this.newsHelper != null && (data instanceof NewsSearchInfo)) {
                    this.newsHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    this.newsHelper.setKeyword(statusResult.tag);
                    this.newsHelper.bindViews(chainViewHolder.getRootView());
                    this.newsHelper.bindData((NewsSearchInfo) data);
                }
                trackCard(i, statusResult);
            } else if (viewType == 6) {
                if (this.showCardHelper != null && (data instanceof ShowInfo)) {
                    ShowInfo showInfo = (ShowInfo) data;
                    this.showCardHelper.setDividers(statusResult.enabled, statusResult.loaded);
                    this.showCardHelper.setShowDivider(statusResult.valid);
                    SearchShowBinder.ShowViewHolder showViewHolder = new SearchShowBinder.ShowViewHolder();
                    this.showCardHelper.setKeyword(statusResult.tag);
                    this.showCardHelper.bindView(showViewHolder, chainViewHolder.getRootView());
                    this.showCardHelper.bindItem(showViewHolder, showInfo, statusResult.type);
                    // The countdown binding needs listType and the root view, and runs after
                    // bindItem has filled the holder.
                    this.showCardHelper.bindCountdownTimers(this.listType, showViewHolder, chainViewHolder.getRootView(), showInfo);
                    HashMap hashMap3 = new HashMap();
                    // card_type is 4 when the show has sale tags and 3 when its list is empty.
                    // Shows send card_type and performance_type only from this branch, and only
                    // when the data is a ShowInfo.
                    if (!ListUtils.isListEmpty(showInfo.saleTags)) {
                        i2 = 4;
                    } else {
                        i2 = 3;
                    }
                    hashMap3.put("card_type", Integer.valueOf(i2));
                    hashMap3.put("performance_type", showInfo.categoryId);
                    trackCardWithExtras(i, statusResult, hashMap3);
                }
            } else if (viewType == 8) {
                if (this.videoCardHelper != null && (data instanceof SearchVideoResult)) {
                    this.videoCardHelper.setKeyword(statusResult.tag);
                    this.videoCardHelper.setPosition(statusResult.enabled, statusResult.loaded);
                    this.videoCardHelper.bindView(null, chainViewHolder.getRootView());
                    this.videoCardHelper.bindItem(null, (SearchVideoResult) data, statusResult.type);
                }
                trackCard(i, statusResult);
            } else if (viewType == 11) {
                this.ticketCardHelper.setKeywords(statusResult.tag);
                this.ticketCardHelper.setEdges(statusResult.enabled, statusResult.loaded);
                EntranceTicketItemBinder.TagHolder tagHolder = new EntranceTicketItemBinder.TagHolder();
                this.ticketCardHelper.bindViews(tagHolder, chainViewHolder.getRootView());
                this.ticketCardHelper.bind(tagHolder, (EntranceTicketInfo) data);
                trackCard(i, statusResult);
            } else if (viewType == 14) {
                if (this.funTicketCardHelper != null && (data instanceof HaveFunTicketInfo)) {
                    this.funTicketCardHelper.setKeyword(statusResult.tag);
                    this.funTicketCardHelper.setSourceType(this.sourceType);
                    this.funTicketCardHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    this.funTicketCardHelper.bindView(chainViewHolder.getRootView());
                    this.funTicketCardHelper.bindInfo((HaveFunTicketInfo) data);
                }
                trackCard(i, statusResult);
            } else if (viewType == 15) {
                if (this.celebrityWishHelper != null && (data instanceof CelebrityWishCard)) {
                    CelebrityWishCard celebrityWishCard = (CelebrityWishCard) data;
                    this.celebrityWishHelper.setKeyword(statusResult.tag);
                    this.celebrityWishHelper.bind(chainViewHolder.getRootView());
                    this.celebrityWishHelper.bindCard(celebrityWishCard, statusResult.type);
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("celebrity_id", celebrityWishCard.celebrityId);
                    hashMap4.put("keyword", statusResult.tag);
                    // Celebrity wish cards skip trackCardWithExtras. They send their own event
                    // with just the celebrity id and keyword.
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_bm7o3zdz_mv").setExtras(hashMap4).setAction("view"));
                }
            } else if (viewType == 16) {
                if (this.celebrityTourHelper != null && (data instanceof CelebrityTourCard)) {
                    CelebrityTourCard celebrityTourCard = (CelebrityTourCard) data;
                    this.celebrityTourHelper.setKeyword(statusResult.tag);
                    this.celebrityTourHelper.bindViewHolder(chainViewHolder.getRootView());
                    this.celebrityTourHelper.setItemPosition(statusResult.enabled, statusResult.loaded);
                    this.celebrityTourHelper.setExpanded(statusResult.valid);
                    this.celebrityTourHelper.bind(celebrityTourCard, statusResult.type);
                    this.celebrityTourHelper.bindCountdown(this.listType, chainViewHolder.getRootView(), celebrityTourCard);
                    HashMap hashMap5 = new HashMap();
                    hashMap5.put("celebrity_id", celebrityTourCard.celebrityId);
                    hashMap5.put("tour_id", celebrityTourCard.tourId);
                    hashMap5.put("page_type", celebrityTourCard.getMgePageType());
                    hashMap5.put("keyword", statusResult.tag);
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_71xdpgwa_mv").setExtras(hashMap5).setAction("view"));
                }
            } else if (viewType == 17) {
                if (this.actorHelper != null && (data instanceof ActorInfo)) {
                    this.actorHelper.setKeywords(statusResult.tag);
                    this.actorHelper.bindView(chainViewHolder.getRootView());
                    this.actorHelper.setPosition(statusResult.enabled, statusResult.loaded);
                    this.actorHelper.bindData((ActorInfo) data);
                }
                trackCard(i, statusResult);
            } else if (viewType == 18) {
                if (this.dramaTourHelper != null && (data instanceof DramaTourCard)) {
                    DramaTourCard dramaTourCard = (DramaTourCard) data;
                    this.dramaTourHelper.setKeyword(statusResult.tag);
                    this.dramaTourHelper.bindView(chainViewHolder.getRootView());
                    this.dramaTourHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    this.dramaTourHelper.setShowExtra(statusResult.valid);
                    this.dramaTourHelper.bind(dramaTourCard, statusResult.type);
                    HashMap hashMap6 = new HashMap();
                    hashMap6.put("drama_id", dramaTourCard.dramaId);
                    hashMap6.put("page_type", dramaTourCard.getMgePageType());
                    hashMap6.put("keyword", statusResult.tag);
                    // Drama tour rows send the same event id as celebrity tour rows. They differ
                    // by their extras, which carry drama_id instead of celebrity_id and tour_id.
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_71xdpgwa_mv").setExtras(hashMap6).setAction("view"));
                }
            } else if (viewType == 19) {
                if (this.dramaCardHelper != null && (data instanceof DramaCardItem)) {
                    DramaCardItem dramaCardItem = (DramaCardItem) data;
                    this.dramaCardHelper.setKeyword(statusResult.tag);
                    this.dramaCardHelper.bindView(chainViewHolder.getRootView());
                    this.dramaCardHelper.setEdgeFlags(statusResult.enabled, statusResult.loaded);
                    this.dramaCardHelper.setShowBadge(statusResult.valid);
                    this.dramaCardHelper.bindCard(dramaCardItem, statusResult.type);
                    HashMap hashMap7 = new HashMap();
                    hashMap7.put("drama_id", dramaCardItem.dramaId);
                    hashMap7.put("keyword", statusResult.tag);
                    hashMap7.put("drama_type", dramaCardItem.style);
                    Analyse.sendMge(Analyse.obtainMge().setEventId("b_movie_e8d2fvct_mv").setExtras(hashMap7).setAction("view"));
                }
            } else if (viewType == -1001) {
                // The data of a -1001 row is always cast to MoreCardInfo, so any other object
                // there fails here.
                MoreCardInfo moreCardInfo = (MoreCardInfo) data;
                // The "more" text is only shown when there is a count or an explicit text.
                boolean z = false;
                if (moreCardInfo.count > 0 || !TextUtils.isEmpty(moreCardInfo.overrideText)) {
                    z = true;
                }
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) chainViewHolder.getRootView().getLayoutParams();
                ((ImageView) chainViewHolder.findView(R.id.movie_search_more_arrow)).setRotation((float) (moreCardInfo.rotationSteps * 90));
                if (z) {
                    String buildMoreText = buildMoreText(moreCardInfo);
                    ((TextView) chainViewHolder.findView(R.id.movie_search_more_text)).setText(HtmlCompat.fromHtml(buildMoreText, 63));
                    chainViewHolder.setVisibility(R.id.movie_search_more_text, View.VISIBLE);
                    // The layout params are changed in place on the root view. Both branches set
                    // the margin, height and z again, because a recycled view keeps whatever the
                    // last bind left.
                    marginLayoutParams.topMargin = 0;
                    marginLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    chainViewHolder.getRootView().setTranslationZ(0.0f);
                } else {
                    chainViewHolder.setVisibility(R.id.movie_search_more_text, View.INVISIBLE);
                    // Without text, the row is squeezed to 12dp high and pulled up 13dp, with z
                    // -1, so it tucks behind the card above it.
                    marginLayoutParams.topMargin = -DimensionUtils.dpToPx(13.0f);
                    marginLayoutParams.height = DimensionUtils.dpToPx(12.0f);
                    chainViewHolder.getRootView().setZ(-1.0f);
                }
                // The last more row of a group gets a grey outer background, the bottom-rounded
                // content background, and no divider. Other more rows stay white with a divider.
                if (MoreCardInfo.isLastInGroup(moreCardInfo)) {
                    chainViewHolder.findView(R.id.ll_root).setBackgroundColor(Color.parseColor("#F3F3F3"));
                    chainViewHolder.findView(R.id.ll_content).setBackgroundResource(R.drawable.search_item_bg_bottom);
                    chainViewHolder.findView(R.id.movie_search_more_divider).setVisibility(View.GONE);
                } else {
                    chainViewHolder.findView(R.id.ll_root).setBackgroundColor(Color.WHITE);
                    chainViewHolder.findView(R.id.ll_content).setBackgroundColor(Color.TRANSPARENT);
                    chainViewHolder.findView(R.id.movie_search_more_divider).setVisibility(View.VISIBLE);
                }
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.eventId = "b_movie_kd2xtfz2_mv";
                obtainMge.setAction("view");
                HashMap hashMap8 = new HashMap();
                // A null tag is sent as "", so the keyword extra is never null. The type extra can
                // still be null for an unlisted moreType.
                String str = statusResult.tag;
                if (str == null) {
                    str = "";
                }
                hashMap8.put("keyword", str);
                hashMap8.put("type", getMoreTypeName(moreCardInfo.moreType));
                obtainMge.setExtras(hashMap8);
                Analyse.sendMge(obtainMge);
            } else if (viewType == -1002) {
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) chainViewHolder.getRootView().getLayoutParams();
                // Slashes in the title gain spaces. For example, "A/B" is shown as "A / B". A null
                // title shows "".
                chainViewHolder.setContentText(R.id.search_result_title, data != null ? data.toString().replaceAll("/", " / ") : "");
                // A 2dp negative bottom margin pulls the following card up against the title.
                marginLayoutParams2.bottomMargin = -DimensionUtils.dpToPx(2.0f);
                chainViewHolder.setVisibility(R.id.search_result_title, View.VISIBLE);
                chainViewHolder.findView(R.id.search_result_title).setPadding(DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(12.0f), DimensionUtils.dpToPx(12.0f), 0);
            } else if (viewType == -1003) {
                // -1003 rows only get a transparent background. -1004 rows have no branch and show
                // their layout as is.
                chainViewHolder.getRootView().setBackgroundColor(Color.TRANSPARENT);
            }
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8387802);
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final View createItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1126300)) {
            // The view is inflated without being attached, because RecyclerView attaches item
            // views itself.
            return this.mInflater.inflate(layoutForType(i), viewGroup, false);
        }
        return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1126300);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final void bindItemView(ChainViewHolder chainViewHolder, int i) {
        Object[] objArr = {chainViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7730002)) {
            bindCard(chainViewHolder, getItem(i), i);
            // A new listener replaces the one a recycled view held, so a click always reports the
            // position of the latest bind.
            chainViewHolder.itemView.setOnClickListener(new TabClickListener(this, i));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7730002);
    }

    /**
     * Forwards a click to itemClickListener, passing the clicked view and position, a null parent
     * and an id of -1.
     */
    private void performItemClick(int i, View view) {
        Object[] objArr = {Integer.valueOf(i), view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16631516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16631516);
            return;
        }
        // The click is dropped when there is no listener, when the item list is null, or when i is
        // not below the list size.
        if (this.itemClickListener != null && getItems() != null && getItems().size() > i) {
            this.itemClickListener.onItemClick(null, view, i, -1L);
        }
    }

    /**
     * Static entry point that lets other code call the private performItemClick.
     */
    public static void dispatchItemClick(SearchResultAdapter searchResultAdapter, int i, View view) {
        searchResultAdapter.performItemClick(i, view);
    }

    @Override // com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter
    public final int getViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13651807)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13651807)).intValue();
        }
        StatusResult item = getItem(i);
        // Movies with render style 1 use the special movie layout.
        if (!(item.item instanceof SearchMovieBean) || ((SearchMovieBean) item.item).renderStyle != 1) {
            return getItem(i).getPosition();
        }
        return 100001;
    }

    /**
     * Stores the keyword passed to the brand card as its search id. It does not change the per-row
     * keywords already in the items.
     */
    public final void setKeyword(String str) {
        this.searchKeyword = str;
    }

    /**
     * Takes effect on fun ticket rows only at their next bind.
     */
    public final void setSourceType(int i) {
        this.sourceType = i;
    }

    /**
     * Sets the follow value of the first cinema row whose cinemaId equals j, then refreshes the
     * whole list and stops. Nothing happens when the list is empty or no id matches.
     */
    public final void updateCinemaFollow(long j, int i) {
        Object[] objArr = {new Long(j), Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14811839)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14811839);
        } else if (!CollectionUtils2.isEmpty(getItems())) {
            for (StatusResult statusResult : getItems()) {
                // Each type-2 row's item is cast to CinemaInfoSearch before its id is compared.
                if (statusResult.getPosition() == 2) {
                    CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) statusResult.getItem();
                    if (cinemaInfoSearch.cinemaId == j) {
                        cinemaInfoSearch.follow = i;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Changes the follow state of the first type-17 actor with id j whose state differs from z,
     * adjusts that actor's follower count, and refreshes the whole list. An actor that already has
     * the requested state is left as it is, and the search goes on to the next row.
     */
    public final void updateActorFollow(long j, boolean z) {
        Object[] objArr = {new Long(j), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2255054)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2255054);
        } else if (!CollectionUtils2.isEmpty(getItems())) {
            for (StatusResult statusResult : getItems()) {
                if (statusResult.getPosition() == 17) {
                    ActorInfo actorInfo = (ActorInfo) statusResult.getItem();
                    // z maps to state 1 for followed and 0 for not followed.
                    if (actorInfo.getId() == j && actorInfo.getFollowState() != (z ? 1 : 0)) {
                        actorInfo.setFollowState(z ? 1 : 0);
                        // The count moves by one and never goes below 0. For example, following at
                        // 5 gives 6, and unfollowing at 0 stays at 0.
                        actorInfo.setFollowCount(Math.max(0, actorInfo.getFollowCount() + (z ? 1 : -1)));
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Data held by a "more" row. count and moreType feed buildMoreText and the event type,
     * isLastInGroup chooses the background and divider, and rotationSteps turns the arrow.
     */
    public static final class MoreCardInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public int extraType;
        public int moreType;
        public boolean isLastInGroup;
        public int rotationSteps;
        public String suffix;
        public Object tag;
        public String overrideText;

        /**
         * Static accessor for isLastInGroup, used by bindCard.
         */
        public static boolean isLastInGroup(MoreCardInfo moreCardInfo) {
            return moreCardInfo.isLastInGroup;
        }

        /**
         * The full constructor is the only one that stores each argument as given.
         */
        public MoreCardInfo(int i, int i2, int i3, String str, boolean z, String str2, Object obj, int i4) {
            Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), str, Byte.valueOf(z ? (byte) 1 : 0), str2, obj, new Integer(i4)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 614002)) {
                this.count = i;
                this.moreType = i2;
                this.extraType = i3;
                this.suffix = str;
                this.isLastInGroup = z;
                this.overrideText = str2;
                this.tag = obj;
                this.rotationSteps = i4;
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 614002);
        }

        /**
         * The four-argument form goes through the private constructor below. It ends with
         * isLastInGroup true, no override text, no tag, and rotation 0.
         */
        public MoreCardInfo(int i, int i2, int i3, String str) {
            this(i, i2, i3, str, true, null, null);
            Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8674681)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8674681);
            }
        }

        /**
         * The boolean, override text and tag arguments are not used. This constructor always
         * passes true, null, null and rotation 0 to the full constructor.
         */
        private MoreCardInfo(int i, int i2, int i3, String str, boolean z, String str2, Object obj) {
            this(i, i2, i3, str, true, null, null, 0);
            Object[] objArr = {new Integer(i), new Integer(i2), new Integer(i3), str, Byte.valueOf((byte) 1), null, null};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5451956)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5451956);
            }
        }
    }
}
