package com.sankuai.movie.main;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.adx.bean.UpCommingAd;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItem4;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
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
import com.sankuai.movie.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UpcomingMovieAdapter extends BaseRecyclerAdapter<Object, RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public String source;
    public int pendingPosition;
    public ILoginSession loginSession;

    public List<UpCommingAd> upcomingAds;

    public UpcomingMovieAdapter(final Context context, final String source) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, source}, this, changeQuickRedirect, 5119619)) {
            PatchProxy.accessDispatch(new Object[]{context, source}, this, changeQuickRedirect, 5119619);
            return;
        }
        this.pendingPosition = -1;
        this.loginSession = ServiceLoaderFacade.load(context, ILoginSession.class);
        this.source = source;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        if (PatchProxy.isSupport(new Object[]{viewGroup, n}, this, changeQuickRedirect, 12968722)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, n}, this, changeQuickRedirect, 12968722);
        }
        if (n == 0) {
            final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_show_more, viewGroup, false);
            inflate.setPadding(0, 0, 0, DimensionUtils.dpToPx(0.0f));
            return new MoreViewHolder(inflate);
        }
        return new MovieViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_main_upcomming_movie_list, viewGroup, false));
    }

    @Override
    public final int getItemViewType(final int n) {
        return 1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        if (PatchProxy.isSupport(new Object[]{holder, n}, this, changeQuickRedirect, 1458977)) {
            PatchProxy.accessDispatch(new Object[]{holder, n}, this, changeQuickRedirect, 1458977);
            return;
        }
        Object item = this.getItem(n);
        if (item == null) {
            return;
        }

        Movie movie = (Movie) item;
        MovieViewHolder movieViewHolder = (MovieViewHolder) holder;

        final long id = movie.getId();
        final Map paramMap = new HashMap<>();
        paramMap.put("index", Integer.valueOf(n));
        paramMap.put("movie_id", Long.valueOf(movie.getId()));
        final MovieItem4.DataBuilder mText = movieViewHolder.movieItem.getDataBuilder().setImageUrl(ImageUrlUtils.getResizedUrl(movie.getImg(), 107, 149)).setTags(MovieUtils.getHomePageUpComingMovieTag(movie)).setPlaceholderRes(R.drawable.bg_default_cat_gray).setErrorRes(R.drawable.bg_temp_no_movie).setShowRightTop(movie.getPreShow()).setShowRightTopSecond(movie.isRevival()).setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), this.mContext.getApplicationContext()));
        mText.setSelected(ServiceLoaderFacade.load(this.mContext.getApplicationContext(), LocalWishProvider.class).isWished(movie.getId()));

        final UpCommingAd ad = this.findUpcomingAd(id);
        String s;
        if (ad != null) {
            FeedAnalytics.reportUpcomingAdView(ad);
            mText.setShowRecommend(true);
            s = "";
        }
        else {
            s = "";
            mText.setShowRecommend(false);
        }
        paramMap.put("type", s);
        final MovieItem4 movieItem = movieViewHolder.movieItem;
        final String type = s;
        movieItem.bind(mText);
        String nm;
        String enm;
        if (TextUtils.isEmpty(nm = movie.getNm())) {
            enm = movie.getEnm();
        }
        else {
            enm = nm;
        }
        movieViewHolder.nameView.setText(enm);
        final String expectMovieTimeFormat = DateUtils2.formatExpireDate(TextUtils.isEmpty(movie.getFuzzyTime()) ? movie.getReleaseTime() : movie.getFuzzyTime());
        movieViewHolder.dateView.setText(expectMovieTimeFormat);
        movieViewHolder.dateView.setTextColor(-10066330);
        movieViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final Intent openMovie = MovieIntents.openMovie(movie.getId(), movie.getNm(), movie.getEnm());
                MovieIntents.startIntent(getOuterContext(UpcomingMovieAdapter.this), openMovie);
                Analyse.sendViewMge(view, Analyse.obtainMge().setEventId(getSource(UpcomingMovieAdapter.this)).setFlag(true).setAction("click")
                        .setExtras(paramMap));
                if ("manual".equals(type)) {
                    FeedAnalytics.reportUpcomingAdClick(ad);
                }
                setPendingPosition(UpcomingMovieAdapter.this, n);
            }
        });
        final MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
        final Map<String, String> eventNames = new HashMap<String, String>();
        mgeBean.categoryId = "";
        eventNames.put("clickPreBtn", "");
        eventNames.put("clickWishBtn", "");
        eventNames.put("movie_action_view", "");
        eventNames.put("movie_action_click", "");
        mgeBean.eventNames = eventNames;
        final MovieActionSellWishView actionSellWishView = movieViewHolder.sellWishView;
        final WishUiUtils.WishResultCallback wishResultListener = new WishUiUtils.WishResultCallback() {
            @Override
            public final void onWishError(final Throwable t, final boolean b) {
            }

            @Override
            public final void onWishResult(final boolean b, final boolean b2) {
                movieViewHolder.movieItem.getButtom().setText(ScoreTextFormatter.getScoreText(new ScoreTextFormatter.ScoreInfo(movie.getGlobalReleased(), movie.getScore(), movie.getId(), movie.getScoreLabel()), getHostContext(UpcomingMovieAdapter.this).getApplicationContext()));
            }
        };
        WishUiUtils.WishClickCallback wishClickCallback;
        wishClickCallback = new WishUiUtils.WishClickCallback() {
            @Override
            public final void onWishInit(final boolean b) {
                Analyse.sendMge(Analyse.obtainMge().setLabel(mgeBean.categoryId).setEventId("").setAction("view").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", type, "index", Integer.valueOf(n), "click_type", b ? "unlike" : "like")));
            }

            @Override
            public final void onWishUpdated(boolean isWishredChanged) {
                Analyse.sendMge(Analyse.obtainMge().setLabel(mgeBean.categoryId).setEventId("").setAction("click").setFlag(true).setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(movie.getId()), "type", type, "index", Integer.valueOf(n), "click_type", isWishredChanged ? "unlike" : "like")));
                if ("manual".equals(type)) {
                    FeedAnalytics.reportUpcomingAdClick(ad);
                }
            }
        };
        actionSellWishView.setWishResultListener(wishResultListener).setWishClickListener(wishClickCallback).bind(new MovieActionSellWishView.MovieActionData(movie.getId(), false, movie.getShowst() == 4, true, movie.getNm(), n, false, "", mgeBean, movie.getShowStateButton()));
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setLabel("").setAction("view").setExtras(paramMap));
    }

    @Override
    public final void onViewRecycled(final RecyclerView.ViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, 5380578)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, changeQuickRedirect, 5380578);
            return;
        }
        if (holder instanceof MovieViewHolder) {
            ((MovieViewHolder) holder).movieItem.stopAnimation();
        }
        super.onViewRecycled(holder);
    }

    public final void refreshPendingItem() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4640144)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4640144);
            return;
        }
        if (this.pendingPosition != -1) {
            this.notifyItemChanged(this.pendingPosition);
            this.pendingPosition = -1;
            return;
        }
        this.notifyDataSetChanged();
    }

    private UpCommingAd findUpcomingAd(final long n) {
        if (PatchProxy.isSupport(new Object[]{new Long(n)}, this, changeQuickRedirect, 3037672)) {
            return (UpCommingAd) PatchProxy.accessDispatch(new Object[]{new Long(n)}, this, changeQuickRedirect, 3037672);
        }
        if (this.upcomingAds != null) {
            for (final UpCommingAd upCommingAd : this.upcomingAds) {
                if (upCommingAd.movieId == n) {
                    return upCommingAd;
                }
            }
        }
        return null;
    }


    final class MovieViewHolder extends RecyclerView.ViewHolder
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MovieItem4 movieItem;
        public TextView nameView;
        public TextView dateView;
        public MovieActionSellWishView sellWishView;
        
        public MovieViewHolder(final View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[] { UpcomingMovieAdapter.this, view }, this, MovieViewHolder.changeQuickRedirect, 5137500)) {
                PatchProxy.accessDispatch(new Object[] { UpcomingMovieAdapter.this, view }, this, MovieViewHolder.changeQuickRedirect, 5137500);
                return;
            }
            this.movieItem = (MovieItem4)view.findViewById(R.id.movieitem4);
            this.nameView = (TextView)view.findViewById(R.id.movie_name);
            this.dateView = (TextView)view.findViewById(R.id.tv_date);
            this.sellWishView = (MovieActionSellWishView)view.findViewById(R.id.action_movie_sell_wish_view);
        }
    }


    public static Context getOuterContext(final UpcomingMovieAdapter upcomingMovieAdapter) {
        return upcomingMovieAdapter.mContext;
    }

    public static String getSource(final UpcomingMovieAdapter upcomingMovieAdapter) {
        return upcomingMovieAdapter.source;
    }

    public static Context getHostContext(final UpcomingMovieAdapter upcomingMovieAdapter) {
        return upcomingMovieAdapter.mContext;
    }

    public static int setPendingPosition(final UpcomingMovieAdapter upcomingMovieAdapter, final int n) {
        upcomingMovieAdapter.pendingPosition = n;
        return n;
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView totalView;
        public RoundImageView imageOne;
        public View mongoliaView;
        public RoundImageView defaultBgImage;

        public MoreViewHolder(final View view) {
            super(view);
            if (PatchProxy.isSupport(new Object[] { UpcomingMovieAdapter.this, view }, this, MoreViewHolder.changeQuickRedirect, 10701263)) {
                PatchProxy.accessDispatch(new Object[] { UpcomingMovieAdapter.this, view }, this, MoreViewHolder.changeQuickRedirect, 10701263);
                return;
            }
            this.totalView = (TextView)view.findViewById(R.id.total);
            (this.imageOne = (RoundImageView)view.findViewById(R.id.image_one)).setRadiusDp(6.0f);
            this.mongoliaView = view.findViewById(R.id.image_mongolia);
            (this.defaultBgImage = (RoundImageView)view.findViewById(R.id.image_default_bg)).setRadiusDp(6.0f);
        }
    }
}
