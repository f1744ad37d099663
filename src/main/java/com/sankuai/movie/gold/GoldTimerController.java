package com.sankuai.movie.gold;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The gold-coin watch timer: while the content plays, it counts up to the host's task duration a
 * second at a time and shows the share done on its timer view; its listener hears each step.
 */
public class GoldTimerController {

    /** The page that the timer runs on: the content watched, how long to watch it, where to start. */
    public interface TimerHost {
        long getContentId();

        long getTaskDuration();

        long getStartOffset();
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private final int type;
    private TimerHost host;
    private GoldTimerView timerView;
    private ProgressListener progressListener;
    private Subscription ticker;
    private boolean playing;
    private long elapsed;

    public GoldTimerController(int type) {
        this.type = type;
    }

    /** Puts the timer view at the top end of the activity's content. */
    public GoldTimerView createTimerView(Activity activity, TimerHost host) {
        this.host = host;
        this.elapsed = host.getStartOffset();
        timerView = new GoldTimerView(activity);
        timerView.setType(type);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(timerView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return timerView;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public Subscription start() {
        ticker = Observable.interval(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long tick) {
                onTick();
            }
        });
        return ticker;
    }

    /** Starts counting again after the page came back, unless the task is done. */
    public void resume() {
        if (ticker != null && ticker.isUnsubscribed() && elapsed < host.getTaskDuration()) {
            start();
        }
    }

    void onTick() {
        if (!playing || elapsed >= host.getTaskDuration()) {
            return;
        }
        elapsed = Math.min(elapsed + 1000L, host.getTaskDuration());
        float progress = (float) elapsed / host.getTaskDuration();
        timerView.setProgress(progress);
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
        if (elapsed >= host.getTaskDuration()) {
            timerView.finishCircle();
            ticker.unsubscribe();
        }
    }
}
