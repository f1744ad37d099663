package com.sankuai.movie.main;

import android.util.TypedValue;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.component.ActionMovieSellView1;
import com.drarevel.android.component.MovieItem4;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.ChiefBonus;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnshowMovieListBlock extends MainMovieListBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Adapter adapter;

    static final class Adapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Map<String, CommonAdBean> adMap;
        public Map<String, List<ChiefBonus>> bonusMap;
        public CityController cityManager;
        public PosterTagHelper itemBinder;
        public int maxCount;
        public List<Object> items;
        public MediumRouter router;

        public static Context contextOf(Adapter adapter) {
            return adapter.mContext;
        }

        public static MediumRouter routerOf(Adapter adapter) {
            return adapter.router;
        }

        public Adapter(Context context) {
            super(context);
            Object[] params = {context};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
                return;
            }
            this.itemBinder = new PosterTagHelper();
            this.maxCount = 13;
            this.items = new ArrayList();
            this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
            this.cityManager = CityController.getInstance(context);
        }

        public final void setAdMap(Map<String, CommonAdBean> map) {
            this.adMap = map;
        }

        public final void setBonusMap(Map<String, List<ChiefBonus>> map) {
            this.bonusMap = map;
        }

        public final void setMaxCount(int count) {
            Object[] params = {Integer.valueOf(count)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
            } else if (count > 0) {
                this.maxCount = count;
            }
        }

        @Override
        public final void onViewRecycled(RecyclerView.ViewHolder holder) {
            Object[] params = {holder};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
                return;
            }
            if (holder instanceof MovieViewHolder) {
                MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                movieViewHolder.movieItem.stopAnimation();
            }
            super.onViewRecycled(holder);
        }

        @Override
        public final int getItemViewType(int position) {
            Object[] params = {Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(params, this, redirect, false, "")).intValue();
            } else if (getItem(position) == null || !(getItem(position) instanceof MainMovieListBlock.MoreEntry)) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            Object[] params = {viewGroup, Integer.valueOf(viewType)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(params, this, redirect, false, "");
            } else if (viewType == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
                inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
                return new ShowMoreViewHolder(inflate);
            } else {
                return new MovieViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_onshow_movie_list, viewGroup, false));
            }
        }

        @Override
        public final void setData(List<Object> list) {
            Object[] params = {list};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
                return;
            }
            this.items.clear();
            ArrayList arrayList = new ArrayList(list);
            // Shows the first maxCount items plus the trailing show-more item; up to four hidden items feed its preview images
            if (list.size() > 3 && list.size() > this.maxCount) {
                arrayList = new ArrayList(list.subList(0, this.maxCount));
                arrayList.add(list.get(list.size() - 1));
                if (list.size() - 1 >= this.maxCount + 4) {
                    this.items.addAll(list.subList(this.maxCount, this.maxCount + 4));
                } else {
                    this.items.addAll(list.subList(list.size() - 5, list.size() - 1));
                }
            }
            super.setData(arrayList);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object[] params = {holder, Integer.valueOf(position)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
            } else if (getItem(position) != null) {
                if (getItem(position) instanceof MainMovieListBlock.MoreEntry) {
                    int total = ((MainMovieListBlock.MoreEntry) getItem(position)).count;
                    ShowMoreViewHolder showMoreViewHolder = (ShowMoreViewHolder) holder;
                    showMoreViewHolder.totalView.setText(mContext.getResources().getString(R.string.text_total, new Object[]{Integer.valueOf(total)}));
                    this.itemBinder.bindMoreImages(mContext, this.itemBinder.selectImages(this.items, PosterTagHelper.TYPE_MOVIE), showMoreViewHolder.imageDefaultBg, showMoreViewHolder.imageOne, showMoreViewHolder.imageMongolia);
                    showMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View view) {
                            Object[] clickParams = {view};
                            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "");
                                return;
                            }
                            Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                            EventBus.getDefault().post(new GoToMovieTabEvent(0));
                        }
                    });
                    HashMap hashMap = new HashMap();
                    hashMap.put("click_type", "hot");
                    AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(hashMap));
                    return;
                }
                final Movie movie = (Movie) getItem(position);
                final MovieViewHolder movieViewHolder = (MovieViewHolder) holder;
                MovieItem4.DataBuilder builder = movieViewHolder.movieItem.getDataBuilder().setImageUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE));
                builder.setTags(MovieUtils.getHomePageUpComingMovieTag(movie)).setPlaceholderRes(R.drawable.bg_default_cat_gray).setErrorRes(R.drawable.bg_temp_no_movie).setShowRightTop(movie.getPreShow()).setShowRightTopSecond(movie.isRevival()).setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), mContext.getApplicationContext()));
                if (this.adMap != null && this.adMap.containsKey(String.valueOf(movie.getId()))) {
                    CommonAdBean commonAdBean = this.adMap.get(String.valueOf(movie.getId()));
                    if (commonAdBean != null && !TextUtils.isEmpty(commonAdBean.icon)) {
                        builder.gifUrl = commonAdBean.icon;
                        HashMap adParams = new HashMap();
                        adParams.put("movie_id", movie.getId());
                        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(adParams));
                    }
                }
                boolean hasBonus = false;
                if (this.bonusMap != null && this.bonusMap.containsKey(String.valueOf(movie.getId()))) {
                    List list = (List) this.bonusMap.get(String.valueOf(movie.getId()));
                    if (list == null || CollectionUtils2.isEmpty(list)) {
                        builder.chiefBonuses = new ArrayList<>();
                    } else {
                        builder.chiefBonuses = list;
                        hasBonus = true;
                    }
                } else {
                    builder.chiefBonuses = new ArrayList<>();
                }
                movieViewHolder.movieItem.bind(builder);
                String label = "";
                if (!TextUtils.isEmpty(movie.personalityLabel)) {
                    label = movie.personalityLabel.equals("") ? "mark" : "coupon";
                } else if (!TextUtils.isEmpty(movie.getMovieType())) {
                    label = "other";
                }
                HashMap viewParams = new HashMap();
                viewParams.put("movie_id", movie.getId());
                viewParams.put("index", Integer.valueOf(position));
                viewParams.put("city_id", String.valueOf(this.cityManager.getCurrentCity().getId()));
                viewParams.put("label", label);
                AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(viewParams));
                String name = movie.getNm();
                if (TextUtils.isEmpty(name)) {
                    name = movie.getEnm();
                }
                movieViewHolder.nameView.setText(name);
                if (movie.getShowst() == 0 && movie.vodPlay) {
                    HashMap vodParams = new HashMap();
                    vodParams.put("movie_id", movie.getId());
                    vodParams.put("index", Integer.valueOf(position));
                    Mge mge = Analyse.obtainMge();
                    mge.extras = vodParams;
                    mge.eventId = "";
                    mge.label = "";
                    Analyse.sendMge(mge);
                }
                final int index = position;
                final boolean bonusShown = hasBonus;
                movieViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickParams = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "");
                            return;
                        }
                        HashMap hashMap = new HashMap();
                        hashMap.put("movie_id", movie.getId());
                        hashMap.put("index", Integer.valueOf(index));
                        if (movie.getShowst() != 0 || !movie.vodPlay) {
                            Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                            MovieIntents.startIntent(Adapter.contextOf(Adapter.this), intent);
                            Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                            if (bonusShown) {
                                hashMap.put("click_type", "hot");
                                AnalyseManager.attachEvent(view, AnalyseManager.newEvent().setBid("").setCid("").setInteractive(true).setEventType("click").setParams(hashMap));
                            }
                        } else {
                            AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("click").setInteractive(true).setParams(hashMap));
                            Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                            MediumRouter.OnlineMovieDetailParams detailParams = new MediumRouter.OnlineMovieDetailParams();
                            detailParams.movieId = movie.getId();
                            ActivityLauncher.startActivitySafely(view.getContext(), Adapter.routerOf(Adapter.this).onlineMovieDetail(detailParams));
                        }
                    }
                });
                HashMap sellParams = new HashMap();
                sellParams.put("movie_id", movie.getId());
                sellParams.put("index", Integer.valueOf(position));
                sellParams.put("label", label);
                AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view").setParams(sellParams));
                boolean canBuy = (movie.getShowst() == 4 && movie.getShowNum() > 0) || movie.getShowst() == 3;
                boolean canBook = movie.getShowst() == 4 && movie.getShowNum() <= 0;
                ActionMovieSellView1.MovieSellInfo sellData = new ActionMovieSellView1.MovieSellInfo(movie.getId(), canBuy, canBook, name, position, movie.vodPlay, movie.personalityLabel);
                movieViewHolder.sellView.call(sellData);
                if (hasBonus) {
                    sellParams.put("click_type", "hot");
                    AnalyseManager.report(AnalyseManager.newEvent().setBid("").setCid("").setEventType("view").setParams(sellParams));
                    final String clickType;
                    if (canBuy) {
                        sellParams.put("click_type", "buy");
                        clickType = "buy";
                    } else if (canBook) {
                        sellParams.put("click_type", "book");
                        clickType = "book";
                    } else {
                        clickType = "default";
                    }
                    AnalyseManager.report(AnalyseManager.newEvent().setBid("").setCid("").setEventType("view").setParams(sellParams));
                    movieViewHolder.sellView.setListener(new ActionMovieSellView1.SellClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void onSellClick() {
                            Object[] clickParams = new Object[0];
                            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(clickParams, this, clickRedirect, false, "", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(clickParams, this, clickRedirect, false, "");
                                return;
                            }
                            HashMap hashMap = new HashMap();
                            hashMap.put("movie_id", movie.getId());
                            hashMap.put("index", Integer.valueOf(index));
                            hashMap.put("click_type", clickType);
                            AnalyseManager.attachEvent(movieViewHolder.sellView, AnalyseManager.newEvent().setBid("").setCid("").setInteractive(true).setEventType("click").setParams(hashMap));
                        }
                    });
                }
            }
        }
    }

    @Override
    public void call(Object obj) {
        bindGroup((MainMovieListBlock.MovieGroup) obj);
    }

    public OnshowMovieListBlock(Context context) {
        super(context);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
        }
    }

    public OnshowMovieListBlock(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
        }
    }

    @Override
    public final void initViews(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.initViews(context);
        this.titleView.setTextColor(getResources().getColor(R.color.drarevel_actor_ff333333));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.secondTitleView.setTextColor(getResources().getColor(R.color.movie_color_ff666666));
        this.secondTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        this.secondTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        this.secondTitleView.setPadding(0, DimensionUtils.dpToPx(1.0f), 0, 0);
    }

    @Override
    public final BaseRecyclerAdapter createAdapter() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerAdapter) PatchProxy.accessDispatch(params, this, redirect, false, "");
        }
        this.adapter = new Adapter(getContext());
        return this.adapter;
    }

    static final class MovieViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieItem4 movieItem;
        public TextView nameView;
        public ActionMovieSellView1 sellView;

        public MovieViewHolder(View view) {
            super(view);
            Object[] params = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
                return;
            }
            this.movieItem = (MovieItem4) view.findViewById(R.id.movieitem4);
            this.nameView = (TextView) view.findViewById(R.id.movie_name);
            this.sellView = (ActionMovieSellView1) view.findViewById(R.id.bt_buy);
        }
    }

    public static final class ShowMoreViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RoundImageView imageDefaultBg;
        public RoundImageView imageOne;
        public View imageMongolia;
        public TextView totalView;

        public ShowMoreViewHolder(View view) {
            super(view);
            Object[] params = {view};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "");
                return;
            }
            this.totalView = (TextView) view.findViewById(R.id.total);
            this.imageOne = (RoundImageView) view.findViewById(R.id.image_one);
            this.imageOne.setRadiusDp(6.0f);
            this.imageMongolia = view.findViewById(R.id.image_mongolia);
            this.imageDefaultBg = (RoundImageView) view.findViewById(R.id.image_default_bg);
            this.imageDefaultBg.setRadiusDp(6.0f);
        }
    }

    @Override
    public void setData(MainMovieListBlock.BlockData wrapper) {
        Object[] params = {wrapper};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.setData(wrapper);
        if (wrapper == null || wrapper.primaryGroup == null) {
            setVisibility(View.GONE);
            return;
        }
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(wrapper.primaryGroup.title);
        findViewById(R.id.iv_more).setVisibility(View.GONE);
        this.secondTitleView.setVisibility(View.GONE);
        this.adapter.setMaxCount(wrapper.primaryGroup.moreThreshold);
        bindGroup(wrapper.primaryGroup);
    }

    @Override
    public void onClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.tv_more:
                Analyse.sendViewEventWithParams(view, "", true, new Object[0]);
                EventBus.getDefault().post(new GoToMovieTabEvent(0));
                return;
            default:
                return;
        }
    }

    @Override
    public final void bindGroup(MainMovieListBlock.MovieGroup data) {
        Object[] params = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "");
            return;
        }
        super.bindGroup(data);
        if (!(this.adapter == null || data == null || data.adMap == null || data.adMap.size() == 0)) {
            this.adapter.setAdMap(data.adMap);
        }
        if (!(this.adapter == null || data == null || data.bonusMap == null || data.bonusMap.size() == 0)) {
            this.adapter.setBonusMap(data.bonusMap);
        }
        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("").setEventType("view"));
    }
}
