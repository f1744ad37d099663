/*
 * A press-and-hold voice recording control. Pressing starts an AudioRecorder and fades out a tip
 * bubble. Releasing fades the bubble back in and, based on how long the press lasted, either keeps
 * or cancels the recording. It intercepts every touch meant for its children so the whole gesture
 * reaches onTouchEvent, and it reports each step to an optional IVoiceRecordListener that the host
 * assigns to the public field. The recorder is created during construction, but the host must set
 * mBubbleView before the first touch, because both the press and release branches animate it
 * without a null check.
 */
package com.meituan.android.yoda.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.util.AudioRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class VoicePrintView extends FrameLayout {

    /**
     * Shared by every PatchProxy check in this class to decide whether a call is routed to a patch
     * instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //提示气泡
    public View mBubbleView;
    //录音工具类
    public AudioRecorder mAudioRecorder;
    //按住说话按钮的图标
    public BaseImageView mVoiceIconImageView;
    //麦克风图标
    public BaseImageView mVoiceIconMicVicew;
    //录音监听，可供宿主处理一些操作
    public IVoiceRecordListener mIVoiceRecordListener;
    //记录开始录音的时间
    public long startTime;
    //记录停止录音的时间
    public long stopTime;
    //录音最大时长
    public static final int MAX_TIME_THRESHOLD = 8000;
    //判断声音是否为短语音的时间
    public static final int MIN_TIME_THRESHOLD = 2000;

    /**
     * Chains through the two-argument constructor to the three-argument one, so the recorder
     * already exists when the patch check here runs.
     */
    public VoicePrintView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15328008)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15328008);
        }
    }

    public VoicePrintView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4945828)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4945828);
        }
    }

    public VoicePrintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13850517)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13850517);
            return;
        }
        // Both timestamps are reset before init so a fresh view starts with no measured hold.
        startTime = 0;
        stopTime = 0;
        initView(context, attrs, defStyleAttr);
        initData();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11790128)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11790128);
            return;
        }
        // The only recorder this view uses for its lifetime; every touch branch calls it without a
        // null check, so it must exist before touches arrive.
        mAudioRecorder = new AudioRecorder(getContext());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 3873553)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 3873553);
        }
        // Only DOWN, UP and CANCEL act. Every other action is consumed without effect, and startTime is
        // not touched between press and release.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Wall-clock start of the hold, compared with stopTime on release.
                startTime = System.currentTimeMillis();
                mAudioRecorder.start();
                //动画：气泡消失
                Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tips_faded_out_anim);
                mBubbleView.startAnimation(fadeOutAnimation);
                // When the fade-out finishes, the bubble is set INVISIBLE so it stays hidden after
                // the last frame while keeping its layout space.
                fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBubbleView.setVisibility(View.INVISIBLE);
                    }
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // The listener is optional; callbacks are skipped when it is null, but the
                // recorder is still driven.
                if (mIVoiceRecordListener != null) {
                    mIVoiceRecordListener.onStartRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                stopTime = System.currentTimeMillis();
                //动画：气泡提示
                Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tips_faded_in_anim);
                mBubbleView.startAnimation(fadeInAnimation);
                fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mBubbleView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // The hold length in milliseconds picks one of three outcomes: at or above 8000
                // (e.g. 9000) is a timeout, at or below 2000 (e.g. 1500, or exactly 2000) is too
                // short, and anything between (e.g. 5000) is kept with stop(false); both reject
                // paths pass true.
                if (stopTime - startTime >= MAX_TIME_THRESHOLD) {
                    if (mIVoiceRecordListener != null) {
                        // A timeout reports onTimeOut before onStopRecord, while the short case
                        // below reports them in the opposite order.
                        mIVoiceRecordListener.onTimeOut();
                        mIVoiceRecordListener.onStopRecord();
                    }
                    //取消录音
                    mAudioRecorder.stop(true);
                } else if (stopTime - startTime <= MIN_TIME_THRESHOLD) {
                    if (mIVoiceRecordListener != null) {
                        mIVoiceRecordListener.onStopRecord();
                        mIVoiceRecordListener.onTimeInsufficient();
                    }
                    //取消录音
                    mAudioRecorder.stop(true);
                } else {
                    if (mIVoiceRecordListener != null) {
                        mIVoiceRecordListener.onStopRecord();
                    }
                    mAudioRecorder.stop(false);
                }

                break;
            // The system cancelled the gesture, for example because a parent took it over; the
            // recording is stopped with true as in the reject paths, and stopTime and the bubble
            // are left as they are.
            case MotionEvent.ACTION_CANCEL:
                if (mIVoiceRecordListener != null) {
                    mIVoiceRecordListener.onStopRecord();
                }
                //取消录音
                mAudioRecorder.stop(true);
                break;
            default:
                return true;
        }

        // Returning true for DOWN is what makes the framework deliver the later UP or CANCEL to
        // this view.
        return true;
    }

    @Override
    public boolean performClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12434589)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12434589);
        }
        return super.performClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch aimed at child views such as the icons, so a press anywhere on the
        // control is handled by onTouchEvent.
        return true;
    }

    /**
     * Callbacks fired from onTouchEvent on the UI thread: onStartRecord on press, onStopRecord on
     * every release or cancel, and additionally onTimeOut or onTimeInsufficient when the hold is
     * out of range.
     */
    public interface IVoiceRecordListener {
        void onRecording();

        void onStartRecord();

        void onStopRecord();

        void onTimeInsufficient();

        void onTimeOut();
    }

    public interface VoiceDataCallback {
        void callback(File base64);
    }
}
