/*
 * Shows a recommendation header: a three-column grid of list cards, each with a title, a movie
 * count and up to three cover images, plus an "all" button. Every constructor leads to the
 * four-argument one, which runs initViews. initViews inflates the layout, binds HeaderHolder,
 * wires the button and installs RecommendAdapter. The caller then calls loadData with a lifecycle
 * provider. Each non-empty list that arrives on the main thread stores its url in shareUrl, sets
 * the button's visibility, shows the header and hands the cards to the adapter. The button's click
 * handler reads shareUrl, and the adapter's bindItem reads the stored list.
 */
package com.sankuai.movie.tv.recommend;

import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.RoundCornerTransformation;
import com.sankuai.movie.R;
import com.sankuai.movie.tv.model.MassMovieWithVideoList;
import com.sankuai.movie.tv.model.MovieSimpleCardList;
import com.sankuai.movie.tv.model.RecommendMovieList;
import com.sankuai.movie.tv.repo.PopularityRepository;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TVRecommendHeader extends RelativeLayout {
    /**
     * Read at the start of every method here. When PatchProxy.isSupport accepts the call,
     * PatchProxy.accessDispatch handles it and the normal body is skipped; click handlers still
     * send their click tracking before returning.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in initViews; loadData replaces its list and then refreshes it.
     */
    public RecommendAdapter adapter;
    public HeaderHolder headerViews;
    /**
     * Holds the url of the last list accepted by loadData, even when that url is empty. It stays
     * null until the first load, and the "all" button reads it only at click time.
     */
    public String shareUrl;

    /**
     * The this(...) call runs first, so the four-argument constructor, and with it initViews, has
     * already run before this constructor's own dispatch check.
     */
    public TVRecommendHeader(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9c07ac77ea90b3c825d81221ff61f228", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9c07ac77ea90b3c825d81221ff61f228");
        }
    }

    public TVRecommendHeader(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a7e8a2809afaab455bb6978401009b5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a7e8a2809afaab455bb6978401009b5e");
        }
    }

    public TVRecommendHeader(Context context, AttributeSet attributeSet, int i) {
        this(context, attributeSet, i, 0);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1809365d4fbd56cd3665dfe55a5e0b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1809365d4fbd56cd3665dfe55a5e0b0");
        }
    }

    /**
     * Only this constructor calls super and initViews, so every constructor chain inflates the
     * layout exactly once unless the dispatch path returns early.
     */
    public TVRecommendHeader(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e6c667a632000d3e1fec5a0cd241c6a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e6c667a632000d3e1fec5a0cd241c6a9");
            return;
        }
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "76f7f6d77431acc3f3ed237547d9b645", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "76f7f6d77431acc3f3ed237547d9b645");
            return;
        }
        // Passing this as the root attaches the inflated children to this view, so HeaderHolder
        // can find the button and grid by id on the next line. Reordering the two would leave both
        // lookups empty.
        inflate(getContext(), R.layout.fragment_tv_recommend_list, this);
        this.headerViews = new HeaderHolder(this);
        // The handler sends the click event and then opens whatever shareUrl holds at that moment,
        // so it always follows the most recently loaded list.
        this.headerViews.allButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr2 = {view};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "94532e205c0b6d9196e173a3fcb22311", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "94532e205c0b6d9196e173a3fcb22311");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                Analyse.sendEvent("b_movie_ztw1ji19_mc");
                MovieIntents.openUri(view.getContext(), TVRecommendHeader.this.shareUrl);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The span count of 3 must match bindItem, which works out each card's column gravity from
        // position modulo 3.
        this.headerViews.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.adapter = new RecommendAdapter();
        this.headerViews.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Fetches the list, filters it, binds the stream to cVar's lifecycle, subscribes on the io
     * scheduler and delivers on the main thread, so the view changes below run on the UI thread.
     * cVar must be non-null because bindToLifecycle is called on it. Each call adds a new
     * subscription, and each delivered list overwrites the previous one.
     */
    public final void loadData(FragmentLifecycleProvider cVar) {
        Object[] objArr = {cVar};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42936a8604a6d3871c83dcacf8891947", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42936a8604a6d3871c83dcacf8891947");
            return;
        }
        // Lists whose massMovieWithVideoList is null or empty are filtered out. The subscriber
        // then never runs for them, so the header is not made visible and the adapter keeps its
        // previous data.
        PopularityRepository.getInstance().getRecommendMovieList().filter(new Func1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final Object call(Object object) {
                RecommendMovieList recommendMovieList = (RecommendMovieList) object;
                Object[] objArr2 = {recommendMovieList};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "08741811b5de2c2e56a8f12a13d53f6d", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "08741811b5de2c2e56a8f12a13d53f6d");
                }
                // Passes a list only when massMovieWithVideoList is non-null and has at least one
                // entry; for example, an empty list gives false.
                return Boolean.valueOf((recommendMovieList.massMovieWithVideoList == null || recommendMovieList.massMovieWithVideoList.isEmpty()) ? false : true);
            }
        }).compose(cVar.bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberUtils.create(new Action1() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void call(Object object) {
                RecommendMovieList recommendMovieList2 = (RecommendMovieList) object;
                Object[] objArr2 = {recommendMovieList2};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "069c103cf3f7c47246cb7fe9584ce66d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "069c103cf3f7c47246cb7fe9584ce66d");
                    return;
                }
                // The url is stored before it is checked, so an empty url still replaces the one
                // from an earlier load.
                TVRecommendHeader.this.shareUrl = recommendMovieList2.url;
                // A null or empty url makes the button INVISIBLE, which keeps its space in the
                // layout. The button's exposure event is reported only when the button is shown.
                if (TextUtils.isEmpty(recommendMovieList2.url)) {
                    TVRecommendHeader.this.headerViews.allButton.setVisibility(View.INVISIBLE);
                } else {
                    TVRecommendHeader.this.headerViews.allButton.setVisibility(View.VISIBLE);
                    // A reporting failure is printed and swallowed, so the header is still shown
                    // and filled below.
                    try {
                        AnalyseEvent event = AnalyseManager.newEvent();
                        event.bid = "b_movie_ztw1ji19_mv";
                        event.eventType = "view";
                        AnalyseManager.report(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                TVRecommendHeader.this.setVisibility(View.VISIBLE);
                // setMovies keeps the same list reference rather than a copy. notifyDataSetChanged
                // then rebinds every card, and each rebind sends its exposure event again.
                TVRecommendHeader.this.adapter.setMovies(recommendMovieList2.massMovieWithVideoList);
                TVRecommendHeader.this.adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Looks up the header's child views once, from the view whose layout initViews inflated.
     */
    public static final class HeaderHolder {
        public static ChangeQuickRedirect patchRedirect;
        public View allButton;
        public RecyclerView recyclerView;
        public View root;

        public HeaderHolder(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b9a75acc5a2591111280620e7f4daf9b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b9a75acc5a2591111280620e7f4daf9b");
                return;
            }
            this.root = view;
            this.allButton = view.findViewById(R.id.tv_recommend_all);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_recommend);
        }
    }

    /**
     * Binds each list card into the grid and loads its covers with an ImageLoader that is fetched
     * on first use.
     */
    public static final class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ItemViewHolder> {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Stays null until the first createItemHolder call. bindItem uses it without a null check,
         * which works because RecyclerView always creates a holder before binding it.
         */
        public ImageLoader imageLoader;
        /**
         * The list set by loadData; getItemCount treats null as empty.
         */
        public List<MassMovieWithVideoList> movies;

        public final void setMovies(List<MassMovieWithVideoList> list) {
            this.movies = list;
        }

        @Override
        public final void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
            bindItem(itemViewHolder, i);
        }

        @Override
        public final ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return createItemHolder(viewGroup, i);
        }

        /**
         * Loads the ImageLoader service from the parent's context once and keeps it for later
         * binds.
         */
        private ItemViewHolder createItemHolder(ViewGroup viewGroup, int i) {
            Object[] objArr = {viewGroup, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eee8c6b22539c35d058db1dcb1c6bc94", 4611686018427387904L)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eee8c6b22539c35d058db1dcb1c6bc94");
            }
            if (this.imageLoader == null) {
                this.imageLoader = ServiceLoaderFacade.load(viewGroup.getContext(), ImageLoader.class);
            }
            // Inflating with a null parent means the item root's own layout_ attributes are not
            // applied; RecyclerView gives the view its layout params when it adds it.
            return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_recommend_list_item, (ViewGroup) null));
        }

        private void bindItem(ItemViewHolder itemViewHolder, int i) {
            Object[] objArr = {itemViewHolder, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65d34f8da65b1e8ed03033db61eddd17", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65d34f8da65b1e8ed03033db61eddd17");
                return;
            }
            // Columns of the three-wide grid align start, center and end.
            int i2 = (i + 1) % 3;
            // Worked positions: 0 gives (0+1)%3 = 1, so Gravity.START. 1 gives 2, so
            // Gravity.CENTER. 2 gives 0, so the default Gravity.END stays. This
            // assumes the three-column GridLayoutManager set in initViews.
            int i3 = Gravity.END;
            if (i2 == 1) {
                i3 = Gravity.START;
            } else if (i2 == 2) {
                i3 = Gravity.CENTER;
            }
            ((RelativeLayout) itemViewHolder.itemView).setGravity(i3);
            // Position i is below getItemCount, so the lookup stays within movies. The item is
            // final so the click listener below can capture it.
            final MassMovieWithVideoList massMovieWithVideoListBean = this.movies.get(i);
            // The exposure event is logged once per bind with the bound item's id. Any exception
            // is printed and swallowed, so binding continues.
            try {
                AnalyseEvent event = AnalyseManager.newEvent();
                event.bid = "b_movie_km2gm019_mv";
                event.eventType = "view";
                HashMap<String, Object> params = new HashMap<>(1);
                params.put("id", massMovieWithVideoListBean.movieListId);
                event.setParams(params);
                AnalyseManager.report(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Formats movieCount as a whole number using the default locale, followed by a fixed
            // suffix.
            itemViewHolder.countView.setText(String.format(Locale.getDefault(), "%d部", Integer.valueOf(massMovieWithVideoListBean.movieCount)));
            TextView textView = itemViewHolder.titleView;
            String str;
            // A null title becomes an empty string, so a reused holder never keeps the previous
            // card's title.
            if (massMovieWithVideoListBean.title == null) {
                str = "";
            } else {
                str = massMovieWithVideoListBean.title;
            }
            textView.setText(str);
            // Covers are cleared first because holders are reused. Without this, a card with fewer
            // images would show covers left over from an earlier card.
            for (ImageView cover : itemViewHolder.covers) {
                cover.setImageDrawable(null);
            }
            // With no card list, all three covers stay cleared.
            if (massMovieWithVideoListBean.movieSimpleCardList != null) {
                // Loads min(3, card count) covers. For example, with 2 cards, covers 0 and 1 are
                // loaded and cover 2 stays empty.
                for (int i4 = 0; i4 < itemViewHolder.covers.size() && i4 < massMovieWithVideoListBean.movieSimpleCardList.size(); i4++) {
                    MovieSimpleCardList movieSimpleCardListBean = massMovieWithVideoListBean.movieSimpleCardList.get(i4);
                    // Requests a resized image 75 wide, with the height dropping by 10 for each
                    // slot: 102, 92 and 82 for slots 0, 1 and 2. It uses a placeholder, an error
                    // image and 4dp rounded corners on all sides.
                    this.imageLoader.advanceLoad(itemViewHolder.covers.get(i4), ImageUrlUtils.getResizedUrl(movieSimpleCardListBean.img, 75, 102 - (i4 * 10)), new RequestOptions.Builder().placeholderResId(R.drawable.bg_default_cat_gray).errorResId(R.drawable.bg_default_load_fail).transformation(new RoundCornerTransformation.Builder(itemViewHolder.itemView.getContext().getApplicationContext()).setRadius(DimensionUtils.dpToPx(4.0f)).setCornerType(RoundCornerTransformation.CornerType.ALL).build()).build());
                }
            }
            // A new listener is set on every bind and captures this bind's item, so a click opens
            // the item now shown rather than an earlier one.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d7ceb52c11ffe254b707e36d4b2ba2f3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d7ceb52c11ffe254b707e36d4b2ba2f3");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Reports the click with the list id, then opens the item's own url.
                    Analyse.sendEvent("b_movie_terdiah5_mc", new Object[]{"id", massMovieWithVideoListBean.movieListId});
                    MovieIntents.openUri(view.getContext(), massMovieWithVideoListBean.url);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

        @Override
        public final int getItemCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "321008ce44e2f77a6ece7083be9da2bf", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "321008ce44e2f77a6ece7083be9da2bf")).intValue();
            }
            // Returns 0 for a null or empty list; otherwise it returns the list's size.
            return (this.movies == null || this.movies.isEmpty()) ? 0 : this.movies.size();
        }

        /**
         * Holds the three cover views in a fixed order along with the count and title text views.
         */
        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect patchRedirect;
            public List<ImageView> covers;
            public TextView countView;
            public TextView titleView;

            public ItemViewHolder(View view) {
                super(view);
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2c235b097c4d6a212a3e097dc0eb3eaf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2c235b097c4d6a212a3e097dc0eb3eaf");
                    return;
                }
                // The order must stay cover 1, 2, 3, because bindItem pairs slot i4 with card i4
                // and gives it the matching image height.
                this.covers = new ArrayList<>(3);
                this.covers.add((ImageView) view.findViewById(R.id.iv_cover_1));
                this.covers.add((ImageView) view.findViewById(R.id.iv_cover_2));
                this.covers.add((ImageView) view.findViewById(R.id.iv_cover_3));
                this.countView = (TextView) view.findViewById(R.id.tv_count);
                this.titleView = (TextView) view.findViewById(R.id.tv_title);
            }
        }
    }
}
