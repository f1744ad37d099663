package com.sankuai.movie.movie;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.rest.model.moviedetail.MovieStillVo;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DeviceUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviedetail.StillAdapter;
import com.sankuai.movie.recommend.entrance.RecommendEntranceView;

public class MovieVideoAndStillView extends FrameLayout implements View.OnClickListener {

    public View videoLayout;
    public TextView videoTitle;
    public View videoUnderline;
    public View stillLayout;
    public TextView stillTitle;
    public View stillUnderline;
    public TextView actionText;

    public ImageView arrowImage;
    public RecyclerView stillRecyclerView;
    public RecommendEntranceView videoView;

    public long movieId;
    public String movieTitle;
    public String videoScheme;

    public boolean videoReported;
    public boolean stillReported;

    public int selectedTab = -1;

    public int videoCount;
    public int picCount;

    public boolean hasVideo = false;
    public boolean hasStill = false;

    // Opens the full video list through its scheme
    public OnClickListener videoMoreListener = new OnClickListener() {
        @Override
        public void onClick(@NonNull View v) {
            if (MovieVideoAndStillView.this.movieId > 0 && !TextUtils.isEmpty(MovieVideoAndStillView.this.videoScheme)) {
                Analyse.sendEventWithParams("", true, new Object[0]);
                MovieIntents.openUri(v.getContext(), MovieVideoAndStillView.this.videoScheme);
            }
        }
    };

    // Opens the movie's photo list, provided the network is available
    public OnClickListener stillMoreListener = new OnClickListener() {
        @Override
        public void onClick(@NonNull View v) {
            if (MovieVideoAndStillView.this.movieId > 0 && !TextUtils.isEmpty(MovieVideoAndStillView.this.movieTitle)) {
                Context context = v.getContext();
                if (!DeviceUtils.isNetworkAvailable(context)) {
                    SnackbarUtils.showResource(context, R.string.movie_wallet__seat_payresult_neterror);
                    return;
                }
                Analyse.sendEventWithParams("", true, new Object[0]);
                Intent intent = MovieIntents.openMoviePhotos(MovieVideoAndStillView.this.movieId, MovieVideoAndStillView.this.movieTitle, "movie");
                MovieIntents.startIntentWithCallback(MovieVideoAndStillView.this.getContext(), intent, null);
            }
        }
    };

    public MovieVideoAndStillView(Context context) {
        this(context, null);
    }

