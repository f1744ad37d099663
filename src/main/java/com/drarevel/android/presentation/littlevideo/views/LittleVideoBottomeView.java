/*
 * Fills the bottom strip of a little-video item from a Feed: the author name, the video title and
 * an optional movie card with poster, name and a score or wish line. setData picks the author name
 * and base title, then bindMovieInfo replaces the title from littleVideoData when present and
 * shows the card only when a movie is attached. The image, analytics and router services are
 * loaded once in the constructor and reused by the card's click handler, which logs a click event
 * and then opens the movie detail page.
 */
package com.drarevel.android.presentation.littlevideo.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.littlevideo.R;
import com.drarevel.android.presentation.littlevideo.modle.Feed;
import com.drarevel.android.presentation.littlevideo.modle.LittleVideoData;
import com.drarevel.android.presentation.littlevideo.modle.UserModel;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.Map;

public class LittleVideoBottomeView extends LinearLayout {
    private TextView authorName;
    private TextView videoTitle;
    private RelativeLayout movieInfo;
    private TextView movieName;
    private TextView movieScore;
    private RoundImageView moviePoster;
    private MediumRouter mediumRouter;

    private ImageLoader imageLoader;
    private IAnalyseClient analyseClient;

    public LittleVideoBottomeView(Context context) {
        this(context, null);
    }

    public LittleVideoBottomeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view before any findViewById lookup, since the child views
     * exist only after inflation.
     */
    public LittleVideoBottomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.drarevel_littlevideo_item_bottomview, this);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        analyseClient = ServiceLoaderFacade.load(context, IAnalyseClient.class);
        mediumRouter = ServiceLoaderFacade.load(context, MediumRouter.class);
        authorName = (TextView) findViewById(R.id.author_name);
        videoTitle = (TextView) findViewById(R.id.video_title);
        movieInfo = (RelativeLayout) findViewById(R.id.movie_info);
        movieName = (TextView) findViewById(R.id.movie_name);
        movieScore = (TextView) findViewById(R.id.movie_scroe);
        moviePoster = (RoundImageView) findViewById(R.id.movie_post);
    }

    /**
     * Needs a non-null feed. The author name is the nickname, then the username, then an empty
     * string, and comes from feed.getUser() first and littleVideoData.userModel only when that
     * user is null; for example, a user with an empty nickname and username "abc" shows "abc".
     */
    public void setData(final Feed feed) {
        String authorNameStr = "";
        String videoTitleStr = "";

        if (feed.getUser() != null) {
            if (!TextUtils.isEmpty(feed.getUser().getNickName())) {
                authorNameStr = feed.getUser().getNickName();
            } else if (!TextUtils.isEmpty(feed.getUser().getUsername())) {
                authorNameStr = feed.getUser().getUsername();
            } else {
                authorNameStr = "";
            }
        } else if (feed.littleVideoData != null && feed.littleVideoData.userModel != null) {
            UserModel user = feed.littleVideoData.userModel;
            if (!TextUtils.isEmpty(user.nickName)) {
                authorNameStr = user.nickName;
            } else if (!TextUtils.isEmpty(user.username)) {
                authorNameStr = user.username;
            } else {
                authorNameStr = "";
            }
        }
        authorName.setText(authorNameStr);

        // Both branches set the text, so an empty title clears whatever a reused view showed for
        // an earlier feed.
        if (!TextUtils.isEmpty(feed.getTitle())) {
            videoTitleStr = feed.getTitle();
            videoTitle.setText(videoTitleStr);
        } else {
            videoTitle.setText(videoTitleStr);
        }

        // The card is hidden before binding, so a feed without littleVideoData, where
        // bindMovieInfo returns at once, never shows a card left from an earlier bind.
        movieInfo.setVisibility(View.GONE);
        bindMovieInfo(feed);


    }

    private void bindMovieInfo(final Feed feed) {
        if (feed.littleVideoData == null)
            return;
        final LittleVideoData videoData = feed.littleVideoData;
        // Whenever littleVideoData exists, its tl overwrites the title set in setData, even a
        // non-empty feed title.
        videoTitle.setText(videoData.tl);
        if (videoData.movie == null) {
            movieInfo.setVisibility(View.GONE);
            return;
        }
        movieInfo.setVisibility(View.VISIBLE);
        moviePoster.setRadiusDp(2);
        if (!TextUtils.isEmpty(videoData.movie.image)) {
            // The poster URL is resized to 30 by 43 through ImageUrlUtils; an empty image URL
            // falls back to the local placeholder drawable.
            imageLoader.load(moviePoster, ImageUrlUtils.getResizedUrl(videoData.movie.image, 30, 43));
        } else {
            moviePoster.setImageResource(R.drawable.drarevel_littlevideo_movie_bg);
        }
        if (!TextUtils.isEmpty(videoData.movie.name)) {
            movieName.setText(videoData.movie.name);
        } else {
            movieName.setText("");
        }
        // The score wins over the wish count: score 0 with wish 120 shows 120 with the wish
        // suffix, and when both are zero or below a fixed text is shown.
        if (videoData.movie.score > 0) {
            movieScore.setText(String.valueOf(videoData.movie.score) + "分");
        } else if (videoData.movie.wish > 0) {
            movieScore.setText(String.valueOf(videoData.movie.wish) + "人想看");
        } else {
            movieScore.setText("暂无评分");
        }
        // The listener is replaced on each bind and captures this feed's videoData, so the logged
        // id and the opened movie always match the current item.
        movieInfo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Map map = new HashMap();
                // The id is turned into a string by concatenation; the detail page is then opened
                // with movieId and the movie's name.
                map.put("id", videoData.id + "");
                IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_kpxsdonc").setPageId("b_idujq3yo").setLegacyEventName("click").setParams(map).build();
                analyseClient.advancedLogMge(event);

                MediumRouter.MovieDetailParams params = new MediumRouter.MovieDetailParams();
                params.movieId = videoData.movieId;
                params.movieName = videoData.movie.name;
                ActivityLauncher.startActivitySafely(view.getContext(), mediumRouter.movieDetail(params));

            }
        });
    }
}
