/*
 * Builds one poster-style share image of a movie detail page by stacking a header, a box-office
 * screenshot, a reputation block, an introduction and a cast list in a single RelativeLayout.
 * Construction inflates the layout and creates the screenshot and reputation views in code.
 * setData then stores six data objects in public fields and calls bindData, which pushes each
 * object to its own section. Because the constructor chain builds every child view first, setData
 * can be called any time after construction, and calling it again rebinds. Each method first
 * offers its arguments to PatchProxy; when a patch is reported, the patch runs instead of the
 * body.
 */
package com.sankuai.movie.share.moviedetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.drarevel.android.common.model.Movie;
import com.drarevel.rest.model.ListActor;
import com.drarevel.rest.model.moviedetail.MovieBoxScreenShot;
import com.drarevel.rest.model.moviedetail.MovieFake;
import com.drarevel.rest.model.moviedetail.RecordCount;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.reputation.view.MovieReputationShareView;
import com.sankuai.movie.share.model.MovieShareInfo;
import com.sankuai.movie.share.model.RatingShareInfo;

public final class MoviePosterShareView extends RelativeLayout {
    
    /**
     * Static hook shared by all instances; every method passes it to PatchProxy.isSupport to
     * decide whether to divert to a patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieInfoHeaderShareView headerView;
    public FrameLayout boxScreenshotContainer;
    public MovieBoxScreenShotView boxScreenshotView;
    public FrameLayout reputationContainer;
    public MovieReputationShareView reputationView;
    public MovieDetailIntroductionShareView introductionView;
    public MovieOnlyDetailCelebrityShareView celebrityView;
    /**
     * These hold the values from the last setData call. The bind steps read these fields, not
     * method arguments, so the fields must be set before any bind step runs.
     */
    public Movie movie;
    public RecordCount recordCount;
    public MovieShareInfo introductionData;
    public ListActor actors;
    /**
     * Saved by initView, although the child views themselves are created with getContext().
     */
    public Context context;
    public RatingShareInfo reputationData;
    public MovieBoxScreenShot boxScreenShot;

    /**
     * The only public constructor. It chains down with null attributes, so the whole build in the
     * three-argument constructor finishes before the patch check here runs.
     */
    public MoviePosterShareView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 771978)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 771978);
        }
    }

    private MoviePosterShareView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1884217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1884217);
        }
    }

    /**
     * Every construction path reaches this constructor with null attributes, and the style value
     * passed to the superclass is always 0. initView runs only when no patch takes over, and all
     * later bind steps assume it ran.
     */
    private MoviePosterShareView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3602567)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3602567);
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12343884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12343884);
            return;
        }
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById lookups below must come after this call.
        inflate(context, R.layout.movie_poster_share_view, this);
        this.headerView = (MovieInfoHeaderShareView) findViewById(R.id.movie_header_info_view);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.box_screenshot_container);
        this.boxScreenshotContainer = frameLayout;
        // The screenshot and reputation views are not part of the layout: they are created here
        // and placed into the inflated containers. Their fields are valid only after these two
        // calls.
        addBoxScreenShotView(frameLayout);
        FrameLayout frameLayout2 = (FrameLayout) findViewById(R.id.reputation_container);
        this.reputationContainer = frameLayout2;
        addReputationView(frameLayout2);
        this.introductionView = (MovieDetailIntroductionShareView) findViewById(R.id.movie_introduction);
        this.celebrityView = (MovieOnlyDetailCelebrityShareView) findViewById(R.id.celebrity_view);
    }

    private void addBoxScreenShotView(FrameLayout frameLayout) {
        Object[] objArr = {frameLayout};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12699241)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12699241);
            return;
        }
        this.boxScreenshotView = new MovieBoxScreenShotView(getContext());
        // The view is full width with height taken from its content. Gravity 0
        // (Gravity.NO_GRAVITY) puts it at the container's top-left, and the 8dp top margin is
        // converted to pixels for the screen density.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 0;
        layoutParams.topMargin = DimensionUtils.dpToPx(8.0f);
        frameLayout.addView(this.boxScreenshotView, layoutParams);
    }

    private void addReputationView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8133211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8133211);
            return;
        }
        this.reputationView = new MovieReputationShareView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 0;
        // Same placement as the screenshot view, but with a 15dp top margin.
        layoutParams.topMargin = DimensionUtils.dpToPx(15.0f);
        viewGroup.addView(this.reputationView, layoutParams);
    }

    /**
     * Replaces all six data fields at once and then rebinds every section. The movie must be a
     * MovieFake because the background step casts it, and a null movie fails on the field read
     * there.
     */
    public final void setData(Movie movie2, RecordCount recordCount2, MovieShareInfo movieShareInfo, ListActor listActor, MovieBoxScreenShot movieBoxScreenShot, RatingShareInfo ratingShareInfo) {
        Object[] objArr = {movie2, recordCount2, movieShareInfo, listActor, movieBoxScreenShot, ratingShareInfo};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1376176)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1376176);
            return;
        }
        this.movie = movie2;
        this.recordCount = recordCount2;
        this.introductionData = movieShareInfo;
        this.actors = listActor;
        this.reputationData = ratingShareInfo;
        this.boxScreenShot = movieBoxScreenShot;
        bindData();
    }

    private void applyBackgroundColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9524303)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9524303);
            return;
        }
        // The cast throws ClassCastException if movie is not a MovieFake. An empty or null
        // backgroundColor falls back to a fixed default colour. Any other value must be a format
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        if (TextUtils.isEmpty(((MovieFake) this.movie).backgroundColor)) {
            setBackgroundColor(Color.parseColor("#182037"));
        } else {
            setBackgroundColor(Color.parseColor(((MovieFake) this.movie).backgroundColor));
        }
    }

    private void bindData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13006198)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13006198);
            return;
        }
        // The header goes first because it also sets the background colour. The other sections
        // each read only their own field, so their order does not affect their results.
        bindHeader();
        bindBoxScreenShot();
        bindReputation();
        bindIntroduction();
        bindCelebrity();
    }

    private void bindBoxScreenShot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1359279)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1359279);
            return;
        }
        // Passes the stored screenshot data straight to the programmatically created view, so this
        // view must already exist from addBoxScreenShotView.
        this.boxScreenshotView.setData(this.boxScreenShot);
    }

    private void bindHeader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10544038)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10544038);
            return;
        }
        applyBackgroundColor();
        // Movie and recordCount are handed over together; the header receives both in one call.
        this.headerView.bindMovie(this.movie, this.recordCount);
    }

    private void bindReputation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13531005)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13531005);
            return;
        }
        // Relies on reputationView having been created in addReputationView during construction.
        this.reputationView.setData(this.reputationData);
    }

    private void bindIntroduction() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15409015)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15409015);
            return;
        }
        this.introductionView.setData(this.introductionData);
    }

    private void bindCelebrity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13222922)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13222922);
            return;
        }
        this.celebrityView.setData(this.actors);
    }
}
