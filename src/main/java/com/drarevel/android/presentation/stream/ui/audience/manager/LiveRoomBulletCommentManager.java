/*
 * Holds the on/off switch for bullet comments (danmaku) and drives a danmaku view through the
 * host's lifecycle. The switch is read from shared preferences at construction, and it defaults to
 * on when nothing is stored. Each toggle writes the switch back and pushes it through a
 * BehaviorSubject, so late subscribers still get the current value. The controller arrives later
 * through setDanmakuController; until then the resume, pause and destroy hooks skip it, while the
 * helper is released on destroy either way.
 */
package com.drarevel.android.presentation.stream.ui.audience.manager;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.presentation.stream.ui.widgets.danmaku.DanmakuHelper;

import master.flame.danmaku.controller.IDanmakuView;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class LiveRoomBulletCommentManager implements LifecycleObserver {
    public Context context;
    public DanmakuHelper danmakuWidget;
    //是否打开弹幕
    public boolean bulletCommentOn;
    public IDanmakuView danmakuController;
    public BehaviorSubject<Boolean> bulletCommentSubject;

    public LiveRoomBulletCommentManager(LifecycleOwner lifecycleOwner, Context context) {
        lifecycleOwner.getLifecycle().addObserver(this);
        danmakuWidget = new DanmakuHelper(context);
        this.context = context;
        bulletCommentOn = context.getSharedPreferences("SP_BULLET_COMMENT_SWITCH", Context.MODE_PRIVATE)
                .getBoolean("KEY_BULLET_COMMENT_SWITCH", true);
        // Seeded with the stored value, so a new subscriber gets the current state at once.
        bulletCommentSubject = BehaviorSubject.create(bulletCommentOn);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResume() {
        if (danmakuController != null) {
            danmakuController.resume();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPause() {
        if (danmakuController != null) {
            danmakuController.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestory() {
        if (danmakuController != null) {
            // Stops before release and clears the field so later lifecycle callbacks skip the
            // released view.
            danmakuController.stop();
            danmakuController.release();
            danmakuController = null;
        }
        danmakuWidget.release();
    }

    public final void toggleBulletComment() {
        bulletCommentOn = !bulletCommentOn;
        // apply() writes asynchronously; the in-memory flag flipped above is already current for
        // isBulletCommentOn.
        context.getSharedPreferences("SP_BULLET_COMMENT_SWITCH", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("KEY_BULLET_COMMENT_SWITCH", bulletCommentOn)
                .apply();
        bulletCommentSubject.onNext(bulletCommentOn);
    }

    public final boolean isBulletCommentOn() {
        return bulletCommentOn;
    }

    public final Observable<Boolean> bulletCommentObservable() {
        return bulletCommentSubject;
    }

    public final void setDanmakuController(IDanmakuView danmakuController) {
        this.danmakuController = danmakuController;
        // Also hands the same view to the helper, which is what sendDanmaku feeds.
        danmakuWidget.attachController(danmakuController);
    }

    public final void sendDanmaku(String content) {
        danmakuWidget.addDanmaku("", "", content);
    }
}
