/*
 * Shows a movie's tips as a vertical list of rows, collapsed to the first tip until it is tapped.
 * onStart loads the tips for movieId and a show id, and call(...) turns each result into views:
 * the first important tip is sent out as a local broadcast and dropped, the first remaining tip
 * becomes one row, and the whole list is kept in mData so a tap can rebuild every row through
 * bindFullData. When the first tip has icon type 4, its icon may bounce a second after binding,
 * and SharedPreferences records per movie that the bounce has played. movieId should be set before
 * onStart, since both the request and the bounce key read it, and onDestory cancels loading.
 */
package com.sankuai.common.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.movie.bean.MovieTipsVo;
import com.meituan.movie.model.datarequest.movie.bean.TipItem;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.data.MovieDataRepository;

import java.util.List;

/**
 * Also serves as the Rx Action1 for a tips response, so call(...) can be handed directly to a
 * subscribe.
 */
public class MovieDetailEggsView extends LinearLayout implements LifecycleObserver, rx.functions.Action1<MovieTipsVo> {
    public static final String ANIMATION_SP = "animation_sp";
    /**
     * Prefix of the per-movie preference key with the movie id appended, so movie 42 gives
     * movie_id_42.
     */
    public static final String MOVIEID = "movie_id_";
    /**
     * Holds every load started by onStart so onDestory can cancel them together.
     */
    public rx.subscriptions.CompositeSubscription compositeSubscription;
    public Context mContext;
    /**
     * When true, call(...) still binds rows but schedules no bounce; set through
     * hasRefresh(boolean).
     */
    public boolean hasRefresh;
    /**
     * Icon of the collapsed row, assigned only when the first tip has icon type 4 and cleared on
     * expansion; startAnimation does nothing while it is null.
     */
    public ImageView eggIcon;
    public long movieId;
    /**
     * Tip list from the last non-null response, after the important tip was taken out;
     * bindFullData reads it when the row is expanded.
     */
    public List<TipItem> mData;
    public SharedPreferences sp;

    public MovieDetailEggsView(Context context) {
        this(context, null, 0);
    }

