package com.meituan.android.movie.tradebase.home.view;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.common.view.ApproveUserProvider;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.ToastUtils;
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
import com.meituan.android.movie.tradebase.util.RangeInfo;
import com.meituan.android.movie.tradebase.util.WishScoreTextBuilder;
import com.drarevel.android.common.view.shadow.ShadowColorUtils;
import com.meituan.android.movie.tradebase.view.shadow.ShadowLayoutMY;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcommingMovieAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> implements ApproveUserProvider {
    public static final int NOMAL_MEDIA_ITEM = 1;
    public static final int SHOW_MORE_ITEM = 0;

    public static final int MOVIE_ACTION_BUTTON_TYPE_SELL = 1;
    public static final int MOVIE_ACTION_BUTTON_TYPE_PRE_SELL = 2;

    public rx.subscriptions.CompositeSubscription mSubscriptions;

    public Context context;

    public String clickType;

    public ILoginSession mAccountService;
    public IEnvironment iEnvironment;

    public BonusImageHelper itmMImgHandle = new BonusImageHelper();

    public List<Object> moreMovieList= new ArrayList<>();

    public int showLimit;

    public List<UpCommingAd> recommendAds;
    public  HashMap<Long,UpCommingAd> commonAdBeanHashMap;
    public Map<String, List<ChiefBonus>> chiefBonusMap;

    public UpcommingMovieAdapter(Context context){
        super(context);
        mSubscriptions = new rx.subscriptions.CompositeSubscription();
        this.context = context;
        mAccountService = ServiceLoaderFacade.load(context, ILoginSession.class);
        iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
    }
    @Override
    public void setData(List<Object> list) {
        if(list==null||list.size()==0) {
            return;
        }
        // The last element is the show-more entry; up to four hidden movies feed its preview images.
        int movieCount=list.size()-1;
        Object showMoreAction= list.get(list.size()-1);
        if(showMoreAction instanceof MovieShowListBlock.MoreItem)
            showLimit=((MovieShowListBlock.MoreItem) showMoreAction).showCount;
        moreMovieList.clear();
        List list1=null;
        if(movieCount>=showLimit+4)
        {
            list1=new ArrayList<>(list.subList(0,showLimit));
            list1.add(showMoreAction);
            moreMovieList.addAll(list.subList(showLimit,showLimit+4));
        }else if(movieCount <= showLimit) {
            list1=new ArrayList<>(list.subList(0,movieCount));
        }else {
            list1=new ArrayList<>(list.subList(0,showLimit));
            list1.add(showMoreAction);
            if(movieCount>4){
                moreMovieList.addAll(list.subList(list.size()-5,movieCount));
            }else {
                moreMovieList.addAll(list.subList(0,movieCount));
            }
        }
        super.setData(list1);
        if (recommendAds != null) {
            commonAdBeanHashMap =new HashMap<>();
            for (int i = 0; i < recommendAds.size(); i++) {
                commonAdBeanHashMap.put(recommendAds.get(i).movieId,recommendAds.get(i));
            }
        }
    }

    public void setChiefBonusMap(Map<String, List<ChiefBonus>> chiefBonusMap) {
        this.chiefBonusMap = chiefBonusMap;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position) != null && (getItem(position) instanceof MovieShowListBlock.MoreItem)) {
            return SHOW_MORE_ITEM;
        } else {
            return NOMAL_MEDIA_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SHOW_MORE_ITEM) {
            View movieItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_show_more, parent, false);
            movieItem.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0F));
            return new HolderShowMore(movieItem);
        } else {
            View movieItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.movie_list_item_main_upcomming_list, parent, false);
            return new Holder(movieItem);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (getItem(position) == null) {
            return;
        }
        if (getItem(position) != null && getItem(position) instanceof MovieShowListBlock.MoreItem) {
            int totalNum=((MovieShowListBlock.MoreItem) getItem(position)).total;
            final HolderShowMore showMore= (HolderShowMore) holder;
            showMore.totalTv.setText(mContext.getResources().getString(R.string.text_total,totalNum));
            itmMImgHandle.bindPosters(mContext,itmMImgHandle.collectPosters(moreMovieList),showMore.imgBg,showMore.imgO,showMore.imgMgl);
            showMore.itemView.setOnClickListener(view -> onMoreClick(this, view));
        } else {
            final Movie movie = (Movie) getItem(position);
            final Holder realHolder = (Holder) holder;
            final MovieItem1.MovieItemDataBuilder movieItem1b = createMovieItem1Builder(realHolder, movie);
            final UpCommingAd ad = matchUpCommingAd(movie.id);
            if (ad != null) {
                movie.recommendIcon = true;
                adMainMgeDisplay(ad);
            } else {
                movie.recommendIcon = false;
            }
            movieItem1b.setHideLabel(movie.recommendIcon);
            boolean hasBonus;
            if(chiefBonusMap!=null&&chiefBonusMap.containsKey(String.valueOf(movie.getId()))){
                List<ChiefBonus> chiefBonuses = chiefBonusMap.get(String.valueOf(movie.getId()));
                if(chiefBonuses!=null&&!CollectionUtils2.isEmpty(chiefBonuses)){
                    movieItem1b.setChiefBonuses(chiefBonuses);
                    hasBonus = true;
                }else{
                    movieItem1b.setChiefBonuses(new ArrayList<ChiefBonus>());
                    hasBonus = false;
                }
            }else{
                movieItem1b.setChiefBonuses(new ArrayList<ChiefBonus>());
                hasBonus = false;
            }
            realHolder.mMovieItem1.call(movieItem1b);
            Map<String,Object> mge = genMgeLab(movie,position);
            String type = genMyType(movie);
            mge.put("click_type", createBtnClick(realHolder,movie));
            if (iEnvironment.getChannelId() == 1 && movie.getShowst() != 4 && !movie.isShowStateOnlyPreShow()) {
                WishConfigHolder.getWishConfig(context).bindWishData(movie, position, type, realHolder.btnClick, realHolder.mMovieItem1, realHolder.mShadowLayout, ad, movie.movieExtraVO, (MovieItemWishImageView) realHolder.itemView.findViewById(R.id.iv_wish_gif));
            } else {
                realHolder.btnClick.setOnClickListener(view -> onBtnClick(this,movie,mge,mge,hasBonus,ad,realHolder,view));
            }
            String name;
            if (TextUtils.isEmpty(movie.getName())) {
                name = movie.getEnglishName();
            }else {
                name = movie.getName();
            }
            realHolder.movieName.setText(name);
            String date = TextUtils.isEmpty(movie.time) ? movie.getStart() : movie.time;
            realHolder.date.setText(DateUtils2.formatExpireDate(date));
            realHolder.itemView.setOnClickListener(view -> onItemClick(this,mge,hasBonus,ad,movie,view));
            if (movie.isShowStateOnlyPreShow()) {
                mge.put("click_type", "point");
            }
            if(hasBonus) {
                mge(false, mge, R.string.home_star_envelope_sell_view);
            }
            if(hasBonus) {
                mge(false, mge, R.string.home_star_envelope_item);
            }

            if (movie.isShowStateOnlyPreShow()) {
                mge.put("click_type", "point");
            }
            mge(false, mge, R.string.home_up_comming_tab_movie_sell_view);
            if(hasBonus) {
                mge(false, mge, R.string.home_star_envelope_sell_view);
            }
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        public MovieItem1 mMovieItem1;
        public TextView movieName;
        public TextView date;
        public TextView btnClick;
        public ShadowLayoutMY mShadowLayout;
        public Holder(View view) {
            super(view);
            mMovieItem1 = (MovieItem1) view.findViewById(R.id.movieitem1);
            movieName = (TextView) view.findViewById(R.id.movie_name);
            date = (TextView) view.findViewById(R.id.tv_date);
            btnClick = (TextView) view.findViewById(R.id.btn_click);
            mShadowLayout = (ShadowLayoutMY) view.findViewById(R.id.mShadowLayout);
        }
    }

    static public class HolderShowMore extends RecyclerView.ViewHolder {

        public TextView totalTv;
        public RoundImageView imgO;
        public View imgMgl;
        public ImageView imgBg;

        public HolderShowMore(View view) {
            super(view);
            totalTv = (TextView) view.findViewById(R.id.total);
            imgO = (RoundImageView) view.findViewById(R.id.image_one);
            imgO.setRadiusDp(6.0F);
            imgMgl = view.findViewById(R.id.image_mongolia);
            imgBg = (ImageView) view.findViewById(R.id.image_default_bg);
        }
    }


    private String genMyType(Movie movie){
        String type = "recommend";
        if (iEnvironment.getChannelId() == 1) {
            if(clickType!=null) {
                if (clickType.contains("recommend")) {
                    if (movie.recommendIcon) {
                        type = "manual";
                    }
                } else {
                    type = "coming";
                }
            }
        }
        return type;

    }

    private Map<String,Object> genMgeLab(Movie movie,int position){
        Map<String,Object> map=new HashMap<>();
        map.put("movie_id", movie.getId());
        map.put("index", position);
        map.put("type", clickType);
        map.put("label", movie.recommendIcon ? "manual" : "");
        map.put("type", genMyType(movie));
        boolean isBuy = movie.getShowst() == 3;
        boolean isBook = movie.getShowst() == 4;
        if (movie.isShowStateOnlyPreShow()) {
            map.put("click_type", "point");
        } else if (isBuy){
            map.put("click_type", "buy");
        } else if (isBook) {
            map.put("click_type", "book");
        }else if(movie.wishst == 1) {
            map.put("click_type", "like");
        } else if(movie.wishst == 0) {
            map.put("click_type", "unlike");
        }
        return map;
    }

    @Override
    public void onNewItemShow(int position) {
        if (getItem(position) == null) {
            return;
        }
        if (getItem(position) instanceof MovieShowListBlock.MoreItem) {
            Map<String, Object> m = new HashMap<>();
            m.put("click_type", this.clickType);
            mge(false, m, R.string.main_page_list_all);
        }else {
            Movie movie = (Movie) getItem(position);
            Map<String,Object> mge = genMgeLab(movie,position);
            mge(false, mge, R.string.home_up_comming_tab_movie_sell_view);
            mge(false, mge, R.string.home_up_comming_tab_item);
        }
    }

    private String createBtnClick(Holder realHolder,Movie movie){
        String click_type;
        boolean no_button = movie.getShowStateButton() == null;
        if (movie.getShowStateButton() != null) {
            try {
                realHolder.mShadowLayout.setVisibility(View.VISIBLE);
                realHolder.btnClick.setText(movie.getShowStateButton().content);
                realHolder.btnClick.setTextColor(Color.WHITE);
                realHolder.btnClick.setBackgroundColor(Color.parseColor(movie.getShowStateButton().color));
                realHolder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(movie.getShowStateButton().color));
                realHolder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(movie.getShowStateButton().color));
            } catch (Exception e) {
                realHolder.mShadowLayout.setVisibility(View.GONE);
            }
        }
        if (movie.isShowStateOnlyPreShow()) {
            click_type = "point";
        } else if (movie.getShowst() == 4) {
            if (no_button) {
                realHolder.mShadowLayout.setVisibility(View.VISIBLE);
                realHolder.btnClick.setText("");
                realHolder.btnClick.setTextColor(Color.WHITE);
                realHolder.btnClick.setBackgroundColor(Color.parseColor(""));
                realHolder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
                realHolder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
            }
            click_type = "book";
        } else if (movie.wishst == 1) {
            if (no_button) {
                realHolder.mShadowLayout.setVisibility(View.VISIBLE);
                realHolder.btnClick.setText("");
                realHolder.btnClick.setTextColor(Color.parseColor(""));
                realHolder.btnClick.setBackgroundColor(Color.parseColor(""));
                realHolder.mShadowLayout.setShadowColor(ShadowColorUtils.toColorWithAlpha("12", ""));
                realHolder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColorWithAlpha("12", ""));
            }
            click_type = "unlike";
        } else {
            if (no_button) {
                realHolder.mShadowLayout.setVisibility(View.VISIBLE);
                realHolder.btnClick.setText("");
                realHolder.btnClick.setTextColor(Color.WHITE);
                realHolder.btnClick.setBackgroundColor(Color.parseColor(""));
                realHolder.mShadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
                realHolder.mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
            }
            click_type = "like";
        }
        return click_type;
    }

    private MovieItem1.MovieItemDataBuilder createMovieItem1Builder(Holder realHolder, Movie movie){
        MovieItem1.MovieItemDataBuilder movieItem1b = realHolder.mMovieItem1.getDataBuilder()
                .setPosterUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), new int[]{96, 134}))
                .setPlaceholderRes(R.drawable.movie_home_hot_empty).setErrorRes(R.drawable.movie_home_hot_empty)
                .setPreShow(movie.preShow)
                .setReserved(movie.haspromotionTag)
                .setRevival(movie.isRevival)
                .setShowPromotionTag(movie.haspromotionTag)
                .setBottomText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(), movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), mContext.getApplicationContext()));
        movieItem1b.setWished(movie.wishst == 1);
        return movieItem1b;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof Holder) {
            ((Holder) holder).mMovieItem1.resetState();
        }
        super.onViewRecycled(holder);
    }

    private void deleteWish(final Movie MovieModelReq, final MovieItem1 itemhi, final TextView btnClick,final ShadowLayoutMY mShadowLayout) {
        mSubscriptions.add(MovieService.getInstance(context).removeMovieWish2(MovieModelReq.getId())
                .compose(RxSchedulers.<MovieWish>ioToMainTransformer())
                .subscribe(wish -> onCancelWishSuccess(this, MovieModelReq, btnClick, mShadowLayout, itemhi, wish),
                        throwable -> onCancelWishError(this, throwable)));
    }

    private void postWish(final Movie MovieModelReq, final MovieItem1 itemhi, final TextView btnClick,final  ShadowLayoutMY mShadowLayout,String iopType) {
        mSubscriptions.add(MovieService.getInstance(context).doMovieWish2(MovieModelReq.getId(),context.getString(R.string.show_list_cid),iopType)
                .compose(RxSchedulers.<MovieWish>ioToMainTransformer())
                .subscribe(wish -> onWishSuccess(this, MovieModelReq, btnClick, mShadowLayout, itemhi, wish),
                        throwable -> onWishError(this, throwable)));
    }


    static public void onMoreClick(UpcommingMovieAdapter adapter,View temp) {
        Map<String, Object> m = new HashMap<>();
        m.put("click_type", adapter.clickType);
        adapter.mge(true, m, R.string.main_page_list_all_mc);
        if (adapter.iEnvironment.getChannelId() == 1) {
            MovieRouter.startMovieListActivity(adapter.context,2);
        }else{
            adapter.context.startActivity(MovieRouter.getMovieListIntent(adapter.context,""));
        }
    }

    static public void onBtnClick(UpcommingMovieAdapter adapter, Movie movie, Map map, Map map1, boolean hasBonus, UpCommingAd ad, Holder holder, View temp) {
        if (movie.isShowStateOnlyPreShow()) {
            map.put("click_type", "point");
            map1.put("click_type", "point");
        }
        adapter.mge(true, map1, R.string.home_up_comming_tab_movie_sell);
        if(hasBonus) {
            adapter.mge(true, map, R.string.home_star_envelope_sell_view_mc);
        }
        if (movie.getShowst() == 4 || movie.isShowStateOnlyPreShow()) {
            adapter.adMainMgeClick(ad);
            adapter.mContext.startActivity(MovieRouter.movieCinemaListIntent(adapter.mContext, movie.getId(), 0));
            if (adapter.iEnvironment.getChannelId() == 1) {
                mgeMovieActionClick(adapter.context, map, MOVIE_ACTION_BUTTON_TYPE_PRE_SELL);
            }
        } else {
            if (adapter.mAccountService.isLogin()) {
                adapter.adMainMgeClick(ad);
                if (movie.wishst == 1) {
                    adapter.deleteWish(movie, holder.mMovieItem1, holder.btnClick, holder.mShadowLayout);
                } else {
                    adapter.postWish(movie, holder.mMovieItem1, holder.btnClick, holder.mShadowLayout,"");
                }
            } else {
                ToastUtils.show(adapter.context, "\u6807\u8bb0\u60f3\u770b\u8bf7\u5148\u767b\u5f55");
                adapter.mAccountService.login(adapter.context, new ILoginSession.LoginCallback() {
                    @Override
                    public void loginSucess() {
                        adapter.postWish(movie, holder.mMovieItem1, holder.btnClick, holder.mShadowLayout,"");
                    }

                    @Override
                    public void loginFail() {

                    }
                });
            }
        }
    }


    static public void onItemClick(UpcommingMovieAdapter adapter, Map map, boolean hasBonus, UpCommingAd ad, Movie movieModelReq, View temp) {
        adapter.mge(true, map, R.string.main_page_upcoming_item);
        if(hasBonus) {
            adapter.mge(true, map, R.string.home_star_envelope_item_mc);
        }
        adapter.adMainMgeClick(ad);
        adapter.context.startActivity(MovieRouter.movieDetailIntent2(adapter.context, movieModelReq.getId(), movieModelReq.getName()));
    }


    static public void onCancelWishError(UpcommingMovieAdapter adapter,Throwable throwable) {
        ToastUtils.show(adapter.context, "\u53d6\u6d88\u60f3\u770b\u5931\u8d25");
    }

    static public void onCancelWishSuccess(UpcommingMovieAdapter adapter,Movie movie, TextView btnClick, ShadowLayoutMY mShadowLayout, MovieItem1 mMovieItem1, MovieWish movieWish) {
        movie.wishst = 0;
        movie.wish = movie.wish - 1;
        btnClick.setText("");
        btnClick.setTextColor(Color.parseColor(""));
        btnClick.setBackgroundColor(Color.parseColor(""));
        mShadowLayout.setShadowColor(ShadowColorUtils.toColor(""));
        mShadowLayout.setStrokeColor(ShadowColorUtils.toColor(""));
        mMovieItem1.getButtom().setText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(), movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), adapter.mContext.getApplicationContext()));
        ToastUtils.show(adapter.context, "");
    }

    static public void onWishError(UpcommingMovieAdapter adapter,Throwable throwable) {
        ToastUtils.show(adapter.context.getApplicationContext(), "\u6807\u8bb0\u60f3\u770b\u5931\u8d25");
    }

    static public void onWishSuccess(UpcommingMovieAdapter adapter,Movie movie, TextView btnClick, ShadowLayoutMY mShadowLayout, MovieItem1 mMovieItem1, MovieWish movieWish) {
        movie.wishst = 1;
        movie.wish = movie.wish + 1;
        btnClick.setText("");
        btnClick.setTextColor(Color.parseColor(""));
        btnClick.setBackgroundColor(Color.parseColor(""));
        mShadowLayout.setShadowColor(ShadowColorUtils.toColorWithAlpha("12", ""));
        mShadowLayout.setStrokeColor(ShadowColorUtils.toColorWithAlpha("12", ""));
        mMovieItem1.getButtom().setText(WishScoreTextBuilder.buildScoreText(new RangeInfo(movie.isGlobalReleased(), movie.getScore(), movie.getWish(), movie.getId(), movie.scoreLabel), adapter.context.getApplicationContext()));
        ToastUtils.show(adapter.context.getApplicationContext(), "");
    }

    public void mge(boolean isClick, Map<String, Object> labMap, int strResId) {
        if (isClick) {
            MovieStatistics.logClick(this.context.getApplicationContext(), this.context.getString(strResId), labMap, this.context.getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(this.context.getApplicationContext(), this.context.getString(strResId), labMap, this.context.getString(R.string.show_list_cid));
        }
    }


    public void adMainMgeClick(UpCommingAd ad) {
        if (ad == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("", ad.adId);
        map.put("positionId",1381);
        map.put("materialId", ad.materialId);
        map.put("frame", ad.frame);
        map.put("movie_id", ad.movieId);
        MovieStatistics.logClick(this.context.getApplicationContext(), "",  map, "");
    }

    public void adMainMgeDisplay(UpCommingAd ad) {
        if (ad == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("", ad.adId);
        map.put("positionId",1381);
        map.put("materialId", ad.materialId);
        map.put("frame", ad.frame);
        map.put("movie_id", ad.movieId);
        MovieStatistics.logView(this.context.getApplicationContext(), "",  map, "");
    }

    public UpCommingAd matchUpCommingAd(long movieId) {
        if (commonAdBeanHashMap == null || commonAdBeanHashMap.isEmpty()) {
            return null;
        }
        if (commonAdBeanHashMap.containsKey(movieId)) {
            return commonAdBeanHashMap.get(movieId);
        }
        return null;
    }

    static public void mgeMovieActionClick(Context context,Map map, int type) {
        map.put("type", "" + type);
        MovieStatistics.logEvent(context.getApplicationContext(), "", map, context.getString(R.string.show_list_cid));
    }

    public void onDestroy() {
        if (this.mSubscriptions != null) {
            this.mSubscriptions.unsubscribe();
        }

    }
}