    public MovieVideoAndStillView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieVideoAndStillView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_video_still_view, this);

        videoLayout = rootView.findViewById(R.id.movieVideoLayout);
        videoTitle = (TextView) rootView.findViewById(R.id.movieVideoTitle);
        videoUnderline = rootView.findViewById(R.id.movieVideoUnderline);
        stillLayout = rootView.findViewById(R.id.movieStillLayout);
        stillTitle = (TextView) rootView.findViewById(R.id.movieStillTitle);
        stillUnderline = rootView.findViewById(R.id.movieSkillUnderline);

        actionText = (TextView) rootView.findViewById(R.id.tvAction);
        arrowImage = (ImageView) rootView.findViewById(R.id.ivArrow);
        videoView = (RecommendEntranceView) rootView.findViewById(R.id.movie_video_view);
        stillRecyclerView = (RecyclerView) rootView.findViewById(R.id.stillRecyclerview);
        stillRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        stillRecyclerView.setLayoutManager(layoutManager);
        videoReported = false;
        stillReported = false;
    }

    public RecyclerView getStillRecyclerview() {
        return stillRecyclerView;
    }

    /**
     * Shows videos and stills; with both present the two tabs can be switched,
     * with only one of them its title is shown alone, with none the view is hidden.
     */
    public final void bindData(MovieStillVo stillVo, MovieRecommendVideoModules videoModules) {
        hasVideo = (videoModules != null) && !CollectionUtils2.isEmpty(videoModules.getModules());
        hasStill = !CollectionUtils2.isEmpty(stillVo.mUrls);
        if (!hasVideo && !hasStill) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (hasVideo) {
            setRecommendVideoData(videoModules);
        }
        if (hasStill) {
            setStillData(stillVo);
        }
        if (hasVideo && hasStill) {
            selectTab(0);
            showVideoTab();
            videoLayout.setOnClickListener(this);
            stillLayout.setOnClickListener(this);
        } else if (hasVideo) {
            showVideoOnly();
            showVideoTab();
        } else if (hasStill) {
            showStillOnly();
            showStillTab();
        }
    }

    private void setRecommendVideoData(@NonNull MovieRecommendVideoModules videoModules) {
        videoCount = videoModules.getVideosTotalNum();
        videoScheme = videoModules.getVideoAllScheme();
        videoView.bindModules(videoModules);
    }


    private void setStillData(@NonNull final MovieStillVo stillVo) {
        stillRecyclerView.setAdapter(new StillAdapter(stillVo));
        picCount = stillVo.picNum;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.movieVideoLayout) {
            Analyse.sendEvent("", new Object[0]);
            selectTab(0);
            showVideoTab();
        } else if (v.getId() == R.id.movieStillLayout) {
            Analyse.sendEvent("", new Object[0]);
            selectTab(1);
            showStillTab();
        }
    }

    // Shows the video list; the view event is reported only once
    private void showVideoTab() {
        videoView.setVisibility(View.VISIBLE);
        stillRecyclerView.setVisibility(View.GONE);

        if (!videoReported) {
            Analyse.sendMge(Analyse.obtainMge().setAction("view")
                    .setEventId("")
                    .setExtras(AnalyseMapUtils.buildMap("movie_id",
                            movieId)));
            videoReported = true;
        }

        String text = videoCount + "";
        actionText.setText(text);
        actionText.setOnClickListener(videoMoreListener);
        arrowImage.setOnClickListener(videoMoreListener);

    }

    // Shows the still list; the view event is reported only once
    private void showStillTab() {
        videoView.setVisibility(View.GONE);
        stillRecyclerView.setVisibility(View.VISIBLE);
        actionText.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
        arrowImage.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
        if (!stillReported) {
            Analyse.sendMge(Analyse.obtainMge().setAction("view")
                    .setEventId("")
                    .setExtras(AnalyseMapUtils.buildMap("movie_id",
                            movieId)));
            stillReported = true;
        }

        String text = picCount + "";
        actionText.setText(text);
        actionText.setOnClickListener(stillMoreListener);
        arrowImage.setOnClickListener(stillMoreListener);
    }

    private void showVideoOnly() {
        selectedTab = -1;
        videoTitle.getPaint().setFakeBoldText(true);
        videoTitle.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        videoUnderline.setVisibility(View.INVISIBLE);
        videoLayout.setVisibility(View.VISIBLE);
        stillLayout.setVisibility(View.GONE);
    }

    private void showStillOnly() {
        selectedTab = -1;
        stillTitle.getPaint().setFakeBoldText(true);
        stillTitle.setTextColor(getResources().getColor(R.color.hex_ffffffff));
        stillUnderline.setVisibility(View.INVISIBLE);

        videoLayout.setVisibility(View.GONE);
        stillLayout.setVisibility(View.VISIBLE);

        actionText.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
        arrowImage.setVisibility(picCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Highlights the tab title of the given index: 0 for videos, 1 for stills.
     */
    private void selectTab(int index) {
        if (selectedTab == index) {
            return;
        }
        videoLayout.setVisibility(View.VISIBLE);
        stillLayout.setVisibility(View.VISIBLE);
        selectedTab = index;
        if (selectedTab == 0) {
            videoTitle.getPaint().setFakeBoldText(true);
            videoTitle.setTextColor(getResources().getColor(R.color.hex_ffffffff));
            videoUnderline.setVisibility(View.VISIBLE);
            stillTitle.getPaint().setFakeBoldText(false);
            stillTitle.setTextColor(getResources().getColor(R.color.hex_b3ffffff));
            stillUnderline.setVisibility(View.INVISIBLE);
        }
        if (selectedTab == 1) {
            videoTitle.getPaint().setFakeBoldText(false);
            videoTitle.setTextColor(getResources().getColor(R.color.hex_b3ffffff));
            videoUnderline.setVisibility(View.INVISIBLE);
            stillTitle.getPaint().setFakeBoldText(true);
            stillTitle.setTextColor(getResources().getColor(R.color.hex_ffffffff));
            stillUnderline.setVisibility(View.VISIBLE);
        }

    }

    public final void setMovieInfo(long movieId, String movieTitle) {
        this.movieId = movieId;
        this.movieTitle = movieTitle;
        this.videoView.setMovieId(movieId);
        videoView.setMovieId(movieId);
    }
}
