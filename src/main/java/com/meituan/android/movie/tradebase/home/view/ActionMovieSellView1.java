/*
 * A text button in a movie list that takes a MovieSellInfo and either shows one of three looks
 * (sell, presell or play) or hides itself, then wires a matching click handler. It implements rx
 * Action1, so a stream can push MovieSellInfo values into call, which casts them and hands them to
 * refresh. Sell and presell clicks go through onSellClick: the extra listeners run first, then a
 * statistics event is logged and the movie detail screen opens. The play click logs a different
 * event and opens an online detail page through a MediumRouter that is loaded on first use and
 * then cached in router. Most constructors and methods first ask PatchProxy.isSupport and, when it
 * answers true, hand the call to accessDispatch in place of the body.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class ActionMovieSellView1 extends AppCompatTextView implements Action1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays null until the first play click loads it through ServiceLoaderFacade; later clicks
     * reuse the cached instance.
     */
    public MediumRouter router;

    /**
     * Extra listeners that onSellClick runs before its own logging and navigation; a null list
     * simply means there are none.
     */
    public List<View.OnClickListener> clickListeners;

    /**
     * A reusable scratch rect that refresh resets on every call and then applies as the view's
     * padding.
     */
    public Rect padding;

    public ActionMovieSellView1(Context context) {
        // Delegating to the two-argument constructor is what allocates padding for this path too.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = ActionMovieSellView1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "1eb0738e9e5c8c23e4ae97e05061bf6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "1eb0738e9e5c8c23e4ae97e05061bf6b");
        }
    }

    public ActionMovieSellView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect redirect = ActionMovieSellView1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7acc3ed577cec1aa69f0ba0624ee5277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7acc3ed577cec1aa69f0ba0624ee5277");
        } else {
            padding = new Rect();
        }
    }

    @Override
    @Deprecated
    public void setOnClickListener(View.OnClickListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect redirect = ActionMovieSellView1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6c2c319d03ec1612823e92daeaddd16e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6c2c319d03ec1612823e92daeaddd16e");
        } else {
            super.setOnClickListener(listener);
        }
    }

    /**
     * Expects a non-null info, because its flags are read at once. The flags are not exclusive, so
     * the checks set the priority: onShow beats preShow, which beats vodPlay. For example, onShow
     * false, preShow true and vodPlay true gives the "预售" look and keeps the sell click handler.
     */
    public final void refresh(final MovieSellInfo info) {
        Object[] objArr = {info};
        ChangeQuickRedirect redirect = ActionMovieSellView1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "d92ef6945596ccdb8fba50b4b28cb492", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "d92ef6945596ccdb8fba50b4b28cb492");
        } else {
            // Resetting the padding here stops the 12dp left inset from an earlier play state
            // carrying over when the same view is rebound with sell or presell data.
            this.padding.set(0, 0, 0, DimensionUtils.dpToPx(3.0F));
            // This is the default handler; the play branch replaces it, while the hidden branch
            // leaves it in place on a view that is GONE.
            this.setOnClickListener(view -> onSellClick(this, info, view));
            if (info.onShow) {
                this.setVisibility(View.VISIBLE);
                this.setBackgroundResource(R.drawable.movie_action_movie_list_btn_sell);
                this.setText("购票");
            } else if (info.preShow) {
                this.setVisibility(View.VISIBLE);
                this.setBackgroundResource(R.drawable.movie_action_movie_list_btn_presell);
                this.setText("预售");
            } else if (info.vodPlay) {
                this.setVisibility(View.VISIBLE);
                this.setBackgroundResource(R.drawable.movie_action_movie_list_btn_vodplay);
                // Only the play look gets a left inset: 12dp on the left plus the same 3dp at the
                // bottom.
                this.padding.set(DimensionUtils.dpToPx(12.0F), 0, 0, DimensionUtils.dpToPx(3.0F));
                this.setText("播放");
                // This overwrites the sell handler installed above, so a play button never reaches
                // onSellClick.
                this.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] clickArgs = {view};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "b7d9f12899fa4b3b60deab08c0cf34b2", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "b7d9f12899fa4b3b60deab08c0cf34b2");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("movie_id", info.movieId);
                        map.put("index", info.position);
                        MovieStatistics.logClick(ActionMovieSellView1.this.getContext(), "b_movie_ouuvmmwo_mc", map, "c_movie_e8gqpgtw");
                        // The router is loaded lazily on the first play click and stored through
                        // setRouter, so later clicks skip the service lookup.
                        if (ActionMovieSellView1.getRouter(ActionMovieSellView1.this) == null) {
                            setRouter(ActionMovieSellView1.this, ServiceLoaderFacade.load(view.getContext(), MediumRouter.class));
                        }
                        MediumRouter.OnlineMovieDetailParams param = new MediumRouter.OnlineMovieDetailParams();
                        param.movieId = info.movieId;
                        ActivityLauncher.startActivitySafely(view.getContext(), getRouter(ActionMovieSellView1.this).onlineMovieDetail(param));
                    }
                });
            } else {
                this.setVisibility(View.GONE);
            }
            // The padding is applied after the branch so that whichever rect values were chosen
            // above take effect, including on a hidden view.
            this.setPadding(this.padding.left, this.padding.top, this.padding.right, this.padding.bottom);
        }
    }

    /**
     * Static so the lambda in refresh can pass the view, the info and the clicked view explicitly.
     * It logs an event only when onShow or preShow is set, tagging click_type as "buy" or "book",
     * yet it opens the detail screen in every case.
     */
    public static void onSellClick(ActionMovieSellView1 sellView, MovieSellInfo info, View clickedView) {
        Object[] objArr = {sellView, info, clickedView};
        ChangeQuickRedirect redirect = ActionMovieSellView1.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, redirect, true, "99c6202948d8005bfd336fbec6778846", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, redirect, true, "99c6202948d8005bfd336fbec6778846");
            return;
        }
        // Caller-supplied listeners run first, before the event is logged and the new screen
        // starts.
        List<View.OnClickListener> listeners = sellView.clickListeners;
        if (listeners != null) {
            for (View.OnClickListener listener : listeners) {
                listener.onClick(clickedView);
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("movie_id", info.movieId);
        map.put("index", info.position);
        if (info.onShow) {
            map.put("click_type", "buy");
            MovieStatistics.logClick(sellView.getContext(), "b_movie_wbfqi05t_mc", map, "c_movie_e8gqpgtw");
        } else if (info.preShow) {
            map.put("click_type", "book");
            MovieStatistics.logClick(sellView.getContext(), "b_movie_wbfqi05t_mc", map, "c_movie_e8gqpgtw");
        }

        // This runs after either branch, or with no event at all, passing null as the third
        // argument to movieDetailIntent2.
        sellView.getContext().startActivity(MovieRouter.movieDetailIntent2(sellView.getContext(), info.movieId, null));
    }

    @Override
    public void call(Object info) {
        this.refresh((MovieSellInfo) info);
    }

    /**
     * Plain data for one list row; position is sent as the "index" value in click events.
     */
    public static final class MovieSellInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public long movieId;
        public boolean onShow;
        public boolean preShow;
        public boolean vodPlay;
        public String name;
        public int position;

        /**
         * This constructor leaves vodPlay false, so info built with it can show only the sell
         * look, the presell look, or be hidden.
         */
        public MovieSellInfo(long movieId, boolean onShow, boolean preShow, String name, int position) {
            // For the PatchProxy argument array, movieId is boxed and each boolean is stored as
            // byte 1 or 0.
            Object[] objArr = {new Long(movieId), onShow ? (byte) 1 : (byte) 0, preShow ? (byte) 1 : (byte) 0, name, position};
            ChangeQuickRedirect redirect = MovieSellInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "90531bc248ea9f312195b971e5b56a09", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "90531bc248ea9f312195b971e5b56a09");
            } else {
                this.movieId = movieId;
                this.onShow = onShow;
                this.preShow = preShow;
                this.name = name;
                this.position = position;
            }
        }

        public MovieSellInfo(long movieId, boolean onShow, boolean preShow, String name, int position, boolean vodPlay) {
            Object[] objArr = {new Long(movieId), onShow ? (byte) 1 : (byte) 0, preShow ? (byte) 1 : (byte) 0, name, position,
                    vodPlay ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect redirect = MovieSellInfo.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, redirect, false, "cea8124fe7104d2ef8b5be85d85a2bbb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, redirect, false, "cea8124fe7104d2ef8b5be85d85a2bbb");
            } else {
                this.movieId = movieId;
                this.onShow = onShow;
                this.preShow = preShow;
                this.name = name;
                this.position = position;
                this.vodPlay = vodPlay;
            }
        }
    }

    /**
     * A static accessor used by the anonymous play listener to read the cached router.
     */
    public static MediumRouter getRouter(ActionMovieSellView1 sellView) {
        return sellView.router;
    }

    /**
     * Stores the router on the given view and returns that same value, so one call can both assign
     * it and pass it on.
     */
    public static MediumRouter setRouter(ActionMovieSellView1 sellView, MediumRouter router) {
        sellView.router = router;
        return router;
    }
}
