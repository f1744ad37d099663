/*
 * Fills one feed-style row per NewsSimple and turns a tap into a click report plus a view intent
 * for the news url. Rows come from the HeaderFooterAdapter base through getItem. The movie id
 * given at construction is used only in the report.
 */
package com.sankuai.movie.movie.moviedetail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.model.CommunityImage;
import com.drarevel.android.common.view.ViewHelperImpl;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;
import com.drarevel.android.common.view.recyclerview.adapter.RecyclerViewHolder;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.datarequest.movie.bean.NewsSimple;
import com.sankuai.movie.R;
import com.sankuai.movie.community.FeedVideoHelper;
import com.sankuai.movie.movie.moviedetail.ctrl.RelativeTimeFormatter;

import java.util.List;

/**
 * Rows of the news list: title, first preview image, source, date and counts. A tap opens the
 * news url.
 */
public class NewsAdapter extends HeaderFooterAdapter<NewsSimple> {
    /**
     * Reported as movie_id with every news click.
     */
    public final long targetId;
    public final ImageLoader imageLoader;

    public NewsAdapter(Activity activity, long targetId) {
        super(activity);
        this.targetId = targetId;
        this.imageLoader = ServiceLoaderFacade.load(activity.getApplicationContext(), ImageLoader.class);
    }

    @Override
    public View createDataItemView(ViewGroup parent, int viewType) {
        return this.mInflater.inflate(R.layout.new_feed_stream_image1, parent, false);
    }

    @Override
    public void bindDataItem(RecyclerViewHolder holder, int position) {
        final NewsSimple news = getItem(position);
        // The first row has no top divider, so dividers only separate rows.
        holder.setVisibility(R.id.divider, position == 0 ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_title, news.getTitle());
        List<CommunityImage> previewImages = news.getPreviewImages();
        // A news item with no preview images passes an empty url to loadPosterImage; otherwise
        // only the first image is used.
        FeedVideoHelper.loadPosterImage(this.imageLoader, (ImageView) holder.getView(R.id.avatar), CollectionUtils2.isEmpty(previewImages) ? "" : previewImages.get(0).getUrl(), true);
        holder.setVisibility(R.id.tv_feed_tag, View.GONE);
        String source = news.getSource() == null ? "" : news.getSource();
        // A null source shows as empty text, and a longer one is cut to 10 characters: a
        // 14-character source shows its first 10.
        holder.setText(R.id.user, source.length() > 10 ? source.substring(0, 10) : source);
        holder.setText(R.id.tv_date, RelativeTimeFormatter.getRelativeTime(news.getCreated()));
        FeedVideoHelper.bindPostStats(new ViewHelperImpl(holder.getItemView()), news.getViewCount(), news.getCommentCount());
        // The position is captured at bind time and reported as the row's index.
        holder.getItemView().setOnClickListener(view -> openNews(news, position));
    }

    private void openNews(NewsSimple news, int index) {
        // A news item without a url neither reports nor navigates.
        if (TextUtils.isEmpty(news.getUrl())) {
            return;
        }
        // Sent right away with an empty page id and the click name, carrying the movie, index and
        // news ids.
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId("").setParams(AnalyseMapUtils.buildMap("movie_id", Long.valueOf(this.targetId), "index", Integer.valueOf(index), "news_id", Long.valueOf(news.getId()))).setLegacyEventName("click").setImmediate(true).build();
        ServiceLoaderFacade.load(this.mContext, IAnalyseClient.class).advancedLogMge(event);
        // ACTION_VIEW with the url as data lets whatever handles that uri open it; no error
        // callback is given.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(news.getUrl()));
        MovieIntents.startIntentWithCallback(this.mContext, intent, null);
    }
}
