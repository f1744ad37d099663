/*
 * Lays out a mixed search-result list of SearchItem entries, where each item's getType value is
 * both its RecyclerView view type and the key for its layout and binding. createDataItemView
 * inflates the layout chosen by getItemLayoutByDataItem. bindDataItem hands the item to convert,
 * which delegates cinema, actor and news rows to their binders and formats section headers itself,
 * then forwards whole-row taps to the item-click listener. cinemaFollowChange and followChange
 * update the follow fields of a matching cinema or actor in place and refresh the list. The FLAG
 * constants name the type values these switches use.
 */
package com.sankuai.movie.movie.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.meituan.movie.model.dao.ActorInfo;
import com.meituan.movie.model.datarequest.cinema.bean.CinemaInfoSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.drarevel.android.common.view.recyclerview.holder.ChainViewHolder;
import com.sankuai.movie.cinema.CinemaItemBinder;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.movie.search.SearchItem;

import java.util.Iterator;

import de.greenrobot.event.EventBus;

public class MovieVerticalAdapter extends HeaderFooterAdapter<SearchItem> {
    /**
     * Type codes stored in SearchItem; 4, 6 and 100 select plain line or divider layouts that
     * convert leaves unbound.
     */
    public static final int FLAG_ACTOR = 3;
    public static final int FLAG_CINEMA = 1;
    public static final int FLAG_GRAY_DIVIDER = 100;
    public static final int FLAG_HOT = 5;
    public static final int FLAG_LINE = 4;
    public static final int FLAG_MORE = 2;
    public static final int FLAG_MOVIE = 0;
    public static final int FLAG_NEWS = 7;
    public static final int FLAG_ONE_INE = 6;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One binder serves every actor row; it is built with the row click listener in the
     * constructor.
     */
    public ActorSearchAdapter actorHolderBind;
    public View.OnClickListener clickListener;
    public EventBus eventBus;
    public AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Read once at construction and handed to the cinema binder; later location changes do not
     * reach this adapter.
     */
    public MYLocationHelper.MYLocation location;
    public CinemaItemBinder cinemaItemViewDataBindingController;
    /**
     * Declared as ItemCallback but set to a NewsSearchAdapter; it supplies the news layout id and
     * binds news rows.
     */
    public ItemCallback newsHolderBind;

