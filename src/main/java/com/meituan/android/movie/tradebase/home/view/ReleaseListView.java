/*
 * Shows the first two movies of a StepDown side by side, each with a poster, title and optional
 * state button. setData validates the list, sets the divider, inflates and binds one item per
 * movie, then logs a view event for the block. bindItem chooses image options, fills the button
 * when showStateButton is present and records view events. Its click listeners log clicks and open
 * either the movie detail or the cinema list. getMovieType and getStateButtonIcon turn the button
 * data into a statistics label and a placeholder drawable.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.OnshowMovieResult;
import com.meituan.android.movie.tradebase.route.MovieRouter;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReleaseListView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public LinearLayout itemContainer;
    public View dividerView;
    /**
     * Used for still posters; gifOptions is the same except that it disables the memory cache.
     */
    public RequestOptions defaultOptions;
    public RequestOptions gifOptions;
    /**
     * Defaults to true in the constructor and is read only in setData, so setDividerShow must run
     * before setData to take effect.
     */
    public boolean dividerShow;

    public ReleaseListView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5998857)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5998857);
        }
    }

    private ReleaseListView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 10012144)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 10012144);
        }
    }

    private ReleaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 5318182)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(0)}, this, changeQuickRedirect, 5318182);
            return;
        }
        dividerShow = true;
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4846904)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4846904);
            return;
        }
        imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class);
        defaultOptions = new RequestOptions.Builder().errorResId(R.drawable.movie_main_release_default)
                .placeholderResId(R.drawable.movie_main_release_default)
                .build();
        gifOptions = new RequestOptions.Builder().disableMemoryCache()
                .errorResId(R.drawable.movie_main_release_default)
                .placeholderResId(R.drawable.movie_main_release_default).build();
        inflate(context, R.layout.movie_main_release_view, this);
        setOrientation(LinearLayout.VERTICAL);
        // Adds 7dp padding on each side; with each item's 7dp margins, items sit 14dp from the
        // edges and 14dp apart.
        setPadding(DimensionUtils.dpToPx(7.0f), 0, DimensionUtils.dpToPx(7.0f), DimensionUtils.dpToPx(1.0f));
        dividerView = findViewById(R.id.divider_view);
        itemContainer = (LinearLayout) findViewById(R.id.item_container);
    }

    public void setDividerShow(boolean refreshDivider) {
        this.dividerShow = refreshDivider;
    }

    public void setData(OnshowMovieResult.StepDown stepDown) {
        if (PatchProxy.isSupport(new Object[]{stepDown}, this, changeQuickRedirect, 8975219)) {
            PatchProxy.accessDispatch(new Object[]{stepDown}, this, changeQuickRedirect, 8975219);
            return;
        }
        // At least two movies are required because setData takes subList(0, 2), which would throw
        // on a shorter list.
        if (stepDown == null || stepDown.movieList == null || stepDown.movieList.size() < 2) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (dividerShow) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
        //只展示前两个
        List<OnshowMovieResult.SimpleMovie> list = stepDown.movieList.subList(0, 2);
        // Clears earlier items so repeated setData calls replace the row instead of appending to
        // it.
        itemContainer.removeAllViews();
        for (int index = 0; index < list.size(); index++) {
            final OnshowMovieResult.SimpleMovie movie = list.get(index);
            // A null movie hides the whole view and returns; an item already added for the first
            // movie stays in the container.
            if (movie == null) {
                setVisibility(GONE);
                return;
            }

            // Inflated without a parent; the layout params given to addView decide its size.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.movie_main_release_view_item, null, false);
            bindItem(item, movie, index);
            // Width 0 with weight 1 splits the row equally between the two items.
            LinearLayout.LayoutParams itemParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            itemParams.weight = 1;
            itemParams.leftMargin = DimensionUtils.dpToPx(7.0f);
            itemParams.rightMargin = DimensionUtils.dpToPx(7.0f);
            itemContainer.addView(item, itemParams);
        }
        // Logged once per successful setData with no params, while bindItem logs each poster
        // separately.
        MovieStatistics.logView(getContext(), "b_movie_1rsqslw1_mv", null, getContext().getString(R.string.show_list_cid));
    }

    private void bindItem(View itemView, final OnshowMovieResult.SimpleMovie movie, final int index) {
        if (PatchProxy.isSupport(new Object[]{itemView, movie, new Integer(index)}, this, changeQuickRedirect, 544506)) {
            PatchProxy.accessDispatch(new Object[]{itemView, movie, new Integer(index)}, this, changeQuickRedirect, 544506);
            return;
        }
        ImageView posterIv = (ImageView) itemView.findViewById(R.id.poster_iv);
        TextView titleTv = (TextView) itemView.findViewById(R.id.title_tv);
        LinearLayout actionBtn = (LinearLayout) itemView.findViewById(R.id.ll_action_btn);
        RoundImageView actionBtnIv = (RoundImageView) itemView.findViewById(R.id.iv_action_btn);
        // Shared by every view and click event for this item: movie id, the label from
        // getMovieType and the position, 0 or 1.
        final Map<String, Object> statParams = new HashMap<>();
        statParams.put("movie_id", movie.id);
        statParams.put("movie_type", getMovieType(movie));
        statParams.put("index", index);
        RequestOptions options = defaultOptions;
        if (!TextUtils.isEmpty(movie.img)) {
            // Any URL containing .gif or .webp, in the path or the query, switches to gifOptions
            // so animated images bypass the memory cache.
            if (movie.img.contains(".gif") || movie.img.contains(".webp")) {
                options = gifOptions;
            }
        }
        imageLoader.advanceLoad(posterIv, ImageUrlUtils.getResizedUrl(movie.img, 90, 58), options);
        // The poster view event is sent on every bind, so each setData logs it again.
        sendStatistics(false, statParams, "b_movie_1gh8dn7j_mv");
        titleTv.setText(movie.nm);

        boolean showEntrance = false;
        // Any exception while filling the button leaves showEntrance false, so the button is
        // hidden rather than left half set up.
        try {
            if (movie.showStateButton != null) {
                actionBtn.setVisibility(View.VISIBLE);
                actionBtnIv.setVisibility(View.VISIBLE);
                actionBtnIv.setRadiusDp(10.0f);
                String imgUrl = ImageUrlUtils.getResizedUrl(movie.showStateButton.contentImg, 44, 21);
                // The same drawable is used as placeholder and error image; for unknown button
                // text it is 0.
                int resId = getStateButtonIcon(movie);
                imageLoader.loadWithPlaceHoderAndError(actionBtnIv, imgUrl, resId, resId);
                // The button's view event is sent only when the button is shown.
                sendStatistics(false, statParams, "b_movie_lj3ss571_mv");
                showEntrance = true;
            }
        } catch (Exception e) {
            showEntrance = false;
        }
        if (!showEntrance) {
            actionBtn.setVisibility(View.GONE);
            actionBtnIv.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendStatistics(true, statParams, "b_movie_1gh8dn7j_mc");
                // Tapping the item logs a click with the shared params and opens the movie detail
                // using id and name.
                getContext().startActivity(MovieRouter.movieDetailIntent2(getContext(), movie.id, movie.nm));
            }
        });
        actionBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sendStatistics(true, statParams, "b_movie_lj3ss571_mc");
                // Tapping the button logs its own click, separate from the item click, and opens
                // the cinema list for the movie.
                getContext().startActivity(MovieRouter.movieCinemaListIntent(getContext(), movie.id, 0));
            }
        });
    }

    private static int getStateButtonIcon(OnshowMovieResult.SimpleMovie simpleMovie) {
        if (PatchProxy.isSupport(new Object[]{simpleMovie}, null, changeQuickRedirect, 8932911)) {
            return (Integer) PatchProxy
                    .accessDispatch(new Object[]{simpleMovie}, null, changeQuickRedirect, 8932911);
        }
        // Only called from bindItem inside the showStateButton null check, so content is read
        // without a null test.
        String content = simpleMovie.showStateButton.content;
        if ("购票".equals(content)) {
            return R.drawable.movie_home_action_buy_ticket_btn;
        } else if ("预售".equals(content)) {
            return R.drawable.movie_home_action_presale_btn;
        } else if ("点映".equals(content)) {
            return R.drawable.movie_home_action_preview_btn;
        } else {
            // Any other content, including null, gives 0, meaning no specific drawable.
            return 0;
        }
    }

    private String getMovieType(OnshowMovieResult.SimpleMovie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 1318808)) {
            return (String) PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 1318808);
        }
        // Starts empty and stays empty for a null movie, a missing button or unmatched content.
        String type = "";
        if (movie != null && movie.showStateButton != null) {
            // onlyPreShow is tested first, so it gives point even when the content would match one
            // of the two texts below.
            if (movie.showStateButton.onlyPreShow) {
                type = "point";
            } else if ("购票".equals(movie.showStateButton.content)) {
                type = "buy";
            } else if ("预售".equals(movie.showStateButton.content)) {
                type = "book";
            }
        }
        return type;
    }

    public void sendStatistics(boolean isClk, Map<String, Object> params, String widget) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isClk ? (byte) 1 : (byte) 0), params, widget}, this, changeQuickRedirect, 4579658)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isClk ? (byte) 1 : (byte) 0), params, widget}, this, changeQuickRedirect, 4579658);
            return;
        }
        // isClk picks a click or a view event; both are tagged with the show_list_cid string
        // resource.
        if (isClk) {
            MovieStatistics.logClick(getContext(), widget, params, getContext().getString(R.string.show_list_cid));
        } else {
            MovieStatistics.logView(getContext(), widget, params, getContext().getString(R.string.show_list_cid));
        }
    }
}
