/*
 * Shows one advert block on a movie detail page and hides itself when there is none. onStart
 * requests the advert through CommentService.loadAdvertise and keeps the subscription in
 * compositeSubscription; each emitted CommonAdBean makes the view visible and is rendered by call,
 * which inflates the layout into this view, fills the image and texts, reports a view event and
 * wires a click that opens skipUrl. setMovieId supplies the id used by both the request and the
 * events, and onDestory cancels what onStart started.
 */
package com.sankuai.common.views;

import com.drarevel.android.image.service.option.RequestOptions;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.CommonAdBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.CommentService;

import java.util.HashMap;
import java.util.Map;

public class MovieDetailAdvertiseView extends LinearLayout implements LifecycleObserver, rx.functions.Action1<CommonAdBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 广告图片加载器
     */
    public ImageLoader imageLoader;
    /**
     * Collects the subscriptions started by onStart so onDestory can cancel them together; created
     * in the three-argument constructor.
     */
    public rx.subscriptions.CompositeSubscription compositeSubscription;
    public long movieId;

    public MovieDetailAdvertiseView(Context context) {
        // Chains to the three-argument constructor, which builds compositeSubscription and runs
        // init before the patch check here.
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "20a885a928dad0d0f6963ac094d50df7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "20a885a928dad0d0f6963ac094d50df7");
        }
    }

    public MovieDetailAdvertiseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5c8e37c7e315f1b674fa14aa0ffc9bbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "5c8e37c7e315f1b674fa14aa0ffc9bbc");
        }
    }

    public MovieDetailAdvertiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "3a1f4413c59c53326aae872626c3e04c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, false, "3a1f4413c59c53326aae872626c3e04c");
            return;
        }
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
        init(context);
    }

    /**
     * Lays children out vertically, gets the image loader from the service loader, and registers
     * this view as a lifecycle observer, which requires the view's context to be a LifecycleOwner
     * or the cast throws.
     */
    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "fcb7bd1cdcce9f0edba354a459213310", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "fcb7bd1cdcce9f0edba354a459213310");
            return;
        }
        setOrientation(VERTICAL);
        imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
    }

    /**
     * Stores the id used by onStart's request and by the analytics params built in call; set it
     * before either runs.
     */
    public void setMovieId(long movieId) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "d8a62335c811445f61b522718cc5e200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId)}, this, changeQuickRedirect, false, "d8a62335c811445f61b522718cc5e200");
            return;
        }
        this.movieId = movieId;
    }

    @Override
    public void call(CommonAdBean adBean) {
        if (PatchProxy.isSupport(new Object[]{adBean}, this, changeQuickRedirect, false, "50ec66088025c4e402d30d0fd20d7370", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adBean}, this, changeQuickRedirect, false, "50ec66088025c4e402d30d0fd20d7370");
            return;
        }
        // A null bean or display false hides the whole view and leaves any earlier children in
        // place.
        if (adBean == null || !adBean.display) {
            setVisibility(GONE);
            return;
        }
        // Clearing first keeps repeated calls from stacking a second copy of the layout.
        removeAllViews();
        // With a non-null root, inflate attaches the layout to this view and returns this view
        // itself, so adLayout and the click target below are the whole advert view.
        ViewGroup adLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.movie_advertise_view_layout, this);
        ImageView adAdvertise = adLayout.findViewById(R.id.iv_advertise);
        TextView adAdvertiseContent = adLayout.findViewById(R.id.tv_advertise_content);
        TextView adAdvertiseCount = adLayout.findViewById(R.id.tv_advertise_count);

        // The icon URL goes to the image loader with default request options; content and
        // dataContent fill the two text views.
        imageLoader.advanceLoad(adAdvertise, adBean.icon, new RequestOptions.Builder().build());
        adAdvertiseContent.setText(adBean.content);
        adAdvertiseCount.setText(adBean.dataContent);

        // The same params map, holding the movie id at render time, is used by both the view event
        // reported now and the click event reported later.
        final Map<String, Object> params = new HashMap<>();
        params.put("movie_id", movieId);
        AnalyseManager.report(AnalyseManager.newEvent().setCid("c_g42lbw3k").setBid("b_movie_u64bbbkb_mv").setEventType("view").setParams(params));
        adLayout.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "6c26ee3767bf8e9efada57056c39d58e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "6c26ee3767bf8e9efada57056c39d58e");
                    return;
                }
                // A tap with an empty or null skipUrl does nothing: no navigation and no click
                // event.
                if (!TextUtils.isEmpty(adBean.skipUrl)) {
                    MovieIntents.openUri(getContext(), adBean.skipUrl);
                    AnalyseManager.report(AnalyseManager.newEvent().setCid("c_g42lbw3k").setBid("b_movie_u64bbbkb_mc").setEventType("click").setParams(params));
                }
            }
        });
    }


    public void onStart(String movieId) {
        if (PatchProxy.isSupport(new Object[]{movieId}, this, changeQuickRedirect, false, "5e08ec9806043726bc3a47d9509b7477", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{movieId}, this, changeQuickRedirect, false, "5e08ec9806043726bc3a47d9509b7477");
            return;
        }
        // The request gets the stored movieId plus the string argument; RxUtils.applySchedulers is
        // composed in before subscribing.
        rx.Subscription info = new CommentService(getContext()).loadAdvertise(this.movieId, movieId).compose(RxUtils.applySchedulers()).subscribe(new rx.Observer() {

            @Override
            public void onCompleted() {
            }

            @Override
            public final void onNext(Object o) {
                // Each emitted item is cast to CommonAdBean; an item of another type would throw
                // ClassCastException here.
                showAdvertise((CommonAdBean) o);
            }

            @Override
            public final void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "58eb7840cc26a0dcdd321744ad8a5e81", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "58eb7840cc26a0dcdd321744ad8a5e81");
                    return;
                }
                // A failed request hides the view instead of showing an empty block.
                setVisibility(View.GONE);
            }

            private void showAdvertise(CommonAdBean adBean) {
                if (PatchProxy.isSupport(new Object[]{adBean}, this, changeQuickRedirect, false, "3010c9328c9d021bea9b18acf3e90e58", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{adBean}, this, changeQuickRedirect, false, "3010c9328c9d021bea9b18acf3e90e58");
                    return;
                }
                // Made visible before call, so a bean that call rejects still ends hidden, since
                // call sets GONE after this.
                setVisibility(View.VISIBLE);
                call(adBean);
            }

        });
        // Kept so onDestory can cancel it; once compositeSubscription is unsubscribed, RxJava
        // unsubscribes anything added afterwards at once, so onStart after onDestory loads
        // nothing.
        compositeSubscription.add(info);
    }

    public void onDestory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "431e6e31ca520fbacb81e832df64e99c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "431e6e31ca520fbacb81e832df64e99c");
            return;
        }
        // Unsubscribing the composite stops delivery from every pending load, so no result reaches
        // this view after it is torn down.
        compositeSubscription.unsubscribe();
    }

}
