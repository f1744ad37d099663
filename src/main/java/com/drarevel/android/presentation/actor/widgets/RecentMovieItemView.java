/*
 * Shows one entry in an actor's recent-works list: poster, title, highlighted description and a
 * divider, and makes the row open that movie's detail page. Construction inflates the row layout
 * and looks up the image loader and router services. bind fills the views and installs the click
 * handler. The handler first sends an analytics click event and then launches movie detail through
 * the router. bindDescription reruns only the description formatting. formatDescription turns the
 * first {…} segment of the text into colored text without braces.
 */
package com.drarevel.android.presentation.actor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.domain.actor.repository.model.RecentMovie;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.image.service.option.BorderTransformation;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.actor.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class RecentMovieItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView nameView;
    public TextView infoView;
    public ImageView posterView;
    public View dividerView;

    /**
     * Used by bind to load the poster; it is looked up after initView, so bind must not run before
     * construction finishes.
     */
    public ImageLoader imageLoader;
    public MediumRouter router;

    /**
     * Static accessor for a view's router. It is null only if the service lookup in the
     * constructor returned nothing.
     */
    public static MediumRouter getRouter(RecentMovieItemView view) {
        return view.router;
    }

    public RecentMovieItemView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14139219)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14139219);
        }
    }

    private RecentMovieItemView(Context context, AttributeSet attrs) {
        // The attrs argument is not forwarded. Null and a default style of 0 are always passed
        // down, so XML attributes never reach ConstraintLayout through this chain.
        this(context, null, 0);
        Object[] objArr = {context, null};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3954128)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3954128);
        }
    }

    private RecentMovieItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        Object[] objArr = {context, attrs, Integer.valueOf(0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8245978)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8245978);
        } else {
            initView(context);
            imageLoader = ServiceLoaderFacade.load(getContext(), ImageLoader.class, true);
            router = ServiceLoaderFacade.load(context, MediumRouter.class);
        }
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4743553)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4743553);
            return;
        }
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why findViewById on this works right after.
        LayoutInflater.from(context).inflate(R.layout.drarevel_actor_detail_recent_works_item, this, true);
        posterView = findViewById(R.id.iv_poster);
        nameView = findViewById(R.id.tv_movie_name);
        infoView = findViewById(R.id.tv_movie_info);
        dividerView = findViewById(R.id.view_divider);
    }

    /**
     * Fills the row for one movie at position index of a list of count items. Every call replaces
     * the click listener with one that captures the given actorId, movie and index.
     */
    public final void bind(final long actorId, final RecentMovie movie, final int index, int count) {
        Object[] objArr = {Long.valueOf(actorId), movie, Integer.valueOf(index), Integer.valueOf(count)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12976829)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12976829);
            return;
        }

        nameView.setText(movie.name);
        infoView.setText(formatDescription(movie.desc));

        // The poster gets 2px rounded corners and a 1px translucent white border applied by the
        // image loader.
        RequestOptions options = new RequestOptions.Builder()
                .transformation(new BorderTransformation()
                        .setRadius(2.0F)
                        .setBorderWidth(1f)
                        .setBorderColor(Color.parseColor("#66FFFFFF"))
                        .build()).build();
        // Requests a server-side resized image sized for a 45x60 poster slot rather than the
        // full-size avatar.
        String url = ImageUrlUtils.getResizedUrl(movie.avatar, 45, 60);
        imageLoader.advanceLoad(posterView, url, options);

        // The divider is hidden only when the list holds a single row. bind never sets it back to
        // visible.
        if (index == 0 && count == 1) {
            dividerView.setVisibility(View.GONE);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {

                // The same actorId is sent under two keys, actorId and celebrity_id, alongside the
                // movie id and the row position.
                Map<String, Object> mapOf = new HashMap<>();
                mapOf.put("actorId", actorId);
                mapOf.put("celebrity_id", actorId);
                mapOf.put("movie_id", movie.id);
                mapOf.put("index", index);
                IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_8ta0krrs")
                        .setPageId("b_movie_qcp0tfb2_mc")
                        .setParams(mapOf)
                        .setLegacyEventName("click")
                        .setImmediate(true)
                        .build();

                // The analytics event is logged before navigation, and its immediate flag is set,
                // so the click is recorded even though the row's screen is left right after.
                ServiceLoaderFacade.load(it.getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);

                MediumRouter.MovieDetailParams movieDetailParams = new MediumRouter.MovieDetailParams();
                movieDetailParams.movieId = movie.id;
                // The movie name is passed with the id to the detail page.
                movieDetailParams.movieName = movie.name;

                // startActivitySafely receives the intent built by the router from the movie id
                // and name.
                ActivityLauncher.startActivitySafely(it.getContext(), router.movieDetail(movieDetailParams));
            }
        });
    }

    /**
     * Refreshes only the description text, leaving poster, title, divider and click handling as
     * the last bind set them.
     */
    public final void bindDescription(RecentMovie movie) {
        Object[] objArr = {movie};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2851402)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2851402);
            return;
        }

        infoView.setText(formatDescription(movie.desc));
    }

    /**
     * Returns an empty SpannableString for null or empty input, the plain text when there are no
     * braces, and otherwise the brace-free text with one colored span.
     */
    private SpannableString formatDescription(String str) {
        Object[] objArr = {str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4528471)) {
            return (SpannableString) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4528471);
        }
        if (TextUtils.isEmpty(str)) {
            return new SpannableString("");
        }
        // Only the first "{" and first "}" are located, but every brace is removed. For "Played
        // {Lead} role", start is 7 and end is 12, and the span covers 7 to 11 in "Played Lead
        // role", which is exactly "Lead".
        int startOffset = str.indexOf("{");
        int endOffset = str.indexOf("}");
        if (startOffset != -1 && endOffset != -1) {
            // Braces are stripped and the text between them is highlighted; removing "{" shifts the end by one.
            SpannableString ss = new SpannableString(str.replace("{", "").replace("}", ""));
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#faaf00")), startOffset, endOffset - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return ss;
        }
        return new SpannableString(str);
    }
}
