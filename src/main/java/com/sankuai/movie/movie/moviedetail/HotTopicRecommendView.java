/*
 * Shows a movie's recommended actions as one row: an icon on the left and a ViewFlipper that
 * cycles through one inflated view per ActionVO. setData is the entry point. It stores the list
 * and movie id, reset tears down the previous views and timer, and bindActions rebuilds the icon
 * pair, the flipper and its children. When the flipper brings in an item that needs a different
 * icon, two stacked image views crossfade. Type-2 icons may load as GIFs, and an 8-second timer
 * later reloads them as still images; the gifShown flag, currentType and the view tags carry that
 * state between calls. View and click events are logged through IAnalyseClient.
 */
package com.sankuai.movie.movie.moviedetail;

import android.view.ViewGroup;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.drarevel.android.presentation.mc.topic.TopicCollectionActivity;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.moviedetail.ActionVO;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.FloatMath;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

/**
 * Child views are built in code rather than from a layout, and they are rebuilt on each setData
 * call.
 */
public class HotTopicRecommendView extends RelativeLayout {
    /**
     * Static hook passed to the PatchProxy guard that opens every method of this class; when
     * isSupport reports a redirect, accessDispatch runs in place of the rest of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView iconView;
    public ImageView nextIconView;
    public ViewFlipper viewFlipper;
    /**
     * Type of the action whose icon is showing; the flipper listener compares each incoming item
     * against it to decide whether the icon must change.
     */
    public int currentType;
    public long movieId;
    public List<ActionVO> actionList;
    /**
     * Pending 8-second timer from scheduleStopGif; reset and release unsubscribe it and set it to
     * null.
     */
    public Subscription subscription;
    public int iconTagKey;
    public int iconUrlKey;
    /**
     * Set once any icon is requested as a GIF and cleared only by reset, so after the first
     * animated icon of a data set, later type-2 items load as still bitmaps.
     */
    public boolean gifShown;
    public Context context;

