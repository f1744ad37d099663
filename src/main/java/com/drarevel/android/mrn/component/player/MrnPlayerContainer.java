/*
 * Wraps one MrnVideoPlayerView in a FrameLayout built from a React Native themed context, and
 * turns calls from outside into calls on that player. The constructor records the current activity
 * and creates the player only while that activity is still usable. If it is not, playerView stays
 * null: the methods that forward to the player skip their call, and handleBack goes straight to
 * closing the activity. The constructor and each method first ask PatchProxy whether a redirect is
 * registered for their id on changeQuickRedirect. requestLayout is overridden so that each request
 * also queues a forced measure and layout pass at the current size.
 */
package com.drarevel.android.mrn.component.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MrnPlayerContainer extends FrameLayout {

    /**
     * Shared by every instance and passed into each PatchProxy check below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ThemedReactContext reactContext;
    /**
     * Taken once from the React context at construction and never refreshed, so later calls act on
     * that activity; it may be null.
     */
    public Activity activity;
    /**
     * Stays null when the activity was unavailable at construction, which is why every call on it
     * is guarded.
     */
    public MrnVideoPlayerView playerView;


    //每次requestLayout后强制调用一次measure()和layout()，使布局变化立即生效。
    public Runnable layoutRunnable;

    public MrnPlayerContainer(ThemedReactContext reactContext) {
        super(reactContext);
        // When PatchProxy reports a redirect for this method id, the arguments go to
        // accessDispatch and the normal body is skipped; the same pattern opens every method in
        // this class.
        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 9973123)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 9973123);
            return;
        }
        // Measures with EXACTLY specs at the current width and height and lays out at the current
        // bounds, so the container keeps its size while its children get a fresh layout pass.
        layoutRunnable = new Runnable() {
            @Override
            public void run() {

                measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));

                layout(getLeft(), getTop(), getRight(), getBottom());
            }
        };
        this.reactContext = reactContext;
        activity = reactContext.getCurrentActivity();
        // Must run after activity is assigned, because attachPlayer checks it before creating the
        // player view.
        attachPlayer(reactContext);
    }


    /**
     * add播放器
     */
    private void attachPlayer(ThemedReactContext reactContext) {

        if (PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 7530434)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 7530434);
            return;
        }
        // A destroyed or finishing activity gets no player view, and since attachPlayer is only
        // called from the constructor, playerView then stays null for the life of this container.
        if (isActivityUnavailable(activity)) {
            return;
        }

        playerView = new MrnVideoPlayerView(reactContext);
        // MATCH_PARENT in both directions makes the player fill the container, so the container's
        // own layout decides the player's size.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(playerView, layoutParams);
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playerView.setPortrait();
        }

    }

    /**
     * 设置id
     */
    @Override
    public final void setId(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, changeQuickRedirect, 15336611)) {
            PatchProxy.accessDispatch(new Object[]{id}, this, changeQuickRedirect, 15336611);
            return;
        }
        // The id is applied to the container first; the player receives the same value as its view
        // tag only when it exists.
        super.setId(id);
        if (playerView != null) {
            playerView.setViewTag(id);
        }
    }

    /**
     * Activity不可用
     */

    private static boolean isActivityUnavailable(Activity act) {
        if (PatchProxy.isSupport(new Object[]{act}, null, changeQuickRedirect, 2403419)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{act}, null, changeQuickRedirect, 2403419);
        }
        // Activity.isDestroyed exists only from API 17, so older devices can only be checked for
        // null or finishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            return act == null || act.isDestroyed() || act.isFinishing();
        } else {
            return act == null || act.isFinishing();
        }
    }

    /**
     * 释放播放器
     */
    public final void release() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6097870)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6097870);
            return;
        }

        if (playerView != null) {
            playerView.release();
        }
    }

    /**
     * 播放器未处理返回时退出播放器页面
     */
    public final void handleBack() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7166718)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7166718);
            return;
        }
        boolean needCloseUI = false;
        // A null player, or one whose handleBackPress returns false, leaves the back press
        // unconsumed, so the page is closed here instead.
        if (playerView == null || !playerView.handleBackPress()) {
            needCloseUI = true;
        }

        if (needCloseUI) {
            // Skipped when there is no activity or it is already finishing, so repeated back
            // presses don't finish it twice.
            if (activity != null && !activity.isFinishing()) {
                // An activity that implements PlayerListener decides how to close through
                // onFinish; any other activity is finished directly.
                if (activity instanceof PlayerListener) {
                    ((PlayerListener) activity).onFinish();
                } else {
                    activity.finish();
                }
            }
        }

    }

    /**
     * 请求竖屏
     */
    public final void requestPortrait() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15239881)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15239881);
            return;
        }
        if (playerView != null) {
            playerView.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 请求横屏
     */
    public final void requestLandscape() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 435812)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 435812);
            return;
        }

        if (playerView != null) {
            playerView.requestOrientation(Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 重置播放器
     */
    public final void reset() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15093360)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15093360);
            return;
        }

        if (playerView != null) {
            playerView.resetPlayback();
        }

    }

    /**
     * 设置数据源
     *
     * @param dataSource 数据源
     */
    public final void setDataSource(KeyValuePair dataSource) {
        if (PatchProxy.isSupport(new Object[]{dataSource}, this, changeQuickRedirect, 7718555)) {
            PatchProxy.accessDispatch(new Object[]{dataSource}, this, changeQuickRedirect, 7718555);
            return;
        }

        // A null source, or one whose key is null or empty, is dropped here and the player is not
        // touched.
        if (dataSource == null || TextUtils.isEmpty(dataSource.key)) {
            return;
        }
        if (playerView != null) {
            playerView.setDataSource(dataSource);
        }
    }

    /**
     * 开始播放
     */
    public final void play() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2974232)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2974232);
            return;
        }

        if (playerView != null) {
            playerView.play();
        }
    }

    /**
     * 暂停播放
     */
    public final void pause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11250002)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11250002);
            return;
        }

        if (playerView != null) {
            playerView.pause();
        }
    }

    /**
     * 移动到该时间
     *
     * @param timeMills 指定时间
     */
    public final void seekTo(int timeMills) {
        if (PatchProxy.isSupport(new Object[]{timeMills}, this, changeQuickRedirect, 11061565)) {
            PatchProxy.accessDispatch(new Object[]{timeMills}, this, changeQuickRedirect, 11061565);
            return;
        }

        if (playerView != null) {
            playerView.seekTo(timeMills);
        }
    }

    /**
     * 设置音量
     *
     * @param volume 音量值
     */
    public final void setVolume(float volume) {
        if (PatchProxy.isSupport(new Object[]{volume}, this, changeQuickRedirect, 10512004)) {
            PatchProxy.accessDispatch(new Object[]{volume}, this, changeQuickRedirect, 10512004);
            return;
        }

        if (playerView != null) {
            playerView.setVolume(volume);
        }
    }

    /**
     * 设置下一个播放按钮显示或隐藏
     *
     * @param show 显示或隐藏
     */
    public final void setNextPlayShow(boolean show) {
        // The boolean is passed to PatchProxy boxed as a Byte, 1 for true and 0 for false; the
        // other boolean setters below do the same.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1383195)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1383195);
            return;
        }

        if (playerView != null) {
            playerView.setNextPlayShow(show);
        }

    }

    /**
     * 设置能否播放下一个视频
     *
     * @param enable 是否允许
     */
    public final void setNextPlayEnable(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 691809)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 691809);
            return;
        }

        if (playerView != null) {
            playerView.setNextPlayEnable(enable);
        }
    }

    /**
     * 设置是否静音
     */
    public final void setMute(boolean mute) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7760722)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 7760722);
            return;
        }

        if (playerView != null) {
            playerView.setMute(mute);
        }
    }

    /**
     * 设置控件是否可用
     */
    public final void setControlsEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8254828)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8254828);
            return;
        }

        if (playerView != null) {
            playerView.setControlsEnabled(enable);
        }
    }

    /**
     * 设置关键帧
     */
    public final void setKeyframes(List<MrnVideoPlayerView.Keyframe2> keyframes, float duration, int thumbWidth, int space) {
        // Primitive arguments are boxed so they fit the Object array PatchProxy takes.
        if (PatchProxy.isSupport(new Object[]{keyframes, Float.valueOf(duration), Integer.valueOf(thumbWidth), Integer.valueOf(space)}, this, changeQuickRedirect, 14752267)) {
            PatchProxy.accessDispatch(new Object[]{keyframes, Float.valueOf(duration), Integer.valueOf(thumbWidth), Integer.valueOf(space)}, this, changeQuickRedirect, 14752267);
            return;
        }
        if (playerView != null) {
            playerView.setKeyframes(keyframes, duration, thumbWidth, space);
        }
    }

    public final void setMoreLabel(String more) {
        if (PatchProxy.isSupport(new Object[]{more}, this, changeQuickRedirect, 8012104)) {
            PatchProxy.accessDispatch(new Object[]{more}, this, changeQuickRedirect, 8012104);
            return;
        }
        if (playerView != null) {
            playerView.setMoreLabel(more);
        }
    }

    public final void setMuteButton(boolean main, boolean more) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(main ? (byte) 1 : (byte) 0), Byte.valueOf(more ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14901278)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(main ? (byte) 1 : (byte) 0), Byte.valueOf(more ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14901278);
            return;
        }
        if (playerView != null) {
            playerView.setMuteButton(main, more);
        }
    }

    public final void updateCenterPlayIcon(int resId) {
        if (PatchProxy.isSupport(new Object[]{resId}, this, changeQuickRedirect, 8738541)) {
            PatchProxy.accessDispatch(new Object[]{resId}, this, changeQuickRedirect, 8738541);
            return;
        }
        if (playerView != null) {
            playerView.updateCenterPlayIcon(resId);
        }
    }

    public final void setLayersFlag(int flag) {
        if (PatchProxy.isSupport(new Object[]{flag}, this, changeQuickRedirect, 9684098)) {
            PatchProxy.accessDispatch(new Object[]{flag}, this, changeQuickRedirect, 9684098);
            return;
        }
        if (playerView != null) {
            // Both handlers default to on; only a positive flag switches to reading mask 4 for
            // error handling and mask 8 for network handling. For example flag 0 or -1 keeps both
            // on, flag 4 gives error on and network off, flag 8 the reverse, flag 12 both on, and
            // flag 1 both off.
            boolean handleError = true, handleNetwork = true;
            if (flag > 0) {
                handleError = (flag & 4) == 4;
                handleNetwork = (flag & 8) == 8;
            }
            playerView.setNeedProcessNetwork(handleNetwork);
            playerView.setNeedProcessError(handleError);
        }
    }


    @Override
    public final void requestLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11249155)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11249155);
            return;
        }
        // super.requestLayout only schedules a traversal; the posted runnable then forces measure
        // and layout on the UI thread after the current work. Each call queues its own runnable,
        // since post does not merge them.
        super.requestLayout();
        post(layoutRunnable);
    }

}
