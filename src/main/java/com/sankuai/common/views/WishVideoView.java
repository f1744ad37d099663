/*
 * Shows a horizontal strip of three recommended trailer covers with titles and a close button,
 * filled from a network request for a movie's recommended video feeds. loadRecommendations starts
 * the request, handleModules takes feeds 2 to 4 and converts each to a MovieVideoBean, and
 * bindVideos stores the three beans, sets movieId and hasData, and draws covers and titles.
 * onClick then reads those stored beans to log analytics and open the tapped trailer, or hides the
 * strip. Every subscription goes into one CompositeSubscription, so release must be called when
 * the view is done, and after release no further load can deliver data.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.community.Feed;
import com.drarevel.rest.model.recommendvideos.MovieRecommendVideoModules;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieVideoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.pgcandtrailer.PortraitImageView;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

/**
 * Every method first passes its arguments to PatchProxy.isSupport with changeQuickRedirect; when
 * that returns true the call is handed to PatchProxy.accessDispatch and the method's own body is
 * skipped.
 */
public class WishVideoView extends LinearLayout implements View.OnClickListener {
    /**
     * Sizes in dp, converted to pixels with DimensionUtils.dpToPx only when resizeCovers measures
     * the covers.
     */
    public int minItemWidth;
    public int itemHeight;
    public int sideMargin;
    public int itemGap;
    /**
     * Stays 0 until bindVideos runs; used as the movie_id analytics label and as the movie passed
     * when opening a trailer.
     */
    public long movieId;

    /**
     * Shared static hook read by every PatchProxy check in this class, including the static
     * toVideoBean.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public PortraitImageView coverOne;
    public PortraitImageView coverTwo;
    public PortraitImageView coverThree;
    public ImageView closeButton;
    public TextView titleOne;
    public TextView titleTwo;
    public TextView titleThree;

    /**
     * Optional; onClick checks it for null before notifying that the close button hid the strip.
     */
    public HideListener hideListener;
    public Context context;
    /**
     * Collects the load request and the feed-conversion stream so release can cancel both at once.
     */
    public CompositeSubscription subscriptions;
    public MovieVideoBean videoOne;
    public MovieVideoBean videoTwo;
    public MovieVideoBean videoThree;
    /**
     * Set to true only in bindVideos; callers read it through isDataReady, and getTrailerId
     * returns null while it is false.
     */
    public boolean hasData;

