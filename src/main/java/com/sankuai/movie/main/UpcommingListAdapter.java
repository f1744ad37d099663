package com.sankuai.movie.main;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItem4;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.local.service.LocalWishProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FeedAnalytics;
import com.meituan.android.movie.tradebase.util.DateUtils2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.ImageConfig;
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpcommingListAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    public static final int NOMAL_MEDIA_ITEM = 1;
    public static final int SHOW_MORE_ITEM = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public List<UpCommingAd> recommendAds;
    public int mLastClickPosition;
    public ILoginSession mAccountService;

    public String onClickBId;

    class Holder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieActionSellWishView buy;
        public TextView date;
        public TextView movieName;
        public MovieItem4 mMovieItem4;

        public Holder(View view) {
            super(view);
            Object[] objArr = {UpcommingListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.mMovieItem4 = (MovieItem4) view.findViewById(R.id.movieitem4);
            this.movieName = (TextView) view.findViewById(R.id.movie_name);
            this.date = (TextView) view.findViewById(R.id.tv_date);
            this.buy = (MovieActionSellWishView) view.findViewById(R.id.action_movie_sell_wish_view);
        }
    }

    public class HolderShowMore extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public View imgMgl;
        public RoundImageView imgO;
        public RoundImageView imgBg;
        public TextView totalTv;

        public HolderShowMore(View view) {
            super(view);
            Object[] objArr = {UpcommingListAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.totalTv = (TextView) view.findViewById(R.id.total);

            this.imgO = (RoundImageView) view.findViewById(R.id.image_one);
            this.imgO.setRadiusDp(6.0F);

            this.imgMgl = view.findViewById(R.id.image_mongolia);
            this.imgBg = (RoundImageView) view.findViewById(R.id.image_default_bg);
            this.imgBg.setRadiusDp(6.0F);
        }
    }

    public UpcommingListAdapter(Context context, String str) {
        super(context);
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.mLastClickPosition = -1;
        this.mAccountService = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.onClickBId = str;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        Object[] objArr = {viewHolder};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (viewHolder instanceof Holder) {
            ((Holder) viewHolder).mMovieItem4.stopAnimation();
        }
        super.onViewRecycled(viewHolder);
    }

    public void notifyItemChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        if (this.mLastClickPosition != -1) {
            notifyItemChanged(this.mLastClickPosition);
            this.mLastClickPosition = -1;
        }
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object[] objArr = {viewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            if (getItem(i) == null) {
                return;
            }
            Movie movie = (Movie) getItem(i);
            Holder holder = (Holder) viewHolder;
            long id = movie.getId();
            HashMap hashMap = new HashMap();
            hashMap.put("index", Integer.valueOf(i));
            hashMap.put("movie_id", Long.valueOf(movie.getId()));
            MovieItem4.DataBuilder dataBuilder = holder.mMovieItem4.getDataBuilder().setImageUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), ImageConfig.POSTER_SIZE)).setTags(MovieUtils.getHomePageUpComingMovieTag(movie)).setPlaceholderRes(R.drawable.bg_default_cat_gray).setErrorRes(R.drawable.bg_temp_no_movie).setShowRightTop(movie.getPreShow()).setShowRightTopSecond(movie.isRevival()).setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), this.mContext.getApplicationContext()));
            dataBuilder.setSelected(ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).isWished(movie.getId()));
            UpCommingAd upCommingAd = matchUpCommingAd(id);
            String str = "";
            if (upCommingAd != null) {
                FeedAnalytics.reportUpcomingAdView(upCommingAd);
                dataBuilder.setShowRecommend(true);
            } else {
                dataBuilder.setShowRecommend(false);
            }
            hashMap.put("type", str);
            holder.mMovieItem4.call(dataBuilder);
            String nm = movie.getNm();
            if (TextUtils.isEmpty(nm)) {
                nm = movie.getEnm();
            }
            holder.movieName.setText(nm);
            String preShow = TextUtils.isEmpty(movie.getFuzzyTime()) ? movie.getReleaseTime() : movie.getFuzzyTime();
            TextView textView = holder.date;
            textView.setText(DateUtils2.formatExpireDate(preShow));
            holder.date.setTextColor(-10066330);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    Intent intent = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                    MovieIntents.startIntent(UpcommingListAdapter.this.mContext, intent);
                    AnalyseManager.attachEvent(view, AnalyseManager.newEvent().setBid(UpcommingListAdapter.this.onClickBId).setImmediate(true).setEventType("click").setParams(hashMap));
                    if (str.equals("manual")) {
                        FeedAnalytics.reportUpcomingAdClick(upCommingAd);
                    }
                    UpcommingListAdapter.this.mLastClickPosition = i;
                }
            });
            MovieItemDetailView.MgeBean mgeInfo = new MovieItemDetailView.MgeBean();
            Map<String, String> hashMap2 = new HashMap<>();
            hashMap2.put("clickPreBtn", "");
            hashMap2.put("clickWishBtn", "");
            hashMap2.put("movie_action_view", "");
            hashMap2.put("movie_action_click", "");
            mgeInfo.eventNames = hashMap2;
            mgeInfo.categoryId = "";
            holder.buy.setWishResultListener(new WishUiUtils.WishResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onWishResult(boolean z, boolean z2) {
                    Object[] objArr = {z ? (byte) 1 : (byte) 0, z2 ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    holder.mMovieItem4.getButtom().setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), UpcommingListAdapter.this.mContext.getApplicationContext()));
                }

                @Override
                public final void onWishError(Throwable throwable, boolean z) {
                }
            }).setWishClickListener(new WishUiUtils.WishClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onWishInit(boolean z) {
                    Object[] objArr = {z ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    AnalyseManager.report(AnalyseManager.newEvent().setCid(mgeInfo.categoryId).setBid("").setEventType("view").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", str, "index", Integer.valueOf(i), "click_type", z ? "unlike" : "like")));
                }

                @Override
                public final void onWishUpdated(boolean z) {
                    Object[] objArr = {z ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    AnalyseManager.report(AnalyseManager.newEvent().setCid(mgeInfo.categoryId).setBid("").setEventType("click").setImmediate(true).setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", str, "index", Integer.valueOf(i), "click_type", z ? "unlike" : "like")));
                    if (str.equals("manual")) {
                        FeedAnalytics.reportUpcomingAdClick(upCommingAd);
                    }
                }
            }).bind(new MovieActionSellWishView.MovieActionData(movie.getId(), false, movie.getShowst() == 4, true, movie.getNm(), i, false, "", mgeInfo, movie.getShowStateButton()));
            AnalyseManager.report(AnalyseManager.newEvent().setBid("").setCid("").setEventType("view").setParams(hashMap));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        if (i == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
            view.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0F));
            return new HolderShowMore(view);
        }
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_main_upcomming_movie_list, viewGroup, false);
        return new Holder(view);
    }

    // Finds the recommended ad bound to the given movie id, if any.
    public UpCommingAd matchUpCommingAd(long j) {
        Object[] objArr = {Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (UpCommingAd) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        List<UpCommingAd> list = this.recommendAds;
        if (list != null) {
            for (UpCommingAd upCommingAd : list) {
                if (upCommingAd.movieId == j) {
                    return upCommingAd;
                }
            }
        }
        return null;
    }
}
