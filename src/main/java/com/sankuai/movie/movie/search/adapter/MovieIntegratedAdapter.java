/*
 * Renders a mixed search-result list in which each SearchItem's integer type picks both the row
 * layout and the binder that fills it. getDataViewType returns that type, createDataItemView
 * inflates the layout that getItemLayoutByDataItem gives for it, and bindDataItem runs convert,
 * wires the row click and reports a view event. The binders are built once and shared by all rows
 * of a type, so convert sets each item's keyword on a binder before binding. The follow-change
 * methods edit bound data in place and refresh through notifyDataSetChanged1. Each method first
 * lets PatchProxy take over the call when a redirect is registered.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.sankuai.movie.cinema.CinemaItemBinder;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.movie.search.SearchItem;

import java.util.HashMap;

public class MovieIntegratedAdapter extends HeaderFooterAdapter<SearchItem> {
    /**
     * Row types as returned by SearchItem.getType(); each value is at once a RecyclerView view
     * type and a case in both convert and getItemLayoutByDataItem, so a new type has to be handled
     * in all three places.
     */
    public static final int FLAG_ACTOR = 3;
    public static final int FLAG_CINEMA = 1;
    public static final int FLAG_HOT = 5;
    public static final int FLAG_LINE = 4;
    public static final int FLAG_MORE = 2;
    public static final int FLAG_MOVIE = 0;
    public static final int FLAG_NEWS = 7;
    public static final int FLAG_ONE_INE = 6;
    public static final int FLAG_SHOW = 9;
    public static final int FLAG_TITLE = 8;
    public static final int FLAG_VIDEO = 11;
    /**
     * Kinds carried by MoreItem.type for the "more" row; they are numbered apart from the FLAG
     * values (cinema is FLAG 1 but TYPE 2), which is why getNameByTag and getNameByFlag map them
     * separately.
     */
    public static final int TYPE_ACTOR_MORE = 1;
    public static final int TYPE_CINEMA_MORE = 2;
    public static final int TYPE_MOVIE_MORE = 0;
    public static final int TYPE_NEW_MORE = 4;
    public static final int TYPE_SHOW_MORE = 6;
    public static final int TYPE_TV_MORE = 9;
    public static final int TYPE_VIDEO_MORE = 8;
    /**
     * Consulted by every method through PatchProxy.isSupport; when that returns false the method
     * runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Binders for single row kinds, each shared by all rows of its kind; they keep per-call state
     * such as the keyword, so convert sets it right before binding.
     */
    public ActorSearchAdapter actorHolderBind;
    public View.OnClickListener clickListener;
    public CinemaItemBinder cinemaItemViewDataBindingController;
    public boolean isTvSearch;
    /**
     * Read once here and passed to the cinema binder only in the constructor.
     */
    public MYLocationHelper.MYLocation location;
    public ItemCallback movieHolderBind;
    public ItemCallback movieHotHolderBind;
    public AdapterView.OnItemClickListener onItemClickListener;
    public ItemCallback newsHolderBind;
    public ItemCallback showHolderBind;
    public ItemCallback videoHolderBind;

    /**
     * All binders are built eagerly so the first bind of any type finds its binder; movie rows and
     * hot-movie rows use two separate MovieSearchAdapter instances, the second built with the
     * extra true argument, so their state never mixes.
     */
    public MovieIntegratedAdapter(Context context, View.OnClickListener onClickListener, AdapterView.OnItemClickListener onItemClickListener, boolean isTvSearch) {
        super(context);
        // The boolean is packed into the PatchProxy argument array as a Byte of 1 or 0, the same
        // packing used for every boolean parameter in these classes.
        Object[] params = {context, onClickListener, onItemClickListener, new Byte(isTvSearch ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9c880f1c09f465d28f079bc76c06c3d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9c880f1c09f465d28f079bc76c06c3d0");
            return;
        }
        this.clickListener = onClickListener;
        this.isTvSearch = isTvSearch;
        this.onItemClickListener = onItemClickListener;
        // Only the actor binder receives the outer click listener; the news, show and cinema
        // binders get null for both extra arguments.
        this.actorHolderBind = new ActorSearchAdapter(this.mContext, this.clickListener);
        this.newsHolderBind = new NewsSearchAdapter(this.mContext, null, null);
        this.movieHolderBind = new MovieSearchAdapter(this.mContext, "c_j12hn5s3");
        this.location = MYLocationHelper.getInstance().getLocation();
        this.cinemaItemViewDataBindingController = new CinemaItemBinder(this.mContext, null, null);
        this.cinemaItemViewDataBindingController.setLocation(this.location);
        this.movieHotHolderBind = new MovieSearchAdapter(this.mContext, true, "c_j12hn5s3");
        this.showHolderBind = new ShowSearchAdapter(this.mContext, null, null);
        this.videoHolderBind = new SearchVideoItemBinder();
    }

    /**
     * Here i is the view type from getDataViewType, not a position; the row is inflated without
     * attaching (false) because RecyclerView adds the view itself.
     */
    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] params = {viewGroup, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "a8f5fc7e7d9d06b6b9da6087f27b1091", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(params, this, redirect, false, "a8f5fc7e7d9d06b6b9da6087f27b1091") : this.mInflater.inflate(getItemLayoutByDataItem(i), viewGroup, false);
    }

    /**
     * The click listener is replaced on every bind, so a recycled view always reports its current
     * index i; it passes a null parent and an id of -1, so the listener can rely only on the view
     * and position arguments.
     */
    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] params = {recyclerViewHolder, new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "6a512b6a517e98581fa27911a9e55733", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "6a512b6a517e98581fa27911a9e55733");
            return;
        }
        SearchItem item = getItem(i);
        convert(recyclerViewHolder, item);
        recyclerViewHolder.itemView.setOnClickListener(view -> {
            Object[] clickParams = {new Integer(i), view};
            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
            if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "790a9b422fe8b16bef36b104fa006235", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "790a9b422fe8b16bef36b104fa006235");
            } else if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemClick(null, view, i, -1L);
            }
        });
        // Logging happens on every bind, so a row that scrolls back into view is reported again.
        logItemMV(i, item);
    }

    /**
     * Items whose id is -1 are not reported. The type label comes from getNameByFlag, which yields
     * null for any type other than 0, 1, 3, 7, 9 and 11.
     */
    private void logItemMV(int i, SearchItem searchItem) {
        Object[] params = {new Integer(i), searchItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(params, this, redirect, false, "d91f88a89ad2ca26b59dbd5b98415a14", 4611686018427387904L)) {
            if (searchItem.id != -1) {
                AnalyseEvent event = AnalyseManager.newEvent();
                event.eventId = "b_movie_b_sdzxd2kz_mv";
                event.setEventType("view");
                HashMap hashMap = new HashMap(4);
                hashMap.put("keyword", searchItem.keyword);
                hashMap.put("type", getNameByFlag(searchItem.getType()));
                hashMap.put("index", Integer.valueOf(i));
                hashMap.put("id", Long.valueOf(searchItem.id));
                event.setParams(hashMap);
                AnalyseManager.report(event);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(params, this, redirect, false, "d91f88a89ad2ca26b59dbd5b98415a14");
    }

    /**
     * Nothing is bound when the item's data is null, leaving the view as it was. Each case casts
     * data to the class its type implies, so a type and data mismatch throws ClassCastException.
     * Binder-backed cases create a fresh holder per bind, let the binder's bindView fill it from
     * the row view, then let bindItem write the data through it.
     */
    public void convert(RecyclerViewHolder recyclerViewHolder, SearchItem searchItem) {
        Object[] params = {recyclerViewHolder, searchItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "361e7dbd52b1ac70a0717d5ee47f7a76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "361e7dbd52b1ac70a0717d5ee47f7a76");
            return;
        }
        Object data = searchItem.getData();
        if (data != null) {
            switch (searchItem.getType()) {
                case 0:
                    MovieSearchAdapter.ItemHolder itemHolder = new MovieSearchAdapter.ItemHolder();
                    this.movieHolderBind.setKeyword(searchItem.keyword);
                    this.movieHolderBind.bindView(itemHolder, recyclerViewHolder.getItemView());
                    this.movieHolderBind.bindItem(itemHolder, data, searchItem.position);
                    return;
                case 1:
                    this.cinemaItemViewDataBindingController.setKeyword(searchItem.keyword);
                    this.cinemaItemViewDataBindingController.bindItem((CinemaInfoSearch) data, new ChainViewHolder(recyclerViewHolder.itemView), null, searchItem.position);
                    return;
                case 2:
                    // The text resource follows moreItem.type: 8 video, 2 cinema, 1 actor, 0 TV or
                    // movie depending on isTvSearch, 4 news, 6 show, and it is formatted with
                    // count; e.g. type 2 with count 15 fills the cinema text with 15. The view
                    // event fires on every bind, with a null keyword sent as an empty string.
                    MoreItem moreItem = (MoreItem) data;
                    recyclerViewHolder.setText(R.id.movie_search_more_text, MovieApplication.getAppContext().getResources().getString(moreItem.type == 8 ? R.string.movie_search_video_more : moreItem.type == 2 ? R.string.movie_search_cinema_more : moreItem.type == 1 ? R.string.movie_search_actor_more : moreItem.type == 0 ? this.isTvSearch ? R.string.movie_search_tv_more : R.string.movie_search_movie_more : moreItem.type == 4 ? R.string.movie_search_new_more : moreItem.type == 6 ? R.string.movie_search_show_more : 0, Integer.valueOf(moreItem.count)));
                    AnalyseEvent event = AnalyseManager.newEvent();
                    event.eventId = "b_movie_kd2xtfz2_mv";
                    event.setEventType("view");
                    HashMap hashMap = new HashMap();
                    hashMap.put("keyword", searchItem.keyword == null ? "" : searchItem.keyword);
                    hashMap.put("type", getNameByTag(moreItem.type));
                    event.setParams(hashMap);
                    AnalyseManager.report(event);
                    return;
                case 3:
                    // The actor binder takes position, data, view and keyword in one call instead
                    // of the holder sequence.
                    this.actorHolderBind.bindView(searchItem.position, (ActorInfo) data, recyclerViewHolder.getItemView(), searchItem.keyword, null);
                    return;
                // Hot rows skip setKeyword, so the hot binder keeps whatever keyword it already
                // has.
                case 5:
                    MovieSearchAdapter.ItemHolder itemHolder2 = new MovieSearchAdapter.ItemHolder();
                    this.movieHotHolderBind.bindView(itemHolder2, recyclerViewHolder.getItemView());
                    this.movieHotHolderBind.bindItem(itemHolder2, data, searchItem.position);
                    return;
                case 7:
                    NewsSearchAdapter.NewsSearchHolder newsSearchHolder = new NewsSearchAdapter.NewsSearchHolder();
                    this.newsHolderBind.setKeyword(searchItem.keyword);
                    this.newsHolderBind.bindView(newsSearchHolder, recyclerViewHolder.getItemView());
                    this.newsHolderBind.bindItem(newsSearchHolder, data, searchItem.position);
                    return;
                // A null or empty title hides the view; the other branch sets VISIBLE explicitly
                // because a recycled view may have been hidden by an earlier empty title.
                case 8:
                    String str = (String) data;
                    if (TextUtils.isEmpty(str)) {
                        recyclerViewHolder.setVisibility(R.id.search_result_title, View.GONE);
                        return;
                    } else {
                        recyclerViewHolder.setText(R.id.search_result_title, str);
                        recyclerViewHolder.setVisibility(R.id.search_result_title, View.VISIBLE);
                        return;
                    }
                case 9:
                    ShowSearchAdapter.ShowSearchHolder showSearchHolder = new ShowSearchAdapter.ShowSearchHolder();
                    this.showHolderBind.setKeyword(searchItem.keyword);
                    this.showHolderBind.bindView(showSearchHolder, recyclerViewHolder.getItemView());
                    this.showHolderBind.bindItem(showSearchHolder, data, searchItem.position);
                    return;
                case 11:
                    // The video binder is driven with a plain Object as its holder.
                    Object videoHolder = new Object();
                    this.videoHolderBind.setKeyword(searchItem.keyword);
                    this.videoHolderBind.bindView(videoHolder, recyclerViewHolder.getItemView());
                    this.videoHolderBind.bindItem(videoHolder, data, searchItem.position);
                    return;
                // Line rows (types 4 and 6) end here; their layouts need no binding.
                default:
                    return;
            }
        }
    }

    /**
     * Using the item type as the view type keeps recycling within one kind, so convert always gets
     * a view inflated from that type's layout.
     */
    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public int getDataViewType(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "8ba443b23c76fc585beb1cfe3ce9a407", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(params, this, redirect, false, "8ba443b23c76fc585beb1cfe3ce9a407")).intValue() : getItem(i).getType();
    }

    /**
     * Binder-backed types ask their binder for the layout, static rows use fixed layouts; type 10
     * and any unlisted type fall through to -1.
     */
    public int getItemLayoutByDataItem(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "afe92c2b0b7ca571d6a1e05e86ec3464", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(params, this, redirect, false, "afe92c2b0b7ca571d6a1e05e86ec3464")).intValue();
        }
        int layoutId = -1;
        switch (i) {
            case 0:
                return this.movieHolderBind.getLayoutId();
            case 1:
                return R.layout.list_cinema_item;
            case 2:
                return R.layout.movie_search_more;
            case 3:
                return R.layout.search_actor_list_item;
            case 4:
                return R.layout.movie_search_line;
            case 5:
                return this.movieHotHolderBind.getLayoutId();
            case 6:
                return R.layout.line_one_px;
            case 7:
                return this.newsHolderBind.getLayoutId();
            case 8:
                return R.layout.search_result_title;
            case 9:
                return this.showHolderBind.getLayoutId();
            case 10:
            default:
                return layoutId;
            case 11:
                return this.videoHolderBind.getLayoutId();
        }
    }

    /**
     * Refreshes this list and then the movie binder too, which is cast to MovieSearchAdapter here;
     * both follow-change methods call this after editing data.
     */
    public void notifyDataSetChanged1() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a630c737ecac665c3b210ab0bcd6b4bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a630c737ecac665c3b210ab0bcd6b4bd");
            return;
        }
        super.notifyDataSetChanged();
        ItemCallback itemBinder = this.movieHolderBind;
        if (itemBinder != null) {
            ((MovieSearchAdapter) itemBinder).notifyDataSetChanged();
        }
    }

    /**
     * Walks the data in order and updates only the first cinema row whose cinemaId matches,
     * setting follow to i and refreshing; without a match nothing is refreshed.
     */
    public void cinemaFollowChange(long cinemaId, int i) {
        Object[] params = {new Long(cinemaId), new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f4551d213fcf10af1657a271cbf4a2f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f4551d213fcf10af1657a271cbf4a2f2");
            return;
        }
        for (SearchItem searchItem : getData()) {
            // only cinema items carry a CinemaInfoSearch
            if (searchItem.getType() != 1) {
                continue;
            }
            CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) searchItem.getData();
            if (cinemaInfoSearch.cinemaId == cinemaId) {
                cinemaInfoSearch.follow = i;
                notifyDataSetChanged1();
                return;
            }
        }
    }

    /**
     * Updates only the first actor row with a matching id. Unless refreshOnly is set, it stores
     * the follow state and moves the count by +1 when i is 1 and by -1 for any other value,
     * clamped at 0: a count of 0 with i = 0 gives -1, stored as 0. With refreshOnly the data is
     * left as is and the list is only redrawn; without a match nothing happens.
     */
    public void followChange(long actorId, int i, boolean refreshOnly) {
        Object[] params = {new Long(actorId), new Integer(i), new Byte(refreshOnly ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9605c5351a53e203e2f1d1b3e891a628", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9605c5351a53e203e2f1d1b3e891a628");
            return;
        }
        for (SearchItem searchItem : getData()) {
            if (searchItem.getType() == 3) {
                ActorInfo actorInfo = (ActorInfo) searchItem.getData();
                if (actorInfo.getId() == actorId) {
                    if (!refreshOnly) {
                        actorInfo.setFollowState(i);
                        actorInfo.setFollowCount(actorInfo.getFollowCount() + (i == 1 ? 1 : -1));
                        if (actorInfo.getFollowCount() < 0) {
                            actorInfo.setFollowCount(0);
                        }
                    }
                    notifyDataSetChanged1();
                    return;
                }
            }
        }
    }

    /**
     * Data for a "more" row: count is the number put into the text and type is one of the TYPE_
     * constants.
     */
    public static final class MoreItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int count;
        public int type;

        public MoreItem(int count, int type) {
            Object[] params = {new Integer(count), new Integer(type)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "2a6f7ff1038b36553b18252051da32c6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "2a6f7ff1038b36553b18252051da32c6");
                return;
            }
            this.count = count;
            this.type = type;
        }
    }

    /**
     * Gives the fixed label sent as "type" in item view events for row types 0, 1, 3, 7, 9 and 11,
     * and null for any other; being static, it hands PatchProxy a null target and true as the
     * static flag.
     */
    public static String getNameByFlag(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "a9ef506f8c2449bef7db225223aa066a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "a9ef506f8c2449bef7db225223aa066a");
        } else if (i == 0) {
            return "影视综";
        } else {
            if (i == 1) {
                return "影院";
            }
            if (i == 3) {
                return "影人";
            }
            if (i == 9) {
                return "演出";
            }
            if (i == 7) {
                return "咨讯";
            }
            if (i != 11) {
                return null;
            }
            return "视频";
        }
    }

    /**
     * Same labels keyed by MoreItem.type: 8, 2, 1, 0, 4 and 6 map to the labels getNameByFlag
     * gives for 11, 1, 3, 0, 7 and 9; any other value gives null.
     */
    public static String getNameByTag(int i) {
        Object[] params = {new Integer(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "b1382db05c6c642c08bd1a240e2b1c24", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(params, null, redirect, true, "b1382db05c6c642c08bd1a240e2b1c24");
        } else if (i == 8) {
            return "视频";
        } else {
            if (i == 2) {
                return "影院";
            }
            if (i == 1) {
                return "影人";
            }
            if (i == 0) {
                return "影视综";
            }
            if (i == 4) {
                return "咨讯";
            }
            return i == 6 ? "演出" : null;
        }
    }
}