    /**
     * The one- and two-argument constructors delegate to the three-argument one, so the default
     * sizes and the inflated layout are always set up before their own patch check runs.
     */
    public WishVideoView(Context context) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "565ee467892b2c1cc5adaa54362bd348", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "565ee467892b2c1cc5adaa54362bd348");
        }
    }

    public WishVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d90ca383a0754f5600786c0fdde3870d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "d90ca383a0754f5600786c0fdde3870d");
        }
    }

    public WishVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c39de54984e076d791e9d2facc167344", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, "c39de54984e076d791e9d2facc167344");
        } else {
            // The defaults must be assigned before initView, because initView calls resizeCovers,
            // which reads these fields.
            this.minItemWidth = 105;
            this.itemHeight = 70;
            this.sideMargin = 25;
            this.itemGap = 4;
            this.hasData = false;
            // Created here so loadRecommendations can add to it as soon as the view exists.
            this.subscriptions = new CompositeSubscription();
            initView(context);
        }
    }

    public void setHideWishVideoListener(HideListener hideWishVideoListener) {
        this.hideListener = hideWishVideoListener;
    }

    /**
     * Inflates the layout into this view, caches the child views and makes this object the click
     * handler for all three covers and the close button; onClick tells them apart by view id.
     */
    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "53af5560b0feb58ec94dd30439a131c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "53af5560b0feb58ec94dd30439a131c2");
            return;
        }
        this.context = context;
        setOrientation(HORIZONTAL);
        // Passing this as the root attaches the inflated children directly, which is why
        // findViewById on this view finds them next.
        LayoutInflater.from(context).inflate(R.layout.movie_wish_video_view_layout, this);
        this.coverOne = (PortraitImageView) findViewById(R.id.wish_video_one);
        this.coverTwo = (PortraitImageView) findViewById(R.id.wish_video_two);
        this.coverThree = (PortraitImageView) findViewById(R.id.wish_video_three);
        this.closeButton = (ImageView) findViewById(R.id.btn_wish_video_close);
        this.titleOne = (TextView) findViewById(R.id.wish_video_title_one);
        this.titleTwo = (TextView) findViewById(R.id.wish_video_title_two);
        this.titleThree = (TextView) findViewById(R.id.wish_video_title_three);
        this.coverOne.setOnClickListener(this);
        this.coverTwo.setOnClickListener(this);
        this.coverThree.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        // Runs once at construction using the screen width known then; covers are not resized
        // again if the width changes later.
        resizeCovers();
    }

    // Shrinks the three covers when they do not fit the screen width at their default size.
    private void resizeCovers() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c719a6840cadb2449f6c16d385f35737", 4611686018427387904L)) {
            // Despite its name this is the total width left for all three covers: screen width
            // minus two side margins and the two gaps between the covers.
            int itemWidth = (DeviceInfo2.screenWidth - (DimensionUtils.dpToPx(this.sideMargin) * 2)) - (DimensionUtils.dpToPx(this.itemGap) * 2);
            // Example with a 720 px screen and 2 px per dp: 720 − 100 − 16 = 604, and 604 / 3 =
            // 201 by integer division, which is below 210 px (105 dp), so each cover becomes 201
            // px wide; on wider screens the layout's own sizes are kept.
            if (itemWidth / 3 < DimensionUtils.dpToPx(this.minItemWidth)) {
                int width = itemWidth / 3;
                // One params object is shared by all three covers; the covers' parents are
                // expected to be FrameLayouts for this type of params to apply.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, DimensionUtils.dpToPx(this.itemHeight));
                this.coverOne.setLayoutParams(layoutParams);
                this.coverTwo.setLayoutParams(layoutParams);
                this.coverThree.setLayoutParams(layoutParams);
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c719a6840cadb2449f6c16d385f35737");
        }
    }

    /**
     * Expects three non-null beans; it records them and the movie id for later clicks and marks
     * data ready before drawing anything.
     */
    private void bindVideos(MovieVideoBean one, MovieVideoBean two, MovieVideoBean three, long movieId) {
        if (PatchProxy.isSupport(new Object[]{one, two, three, new Long(movieId)}, this, changeQuickRedirect, false, "737e78a9bbc7cf0e0adb790ded9f42f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{one, two, three, new Long(movieId)}, this, changeQuickRedirect, false, "737e78a9bbc7cf0e0adb790ded9f42f3");
            return;
        }
        this.movieId = movieId;
        this.videoOne = one;
        this.videoTwo = two;
        this.videoThree = three;
        this.hasData = true;
        // Without an image URL, the mask drawable is shown in the mask view and the image view is hidden.
        if (TextUtils.isEmpty(one.getImg())) {
            this.coverOne.maskView.setVisibility(View.VISIBLE);
            this.coverOne.imageView.setVisibility(View.GONE);
            this.coverOne.maskView.setImageResource(com.drarevel.rest.R.drawable.drarevel_trailer_cover_mask);
        } else {
            // The second argument is true only when the video is taller than wide, so a square
            // video counts as not tall.
            this.coverOne.bindImage(one.getImg(), one.getHeight() > one.getWidth(), 140, 93);
        }
        if (TextUtils.isEmpty(two.getImg())) {
            this.coverTwo.maskView.setVisibility(View.VISIBLE);
            this.coverTwo.imageView.setVisibility(View.GONE);
            this.coverTwo.maskView.setImageResource(com.drarevel.rest.R.drawable.drarevel_trailer_cover_mask);
        } else {
            this.coverTwo.bindImage(two.getImg(), two.getHeight() > two.getWidth(), 140, 93);
        }
        if (TextUtils.isEmpty(three.getImg())) {
            this.coverThree.maskView.setVisibility(View.VISIBLE);
            this.coverThree.imageView.setVisibility(View.GONE);
            this.coverThree.maskView.setImageResource(com.drarevel.rest.R.drawable.drarevel_trailer_cover_mask);
        } else {
            this.coverThree.bindImage(three.getImg(), three.getHeight() > three.getWidth(), 140, 93);
        }
        // An empty or null title sets the text to an empty string, so a title left from an earlier
        // bind is cleared.
        if (!TextUtils.isEmpty(one.getTl())) {
            this.titleOne.setText(one.getTl());
        } else {
            this.titleOne.setText("");
        }
        if (!TextUtils.isEmpty(two.getTl())) {
            this.titleTwo.setText(two.getTl());
        } else {
            this.titleTwo.setText("");
        }
        if (!TextUtils.isEmpty(three.getTl())) {
            this.titleThree.setText(three.getTl());
        } else {
            this.titleThree.setText("");
        }
    }

    public final boolean isDataReady() {
        return this.hasData;
    }

    /**
     * The label map always carries movie_id; which other labels are added depends on which child
     * was tapped.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "3c1142a06a9f24d4a38e8ba2e8bf4041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "3c1142a06a9f24d4a38e8ba2e8bf4041");
            return;
        }
        Map<String, Object> labs = new HashMap<>();
        labs.put("movie_id", this.movieId);
        switch (v.getId()) {
            case R.id.btn_wish_video_close:
                // The strip hides itself first and then notifies the listener, so the listener
                // already sees the view as GONE.
                setVisibility(GONE);
                if (this.hideListener != null) {
                    this.hideListener.onHide();
                }
                // The close event is sent with immediate set to false, while cover taps below are
                // sent with it set to true.
                sendAnalytics("b_movie_onr75o37_mc", labs, "click", false);
                return;
            case R.id.wish_video_one:
                // Index is the cover's position 0 to 2, and the same video id is logged under both
                // trailer_id and prevue_id.
                labs.put("index", 0);
                labs.put("trailer_id", Long.valueOf(this.videoOne.getId()));
                labs.put("prevue_id", Long.valueOf(this.videoOne.getId()));
                sendAnalytics("b_movie_pl58ywkj_mc", labs, "click", true);
                // Reads the bean stored by bindVideos, so a cover tap relies on data having been
                // bound first.
                openTrailer(this.videoOne.getMovieName(), this.videoOne.getId());
                return;
            case R.id.wish_video_two:
                labs.put("index", 1);
                labs.put("trailer_id", Long.valueOf(this.videoTwo.getId()));
                labs.put("prevue_id", Long.valueOf(this.videoTwo.getId()));
                sendAnalytics("b_movie_pl58ywkj_mc", labs, "click", true);
                openTrailer(this.videoTwo.getMovieName(), this.videoTwo.getId());
                return;
            case R.id.wish_video_three:
                labs.put("index", 2);
                labs.put("trailer_id", Long.valueOf(this.videoThree.getId()));
                labs.put("prevue_id", Long.valueOf(this.videoThree.getId()));
                sendAnalytics("b_movie_pl58ywkj_mc", labs, "click", true);
                openTrailer(this.videoThree.getMovieName(), this.videoThree.getId());
                return;
            default:
                return;
        }
    }

    /**
     * Builds one analytics event with a fixed page name, the given bid as page id, the event type
     * as event name and the label map as parameters.
     */
    private void sendAnalytics(String bid, Map<String, Object> labs, String eventType, boolean immediately) {
        if (!PatchProxy.isSupport(new Object[]{bid, labs, eventType, new Byte(immediately ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "79528d5688cdcb203aa4b97bbd2fe490", 4611686018427387904L)) {
            IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(bid).setEventName(eventType).setParams(labs).setImmediate(immediately).build();
            // The analytics client is looked up through ServiceLoaderFacade on every call rather
            // than kept in a field.
            ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(event);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bid, labs, eventType, new Byte(immediately ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "79528d5688cdcb203aa4b97bbd2fe490");
    }

    /**
     * Opens the video screen for the tapped trailer, using the movieId field rather than an
     * argument for the movie.
     */
    private void openTrailer(String movieName, long trailerId) {
        if (!PatchProxy.isSupport(new Object[]{movieName, new Long(trailerId)}, this, changeQuickRedirect, false, "c6bb4ff870bacb5982f553753bdfbce6", 4611686018427387904L)) {
            Intent intent = MovieIntents.openMovieVideo(movieName, this.movieId, trailerId);
            // Sets extra_subject_type to 0 on the intent before it is started from the stored
            // context, with no result callback.
            intent.putExtra("extra_subject_type", 0);
            MovieIntents.startIntentWithCallback(this.context, intent, null);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{movieName, new Long(trailerId)}, this, changeQuickRedirect, false, "c6bb4ff870bacb5982f553753bdfbce6");
    }

    /**
     * Requests recommended video modules for the movie with a second argument of 1, and
     * applySchedulers is applied to the stream before subscribing; errors are only printed,
     * leaving the strip unbound.
     */
    public final void loadRecommendations(long movieId) {
        if (!PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "9eb5888df840ef5b097b860a40164a16", 4611686018427387904L)) {
            // Adding to the composite ties the request to release; with RxJava 1, adding to a
            // composite that is already unsubscribed cancels the new subscription at once.
            this.subscriptions.add(new MovieSnsRepository(getContext()).getMovieRecommendVideoModules2(movieId, 1).compose(RxUtils.applySchedulers()).subscribe(modules -> {
                onRecommendationsLoaded(movieId, modules);
            }, (Action1<Throwable>) Throwable::printStackTrace));
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "9eb5888df840ef5b097b860a40164a16");
    }

    /**
     * Only forwards to handleModules, keeping the movie id captured when the request started.
     */
    private void onRecommendationsLoaded(long movieId2, MovieRecommendVideoModules result) {
        if (!PatchProxy.isSupport(new Object[]{new Long(movieId2), result}, this, changeQuickRedirect, false, "352d63cea64029f934786e96652346c4", 4611686018427387904L)) {
            handleModules(movieId2, result);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId2), result}, this, changeQuickRedirect, false, "352d63cea64029f934786e96652346c4");
        }
    }

    // Uses the third to fifth recommended feeds as the three videos shown.
    private void handleModules(long movieId2, MovieRecommendVideoModules modules) {
        if (!PatchProxy.isSupport(new Object[]{new Long(movieId2), modules}, this, changeQuickRedirect, false, "2ba698b1d0c0242bb66dbe05df8ea5f5", 4611686018427387904L)) {
            // Null modules, null feeds, or fewer than five feeds leave the view unbound and
            // hasData false. With six feeds, subList(2, 5) takes indices 2, 3 and 4.
            if (modules != null && modules.feeds != null && modules.feeds.size() >= 5) {
                // Observable.from emits the three feeds in order, each becomes a bean, and collect
                // gathers them into one list of exactly three that is passed on; a conversion
                // error is printed and nothing is bound.
                this.subscriptions.add(Observable.from(modules.feeds.subList(2, 5)).map(feed -> toVideoBean(feed))
                        .collect((Func0<ArrayList<MovieVideoBean>>) ArrayList::new,
                        (Action2<ArrayList<MovieVideoBean>, MovieVideoBean>) ArrayList::add).subscribe(videoList -> {
                    bindVideoList(movieId2, videoList);
                }, (Action1<Throwable>) Throwable::printStackTrace));
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{new Long(movieId2), modules}, this, changeQuickRedirect, false, "2ba698b1d0c0242bb66dbe05df8ea5f5");
    }

    /**
     * Copies the first image URL, title, product name, video id and video dimensions from a feed
     * into a new bean.
     */
    private static MovieVideoBean toVideoBean(Feed feed) {
        if (PatchProxy.isSupport(new Object[]{feed}, null, changeQuickRedirect, true, "f96af29a3a4f7ac17986cc2721274638", 4611686018427387904L)) {
            return (MovieVideoBean) PatchProxy.accessDispatch(new Object[]{feed}, null, changeQuickRedirect, true, "f96af29a3a4f7ac17986cc2721274638");
        }
        MovieVideoBean video = new MovieVideoBean();
        // Only the first image of the feed is used as the cover.
        video.setImg(feed.images.get(0).imageUrl);
        video.setTl(feed.getTitle());
        video.setMovieName(feed.product.name);
        video.setId(feed.getVideo().videoId);
        video.setHeight(feed.getVideo().height);
        video.setWidth(feed.getVideo().width);
        return video;
    }

    /**
     * The list always holds the three beans collected in handleModules, so indices 0 to 2 map to
     * covers one to three.
     */
    private void bindVideoList(long movieId2, ArrayList<MovieVideoBean> videoList) {
        if (!PatchProxy.isSupport(new Object[]{new Long(movieId2), videoList}, this, changeQuickRedirect, false, "99f8bbbe358e3d76345d58a10f1c82c3", 4611686018427387904L)) {
            bindVideos(videoList.get(0), videoList.get(1), videoList.get(2), movieId2);
        } else {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId2), videoList}, this, changeQuickRedirect, false, "99f8bbbe358e3d76345d58a10f1c82c3");
        }
    }

    /**
     * Cancels the pending request and any conversion still running; already bound data and views
     * are left as they are.
     */
    public final void release() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "52903e50bdc4d8228de9ad56ac5cd42f", 4611686018427387904L)) {
            this.subscriptions.unsubscribe();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "52903e50bdc4d8228de9ad56ac5cd42f");
        }
    }

    /**
     * Returns a new list of the three video ids in cover order, or null before bindVideos has run.
     */
    public List<Long> getTrailerId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4137b072ae50c5a4dec00e006bcd353f", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4137b072ae50c5a4dec00e006bcd353f");
        } else if (!this.hasData) {
            return null;
        } else {
            List<Long> lis = new ArrayList<>();
            lis.add(Long.valueOf(this.videoOne.getId()));
            lis.add(Long.valueOf(this.videoTwo.getId()));
            lis.add(Long.valueOf(this.videoThree.getId()));
            return lis;
        }
    }

    /**
     * Implemented by the host to react when the user closes the strip; onHide is called after the
     * view is set to GONE.
     */
    public interface HideListener {
        void onHide();
    }
}
