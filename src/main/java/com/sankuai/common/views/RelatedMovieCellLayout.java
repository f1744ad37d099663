package com.sankuai.common.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.component.MovieActionSellWishView;
import com.drarevel.android.component.MovieItemDetailView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.moviedetail.ShowInfo;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.image.ImageHelper;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.WishUiUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.community.news.ScoreTextBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class RelatedMovieCellLayout extends FrameLayout implements MovieActionSellWishView.ActionListener, Action1<SNSRelativeMovie> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewHolder views;
    public ImageLoader imageLoader;

    @Override
    public void call(SNSRelativeMovie movie) {
        setMovie(movie);
    }

    public interface OnMovieClickListener {
        void onMovieClick(SNSRelativeMovie movie);
    }

    public OnMovieClickListener listener;

    public RelatedMovieCellLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14731746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14731746);
        }
    }

    public RelatedMovieCellLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3315403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3315403);
        } else {
            initView(context);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13374391)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13374391);
            return;
        }
        inflate(getContext(), R.layout.news_relative_movie, this);
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.views = new ViewHolder(this);
    }

    private void bindMovie(final SNSRelativeMovie snsRelativeMovie) {
        Object[] objArr = {snsRelativeMovie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10071097)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10071097);
        } else if (snsRelativeMovie != null) {
            if (!TextUtils.isEmpty(snsRelativeMovie.getImageUrl())) {
                ImageHelper.loadWithDefault(this.imageLoader, this.views.posterView, snsRelativeMovie.getImageUrl(), R.drawable.bg_default_cat_gray);
            } else {
                this.imageLoader.load(this.views.posterView, R.drawable.bg_default_cat_gray);
            }
            this.views.titleView.setText(snsRelativeMovie.getName());
            Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
            trackEvent(true, "", "movie_id", Long.valueOf(snsRelativeMovie.getId()), "news_id", Long.valueOf(snsRelativeMovie.pageId));
            setOnClickListener(new MovieClickListener(this, snsRelativeMovie));
            String str = "";
            if (snsRelativeMovie.isOnShow()) {
                TextView textView = this.views.showingsView;
                if (!TextUtils.isEmpty(snsRelativeMovie.getStars())) {
                    str = String.format(getContext().getString(R.string.text_movie_detail_actors), new Object[]{snsRelativeMovie.getStars()});
                }
                textView.setText(str);
            } else {
                List<ShowInfo> showInfoWithInland = MovieUtils.getShowInfoWithInland(snsRelativeMovie.getForeignReleaseArea(), snsRelativeMovie.getForeignReleaseTime(), snsRelativeMovie.getForeignFuzzyTime(), getContext().getString(R.string.movie_land), snsRelativeMovie.getReleaseTime() > 0 ? TimeFormatUtils.formatDateString(snsRelativeMovie.getReleaseTime()) : "", snsRelativeMovie.getFuzzyTime());
                if (!CollectionUtils2.isEmpty(showInfoWithInland)) {
                    str = showInfoWithInland.get(0).pubDesc + showInfoWithInland.get(0).loc + getContext().getString(R.string.movie_show);
                }
                this.views.showingsView.setText(str);
            }
            this.views.recommendView.setVisibility(View.VISIBLE);
            this.views.recommendView.setText(ScoreTextBuilder.buildScoreText(new ScoreTextBuilder.ScoreInfo(snsRelativeMovie.isOnShow(), snsRelativeMovie.getScore(), snsRelativeMovie.getId(), snsRelativeMovie.getMovieStyle()), getContext()));
            this.views.wishView.setListener(this);
            MovieItemDetailView.MgeBean mgeBean = new MovieItemDetailView.MgeBean();
            Map<String, String> eventNames = new HashMap<>();
            eventNames.put("clickWishBtn", "");
            eventNames.put("movie_action_view", "");
            eventNames.put("movie_action_click", "");
            mgeBean.eventNames = eventNames;
            mgeBean.categoryId = "";
            final MovieActionSellWishView.MovieActionData movieActionData = new MovieActionSellWishView.MovieActionData(snsRelativeMovie.getId(), snsRelativeMovie.getShowst() == 3, snsRelativeMovie.getShowst() == 4, true, snsRelativeMovie.getName(), 0, false, "", mgeBean, snsRelativeMovie.getShowStateButton());
            movieActionData.newsId = snsRelativeMovie.pageId;
            this.views.wishView.setWishClickListener(new WishUiUtils.WishClickCallback() {

                @Override // com.sankuai.common.utils.WishUiUtils.WishClickCallback
                public final void onWishInit(boolean z) {
                    Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view"));
                    RelatedMovieCellLayout.this.trackEvent(true, "", "news_id", Long.valueOf(snsRelativeMovie.getId()), "movie_id", Long.valueOf(snsRelativeMovie.pageId));
                }

                @Override // com.sankuai.common.utils.WishUiUtils.WishClickCallback
                public final void onWishUpdated(boolean z) {
                    Analyse.sendEvent("");
                    RelatedMovieCellLayout.this.trackEvent(false, "", "news_id", Long.valueOf(snsRelativeMovie.getId()), "movie_id", Long.valueOf(snsRelativeMovie.pageId));
                }
            });
            this.views.wishView.setWishResultListener(new WishUiUtils.WishResultCallback() {

                @Override // com.sankuai.common.utils.WishUiUtils.WishResultCallback
                public final void onWishResult(boolean z, boolean z2) {
                    RelatedMovieCellLayout.this.views.recommendView.setText(ScoreTextBuilder.buildScoreText(new ScoreTextBuilder.ScoreInfo(snsRelativeMovie.isOnShow(), snsRelativeMovie.getScore(), snsRelativeMovie.getId(), snsRelativeMovie.getMovieStyle()), RelatedMovieCellLayout.this.getContext()));
                }

                @Override // com.sankuai.common.utils.WishUiUtils.WishResultCallback
                public final void onWishError(Throwable th, boolean z) {
                    RelatedMovieCellLayout.this.views.recommendView.setText(ScoreTextBuilder.buildScoreText(new ScoreTextBuilder.ScoreInfo(snsRelativeMovie.isOnShow(), snsRelativeMovie.getScore(), snsRelativeMovie.getId(), snsRelativeMovie.getMovieStyle()), RelatedMovieCellLayout.this.getContext()));
                }
            }).bind(movieActionData);
        }
    }

    private void openMovie(SNSRelativeMovie snsRelativeMovie, View view) {
        Object[] objArr = {snsRelativeMovie, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3406701)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3406701);
            return;
        }
        MovieIntents.startIntentWithCallback(view.getContext(), MovieIntents.openMovie(snsRelativeMovie.getId(), snsRelativeMovie.getName(), null), null);
        Analyse.sendEvent("", new Object[0]);
        OnMovieClickListener onMovieClickListener = this.listener;
        if (onMovieClickListener != null) {
            onMovieClickListener.onMovieClick(snsRelativeMovie);
        }
    }

    public final void setMovie(SNSRelativeMovie snsRelativeMovie) {
        Object[] objArr = {snsRelativeMovie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 499926)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 499926);
        } else if (snsRelativeMovie == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            bindMovie(snsRelativeMovie);
        }
    }

    @Override // com.drarevel.android.component.MovieActionSellWishView.ActionListener
    public final void onAction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9765983)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9765983);
            return;
        }
        OnMovieClickListener onMovieClickListener = this.listener;
        if (onMovieClickListener != null) {
            onMovieClickListener.onMovieClick(null);
        }
    }

    public static final class ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public View rootView;
        public MovieActionSellWishView wishView;

        public ImageView posterView;
        public TextView recommendView;
        public TextView showingsView;
        public TextView titleView;

        public ViewHolder(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16248342)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16248342);
                return;
            }
            this.rootView = view;
            this.posterView = (ImageView) view.findViewById(R.id.image);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.recommendView = (TextView) view.findViewById(R.id.recommend);
            this.wishView = (MovieActionSellWishView) view.findViewById(R.id.action_movie_sell_wish_view);
            this.showingsView = (TextView) view.findViewById(R.id.showings);
        }
    }

    public void setListener(OnMovieClickListener onMovieClickListener) {
        this.listener = onMovieClickListener;
    }

    public final void trackEvent(boolean z, String str, Object... objArr) {
        Object[] objArr2 = {new Byte(z ? (byte) 1 : 0), str, objArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, 11054365)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, 11054365);
            return;
        }
        try {
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(str).setPageName("").setParams(AnalyseMapUtils.buildMap(objArr)).setLegacyEventName(z ? "view" : "click").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Entry point used by the cell's click listener to open the movie.
    public static void dispatchClick(RelatedMovieCellLayout layout, SNSRelativeMovie movie, View view) {
        layout.openMovie(movie, view);
    }
}
