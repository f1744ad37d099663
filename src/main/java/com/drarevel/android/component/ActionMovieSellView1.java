package com.drarevel.android.component;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ActionMovieSellView1 extends AppCompatTextView implements Action1<ActionMovieSellView1.MovieSellInfo> {

    public Rect padding;
    public MediumRouter mediumRouter;
    public List<View.OnClickListener> mOnClickListeners;

    public ActionMovieSellView1(Context context) {
        this(context, null);
    }

    public ActionMovieSellView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        padding = new Rect();
    }

    @Override
    @Deprecated
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public ActionMovieSellView1 addOnClickListener(OnClickListener l) {
        if (mOnClickListeners == null) {
            mOnClickListeners = new ArrayList<>();
        }
        mOnClickListeners.add(l);
        return this;
    }

    private void notifyClickListeners(View v) {
        if (mOnClickListeners != null) {
            for (OnClickListener l : mOnClickListeners) {
                l.onClick(v);
            }
        }
    }

    public void clickLogCustomMge(View actionView, MovieSellInfo movie, HashMap params, String index) {
        AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid(index).setEventType("click").setImmediate(true).setParams(params));
        String content = TextUtils.isEmpty(movie.label) ? "" : movie.label.equals("") ? "mark" : "coupon";
        if (movie.vodPlay) {
            return;
        } else {
            Analyse.sendViewEventWithParams(actionView, "", true,
                    new Object[]{});
        }
    }

    @Override
    public void call(MovieSellInfo movie) {
        padding.set(0, 0, 0, DimensionUtils.dpToPx(3.0f));
        if (movie.onShow) {
            setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.action_movie_list_btn_sell);
            setText("");

            HashMap<String, Object> params = new HashMap<>();
            params.put("movie_id", movie.movieId);
            params.put("index", movie.position);
            params.put("click_type", "buy");

            AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("")
                    .setEventType("view").setParams(params));

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickLogCustomMge(v, movie, params, "");
                    getContext().startActivity(MovieIntents.openMovieSchedule(movie.movieId, movie.name, "all"));
                    notifyClickListeners(v);
                    if (listener != null) {
                        // The listener type declares no callback, so nothing is invoked on it.
                        SellClickListener sellClickListener = listener;
                    }
                }
            });
        } else if (movie.preShow) {
            setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.action_movie_list_btn_presell);
            setText("");

            HashMap<String, Object> params = new HashMap<>();
            params.put("movie_id", movie.movieId);
            params.put("index", movie.position);
            params.put("click_type", "book");

            AnalyseManager.report(AnalyseManager.newEvent().setCid("").setBid("")
                    .setEventType("view").setParams(params));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickLogCustomMge(v, movie, params, "");
                    getContext().startActivity(MovieIntents.openMovieSchedule(movie.movieId, movie.name, "reserve"));
                    notifyClickListeners(v);
                    if (listener != null) {
                        // The listener type declares no callback, so nothing is invoked on it.
                        SellClickListener sellClickListener = listener;
                    }
                }
            });
        } else if (movie.vodPlay) {
            setVisibility(View.VISIBLE);
            setBackgroundResource(R.drawable.action_movie_list_btn_vodplay);
            padding.set(DimensionUtils.dpToPx(12.0f), 0, 0, DimensionUtils.dpToPx(3.0f));
            setText("");

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("movie_id", movie.movieId);
                    params.put("index", movie.position);

                    clickLogCustomMge(v, movie, params, "");

                    if (mediumRouter == null) {
                        mediumRouter = ServiceLoaderFacade.load(v.getContext(), MediumRouter.class);
                    }
                    MediumRouter.OnlineMovieDetailParams onlineMovieDetailParams = new MediumRouter.OnlineMovieDetailParams();
                    onlineMovieDetailParams.movieId = movie.movieId;
                    ActivityLauncher.startActivitySafely(v.getContext(), mediumRouter.onlineMovieDetail(onlineMovieDetailParams));
                    notifyClickListeners(v);
                }
            });
        } else {
            setVisibility(View.GONE);
        }
        setPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public static final class MovieSellInfo {
        public long movieId;
        public boolean onShow;
        public boolean preShow;
        public String name;
        public boolean vodPlay;
        public int position;
        public String label;

        public MovieSellInfo(long movieId, boolean onShow, boolean preShow, String fullName, int position) {
            super();
            this.movieId = movieId;
            this.onShow = onShow;
            this.preShow = preShow;
            this.name = fullName;
            this.position = position;
        }

        public MovieSellInfo(long movieId, boolean onShow, boolean preShow, String name, int position, boolean vodPlay) {
            super();
            this.movieId = movieId;
            this.onShow = onShow;
            this.preShow = preShow;
            this.name = name;
            this.position = position;
            this.vodPlay = vodPlay;
        }

        public MovieSellInfo(long movieId, boolean onShow, boolean preShow, String name, int position, boolean vodPlay, String label) {
            super();
            this.movieId = movieId;
            this.onShow = onShow;
            this.preShow = preShow;
            this.name = name;
            this.position = position;
            this.vodPlay = vodPlay;
            this.label = label;
        }
    }

    public SellClickListener listener;

    public void setListener(SellClickListener listener) {
        this.listener = listener;
    }

    public interface SellClickListener {
    }
}
