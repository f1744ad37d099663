package com.sankuai.movie.cinema.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieHeadLine;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.MovieHeadlineHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class OnShowListAdapterNew extends HeaderFooterAdapter<Movie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int ONSHOW = 0;
    public static MovieItemDetailView.ShowStateChecker onshowStrategy = new MovieItemDetailView.ShowStateChecker() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isPreSale(Movie movie) {
            Object[] objArr = {movie};
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : movie.getShowst() == 3 || (movie.getShowst() == 4 && movie.getShowNum() > 0);
        }

        @Override
        public boolean isFinished(Movie movie) {
            Object[] objArr = {movie};
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : movie.getShowst() == 4 && movie.getShowNum() <= 0;
        }
    };
    // Shows the first "guide" headline of the movie, or the show info when there is none.
    public static MovieItemDetailView.ShowInfoBinder onshowBindShowingsStrategy = (textView, movie) -> {
        Object[] objArr = {textView, movie};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            return;
        }
        MovieHeadLine movieHeadLine = null;
        if (!CollectionUtils.isEmpty(movie.getHeadLinesVO())) {
            int i = 0;
            while (true) {
                if (i >= movie.getHeadLinesVO().size()) {
                    break;
                }
                MovieHeadLine movieHeadLine2 = movie.getHeadLinesVO().get(i);
                if ("guide".equals(movieHeadLine2.getType())) {
                    movieHeadLine = movieHeadLine2;
                    break;
                }
                i++;
            }
        }
        showMovieGuideStrategy(0, textView, movie, movieHeadLine);
    };
    public SparseArray<Drawable> drawables;
    public ImageLoader imageLoader;
    public DiffMovieCallBack diffMovieCallBack;
    public MediumRouter mediumRouter;
    public Map<String, CommonAdBean> advertiseMap;
    public LoadState mState;
    public List<Movie> LOAD_STATE;
    public String cid;
    public EmptyClickListener clickListener;

    public OnShowListAdapterNew(Context context) {
        super(context);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.LOAD_STATE = new ArrayList<>(1);
        this.imageLoader = ServiceLoaderFacade.load(context.getApplicationContext(), ImageLoader.class);
        this.mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        this.drawables = new SparseArray<>();
        this.LOAD_STATE.add(new Movie());
        this.diffMovieCallBack = new DiffMovieCallBack();
    }

    public void setClickListener(EmptyClickListener emptyClickListener) {
        this.clickListener = emptyClickListener;
    }

    public void updatePageState(LoadState viewState) {
        Object[] objArr = {viewState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (viewState != this.mState) {
            this.mState = viewState;
            if (viewState != LoadState.NORMAL) {
                setData(this.LOAD_STATE);
            }
        }
    }

    public void setViewState(LoadState viewState) {
        this.mState = viewState;
    }

    public void setAdvertiseMap(Map<String, CommonAdBean> map) {
        this.advertiseMap = map;
    }

    @Override
    public View createDataItemView(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : this.mInflater.inflate(R.layout.movie_list_item_with_headline_onshow, viewGroup, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder recyclerViewHolder, int i) {
        Object[] objArr = {recyclerViewHolder, Integer.valueOf(i)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        View view = recyclerViewHolder.getItemView();
        if (this.mState == LoadState.EMPTY) {
            view.findViewById(R.id.rl_status_contrainer).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llContainer).setVisibility(View.GONE);
            view.findViewById(R.id.no_info_img).setVisibility(View.VISIBLE);
            view.findViewById(R.id.no_info_text).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pb_loading).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
            ((ImageView) view.findViewById(R.id.no_info_img)).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view2) {
                    Object[] objArr2 = {view2};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
                    } else if (OnShowListAdapterNew.this.clickListener != null) {
                        OnShowListAdapterNew.this.clickListener.onEmptyClick();
                    }
                }
            });
            recyclerViewHolder.getItemView().setOnClickListener(null);
        } else if (this.mState == LoadState.LOADING) {
            view.findViewById(R.id.rl_status_contrainer).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llContainer).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.no_info_img).setVisibility(View.INVISIBLE);
            view.findViewById(R.id.no_info_img).setOnClickListener(null);
            view.findViewById(R.id.no_info_text).setVisibility(View.GONE);
            view.findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
            recyclerViewHolder.getItemView().setOnClickListener(null);
        } else {
            view.findViewById(R.id.rl_status_contrainer).setVisibility(View.GONE);
            view.findViewById(R.id.llContainer).setVisibility(View.VISIBLE);
            Movie item = getItem(i);
            MovieItemDetailView.MgeBean mgeInfo = new MovieItemDetailView.MgeBean();
            mgeInfo.categoryId = "";
            mgeInfo.showDate = item.getReleaseTime();
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("postClick", "");
            hashMap.put("clickPreBtn", "");
            hashMap.put("movie_action_view", "");
            hashMap.put("movie_action_click", "");
            mgeInfo.eventNames = hashMap;
            ((MovieItemDetailView) recyclerViewHolder.getView(R.id.movie_cell)).setDividerVisible(true).setShowStateChecker(onshowStrategy).setShowInfoBinder(onshowBindShowingsStrategy).setDrawableArray(this.drawables).call(new MovieItemDetailView.MovieItemData(item, i, mgeInfo));
            LinearLayout linearLayout = (LinearLayout) recyclerViewHolder.getView(R.id.ll_movie_headline_container);
            Map<String, CommonAdBean> map = this.advertiseMap;
            if (map == null || map.size() == 0 || !this.advertiseMap.containsKey(String.valueOf(item.getId()))) {
                MovieHeadlineHelper.bindHeadline(item, linearLayout);
            } else {
                MovieHeadlineHelper.bindAdHeadline(this.advertiseMap.get(String.valueOf(item.getId())), item.getId(), linearLayout, this.imageLoader, i);
            }
            recyclerViewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view2) {
                    Object[] objArr2 = {view2};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
                        return;
                    }
                    Movie item2 = OnShowListAdapterNew.this.getItem(i);
                    String str = "";
                    if (!TextUtils.isEmpty(item2.personalityLabel)) {
                        str = item2.personalityLabel.equals("") ? "mark" : "coupon";
                    } else if (!TextUtils.isEmpty(item2.getMovieType())) {
                        str = "other";
                    }
                    if (item2.getShowst() == 0 && item2.vodPlay) {
                        Analyse.sendEvent("");
                        MediumRouter.OnlineMovieDetailParams onlineMovieDetailParams = new MediumRouter.OnlineMovieDetailParams();
                        onlineMovieDetailParams.movieId = item2.getId();
                        ActivityLauncher.startActivitySafely(view2.getContext(), OnShowListAdapterNew.this.mediumRouter.onlineMovieDetail(onlineMovieDetailParams));
                        return;
                    }
                    Intent intent = MovieIntents.openMovie(item2.getId(), item2.getNm(), item2.getEnm());
                    MovieIntents.startIntentWithCallback(OnShowListAdapterNew.this.mContext, intent, null);
                    Analyse.sendViewEvent(view2, "", new Object[0]);
                }
            });
            mgeTabView(i, item);
        }
    }

    private void mgeTabView(int i, Movie movie) {
        String str;
        Object[] objArr = {Integer.valueOf(i), movie};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (!TextUtils.isEmpty(movie.personalityLabel)) {
            str = movie.personalityLabel.equals("") ? "mark" : "coupon";
        } else {
            str = !TextUtils.isEmpty(movie.getMovieType()) ? "other" : "";
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("movie_id", Long.valueOf(movie.getId()));
        hashMap.put("index", Integer.valueOf(i));
        hashMap.put("label", str);
        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap));
        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap));
    }

    public static void showMovieGuideStrategy(int i, TextView textView, Movie movie, MovieHeadLine movieHeadLine) {
        Object[] objArr = {Integer.valueOf(i), textView, movie, movieHeadLine};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
            return;
        }
        if (movieHeadLine == null) {
            if (i == 0) {
                textView.setText(movie.getShowInfo());
            }
            if (i == 1) {
                textView.setText(movie.getDesc());
            }
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setTextColor(-10066330);
            textView.setOnClickListener(null);
            textView.setClickable(false);
            return;
        }
        textView.setText(movieHeadLine.getTitle());
        textView.setTextColor(-2277320);
        textView.setCompoundDrawablePadding(DimensionUtils.dpToPx(6.0f));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_red, 0);
        textView.setClickable(true);
        textView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                Object[] objArr2 = {view};
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
                } else if (!TextUtils.isEmpty(movieHeadLine.getUrl())) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(movieHeadLine.getUrl()));
                    MovieIntents.startIntentWithCallback(view.getContext(), intent, null);
                }
            }
        });
    }

    @Override
    public void setData(List<Movie> list) {
        Object[] objArr = {list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!CollectionUtils.isEmpty(list)) {
            List<Movie> data = getData();
            if (CollectionUtils.isEmpty(data)) {
                super.setData(list);
                return;
            }
            this.diffMovieCallBack.setData(data, list);
            DiffUtil.calculateDiff(this.diffMovieCallBack, true).dispatchUpdatesTo(this);
            super.setData(list);
        }
    }

    public void update() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.drawables.clear();
        notifyDataSetChanged();
    }

    public interface EmptyClickListener {
        void onEmptyClick();
    }

    public static class DiffMovieCallBack extends DiffUtil.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Movie> newList;
        public List<Movie> oldList;

        public void setData(List<Movie> list, List<Movie> list2) {
            this.oldList = list;
            this.newList = list2;
        }

        @Override
        public int getOldListSize() {
            Object[] objArr = new Object[0];
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : this.oldList.size();
        }

        @Override
        public int getNewListSize() {
            Object[] objArr = new Object[0];
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue() : this.newList.size();
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue();
            }
            Movie movie = this.oldList.get(i);
            Movie movie2 = this.newList.get(i2);
            return (movie == null || movie2 == null || movie.getId() != movie2.getId()) ? false : true;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).booleanValue() : Objects.equals(this.oldList.get(i), this.newList.get(i2));
        }
    }
}
