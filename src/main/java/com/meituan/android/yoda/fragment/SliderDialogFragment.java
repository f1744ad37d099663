/*
 * Runs a slider verification dialog: the user drags a block along a track, and once the finger
 * travels a fixed distance the recorded drag trace is packed, encrypted and sent for checking. The
 * inner touch listener moves the block and a colored fill bar together, records points for each
 * attempt, and keeps the last three attempts along with attempt and timeout counts. Starting a
 * verify locks input by removing the touch listener and setting mVerifyRunning. The success or
 * error callbacks then show a result image, reset the slider for another try, hand off to a
 * follow-on confirm step, or dismiss the dialog. recycle cancels the spinner animation and every
 * pending handler post.
 */
package com.meituan.android.yoda.fragment;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.SliderVerifyCaller;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.launch.LaunchConfigEntrance;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.xxtea.TraceEncryption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public final class SliderDialogFragment extends BaseDialogFragment {

    private TextView sliderText;
    private ImageView sliderBlock;
    private ImageView sliderLoading;
    private TextView greenBlock;
    /**
     * Set from the moment a drag reaches the end until an error path resets it; while true, every
     * touch is swallowed without effect.
     */
    private boolean mVerifyRunning = false;
    /**
     * Armed on each ACTION_DOWN and cleared when verify starts, so moves are recorded only after a
     * fresh down.
     */
    private boolean mTriggerVerify = false;
    /**
     * True only when the configured title split into exactly two parts; it gates writing the pass
     * or failed text into the fill bar.
     */
    private boolean mflag = false;
    /**
     * Timing base: each recorded point's time is the number of milliseconds since this value,
     * which is taken when the slider is set up.
     */
    private long initTimeStamp;
    private long firstSlipTimeStamp;
    private OnBlockTouthListener mOnBlockTouthListener;
    /**
     * Screen position of the block, captured on the first touch only and sent with the trace as
     * the client origin.
     */
    private float sliderLeft;
    private float sliderTop;
    /**
     * Horizontal finger travel, in pixels, that counts as a completed slide.
     */
    private float slipLength;
    private float sliderLength;
    private float sliderHeight;

    @Override
    public String getCid() {
        return "c_o5uz5nfk";
    }

    @Override
    public int getType() {
        return 71;
    }

    @Override
    public void onNextVerify(String requestCode, int errorType, Bundle ext) {

    }

    @Override
    public void onProtectedVerify(String action) {

    }

    @Override
    public void onVerifySuccess(String action, String requestCode) {
        setSuccessDrawable();
    }

    /**
     * Two outcomes: an error that carries a new request code means a further check is required;
     * otherwise the slide failed and the slider shows a failed state.
     */
    @Override
    public void onVerifyError(String action, Error error) {
        sliderLoading.setVisibility(View.GONE);
        if (error.requestCode != null) {
            // After 300 ms, stores a result with status 1 and the current action under the new
            // request code, then launches the follow-on confirm flow.
            mHandler.postDelayed(() -> {
                if (!isActivityFinishing()) {
                    Global.query(mRequestCode);
                    YodaResult yodaResult = new YodaResult();
                    yodaResult.status = 1;
                    yodaResult.data = new HashMap<>();
                    yodaResult.data.put("action", mAction);
                    CallerPackage callerPackage = new CallerPackage();
                    callerPackage.yodaResult = yodaResult;
                    Global.put(error.requestCode, callerPackage);
                    // The follow-on flow is keyed by the earlier request code when one exists, and
                    // by this dialog's own code otherwise.
                    if (TextUtils.isEmpty(mPreRequestCode)) {
                        ConfirmFactory.getConfirmByType(1).confirm(LaunchConfigEntrance.get().embedMode(), mRequestCode, error.requestCode, getActivity(), -1, yodaFirstListener, mStatusWatcher);
                    } else {
                        ConfirmFactory.getConfirmByType(1).confirm(LaunchConfigEntrance.get().embedMode(), mPreRequestCode, error.requestCode, getActivity(), -1, yodaFirstListener, mStatusWatcher);
                    }
                }
                // Runs even when the activity is finishing, so the dialog is dismissed either way.
                dismissOnFinish();
            }, 300);
        } else {
            Drawable errorDrawable = UIConfigEntrance.get().getFailedProgressDrawable();
            if (errorDrawable != null) {
                setImageDrawable(sliderBlock, errorDrawable);
            } else if (sliderBlock != null) {
                sliderBlock.setImageResource(R.drawable.yoda_slider_failed);
            }

            if (mflag) {
                greenBlock.setText(R.string.yoda_slider_failed);
            }

            Drawable slideBg = UIConfigEntrance.get().getDialogSlideErrorBackgroundDrawable();
            if (slideBg != null) {
                greenBlock.setBackground(slideBg);
            }

            // Errors that end the process dismiss the dialog after 200 ms and forward the error to
            // the first listener; all other errors let the user retry.
            if (Strategy.shouldFinishProcessAndCallback(error.code)) {
                mHandler.postDelayed(() -> {
                    dismissOnFinish();
                    Utils.showSnackbar(getActivity(), error.message);
                    if (yodaFirstListener != null) {
                        yodaFirstListener.onError(action, error);
                    }
                }, 200);
            } else {
                if (Strategy.isInternalError(error)) {
                    Utils.showSnackbar(sliderText, R.string.yoda_error_net);
                } else {
                    Utils.showSnackbar(sliderText, error.message);
                }
                // After 300 ms the block returns to the start and its touch listener is
                // reattached; clearing mVerifyRunning here is what re-enables input.
                mHandler.postDelayed(() -> {
                    resetSlideBlock();
                    mVerifyRunning = false;
                }, 300);

            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.yoda_fragment_slider, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView(View view) {
        sliderBlock = view.findViewById(R.id.yoda_slider_block);
        setSliderBlockDrawable();
        sliderText = view.findViewById(R.id.yoda_slider_window_text);
        if (UIConfigEntrance.get().getSlideDialogTitle() != null) {
            // A title with exactly one hyphen, such as "A-B", splits into two parts: the second
            // part goes into the extra text view, and the arrow and lock icons are hidden. With no
            // hyphen or with several, only the first part is shown and mflag stays false.
            final String[] texts = UIConfigEntrance.get().getSlideDialogTitle().split("-");
            sliderText.setText(texts[0]);
            if (texts.length == 2) {
                TextView view1 = view.findViewById(R.id.yoda_slider_window_text1);
                view1.setVisibility(View.VISIBLE);
                view1.setText(texts[1]);
                view.findViewById(R.id.yoda_slider_window_arrow).setVisibility(View.GONE);
                view.findViewById(R.id.yoda_slider_window_lock).setVisibility(View.GONE);
                mflag = true;
            }
        }

        greenBlock = view.findViewById(R.id.yoda_slider_window_green_block);
        // The fill bar keeps its layout background unless a progress drawable is configured.
        Drawable greenBlockBg = UIConfigEntrance.get().getSlideProgressDrawable();
        if (greenBlockBg != null) {
            greenBlock.setBackground(greenBlockBg);
        }

        sliderLoading = view.findViewById(R.id.yoda_slider_loading);
        view.findViewById(R.id.yoda_slider_window_close).setOnClickListener(v -> dismissOnCancel());
        initSliderBlock();
    }

    private void initSliderBlock() {
        initTimeStamp = System.currentTimeMillis();
        slipLength = Utils.getDimension(R.dimen.yoda_slip_length);
        sliderHeight = Utils.getDimension(R.dimen.yoda_slider_height);
        sliderLength = Utils.getDimension(R.dimen.yoda_slider_length);
        mOnBlockTouthListener = new OnBlockTouthListener();
        sliderBlock.setOnTouchListener(mOnBlockTouthListener);
    }

    /**
     * Tracks one drag at a time. ACTION_DOWN starts a new point list and ACTION_MOVE records
     * points and moves the views. An attempt ends when the finger reaches slipLength (verify),
     * lifts early, or runs past three seconds (finishSlip).
     */
    class OnBlockTouthListener implements View.OnTouchListener {
        private float x;
        /**
         * Offsets from the down position to the block's X and to the fill bar's width, so both
         * follow the finger by the same delta.
         */
        private float difX;
        private int difW;
        private long startTime;
        // 当前一次滑动的轨迹点.
        private List<float[]> point;
        /**
         * Holds at most three point lists, dropping the oldest first.
         */
        private Queue<List<float[]>> queue = new LinkedList<>();
        private ValueAnimator animator;
        private boolean firstTouch = true;
        /**
         * slipCount counts every finished attempt, including those evicted from the queue;
         * timeoutCount counts only attempts cut off by the three-second limit.
         */
        private int slipCount = 0;
        private int timeoutCount = 0;
        private boolean timeout = false;
        private boolean mTriggerDrag = false;

        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // 忽略来源或触摸工具未知的事件
            if (event.getSource() == InputDevice.SOURCE_UNKNOWN ||
                    (event.getPointerCount() > 0 && event.getToolType(0) == MotionEvent.TOOL_TYPE_UNKNOWN)) {
                // Returning true still consumes the event, so it is dropped rather than passed on.
                return true;
            }

            if (mVerifyRunning) {
                return true;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Screen position and first-slip time are captured once per listener, so later
                // attempts keep the first values.
                if (firstTouch) {
                    firstSlipTimeStamp = System.currentTimeMillis();
                    int[] position = new int[2];
                    sliderBlock.getLocationOnScreen(position);
                    sliderTop = position[1];
                    sliderLeft = position[0];
                    firstTouch = false;
                }
                mTriggerVerify = true;
                mTriggerDrag = false;
                timeout = false;
                startTime = System.currentTimeMillis();
                point = new ArrayList<>();
                x = event.getRawX();
                difX = sliderBlock.getX() - x;
                // Example: with the block at X 0, a fill width of 120 and the finger down at raw X
                // 100, difX is -100 and difW is 20. A move to 150 then puts the block at 50 and
                // makes the fill 170 wide.
                difW = greenBlock.getLayoutParams().width - (int) x;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                mTriggerDrag = true;
                // Time is measured from ACTION_DOWN. The timeout flag makes this fire once per
                // attempt, and later moves and the ACTION_UP are ignored until the next down.
                if (System.currentTimeMillis() - startTime > 3000 && !mVerifyRunning && !timeout) {
                    // 3s内未完成滑动, 重置滑动状态.
                    timeoutCount++;
                    timeout = true;
                    finishSlip();
                    return true;
                } else if (!timeout) {
                    // 正常滑动
                    if (!mTriggerVerify) {
                        return true;
                    }
                    float currentX = event.getRawX();
                    PointRow row = new PointRow();
                    row.x = currentX;
                    row.y = event.getRawY();
                    // Point time is relative to initTimeStamp, not to this attempt's start.
                    row.time = System.currentTimeMillis() - initTimeStamp;
                    point.add(row.getPoint());
                    // Distance is measured from the down position; the point that crosses the
                    // threshold is the last one recorded before verify.
                    if (currentX - x >= slipLength) {
                        verify();
                    } else {
                        setViews(currentX);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mTriggerDrag) {
                    // Logs a statistics event only when the finger actually moved.
                    StatisticsModel.create(createEmptyCollection("b_4qonqfpf")).writeMC();
                }
                // Lifting short of the threshold records the attempt and snaps back; timed-out
                // attempts were already recorded.
                if (!mVerifyRunning && !timeout) {
                    finishSlip();
                }
            }
            return true;
        }

        private void setViews(float currentX) {
            if (sliderBlock != null && greenBlock != null) {
                sliderBlock.setX(currentX + difX);
                ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
                // The cast truncates the raw X to whole pixels.
                params.width = (int) currentX + difW;
                greenBlock.setLayoutParams(params);
            }
        }

        private void finishSlip() {
            // Example: after a fourth attempt the queue holds four lists, and poll drops the
            // first, leaving attempts two to four.
            queue.add(point);
            slipCount++;
            if (queue.size() > 3) {
                queue.poll();
            }
            // Passing the down position puts the block back at its pre-drag X and the fill back at
            // its pre-drag width.
            setViews(x);
        }

        private void verify() {
            // Removing the listener blocks further touches until resetSlideBlock reattaches it.
            sliderBlock.setOnTouchListener(null);

            mTriggerVerify = false;
            mVerifyRunning = true;
            // 分别设置色块和绿色条到最右端
            setViews(x + slipLength);

            queue.add(point);
            slipCount++;
            if (queue.size() > 3) {
                queue.poll();
            }

            // 清除原来的图像，开始显示动画
            setImageDrawable(sliderBlock, null);
            sliderLoading.setVisibility(View.VISIBLE);

            // 向yoda验证服务器拉取数据
            mHandler.post(() -> {

                // Cancelling any previous animator keeps a single spinner running when verify
                // happens again after a reset.
                if (animator != null) {
                    animator.cancel();
                    animator.removeAllUpdateListeners();
                }
                // One full turn every 600 ms, repeated until it is cancelled in recycle.
                animator = ValueAnimator.ofInt(0, 360).setDuration(600);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (int) animation.getAnimatedValue();
                        // The rotation is about the image center and is applied through the image
                        // matrix instead of rotating the view.
                        float pivotX = sliderLoading.getMeasuredWidth() / 2f;
                        float pivotY = sliderLoading.getMeasuredHeight() / 2f;
                        Matrix matrix = new Matrix();
                        matrix.setRotate(value, pivotX, pivotY);
                        ImageView tempLoading = sliderLoading;
                        if (tempLoading != null) {
                            sliderLoading.setImageMatrix(matrix);
                        }
                    }
                });
                animator.start();
                StatisticsModel.create(createEmptyCollection("b_d3agi34e")).writeMC();
                // The record holds the slider size, its first-touch screen origin, both
                // timestamps, the attempt and timeout counts, and up to three point lists; it is
                // encrypted with the request code before sending.
                String traceVal = TraceEncryption.encrypt(new SliderVerifyCaller.BehaviorBuilder()
                        .setZone(sliderLength, sliderHeight)
                        .setClient(sliderLeft, sliderTop)
                        .setTimestamp(initTimeStamp, firstSlipTimeStamp)
                        .setCount(slipCount)
                        .setTimeout(timeoutCount)
                        .setPoint(queue).build(), mRequestCode);
                // Calls the outer verify(String), not this listener's verify().
                SliderDialogFragment.this.verify(traceVal);
            });
        }
    }

    /**
     * One trace sample. getPoint returns four elements: a leading 0, then raw x, raw y and the
     * time offset.
     */
    static class PointRow {
        float x;
        float y;
        long time;

        public float[] getPoint() {
            return new float[]{0, x, y, time};
        }
    }

    private void resetSlideBlock() {
        if (sliderBlock != null && greenBlock != null) {
            sliderBlock.setX(0);
            sliderBlock.setOnTouchListener(mOnBlockTouthListener);
            ViewGroup.LayoutParams params = greenBlock.getLayoutParams();
            // The fill width goes back to a fixed 40 dp.
            params.width = (int) Utils.dp2px(40);
            greenBlock.setLayoutParams(params);
            sliderBlock.setBackgroundResource(R.drawable.yoda_slider_bg_white);

            // Restores the key image that verify cleared.
            setSliderBlockDrawable();
            greenBlock.setText("");
        }
    }

    /**
     * Picks the block image. A configured key drawable wins; otherwise the bundled key image is
     * used. Under the new config API it is tinted with the progress drawable's color when that is
     * a plain color, or with the primary color under a business theme, and left untinted
     * otherwise.
     */
    private void setSliderBlockDrawable() {
        Drawable drawable = UIConfigEntrance.get().getKeyProgressDrawable();
        if (drawable != null) {
            setImageDrawable(sliderBlock, drawable);
        } else {
            Drawable origin = Utils.getDrawable(R.drawable.yoda_slider_key);
            Drawable temp = null;
            if (UIConfigEntrance.get().usingNewConfigAPI()) {
                temp = UIConfigEntrance.get().getSlideProgressDrawable();
                if (temp instanceof ColorDrawable) {
                    // Tinting is applied to a copy of the bundled image.
                    temp = BitmapUtil.tint(BitmapUtil.copyDrawable(origin), ((ColorDrawable) temp).getColor());
                } else if (UIConfigEntrance.get().usingBusinessTheme()) {
                    temp = BitmapUtil.tint(BitmapUtil.copyDrawable(origin), UIConfigEntrance.get().getPrimaryColor());
                }
            }

            drawable = origin;
            if (temp != null) {
                drawable = temp;
            }
            setImageDrawable(sliderBlock, drawable);
        }
    }

    /**
     * Same image choice as setSliderBlockDrawable, but built from the success image and the
     * configured success drawable; it also hides the spinner and, when mflag is set, shows the
     * pass text.
     */
    private void setSuccessDrawable() {
        sliderLoading.setVisibility(View.GONE);
        if (mflag) {
            greenBlock.setText(Utils.getString(R.string.yoda_verify_pass));
        }

        Drawable drawable = UIConfigEntrance.get().getSuccessProgressDrawable();
        if (drawable != null) {
            setImageDrawable(sliderBlock, drawable);
        } else {
            Drawable origin = Utils.getDrawable(R.drawable.yoda_slider_success);
            Drawable temp = null;
            if (UIConfigEntrance.get().usingNewConfigAPI()) {
                temp = UIConfigEntrance.get().getSlideProgressDrawable();
                if (temp instanceof ColorDrawable) {
                    temp = BitmapUtil.tint(BitmapUtil.copyDrawable(origin), ((ColorDrawable) temp).getColor());
                } else if (UIConfigEntrance.get().usingBusinessTheme()) {
                    temp = BitmapUtil.tint(BitmapUtil.copyDrawable(origin), UIConfigEntrance.get().getPrimaryColor());
                }
            }

            drawable = origin;
            if (temp != null) {
                drawable = temp;
            }
            setImageDrawable(sliderBlock, drawable);
        }
    }

    /**
     * The null check matters because recycle can set sliderBlock to null before late callbacks
     * arrive.
     */
    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    public void recycle() {
        if (sliderBlock != null) {
            sliderBlock.clearAnimation();
        }

        if (greenBlock != null) {
            greenBlock.clearAnimation();
            sliderBlock = null;
        }

        if (sliderLoading != null) {
            sliderLoading.clearAnimation();
        }

        if (mOnBlockTouthListener != null) {
            if (mOnBlockTouthListener.animator != null) {
                // Stops the endless spinner and detaches its listener, which refers to
                // sliderLoading.
                mOnBlockTouthListener.animator.cancel();
                mOnBlockTouthListener.animator.removeAllUpdateListeners();
                mOnBlockTouthListener.animator = null;
            }
            mOnBlockTouthListener = null;
        }
        // Removing all handler callbacks drops pending delayed resets, dismissals and queued
        // verify work, so none of them run after teardown.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void verify(String traceVal) {
        // When the activity is finishing or the trace is empty, nothing is sent; otherwise the
        // result arrives through yodaVerifyCallback.
        if (!isActivityFinishing() && !TextUtils.isEmpty(traceVal)) {
            new SliderVerifyCaller(getActivity(), yodaVerifyCallback, traceVal, mAction).createCall(mRequestCode);
        }
    }

    @Override
    public void onVerifyCancel(String action) {

    }
}