    public HotTopicRecommendView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1d0d678e89ddb465703da9ad0d3ebdda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1d0d678e89ddb465703da9ad0d3ebdda");
        }
    }

    /**
     * Holds the fields every later method reads, above all context, which the Glide, inflater and
     * intent calls use instead of getContext().
     */
    public HotTopicRecommendView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6b45b1fce0886c93b476eed28be46c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6b45b1fce0886c93b476eed28be46c73");
            return;
        }
        this.iconTagKey = R.id.hot_topic_recomment_icon_tag;
        this.iconUrlKey = R.id.hot_topic_recomment_icon_url;
        this.gifShown = false;
        this.context = context;
    }

    private void initIconViews(ActionVO actionVO) {
        Object[] objArr = {actionVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97b6486aec1889c64392651e86d7f0af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97b6486aec1889c64392651e86d7f0af");
            return;
        }
        // The two image views share one LayoutParams and both align to the parent's left, so they
        // overlap exactly, and only their alpha decides which one is seen.
        this.iconView = new ImageView(this.context);
        LayoutParams layoutParams = new LayoutParams(DimensionUtils.dpToPx(33.0f), DimensionUtils.dpToPx(22.0f));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMarginEnd(DimensionUtils.dpToPx(3.5f));
        layoutParams.setMarginStart(DimensionUtils.dpToPx(8.0f));
        // Id 1 is the anchor the ViewFlipper's RIGHT_OF rule refers to in initViewFlipper, so this
        // must stay in step with that rule.
        this.iconView.setId(1);
        this.iconView.setLayoutParams(layoutParams);
        // An alpha of 0.8 marks the visible view; switchIcon tests for this exact value to find
        // which of the pair to fade out.
        this.iconView.setAlpha(0.8f);
        addView(this.iconView);
        this.nextIconView = new ImageView(this.context);
        this.nextIconView.setLayoutParams(layoutParams);
        // Starts fully transparent, as the hidden half of the crossfade pair.
        this.nextIconView.setAlpha(0.0f);
        addView(this.nextIconView);
        // Seeding currentType with the first item means a flip to another item of the same type
        // (other than type 1) keeps this icon.
        this.currentType = actionVO.type;
        loadIcon(actionVO);
    }

    /**
     * Loads the first item's icon into iconView only, and records the URL and the GIF flag as view
     * tags so the GIF-stop timer can later reload the same URL as a still image.
     */
    private void loadIcon(ActionVO actionVO) {
        Object[] objArr = {actionVO};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9920d8c9fb510ad1a15df7eb250fcc90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9920d8c9fb510ad1a15df7eb250fcc90");
            return;
        }
        String str = actionVO.iconUrl;
        boolean isGif = false;
        // With an empty or null URL, no request is made and the default drawable is shown, but the
        // tags below are still written.
        if (!TextUtils.isEmpty(str)) {
            if (actionVO.type == 2) {
                // Type 2 is the animated case. Glide plays the GIF, and once it is ready the
                // listener starts the 8-second countdown to replace it with a still frame.
                Glide.with(this.context).load(str).asGif().dontAnimate().placeholder(R.drawable.hot_topic_type_defaut).listener(new com.bumptech.glide.request.RequestListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final boolean onResourceReady(Object obj, Object obj2, Target target, boolean fromCache, boolean firstResource) {
                        return handleResourceReady((com.bumptech.glide.load.resource.gif.GifDrawable) obj, (String) obj2, target, fromCache, firstResource);
                    }

                    private boolean handleResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean fromCache, boolean firstResource) {
                        Object[] objArr = {gifDrawable, model, target, fromCache ? (byte) 1 : (byte) 0, firstResource ? (byte) 1 : (byte) 0};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9383bb0f23b197d2b5506f351026862", 4611686018427387904L)) {
                            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9383bb0f23b197d2b5506f351026862");
                        }
                        HotTopicRecommendView.this.scheduleStopGif();
                        // Returning false lets Glide put the loaded resource into the target
                        // itself.
                        return false;
                    }

                    @Override
                    public final boolean onException(Exception exc, Object model, Target target, boolean firstResource) {
                        return false;
                    }
                }).into(this.iconView);
                // Set right after the request is issued, not when it finishes, so flips that
                // happen during loading already avoid a second GIF.
                this.gifShown = true;
            } else {
                Glide.with(this.context).load(str).asBitmap().dontAnimate().placeholder(R.drawable.hot_topic_type_defaut).into(this.iconView);
            }
        } else {
            // No request runs here, so gifShown stays false even when the type is 2.
            this.iconView.setImageDrawable(getResources().getDrawable(R.drawable.hot_topic_type_defaut));
        }
        this.iconView.setTag(R.id.hot_topic_recomment_icon_url, str);
        if (actionVO.type == 2) {
            isGif = true;
        }
        // The GIF tag follows the type alone, so it is true for a type-2 item even if its URL was
        // empty and no GIF was loaded.
        this.iconView.setTag(R.id.hot_topic_recomment_icon_tag, Boolean.valueOf(isGif));
    }

    /**
     * Crossfades over 300 ms. Whichever view sits at alpha 0.8 fades to 0, and the other one
     * receives the new image and fades up to 0.8. For example, right after setup, iconView is at
     * 0.8, so nextIconView gets the new URL; on the next switch the roles reverse.
     */
    private void switchIcon(String str, boolean isGif) {
        Object[] objArr = {str, isGif ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "59e2184a7e893d8c34cfcbe8a6d025e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "59e2184a7e893d8c34cfcbe8a6d025e1");
        } else if (FloatMath.nearlyEqual(this.iconView.getAlpha(), 0.8f)) {
            this.iconView.animate().setDuration(300).alpha(0.0f).start();
            loadIconInto(this.nextIconView, str, isGif);
            this.nextIconView.animate().setDuration(300).alpha(0.8f).start();
        } else {
            this.nextIconView.animate().setDuration(300).alpha(0.0f).start();
            loadIconInto(this.iconView, str, isGif);
            this.iconView.animate().setDuration(300).alpha(0.8f).start();
        }
    }

    /**
     * Stops both icon fades and any pending GIF-stop timer. It does not stop the flipper, nor does
     * it remove any view.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a2d460f5947c2bbf4376af4ba6acb82f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a2d460f5947c2bbf4376af4ba6acb82f");
            return;
        }
        if (this.iconView != null) {
            this.iconView.animate().cancel();
        }
        if (this.nextIconView != null) {
            this.nextIconView.animate().cancel();
        }
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
    }

    /**
     * Loads a URL into the given view as a GIF or a bitmap and rewrites that view's two tags,
     * keeping them in step with what it now shows. The timer callback calls it with isGif false,
     * which also sets the tag to false, so each GIF is turned into a still image only once.
     */
    private void loadIconInto(ImageView imageView, String str, boolean isGif) {
        Object[] objArr = {imageView, str, isGif ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9be38adffa56f76c6a2ee91dbffd80ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9be38adffa56f76c6a2ee91dbffd80ec");
            return;
        }
        if (isGif) {
            Glide.with(this.context).load(str).asGif().dontAnimate().placeholder(R.drawable.hot_topic_type_defaut).listener(new com.bumptech.glide.request.RequestListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final boolean onResourceReady(Object obj, Object obj2, Target target, boolean fromCache, boolean firstResource) {
                    return handleResourceReady((com.bumptech.glide.load.resource.gif.GifDrawable) obj, (String) obj2, target, fromCache, firstResource);
                }

                private boolean handleResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable gifDrawable, String model, Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean fromCache, boolean firstResource) {
                    Object[] objArr = {gifDrawable, model, target, fromCache ? (byte) 1 : (byte) 0, firstResource ? (byte) 1 : (byte) 0};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "953700d160ca52a2c6c8d9c71e83dd10", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "953700d160ca52a2c6c8d9c71e83dd10");
                    }
                    HotTopicRecommendView.this.scheduleStopGif();
                    return false;
                }

                @Override
                public final boolean onException(Exception exc, Object model, Target target, boolean firstResource) {
                    return false;
                }
            }).into(imageView);
            // Any GIF request counts, including one made during a flip, so from then on the flip
            // listener asks only for bitmaps until the next reset.
            this.gifShown = true;
        } else {
            Glide.with(this.context).load(str).asBitmap().dontAnimate().placeholder(R.drawable.hot_topic_type_defaut).into(imageView);
        }
        imageView.setTag(R.id.hot_topic_recomment_icon_tag, Boolean.valueOf(isGif));
        imageView.setTag(R.id.hot_topic_recomment_icon_url, str);
    }

    /**
     * params is read as alternating key and value entries, as every call site passes them, and
     * becomes the event's parameter map; bid is sent as the page id under a fixed page name.
     */
    private void logMge(String bid, String eventType, Object... params) {
        Object[] objArr = {bid, eventType, params};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4796a4f3ad64455b7ffd57baac551baf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4796a4f3ad64455b7ffd57baac551baf");
            return;
        }
        IAnalyseClient.AnalyseEvent mgeInfo = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_g42lbw3k").setPageId(bid).setParams(com.drarevel.android.analyse.AnalyseMapUtils.buildMap(params)).setEventName(eventType).build();
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(mgeInfo);
    }

    /**
     * After 8 seconds, reloads animated icons as static images.
     */
    private void scheduleStopGif() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fc47fdbb68152b35a0ecb472d15d117f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fc47fdbb68152b35a0ecb472d15d117f");
            return;
        }
        // The timer runs on the io scheduler and is observed on the main thread, so the image
        // views are touched only there. Each GIF that finishes loading starts a new timer and
        // replaces the stored subscription.
        this.subscription = rx.Observable.timer(8L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(com.drarevel.android.presentation.base.utils.SubscriberUtils.create(new rx.functions.Action1<Long>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Long value) {
                Object[] objArr = {value};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2e156c29ea89e3715a47c60af02f938d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2e156c29ea89e3715a47c60af02f938d");
                    return;
                }
                // Checks each view on its own, through its GIF tag; a view tagged as a GIF is
                // reloaded from its stored URL as a bitmap, and a view tagged false or untagged is
                // left alone.
                if (HotTopicRecommendView.this.iconView.getTag(R.id.hot_topic_recomment_icon_tag) != null && ((Boolean) HotTopicRecommendView.this.iconView.getTag(R.id.hot_topic_recomment_icon_tag)).booleanValue()) {
                    HotTopicRecommendView.this.loadIconInto(HotTopicRecommendView.this.iconView, (String) HotTopicRecommendView.this.iconView.getTag(R.id.hot_topic_recomment_icon_url), false);
                }
                if (HotTopicRecommendView.this.nextIconView.getTag(R.id.hot_topic_recomment_icon_tag) != null && ((Boolean) HotTopicRecommendView.this.nextIconView.getTag(R.id.hot_topic_recomment_icon_tag)).booleanValue()) {
                    HotTopicRecommendView.this.loadIconInto(HotTopicRecommendView.this.nextIconView, (String) HotTopicRecommendView.this.nextIconView.getTag(R.id.hot_topic_recomment_icon_url), false);
                }
            }
        }));
    }

    /**
     * Flips every 4000 ms, sliding items up. The icon change is tied to the start of the
     * in-animation, so the icon and the text move together.
     */
    private void startAutoFlip() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5b7918327173387b097baa4d8b14cbd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5b7918327173387b097baa4d8b14cbd");
        } else if (this.viewFlipper != null) {
            this.viewFlipper.setFlipInterval(4000);
            this.viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.topic_y_in_up));
            // Switch the icon when the next item slides in
            this.viewFlipper.getInAnimation().setAnimationListener(new Animation.AnimationListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onAnimationEnd(Animation animation) {
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationStart(Animation animation) {
                    Object[] objArr = {animation};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0f611dafdf5017225f25c47a34f23691", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0f611dafdf5017225f25c47a34f23691");
                        return;
                    }
                    // The tag is the ActionVO that addActionViews attached to each inflated child.
                    ActionVO actionVO = (ActionVO) HotTopicRecommendView.this.viewFlipper.getCurrentView().getTag();
                    int type = actionVO.type;
                    // Type 1 always switches, since each such item brings its own icon. Other
                    // types switch only when the type differs from the one shown. For types
                    // [1,1,3,3], every flip switches except the one from the first 3 to the second
                    // 3.
                    if (type != HotTopicRecommendView.this.currentType || type == 1) {
                        HotTopicRecommendView.this.currentType = type;
                        HotTopicRecommendView hotTopicRecommendView = HotTopicRecommendView.this;
                        String str = actionVO.iconUrl;
                        boolean isGif;
                        // A GIF is asked for only if this is type 2 and no GIF has been requested
                        // since reset. For example, with types [2,1,2] the first icon plays as a
                        // GIF, and the third loads as a bitmap.
                        if (type != 2 || HotTopicRecommendView.this.gifShown) {
                            isGif = false;
                        } else {
                            isGif = true;
                        }
                        hotTopicRecommendView.switchIcon(str, isGif);
                    }
                }
            });
            this.viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.topic_y_out_up));
            // Called only when there is more than one item, so a single item never flips.
            this.viewFlipper.startFlipping();
        }
    }

    /**
     * Replaces whatever was shown before. actionList is kept because the click handlers work out
     * an item's index from it, while movieId goes into every logged event and into the topic
     * screen intent.
     */
    public final void setData(List<ActionVO> list, long movieId) {
        Object[] objArr = {list, new Long(movieId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f79dd21753a3e05acfe89d46b09b68b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f79dd21753a3e05acfe89d46b09b68b3");
            return;
        }
        this.actionList = list;
        this.movieId = movieId;
        // reset must run first, so the old views and the old timer are gone before bindActions
        // adds new ones.
        reset();
        bindActions(list);
    }

    private void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "81d06be164ac6dd4cf928e027fea7d77", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "81d06be164ac6dd4cf928e027fea7d77");
            return;
        }
        // iconView, nextIconView and viewFlipper keep their old references after removal; each is
        // replaced when bindActions builds new views.
        removeView(this.iconView);
        removeView(this.nextIconView);
        removeView(this.viewFlipper);
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
            this.subscription = null;
        }
        // Clearing this lets the new data set show one GIF again.
        this.gifShown = false;
    }

    private void bindActions(List<ActionVO> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5779674a6d9472c82d7ba33cca0fc3a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5779674a6d9472c82d7ba33cca0fc3a9");
            return;
        }
        // An empty list hides the whole row, and no child views are created.
        if (!CollectionUtils2.isEmpty(list)) {
            setVisibility(View.VISIBLE);
            // The icon pair must exist before the flipper and its children, because the flip
            // listener and switchIcon work on these views.
            initIconViews(list.get(0));
            initViewFlipper();
            addActionViews(list);
            if (list.size() > 1) {
                startAutoFlip();
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    private void initViewFlipper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7e6c9f14fb607833370b3703bbdf081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7e6c9f14fb607833370b3703bbdf081");
            return;
        }
        this.viewFlipper = new ViewFlipper(this.context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Lays the flipper out to the right of the view with id 1 (iconView) and stretches it to
        // the parent's right edge.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, 1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.setMarginEnd(DimensionUtils.dpToPx(10.0f));
        this.viewFlipper.setId(2);
        this.viewFlipper.setLayoutParams(layoutParams);
        addView(this.viewFlipper);
    }

    /**
     * Builds one child per action in list order and logs one exposure event for each. The logged
     * index is list.indexOf, so if an action appears twice, both copies log the first position.
     */
    private void addActionViews(List<ActionVO> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0e8d4b75fdd4b4d64681f62028e04307", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0e8d4b75fdd4b4d64681f62028e04307");
            return;
        }
        if (!CollectionUtils2.isEmpty(list)) {
            for (ActionVO next : list) {
                View inflate = LayoutInflater.from(this.context).inflate(R.layout.recommend_animate_view, null, false);
                // The flip listener reads this tag to learn which action has come into view.
                inflate.setTag(next);
                bindActionView(next, inflate);
                String bid;
                // Type 1 and all other types log under different bids and keys: type 1 sends its
                // title as activity_name, while the others send topic_id.
                if (next.type == 1) {
                    bid = "b_movie_ddxz5nlg_mv";
                } else {
                    bid = "b_movie_zyfe7wno_mv";
                }
                if (next.type == 1) {
                    logMge(bid, "view", "movie_id", Long.valueOf(this.movieId), "activity_name", next.title, "index", Integer.valueOf(list.indexOf(next)));
                    this.viewFlipper.addView(inflate);
                } else {
                    logMge(bid, "view", "movie_id", Long.valueOf(this.movieId), "topic_id", Long.valueOf(next.topicId), "index", Integer.valueOf(list.indexOf(next)));
                    this.viewFlipper.addView(inflate);
                }
            }
        }
    }

    /**
     * Fills one child's title, tips text and one-character label, and wires its click.
     */
    private void bindActionView(final ActionVO action, View view) {
        Object[] objArr = {action, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a5d32332c2a51ab2653f53223e58541f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a5d32332c2a51ab2653f53223e58541f");
            return;
        }
        TextView textView = (TextView) view.findViewById(R.id.title);
        TextView textView2 = (TextView) view.findViewById(R.id.tips);
        TextView textView3 = (TextView) view.findViewById(R.id.icon);
        textView.setText(action.title);
        // For type 1 the tips text is guideText. For other types guideText stays as a fallback and
        // is replaced by the formatted comment count, followed by a fixed suffix, only when that
        // count is positive.
        textView2.setText(action.guideText);
        if (action.type == 1) {
            textView2.setText(action.guideText);
        } else {
            String countText = formatCount(action.commentCount);
            if (!TextUtils.isEmpty(countText)) {
                textView2.setText(String.valueOf(countText) + "人热议中");
            }
        }
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View clickedView) {
                    Object[] objArr = {clickedView};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "040e1b4c60e4b92223299e3f6a917d47", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "040e1b4c60e4b92223299e3f6a917d47");
                        return;
                    }
                    String bid;
                    // Type 1 opens its jumpUrl (skipped when empty), and any other type opens the
                    // topic collection screen for this movie and topic id. Both log a click first.
                    if (action.type == 1) {
                        bid = "b_movie_ddxz5nlg_mc";
                    } else {
                        bid = "b_movie_zyfe7wno_mc";
                    }
                    if (action.type == 1) {
                        // The index comes from the stored actionList, so it matches the index
                        // logged when the view was shown.
                        HotTopicRecommendView.this.logMge(bid, "click", "movie_id", Long.valueOf(HotTopicRecommendView.this.movieId), "activity_name", action.title, "index", Integer.valueOf(HotTopicRecommendView.this.actionList.indexOf(action)));
                        if (!TextUtils.isEmpty(action.jumpUrl)) {
                            MovieIntents.openUri(HotTopicRecommendView.this.context, action.jumpUrl);
                        }
                        return;
                    }
                    HotTopicRecommendView.this.logMge(bid, "click", "movie_id", Long.valueOf(HotTopicRecommendView.this.movieId), "topic_id", Long.valueOf(action.topicId), "index", Integer.valueOf(HotTopicRecommendView.this.actionList.indexOf(action)));
                    Intent createActivityIntent = TopicCollectionActivity.newIntent(HotTopicRecommendView.this.context, HotTopicRecommendView.this.movieId, action.topicId);
                    HotTopicRecommendView.this.context.startActivity(createActivityIntent);
                }
            });
        }
        // Tag 0 hides the label, and tags 1 to 3 each set a fixed character. Any other value
        // leaves the label as the layout defines it.
        switch (action.tag) {
            case 0:
                textView3.setVisibility(View.GONE);
                break;
            case 1:
                textView3.setText("荐");
                break;
            case 2:
                textView3.setText("投");
                break;
            case 3:
                textView3.setText("新");
                break;
        }
    }

    /**
     * Shortens a count for display. Counts of 10000 and up are divided by 10000, rounded HALF_UP
     * to one decimal, stripped of trailing zeros and followed by "w". For example, 12345 gives
     * "1.2w", 15500 gives "1.6w" and 20000 gives "2w".
     */
    private String formatCount(long count) {
        Object[] objArr = {new Long(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6ea6e9790a69d3f7d136d10eb985ed1f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6ea6e9790a69d3f7d136d10eb985ed1f");
        }
        BigDecimal bigDecimal = new BigDecimal(count);
        if (count >= 10000) {
            // toPlainString keeps the result in plain digits after stripping, so 100000 gives
            // "10w" rather than an exponent form.
            return String.format("%sw", new Object[]{bigDecimal.divide(BigDecimal.valueOf(10000), 1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()});
        } else if (count > 0) {
            return String.valueOf(count);
        } else {
            return "";
        }
    }
}
