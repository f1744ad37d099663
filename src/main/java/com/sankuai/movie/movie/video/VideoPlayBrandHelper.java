/*
 * Shows a branded overlay on top of a video player: a layout chosen by a brand type scales up for
 * two seconds, and, if an ad has loaded by then, a three second countdown with a skip button
 * follows, after which the overlay hides and the end callback runs. updateBrandInfo builds or
 * refreshes the overlay and starts an ad request whose result fills adModel. showBrandInfo then
 * attaches the overlay to a container and builds and starts a fresh animator set, so the ad part
 * plays only if the ad arrived before that call. The helper observes the lifecycle it is given to
 * pause and resume the running set and to drop the ad request on destroy.
 */
package com.sankuai.movie.movie.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.mrn.utils.IntentUtils;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.ADData;
import com.meituan.movie.model.TypeADModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AdReportUtils;
import com.sankuai.common.views.DateView;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.serviceimpl.FeedbackService;
import com.sankuai.movie.welcome.CallbackImageTarget;
import com.sankuai.movie.welcome.ForcedFailureModelLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class VideoPlayBrandHelper implements LifecycleEventObserver {

    /**
     * Every method first asks PatchProxy whether a replacement is registered through this field;
     * if one is, the call is forwarded there and the body after the check does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Selects the inner layout in createView; -1 means no overlay has been built yet.
     */
    private int brandType;
    /**
     * Full-screen frame holding the brand layout and the ad views; it is replaced on each
     * createView and moved between containers by showBrandInfo.
     */
    private View rootView;
    /**
     * The layout inflated from the view stub, which the scale animation resizes and shows or
     * hides.
     */
    private View brandView;
    private DateView showDateView;
    private String date;
    /**
     * The set that is playing or last played; null until showBrandInfo first builds one.
     */
    private AnimatorSet playingSet;
    /**
     * Filled only by the pause path below API 19 with the child animations still to run, and
     * cleared once they are replayed.
     */
    private List<Animator> pendingAnimations;
    private ValueAnimator scaleAnimator;
    private ValueAnimator countdownAnimator;
    private AnimatorListenerAdapter endListener;
    private ViewGroup.LayoutParams layoutParams;
    private long movieId;
    private ImageView adImage;
    private View skipView;
    /**
     * Null until an ad arrives; whether it is set when a set is built decides if the countdown is
     * played at all.
     */
    private TypeADModel adModel;
    private TextView skipTimeView;
    /**
     * Run when a set finishes without being canceled, or straight away when showBrandInfo has no
     * set or container to use.
     */
    private Runnable endAction;
    /**
     * Handle of the latest ad request, kept so it can be dropped on destroy.
     */
    private rx.Subscription adSubscription;

    public VideoPlayBrandHelper(long movieId, Lifecycle lifecycle, Runnable endAction) {
        if (PatchProxy.isSupport(new Object[]{new Long(movieId), lifecycle, endAction}, this, patchRedirect, false, "6ec3b615e847c897395cb6e1d547d755", 4611686018427387904L, new Class[]{Long.TYPE, Lifecycle.class, Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(movieId), lifecycle, endAction}, this, patchRedirect, false, "6ec3b615e847c897395cb6e1d547d755", new Class[]{Long.TYPE, Lifecycle.class, Runnable.class}, Void.TYPE);
            return;
        }
        // Starting at -1 makes the first updateBrandInfo call with any other type take the rebuild
        // branch and inflate the view.
        this.brandType = -1;
        this.showDateView = null;
        this.playingSet = null;
        this.adModel = null;
        this.movieId = movieId;
        this.endAction = endAction;
        // The helper registers itself before the animators exist; initAnimators runs once here,
        // and the same animator instances are reused by every set built later.
        lifecycle.addObserver(this);
        initAnimators();
    }

    /**
     * Rebuilds the overlay only when the brand type changes; for the same type it just refreshes
     * the date when the text differs. In both cases it then starts a new ad request.
     */
    public final void updateBrandInfo(Context context, int type, String showDate) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(type), showDate}, this, patchRedirect, false, "dd1ccfb86d76e6b7c8d82f660a36973f", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(type), showDate}, this, patchRedirect, false, "dd1ccfb86d76e6b7c8d82f660a36973f", new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // For example, a first call with type 2 and date A inflates the type 2 layout and shows A;
        // a second call with type 2 and date B only rewrites the date; a later call with type 3
        // inflates a new layout.
        if (this.brandType == type) {
            if (!TextUtils.equals(this.date, showDate)) {
                this.date = showDate;
                refreshDate();
            }
        } else {
            this.brandType = type;
            this.date = showDate;
            createView(context);
            refreshDate();
        }
        // Runs on every call, so each update starts a new request, and its subscription replaces
        // the stored one.
        loadAd(context);
    }

    /**
     * Starts the overlay in the given container unless a set is already running, in which case the
     * call does nothing.
     */
    public final void showBrandInfo(FrameLayout frameLayout) {
        if (PatchProxy.isSupport(new Object[]{frameLayout}, this, patchRedirect, false, "bbb62193db846541e47801534ad269a9", 4611686018427387904L, new Class[]{FrameLayout.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frameLayout}, this, patchRedirect, false, "bbb62193db846541e47801534ad269a9", new Class[]{FrameLayout.class}, Void.TYPE);
            return;
        }
        if (this.playingSet == null || !this.playingSet.isStarted()) {
            // The set is rebuilt here rather than reused, so the countdown is included only if
            // adModel is already filled at the moment of this call.
            this.playingSet = buildAnimatorSet();
            // With no set or no container there is nothing to show, so the end callback runs at
            // once and playback can go on.
            if (this.playingSet == null || frameLayout == null) {
                if (this.endAction != null) {
                    this.endAction.run();
                    return;
                }
                return;
            }
            // The root view can only have one parent, so it is detached from any other container
            // before being added here with the full-size layout params.
            ViewParent parent = this.rootView.getParent();
            if (parent != frameLayout) {
                if (parent != null) {
                    ((ViewGroup) parent).removeView(this.rootView);
                }
                frameLayout.addView(this.rootView, this.layoutParams);
            }
            this.playingSet.start();
        }
    }

    /**
     * Fetches ads for the movie, keeps the first ad config, downloads its image, and only then
     * hands it to the UI, so the ad image is cached before the ad can be shown.
     */
    private void loadAd(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "18b2050d33d76d754d5a3033e6b5460d", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "18b2050d33d76d754d5a3033e6b5460d", new Class[]{Context.class}, Void.TYPE);
        } else {
            this.adSubscription = new FeedbackService(context).loadAds(context, this.movieId).map(new rx.functions.Func1() {
                public static ChangeQuickRedirect patchRedirect;

                // Returns the first config entry of the first ADData, or null when the list is
                // empty or that first entry has no configs; later entries are never looked at.
                private TypeADModel firstAd(List<ADData> list) {
                    if (PatchProxy.isSupport(new Object[]{list}, this, patchRedirect, false, "c443dfbaf508202bb9965244d2284d29", 4611686018427387904L, new Class[]{List.class}, TypeADModel.class)) {
                        return (TypeADModel) PatchProxy.accessDispatch(new Object[]{list}, this, patchRedirect, false, "c443dfbaf508202bb9965244d2284d29", new Class[]{List.class}, TypeADModel.class);
                    } else if (CollectionUtils2.isEmpty(list) || CollectionUtils2.isEmpty(list.get(0).config)) {
                        return null;
                    } else {
                        return list.get(0).config.get(0);
                    }
                }

                @Override
                public final Object call(Object value) {
                    return firstAd((List<ADData>) value);
                }
            }).filter(new rx.functions.Func1() {
                public static ChangeQuickRedirect patchRedirect;

                // Null results from firstAd stop here, so the later steps and onNext only ever
                // receive a real ad model.
                private Boolean hasAd(TypeADModel typeADModel) {
                    if (PatchProxy.isSupport(new Object[]{typeADModel}, this, patchRedirect, false, "23061b4bb2b28b1fdc7ba98ac6891fe2", 4611686018427387904L, new Class[]{TypeADModel.class}, Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{typeADModel}, this, patchRedirect, false, "23061b4bb2b28b1fdc7ba98ac6891fe2", new Class[]{TypeADModel.class}, Boolean.class);
                    } else if (typeADModel == null) {
                        return false;
                    } else {
                        return true;
                    }
                }

                @Override
                public final Object call(Object value) {
                    return hasAd((TypeADModel) value);
                }
            }).doOnNext(new rx.functions.Action1() {
                public static ChangeQuickRedirect patchRedirect;

                // Downloads the ad image ahead of time so it is cached before it is shown.
                private void cacheImage(TypeADModel typeADModel) {
                    if (PatchProxy.isSupport(new Object[]{typeADModel}, this, patchRedirect, false, "458f5ffbe89b63157150b01625e0aa0f", 4611686018427387904L, new Class[]{TypeADModel.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{typeADModel}, this, patchRedirect, false, "458f5ffbe89b63157150b01625e0aa0f", new Class[]{TypeADModel.class}, Void.TYPE);
                        return;
                    }
                    // The image is fetched at screen width by a 16:9 height; for a screen width of
                    // 1080 that is 1080 by 607, since 9720 / 16 rounds down.
                    FutureTarget<File> target = Glide.with(MovieApplication.getInstance()).load(typeADModel.image).downloadOnly(DeviceInfo2.screenWidth, (DeviceInfo2.screenWidth * 9) / 16);
                    try {
                        // get blocks until the download ends; a failure is rethrown unchecked so
                        // the stream ends in onError and no ad is delivered.
                        target.get();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        throw new RuntimeException(e);
                    } catch (ExecutionException e2) {
                        e2.printStackTrace();
                        throw new RuntimeException(e2);
                    }
                }

                @Override
                public final void call(Object value) {
                    cacheImage((TypeADModel) value);
                }
            }).compose(RxUtils.applySchedulers()).subscribe(new rx.Subscriber() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onCompleted() {
                }

                // Request and download errors are swallowed: adModel keeps its previous value, so
                // without an earlier ad the brand animation plays without a countdown.
                @Override
                public void onError(Throwable throwable) {
                }

                // Stores the ad so the next set built by showBrandInfo includes the countdown, and
                // loads the downloaded image URL into the ad image view of the current layout.
                private void showAd(TypeADModel typeADModel) {
                    if (PatchProxy.isSupport(new Object[]{typeADModel}, this, patchRedirect, false, "e5860b05a97f829f794121db22bcbd46", 4611686018427387904L, new Class[]{TypeADModel.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{typeADModel}, this, patchRedirect, false, "e5860b05a97f829f794121db22bcbd46", new Class[]{TypeADModel.class}, Void.TYPE);
                        return;
                    }
                    VideoPlayBrandHelper.this.adModel = typeADModel;
                    Glide.with(VideoPlayBrandHelper.this.adImage.getContext()).using(new ForcedFailureModelLoader()).load(VideoPlayBrandHelper.this.adModel.image).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new CallbackImageTarget(VideoPlayBrandHelper.this.adImage, null, null));
                }

                @Override
                public final void onNext(Object value) {
                    showAd((TypeADModel) value);
                }
            });
        }
    }

    /**
     * Skips the update when the layout has no date view or the date is null or empty, so an empty
     * date leaves any earlier text in place.
     */
    private void refreshDate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e333e0781adf52cbffe16ec24166aec3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e333e0781adf52cbffe16ec24166aec3", new Class[0], Void.TYPE);
        } else if (this.showDateView != null && !TextUtils.isEmpty(this.date)) {
            this.showDateView.setDate(this.date);
        }
    }

    /**
     * Inflates the outer frame, fills its view stub with the layout for the current brand type,
     * then looks up the date, ad image, skip and countdown views in the new tree and wires their
     * clicks.
     */
    private void createView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "2bcfee8a8da1a42b2c331f4c1bf8f4d0", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "2bcfee8a8da1a42b2c331f4c1bf8f4d0", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The old frame is detached before being replaced, so an older layout does not stay on
        // screen next to the new one.
        if (this.rootView != null && this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // Inflated without a parent, so the frame gets no layout params here; showBrandInfo adds
        // it with the full-size params built at the end of this method.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.video_play_brand_info_frame, (ViewGroup) null);
        ViewStub viewStub = (ViewStub) this.rootView.findViewById(R.id.viewStub);
        this.showDateView = null;
        // Types 1 to 4 pick their own layout, any type above 4 uses the on-show layout, and 0 or
        // below uses the same layout as type 2; for example type 7 gets on-show and type 0 gets
        // down.
        if (this.brandType > 0) {
            switch (this.brandType) {
                case 1:
                    viewStub.setLayoutResource(R.layout.video_play_brand_info_preshow);
                    break;
                case 2:
                    viewStub.setLayoutResource(R.layout.video_play_brand_info_down);
                    break;
                case 3:
                    viewStub.setLayoutResource(R.layout.video_play_brand_info_sale);
                    break;
                case 4:
                    viewStub.setLayoutResource(R.layout.video_play_brand_info_prebuy);
                    break;
                default:
                    viewStub.setLayoutResource(R.layout.video_play_brand_info_onshow);
                    break;
            }
        } else {
            viewStub.setLayoutResource(R.layout.video_play_brand_info_down);
        }
        this.brandView = viewStub.inflate();
        this.showDateView = (DateView) this.rootView.findViewById(R.id.show_date);
        this.adImage = (ImageView) this.rootView.findViewById(R.id.ad_img);
        this.skipView = this.rootView.findViewById(R.id.ad_skip);
        // end() moves the set to its final state and fires the normal end callbacks without a
        // cancel, so the ad hides, the end callback runs and the overlay disappears at once.
        this.skipView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "e3e46ec1560801d40196b3e1628d88b7", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "e3e46ec1560801d40196b3e1628d88b7", new Class[]{View.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.playingSet != null) {
                    VideoPlayBrandHelper.this.playingSet.end();
                }
            }
        });
        // The listener does nothing else, but having one makes the full-screen frame take clicks,
        // so taps on the overlay do not reach the views behind it in the container.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "0dcc0489e2b6a89ee774f39ef4f61e0f", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "0dcc0489e2b6a89ee774f39ef4f61e0f", new Class[]{View.class}, Void.TYPE);
                }
            }
        });
        // A tap is handled only when an ad with a non-empty link is loaded; it reports the click
        // for this movie and opens the link with a view intent.
        this.adImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "caaad69f6f1247b0b5081de601aa039a", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "caaad69f6f1247b0b5081de601aa039a", new Class[]{View.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.adModel != null && !TextUtils.isEmpty(VideoPlayBrandHelper.this.adModel.link)) {
                    AdReportUtils.reportClick(1065L, VideoPlayBrandHelper.this.adModel, VideoPlayBrandHelper.this.movieId);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(VideoPlayBrandHelper.this.adModel.link));
                    IntentUtils.startActivity(view.getContext(), intent);
                }
            }
        });
        this.skipTimeView = (TextView) this.rootView.findViewById(R.id.ad_skip_time);
        // Full width and height, so the overlay covers the whole container it is added to.
        this.layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Plays the scale animation first and, only when an ad is loaded, the countdown after it; the
     * shared end listener is attached to the set so it reacts to the whole sequence.
     */
    private AnimatorSet buildAnimatorSet() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f7a468834df8984f4e61b93cd0c3406", 4611686018427387904L, new Class[0], AnimatorSet.class)) {
            return (AnimatorSet) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f7a468834df8984f4e61b93cd0c3406", new Class[0], AnimatorSet.class);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet.Builder play = animatorSet.play(this.scaleAnimator);
        if (this.adModel != null) {
            play.before(this.countdownAnimator);
        }
        animatorSet.addListener(this.endListener);
        return animatorSet;
    }

    private void initAnimators() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "37a21f3c2995fd8b9b750e8eab577ffe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "37a21f3c2995fd8b9b750e8eab577ffe", new Class[0], Void.TYPE);
            return;
        }
        // Built with no target, so it only produces values from 1.0 to 1.05 over two seconds; the
        // update listener below applies each value to the brand view.
        this.scaleAnimator = ObjectAnimator.ofFloat(1.0f, 1.05f).setDuration(2000);
        this.scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, patchRedirect, false, "0a58d0e1cdd9e54e643d44b4d6de55a5", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, patchRedirect, false, "0a58d0e1cdd9e54e643d44b4d6de55a5", new Class[]{ValueAnimator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.brandView != null) {
                    float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                    VideoPlayBrandHelper.this.brandView.setScaleX(floatValue);
                    VideoPlayBrandHelper.this.brandView.setScaleY(floatValue);
                }
            }
        });
        // The brand layout is visible only while the scale runs and is hidden when it ends, which
        // makes room for the ad views that the countdown shows next.
        this.scaleAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;

            public final void onAnimationStart(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "cb310f9dfb252304d296c990458c6ec2", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "cb310f9dfb252304d296c990458c6ec2", new Class[]{Animator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.brandView != null) {
                    VideoPlayBrandHelper.this.brandView.setVisibility(View.VISIBLE);
                }
            }

            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "665ab3c25b071d46e518daa247f4bce9", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "665ab3c25b071d46e518daa247f4bce9", new Class[]{Animator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.brandView != null) {
                    VideoPlayBrandHelper.this.brandView.setVisibility(View.GONE);
                }
            }
        });
        // Counts from 3 down to 0 over three seconds; the values drive the skip label only, and
        // the countdown's end is what finishes the set.
        this.countdownAnimator = ObjectAnimator.ofInt(3, 0).setDuration(3000);
        this.countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect patchRedirect;
            // Remembers the last number written so that the label is set only when the integer
            // changes, not on every animation frame.
            public int lastValue = -1;

            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.isSupport(new Object[]{valueAnimator}, this, patchRedirect, false, "b34d2f571afbf0cd826104ca20d44405", 4611686018427387904L, new Class[]{ValueAnimator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, patchRedirect, false, "b34d2f571afbf0cd826104ca20d44405", new Class[]{ValueAnimator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.skipTimeView != null) {
                    int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    if (this.lastValue != intValue) {
                        VideoPlayBrandHelper.this.skipTimeView.setText(String.valueOf(intValue));
                        this.lastValue = intValue;
                    }
                }
            }
        });
        this.countdownAnimator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;
            // Set by onAnimationCancel, because the platform also calls onAnimationEnd after a
            // cancel; the flag tells the two cases apart.
            public boolean canceled = false;

            public final void onAnimationStart(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "15638b80554d67a23e2ee3ff0c325a7d", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "15638b80554d67a23e2ee3ff0c325a7d", new Class[]{Animator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.rootView != null) {
                    // Reports an ad show and reveals the ad image and skip button each time the
                    // countdown starts, including when it is replayed after a pause below API 19.
                    AdReportUtils.reportShow(1065L, VideoPlayBrandHelper.this.adModel, VideoPlayBrandHelper.this.movieId);
                    VideoPlayBrandHelper.this.adImage.setVisibility(View.VISIBLE);
                    VideoPlayBrandHelper.this.skipView.setVisibility(View.VISIBLE);
                }
                // Reset on every start so that a replayed countdown can hide the ad views again
                // when it finishes normally.
                this.canceled = false;
            }

            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "6611ee004604cb26bed1b7042aa6efcb", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "6611ee004604cb26bed1b7042aa6efcb", new Class[]{Animator.class}, Void.TYPE);
                } else if (!this.canceled && VideoPlayBrandHelper.this.rootView != null) {
                    VideoPlayBrandHelper.this.adImage.setVisibility(View.GONE);
                    VideoPlayBrandHelper.this.skipView.setVisibility(View.GONE);
                }
            }

            public final void onAnimationCancel(Animator animator) {
                this.canceled = true;
            }
        });
        // Shared by every set built in this class, including the replay set, so the same start and
        // finish handling applies however the set was created.
        this.endListener = new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect patchRedirect;
            public boolean canceled = false;

            public final void onAnimationStart(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "614fa22f39ce6d1c9cb1dc65bfe20d25", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "614fa22f39ce6d1c9cb1dc65bfe20d25", new Class[]{Animator.class}, Void.TYPE);
                } else if (VideoPlayBrandHelper.this.rootView != null) {
                    VideoPlayBrandHelper.this.rootView.setVisibility(View.VISIBLE);
                }
                this.canceled = false;
            }

            public final void onAnimationEnd(Animator animator) {
                if (PatchProxy.isSupport(new Object[]{animator}, this, patchRedirect, false, "6c5cb51fa695867abd193d01ad21c7f9", 4611686018427387904L, new Class[]{Animator.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{animator}, this, patchRedirect, false, "6c5cb51fa695867abd193d01ad21c7f9", new Class[]{Animator.class}, Void.TYPE);
                } else if (!this.canceled) {
                    if (VideoPlayBrandHelper.this.endAction != null) {
                        VideoPlayBrandHelper.this.endAction.run();
                    }
                    if (VideoPlayBrandHelper.this.rootView != null) {
                        VideoPlayBrandHelper.this.rootView.setVisibility(View.GONE);
                    }
                }
            }

            public final void onAnimationCancel(Animator animator) {
                this.canceled = true;
            }
        };
    }

    /**
     * From API 19 the paused set simply continues; below it the saved animations play again in
     * order from their own beginning, so for example a countdown paused one second in starts again
     * from 3.
     */
    private void resumeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "284472afdfe4985f759d16710cfc3e20", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "284472afdfe4985f759d16710cfc3e20", new Class[0], Void.TYPE);
        } else if (this.playingSet != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                this.playingSet.resume();
            } else if (!CollectionUtils2.isEmpty(this.pendingAnimations)) {
                // Before API 19 there is no resume, so the remaining animations are replayed in a new set.
                this.playingSet = new AnimatorSet();
                this.playingSet.playSequentially(this.pendingAnimations);
                this.playingSet.addListener(this.endListener);
                this.playingSet.start();
                // Cleared so a further resume without a pause in between does not play the same
                // animations again.
                this.pendingAnimations = null;
            }
        }
    }

    /**
     * Does nothing when no set has been built; below API 19 a set that is not running is left
     * alone.
     */
    private void pauseAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d9579b386d4598655a103e59300feb8b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d9579b386d4598655a103e59300feb8b", new Class[0], Void.TYPE);
        } else if (this.playingSet != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                this.playingSet.pause();
            } else if (this.playingSet.isStarted()) {
                // Before API 19 there is no pause, so the animations not yet finished are kept and the set is canceled.
                List<Animator> childAnimations = this.playingSet.getChildAnimations();
                // Children are listed in play order, scale then countdown, so the first running
                // child marks where the set stands: if the scale is running both are kept, and if
                // the countdown is running only it is kept.
                for (int i = 0; i < childAnimations.size(); i++) {
                    if (childAnimations.get(i).isStarted()) {
                        this.pendingAnimations = childAnimations.subList(i, childAnimations.size());
                        this.playingSet.cancel();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Called by the lifecycle registered in the constructor; the set is paused and resumed with
     * the host, and the current ad request is dropped on destroy.
     */
    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (PatchProxy.isSupport(new Object[]{source, event}, this, patchRedirect, false, "17bbc402aa183869cb1ccfb042e48234", 4611686018427387904L, new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{source, event}, this, patchRedirect, false, "17bbc402aa183869cb1ccfb042e48234", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
            return;
        }
        // Only resume and pause affect the animation. Destroy stops the ad request, and all other
        // lifecycle events are ignored.
        switch (event) {
            case ON_RESUME:
                resumeAnimation();
                return;
            case ON_PAUSE:
                pauseAnimation();
                return;
            case ON_DESTROY:
                // Dropping the request also stops onNext from writing adModel or loading into the
                // views after destroy.
                if (this.adSubscription != null) {
                    this.adSubscription.unsubscribe();
                }
                return;
            default:
                return;
        }
    }
}
