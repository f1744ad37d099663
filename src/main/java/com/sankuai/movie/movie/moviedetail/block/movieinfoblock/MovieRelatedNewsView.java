package com.sankuai.movie.movie.moviedetail.block.movieinfoblock;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.sns.NewsSimpleVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.android.common.model.CommunityImage;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;
import com.sankuai.movie.newslist.activity.NewsActivity;

import java.util.List;

public class MovieRelatedNewsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public IcsLinearLayout newsContainer;
    public long movieId;
    public String movieName;

    public MovieRelatedNewsView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9872695)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9872695);
        }
    }

    public MovieRelatedNewsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9851397)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9851397);
        }
    }

    public MovieRelatedNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13947743)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 13947743);
        } else {
            imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
            LayoutInflater.from(context).inflate(R.layout.layout_movie_detail_related_news, this, true);
            newsContainer = (IcsLinearLayout) findViewById(R.id.news_container);
        }
    }

    public final void bindNews(final NewsSimpleVO news, long movieId, String movieName) {
        if (PatchProxy.isSupport(new Object[]{news, new Long(movieId), movieName}, this, changeQuickRedirect, 16737534)) {
            PatchProxy.accessDispatch(new Object[]{news, new Long(movieId), movieName}, this, changeQuickRedirect, 16737534);
            return;
        }
        this.movieId = movieId;
        this.movieName = movieName;
        if (news == null || CollectionUtils2.isEmpty(news.getData())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        Analyse.sendMge(Analyse.obtainMge().setAction("view").setLabel("").setExtras(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId))));
        newsContainer.removeAllViews();
        int goodsCount = 0;
        for (NewsSimple newsSimple : news.getData()) {
            // Only the first two news items are shown inline
            if (goodsCount >= 2) {
                break;
            }
            final View feedView = LayoutInflater.from(getContext()).inflate(R.layout.new_feed_stream_image1, newsContainer, false);
            newsContainer.addView(feedView, goodsCount);
            feedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MovieRelatedNewsView.this.openNewsUrl(newsSimple, news.getData().indexOf(newsSimple));
                }
            });
            View divider = feedView.findViewById(R.id.divider);
            if (goodsCount == 0) {
                divider.setVisibility(GONE);
            } else {
                divider.setVisibility(VISIBLE);
            }
            TextView transFeedTitle = (TextView) feedView.findViewById(R.id.tv_title);
            transFeedTitle.setText(newsSimple.getTitle());
            ImageView transFeedAvatar = (ImageView) feedView.findViewById(R.id.avatar);
            List<CommunityImage> previewImages = newsSimple.getPreviewImages();
            FeedVideoHelper.loadPosterImage(imageLoader, transFeedAvatar, CollectionUtils2.isEmpty(previewImages) ? "" : previewImages.get(0).getUrl(), true);
            feedView.findViewById(R.id.tv_feed_tag).setVisibility(GONE);
            String nickName = newsSimple.getSource();
            if (nickName.length() > 10) {
                nickName = nickName.substring(0, 10) + "";
            }
            ((TextView) feedView.findViewById(R.id.user)).setText(nickName.length() > 0 ? nickName : "");
            ((TextView) feedView.findViewById(R.id.tv_date)).setText(RelativeTimeFormatter.getRelativeTime(newsSimple.getCreated()));
            FeedVideoHelper.bindPostStats(new ViewHelperImpl(feedView), newsSimple.getViewCount(), newsSimple.getCommentCount());
            goodsCount++;
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "news_id", Long.valueOf(newsSimple.getId()), "index", Integer.valueOf(news.getData().indexOf(newsSimple)))).setLegacyEventName("view").build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
        }
        View title = findViewById(R.id.tv_news_all);
        View arrow = findViewById(R.id.iv_news_all_arrow);
        if (news.getData().size() > 2) {
            title.setVisibility(VISIBLE);
            arrow.setVisibility(VISIBLE);
            findViewById(R.id.news_title_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Analyse.sendEventWithParams("", true, new Object[0]);
                    MovieRelatedNewsView.this.getContext().startActivity(NewsActivity.createIntent(MovieRelatedNewsView.this.getContext(), MovieRelatedNewsView.this.movieId, 0, MovieRelatedNewsView.this.movieName));
                }
            });
            return;
        }
        title.setVisibility(GONE);
        arrow.setVisibility(GONE);
    }

    private void openNewsUrl(NewsSimple newsSimple, int index) {
        if (PatchProxy.isSupport(new Object[]{newsSimple, index}, this, changeQuickRedirect, 7225139)) {
            PatchProxy.accessDispatch(new Object[]{newsSimple, index}, this, changeQuickRedirect, 7225139);
        } else if (newsSimple != null && !TextUtils.isEmpty(newsSimple.getUrl())) {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("").setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.movieId), "index", Integer.valueOf(index), "news_id", Long.valueOf(newsSimple.getId()))).setLegacyEventName("click").setImmediate(true).build();
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(newsSimple.getUrl()));
            MovieIntents.startIntentWithCallback(getContext(), intent, null);
        }
    }
}