    public MovieVerticalAdapter(Context context, View.OnClickListener onClickListener, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        Object[] objArr = {context, onClickListener, itemClickListener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a registered redirect, the call is dispatched through
        // changeQuickRedirect and the body is skipped; each method in this class opens with this
        // guard.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3a45ceab475d799e117d9b6eadf088e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3a45ceab475d799e117d9b6eadf088e1");
            return;
        }
        this.clickListener = onClickListener;
        this.onItemClickListener = itemClickListener;
        // These binders are created once and shared by all rows, so per-row values such as the
        // keyword are set again before each bind.
        this.actorHolderBind = new ActorSearchAdapter(this.mContext, this.clickListener);
        this.newsHolderBind = new NewsSearchAdapter(this.mContext, null, null);
        this.location = MYLocationHelper.getInstance().getLocation();
        this.cinemaItemViewDataBindingController = new CinemaItemBinder(context, null, null);
        this.cinemaItemViewDataBindingController.setLocation(this.location);
        this.eventBus = EventBus.getDefault();
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "c3f7b20c0659fa916ca5dd40fdbdd1cb", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, redirect, false, "c3f7b20c0659fa916ca5dd40fdbdd1cb");
        }
        // The view type is the item's getType value, turned into a layout resource; passing false
        // leaves attaching the view to the RecyclerView.
        return this.mInflater.inflate(getItemLayoutByDataItem(i), viewGroup, false);
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public void bindDataItem(final RecyclerViewHolder recyclerViewHolder, final int i) {
        Object[] objArr = {recyclerViewHolder, i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "542ccc2bf5d2e6ae8ff895ef2cbddcb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "542ccc2bf5d2e6ae8ff895ef2cbddcb2");
            return;
        }
        convert(recyclerViewHolder, getItem(i));
        // The position i is captured at bind time, so a click reports the position the row had
        // when it was last bound.
        recyclerViewHolder.itemView.setOnClickListener(view -> onItemViewClick(i, view));
    }

    private void onItemViewClick(int i, View view) {
        if (PatchProxy.isSupport(new Object[]{i, view}, this, changeQuickRedirect, false, "d46422fe169ebc70bc32ca05dab4a6d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{i, view}, this, changeQuickRedirect, false, "d46422fe169ebc70bc32ca05dab4a6d4");
        } else if (this.onItemClickListener != null) {
            // Called with a null parent AdapterView and an id of -1, so listeners can rely only on
            // the view and position.
            this.onItemClickListener.onItemClick(null, view, i, -1);
        }
    }

    public void convert(RecyclerViewHolder recyclerViewHolder, SearchItem searchItem) {
        Object[] objArr = {recyclerViewHolder, searchItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a8b6041c0a7f2a5c11ebd32d944f31ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a8b6041c0a7f2a5c11ebd32d944f31ca");
            return;
        }
        Object value = searchItem.getData();
        // Items with null data are not bound, so a recycled view keeps the content it last showed.
        if (value != null) {
            switch (searchItem.getType()) {
                case 1:
                    CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) value;
                    // The keyword is set before each bind because the cinema binder is shared
                    // across rows.
                    this.cinemaItemViewDataBindingController.setKeyword(searchItem.keyword);
                    this.cinemaItemViewDataBindingController.bindItem(cinemaInfoSearch, new ChainViewHolder(recyclerViewHolder.itemView), null, searchItem.position);
                    return;
                case 2:
                    // Header data is an Integer index into R.array.face_list_type; e.g. a value of
                    // 1 picks the array's second entry, which is formatted into
                    // R.string.type_search_result and shown in the header text view.
                    int intValue = ((Integer) value).intValue();
                    recyclerViewHolder.setText(R.id.tv_search_type_result_header, getText(R.string.type_search_result, this.mContext.getResources().getStringArray(R.array.face_list_type)[intValue]));
                    return;
                case 3:
                    this.actorHolderBind.bindView(searchItem.position, (ActorInfo) value, recyclerViewHolder.getItemView(), searchItem.keyword, null);
                    return;
                case 7:
                    // A new holder for each bind: bindView receives it with the row view before
                    // bindItem writes the news data through the same holder, so the two calls keep
                    // this order.
                    NewsSearchAdapter.NewsSearchHolder newsSearchHolder = new NewsSearchAdapter.NewsSearchHolder();
                    this.newsHolderBind.setKeyword(searchItem.keyword);
                    this.newsHolderBind.bindView(newsSearchHolder, recyclerViewHolder.getItemView());
                    this.newsHolderBind.bindItem(newsSearchHolder, value, searchItem.position);
                    return;
                // The remaining types are line and divider rows with fixed layouts and nothing to
                // bind.
                default:
                    return;
            }
        }
    }

    private String getText(int i, Object... formatArgs) {
        Object[] objArr = {i, formatArgs};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "24caa9d4661dc1efa45c06ee70780830", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, false, "24caa9d4661dc1efa45c06ee70780830");
        }
        // Context.getString substitutes formatArgs into the resource's format string.
        return this.mContext.getString(i, formatArgs);
    }

    private int getItemLayoutByDataItem(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "edb2bc3da49f1f839fc9be596fa4f66f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "edb2bc3da49f1f839fc9be596fa4f66f")).intValue();
        }
        // Keys are the FLAG type codes, and news takes its layout from the news binder; types
        // without a case, such as FLAG_MOVIE and FLAG_HOT, return -1.
        switch (i) {
            case 1:
                return R.layout.list_cinema_item;
            case 2:
                return R.layout.type_search_result_header;
            case 3:
                return R.layout.search_actor_list_item;
            case 4:
                return R.layout.movie_search_line;
            case 6:
                return R.layout.line_one_px;
            case 7:
                return this.newsHolderBind.getLayoutId();
            case 100:
                return R.layout.layout_dividing_gray_15;
            default:
                return -1;
        }
    }

    @Override // com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter
    public int getDataViewType(int i) {
        Object[] objArr = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "56da2589c1bf6f45191187609a3c74aa", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, redirect, false, "56da2589c1bf6f45191187609a3c74aa")).intValue();
        }
        // The item's own type code is returned unchanged, so one number drives both the layout
        // choice and the binding in convert.
        return getItem(i).getType();
    }

    public void cinemaFollowChange(long j, int i) {
        Object[] objArr = {new Long(j), i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "96653dc7f5b7e6c07dec8f2a835c771c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "96653dc7f5b7e6c07dec8f2a835c771c");
            return;
        }
        // Stops at the first cinema with a matching id; the refresh runs only on a match, so an
        // unknown id changes nothing.
        if (getData() != null && getData().size() != 0) {
            Iterator<SearchItem> it = getData().iterator();
            while (it.hasNext()) {
                SearchItem next = it.next();
                if (next.getType() == 1) {
                    // Type 1 items carry CinemaInfoSearch data, the same cast convert makes.
                    CinemaInfoSearch cinemaInfoSearch = (CinemaInfoSearch) next.getData();
                    if (cinemaInfoSearch.getId() == j) {
                        cinemaInfoSearch.follow = i;
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }

    /**
     * With skipUpdate true the actor's follow state and count stay as they are, but the list is
     * still refreshed.
     */
    public void followChange(long j, int i, boolean skipUpdate) {
        Object[] objArr = {new Long(j), i, skipUpdate ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3ebfb8255384b498444671df79dadf74", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3ebfb8255384b498444671df79dadf74");
            return;
        }
        if (getData() != null && getData().size() != 0) {
            Iterator<SearchItem> it = getData().iterator();
            while (it.hasNext()) {
                SearchItem next = it.next();
                if (next.getType() == 3) {
                    ActorInfo actorInfo = (ActorInfo) next.getData();
                    if (actorInfo.getId() == j) {
                        if (!skipUpdate) {
                            actorInfo.setFollowState(i);
                            // An i of 1 adds a follower and any other value removes one; e.g. a
                            // count of 5 with i 1 becomes 6, and with i 0 it becomes 4.
                            actorInfo.setFollowCount(actorInfo.getFollowCount() + (i == 1 ? 1 : -1));
                            // Clamp so the count never goes negative; e.g. a count of 0 with an
                            // unfollow gives -1, which is reset to 0.
                            if (actorInfo.getFollowCount() < 0) {
                                actorInfo.setFollowCount(0);
                            }
                        }
                        // Runs on a match even when skipUpdate is true, so the row redraws; the
                        // loop then stops at this first matching actor.
                        notifyDataSetChanged();
                        return;
                    }
                }
            }
        }
    }
}