    public MovieDetailEggsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieDetailEggsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        compositeSubscription = new rx.subscriptions.CompositeSubscription();
        this.mContext = context;
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
        // Each instance opens the same preferences file, so bounce records are shared by every
        // view of this class.
        sp = getContext().getSharedPreferences(ANIMATION_SP, Context.MODE_PRIVATE);
    }

    public void setMovieId(long movieId) {
        this.movieId = movieId;
    }

    private void reportMge(String event, String de) {
        // Uses a fixed page name with the movie id as the only parameter; event is passed as the
        // page id and de as the event name.
        IAnalyseClient.AnalyseEvent analyseEvent = new IAnalyseClient.AnalyseEventBuilder()
                .setPageName("c_g42lbw3k")
                .setPageId(event)
                .setParams(AnalyseMapUtils.buildMap("movie_id", movieId))
                .setEventName(de)
                .build();

        ServiceLoaderFacade.load(getContext(), IAnalyseClient.class).advancedLogMge(analyseEvent);
    }

    @Override
    public void call(MovieTipsVo resp) {
        // A null response leaves the current rows and visibility untouched.
        if (resp == null) {
            return;
        }
        List<TipItem> data = resp.getTips();
        // Runs before the emptiness check, so a list whose only tip is important is broadcast and
        // then hidden: [important A] becomes [] and the view goes GONE.
        handleImportantTips(data);
        mData = data;
        if (data == null || data.size() == 0 || data.get(0) == null) {
            setVisibility(View.GONE);
            return;
        }
        // Clears rows from an earlier response or an expanded list before the single collapsed row
        // is added.
        removeAllViews();
        TipItem tipItem = data.get(0);
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).
                inflate(R.layout.movie_eggs_view_layout, this, false);
        int iconResId = 0;
        reportMge("b_movie_b_b91qte30_mv", "view");
        // Types outside 1 to 4 keep whatever icon the layout itself provides.
        switch (tipItem.iconType) {
            case 1:
                iconResId = R.drawable.parent_direct_egg_icon;
                break;
            case 2:
                iconResId = R.drawable.tech_egg_icon;
                break;
            case 3:
                iconResId = R.drawable.story_background_egg_icon;
                break;
            case 4:
                iconResId = R.drawable.egg_egg_icon;
                // Only the type 4 icon is remembered for the bounce.
                eggIcon = itemView.findViewById(R.id.egg_icon);
                break;
        }
        if (iconResId != 0) {
            ((ImageView) itemView.findViewById(R.id.egg_icon)).setImageResource(iconResId);
        }
        ((TextView) itemView.findViewById(R.id.egg_content)).setText(tipItem.getContent());
        // With more than one tip, a tap expands the list instead of following the first tip's
        // link; for example, [A with link, B] opens nothing on tap but shows both A and B.
        if (data.size() > 1) {
            ((ImageView) itemView.findViewById(R.id.egg_irrow)).setImageResource(R.drawable.movie_detail_arrow_down);
            itemView.findViewById(R.id.egg_irrow).setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the icon first makes a still pending delayed bounce return early,
                    // because the row holding that icon is about to be removed.
                    eggIcon = null;
                    reportMge("b_b91qte30", "click");
                    MovieDetailEggsView.this.removeAllViews();
                    bindFullData();
                }
            });
        } else if (!TextUtils.isEmpty(tipItem.getTipJumpURL())) {
            ((ImageView) itemView.findViewById(R.id.egg_irrow)).setImageResource(R.drawable.arrow_gray_right);
            itemView.findViewById(R.id.egg_irrow).setVisibility(View.VISIBLE);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(tipItem.getTipJumpURL()));
                }
            });
        }
        addView(itemView);
        if (!hasRefresh) {
            // The bounce plays only while the stored value for this movie differs from the current stamp
            if (sp != null && sp.getLong(MOVIEID + String.valueOf(movieId), 0) != DeviceInfo2.eggAnimationStamp) {
                // If the list is expanded within this second, eggIcon is already null and nothing
                // moves.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startAnimation();
                    }
                }, 1000);
            }
        }

    }

    // Broadcasts the first important tip and removes it from the list
    private void handleImportantTips(List<TipItem> data) {
        if (CollectionUtils2.isEmpty(data)) {
            return;
        }
        // Stops at the first match, so later important tips stay in the list and show as normal
        // rows; breaking right after the removal also ends iteration before the modified list is
        // walked again.
        for (TipItem item : data) {
            if (item.important) {
                sendTipsBroadCast(item.getContent());
                data.remove(item);
                break;
            }
        }
    }

    private void sendTipsBroadCast(String content) {
        // Empty content sends nothing, yet the caller still removes that tip from the list.
        if (!TextUtils.isEmpty(content)) {
            // Receivers in this app's process listen for action movie_detail_tips and read the
            // text from extra tips_value.
            Intent intent = new Intent("movie_detail_tips");
            intent.putExtra("tips_value", content);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    /**
     * Each call starts a new request and adds it to compositeSubscription; results arrive through
     * onNext, which shows the view and binds through call(...).
     */
    public void onStart(String showId) {
        rx.Subscription subscription = new MovieDataRepository(getContext()).loadMovieTips(movieId, showId)
                .compose(RxUtils.applySchedulers())
                .subscribe(new rx.Observer<MovieTipsVo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load hides the whole view.
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(MovieTipsVo resp) {
                        showTips(resp);
                    }

                    private void showTips(MovieTipsVo resp) {
                        // Made visible before binding; call(...) may still hide it again when no
                        // tips remain.
                        setVisibility(View.VISIBLE);
                        call(resp);
                    }
                });
        compositeSubscription.add(subscription);
    }

    public void hasRefresh(boolean refresh) {
        this.hasRefresh = refresh;
    }

    public void onDestory() {
        // In RxJava 1 an unsubscribed CompositeSubscription also unsubscribes anything added
        // later, so onStart cannot restart loading on this instance afterwards.
        compositeSubscription.unsubscribe();
    }

    private void bindFullData() {
        if (mData == null || mData.size() == 0) return;
        // Builds one row per tip, the first included; these rows have no expand arrow, so the list
        // stays expanded until the next response arrives.
        for (int i = 0; i < mData.size(); i++) {
            ViewGroup itemView = (ViewGroup) LayoutInflater.from(getContext()).
                    inflate(R.layout.movie_eggs_view_layout, this, false);
            final TipItem tipItem = mData.get(i);
            int iconResId = 0;
            switch (tipItem.iconType) {
                case 1:
                    iconResId = R.drawable.parent_direct_egg_icon;
                    break;
                case 2:
                    iconResId = R.drawable.tech_egg_icon;
                    break;
                case 3:
                    iconResId = R.drawable.story_background_egg_icon;
                    break;
                case 4:
                    iconResId = R.drawable.egg_egg_icon;
                    break;
            }
            if (iconResId != 0) {
                ((ImageView) itemView.findViewById(R.id.egg_icon)).setImageResource(iconResId);
            }
            ((TextView) itemView.findViewById(R.id.egg_content)).setText(tipItem.getContent());
            // Only rows with a link get a right arrow and a tap handler; the others show text
            // alone.
            if (!TextUtils.isEmpty(tipItem.getTipJumpURL())) {
                ImageView img = itemView.findViewById(R.id.egg_irrow);
                img.setImageResource(R.drawable.movie_only_detail_arrow_right);
                img.setVisibility(View.VISIBLE);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MovieIntents.startIntent(getContext(), MovieIntents.resolveIntent(tipItem.getTipJumpURL()));
                    }
                });
            }
            addView(itemView);
        }
    }

    public void startAnimation() {
        if (eggIcon == null) return;
        // Seven steps move translationY through 0, -20, 20, -20, 20, -20, 20, 0 pixels over
        // 150+350+200+350+200+350+150 = 1750 ms; upward steps decelerate and downward steps
        // accelerate.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(eggIcon, "translationY", 0, -20);
        anim1.setInterpolator(new DecelerateInterpolator());
        anim1.setDuration(150);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(eggIcon, "translationY", -20, 20);
        anim2.setInterpolator(new AccelerateInterpolator());
        anim2.setDuration(350);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(eggIcon, "translationY", 20, -20);
        anim3.setInterpolator(new DecelerateInterpolator());
        anim3.setDuration(200);
        ObjectAnimator anim4 = ObjectAnimator.ofFloat(eggIcon, "translationY", -20, 20);
        anim4.setInterpolator(new AccelerateInterpolator());
        anim4.setDuration(350);

        ObjectAnimator anim5 = ObjectAnimator.ofFloat(eggIcon, "translationY", 20, -20);
        anim5.setInterpolator(new DecelerateInterpolator());
        anim5.setDuration(200);
        ObjectAnimator anim6 = ObjectAnimator.ofFloat(eggIcon, "translationY", -20, 20);
        anim6.setInterpolator(new AccelerateInterpolator());
        anim6.setDuration(350);

        ObjectAnimator anim7 = ObjectAnimator.ofFloat(eggIcon, "translationY", 20, 0);
        anim7.setInterpolator(new DecelerateInterpolator());
        anim7.setDuration(150);

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim1, anim2, anim3, anim4, anim5, anim6, anim7);
        set.start();
        // The stamp is written when the bounce starts rather than when it ends, so leaving
        // mid-bounce still counts as played; the early return on a null icon writes nothing and
        // leaves room for a later try.
        if (sp != null) {
            sp.edit().putLong(MOVIEID + String.valueOf(movieId), DeviceInfo2.eggAnimationStamp).apply();
        }
    }
}
