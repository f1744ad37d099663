/*
 * Runs an image-selection verification dialog: it fetches a challenge, rebuilds a possibly
 * scrambled picture from strips, lets the user pick points in a PickTouchView, then encrypts the
 * touch trace and submits it. refreshImage requests a challenge and setUp renders it;
 * PickTouchView calls trigger when the picks are done, which builds the behavior string and hands
 * it to verify. Results come back through onVerifySuccess and onVerifyError, and processError
 * either hands off to another confirmation, ends the flow after one second, or reloads after one
 * second. The point2 list and initTime are shared with PickTouchView, and refresh-button taps are
 * appended to point2.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.NewImgSelectionResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.NewImgSelectionVerifyCaller;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.launch.LaunchConfigEntrance;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.BitmapUtil;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.NewImgSelectionVerifyStateView;
import com.meituan.android.yoda.widget.view.PickTouchView;
import com.meituan.android.yoda.xxtea.TraceEncryption;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Acts both as click listener for the refresh and close buttons and as the listener PickTouchView
 * calls once a selection is complete.
 */
public class NewImgSelectionVerifyFragment extends BaseDialogFragment implements View.OnClickListener, PickTouchView.TriggerVerifyListener {
    public PickTouchView mPickTouchView;
    public BaseImageView mCaptionImageView;
    public BaseImageView mbtnClose;
    public BaseImageView mbtnRefresh;
    public BaseTextView mTitle;
    public NewImgSelectionVerifyStateView mNewImgSelectionVerifyStateView;
    public View mRootView;
    /**
     * Challenge layout code of the last response, as stored by setUp; types 1 and 3 show a caption
     * image, 2 and 4 do not.
     */
    public int mCurrentType = 0;
    /**
     * Created on the thread that constructs the fragment; carries the delayed refresh and dismiss
     * tasks from processError, which onDestroyView drops.
     */
    public Handler mHandler=new Handler();
    /**
     * Reference time set in initView; refresh-tap points record elapsed milliseconds since it.
     */
    public long initTime=0L;
    /**
     * The same list object is given to PickTouchView in initView, and addRefreshButtonPosition
     * appends to it, so both sides see refresh taps.
     */
    public List<Point> point2=new ArrayList<>();

    /**
     * Reusable buffers filled by getLocationOnScreen with screen x at index 0 and y at index 1.
     */
    public int containerPosition[] = new int[2];
    public int imgPosition[] = new int[2];
    public int refreshButtonPosition[] = new int[2];

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it can be positioned here rather than in
        // onCreate.
        setDialogSize();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_new_img_selection_verify, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onDestroyView() {
        // Cancels every pending task on mHandler so a delayed refresh or dismiss cannot touch
        // views after they are torn down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public int getType() {
        // Type code sent with every challenge request in refreshImage.
        return 130;
    }

    @Override
    public void verify(String behavior) {
        // Empty behavior or a finishing activity sends nothing; otherwise the caller posts the
        // trace and reports back through yodaVerifyCallback.
        if (!isActivityFinishing() && !TextUtils.isEmpty(behavior)) {
            NewImgSelectionVerifyCaller caller = new NewImgSelectionVerifyCaller(getActivity(), yodaVerifyCallback, behavior, getAction());
            caller.createCall(mRequestCode);
        }
    }

    @Override
    public void onVerifySuccess(String requestCode, String data) {
        // Stops the pick view's loading state, then shows state 0 through the no-argument
        // setState.
        mPickTouchView.endLoading();
        setState();

        StatisticsModel.create(createEmptyCollection("b_techportal_f7uzygn5_mv")).writeMV();
    }

    @Override
    public void onVerifyError(String requestCode, Error error) {
        mPickTouchView.endLoading();
        processError(requestCode, error);
    }

    @Override
    public void onVerifyCancel(String requestCode) {

    }

    @Override
    public void onProtectedVerify(String requestCode) {

    }

    @Override
    public void recycle() {

    }

    /**
     * Wires the listener and point2 into PickTouchView before refreshImage, so the first challenge
     * already reports to this fragment.
     */
    private void initView(View root) {
        mTitle = (BaseTextView) root.findViewById(R.id.tv_title);
        mbtnRefresh = (BaseImageView) root.findViewById(R.id.btn_refresh);
        mbtnClose = (BaseImageView) root.findViewById(R.id.btn_close);
        mbtnRefresh.setOnClickListener(this);
        mbtnClose.setOnClickListener(this);
        mCaptionImageView = (BaseImageView) root.findViewById(R.id.img_caption_image);
        mPickTouchView = (PickTouchView) root.findViewById(R.id.img_pick_touchable_view);
        mPickTouchView.setTriggerVerifyListener(this);
        mPickTouchView.setPoint2(point2);
        // Saved here and handed to the pick view so both sides measure times from the same
        // instant.
        initTime=System.currentTimeMillis();
        mPickTouchView.setInitTime(initTime);
        mNewImgSelectionVerifyStateView = (NewImgSelectionVerifyStateView) root.findViewById(R.id.new_img_selection_catpion);
        refreshImage();
    }

    /**
     * Clears earlier picks and disables input while the request runs; both callbacks re-enable
     * input and stop the spinner before handling the result.
     */
    final void refreshImage() {
        mPickTouchView.clearAllIndex();
        mPickTouchView.startLoading();
        banButton();
        startLoading();
        NetworkHelper.instance().requestInfo(TAG, getType(), mAction, mRequestCode, null, isTalkBackEnable, null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, YodaResult response) {
                try {
                    allowButton();
                    stopLoading();
                    mPickTouchView.endLoading();
                    // Parsing and setUp sit inside the try, so a malformed response is printed and
                    // swallowed after input is already re-enabled.
                    NewImgSelectionResult parse = NewImgSelectionResult.parse(response, mRequestCode);
                    setUp(parse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                allowButton();
                stopLoading();
                mPickTouchView.endLoading();
                processError(requestCode, error);
            }
        });
    }
    /**
     * Types 1 and 3 read items 0 (main picture) and 1 (caption), so they need at least two items;
     * types 2 and 4 read only item 0 and hide the caption. Any other type draws nothing but still
     * updates title and pick count.
     */
    private void setUp(NewImgSelectionResult parse) {
        List<String> bitmaps = parse.items;
        mCurrentType=parse.type;
        String base64;
        switch (parse.type) {
            case 1:
            case 3:
                base64 = bitmaps.get(0);
                if (!TextUtils.isEmpty(base64)) {
                    Bitmap bp = BitmapUtil.base64ToBitmap(base64);
                    reDrawBitmap(bp, parse.hint);
                }
                String base64_2 = bitmaps.get(1);
                if (!TextUtils.isEmpty(base64_2)) {
                    mCaptionImageView.setVisibility(View.VISIBLE);
                    mCaptionImageView.setImageBitmap(BitmapUtil.base64ToBitmap(base64_2));
                    // Pushes the pick view 52dp down to leave room for the caption image; the
                    // no-caption layout uses 8dp.
                    setPickTouchViewTopMargin(52);
                }
                break;
            case 2:
            case 4:
                base64 = bitmaps.get(0);
                if (!TextUtils.isEmpty(base64)) {
                    Bitmap bp = BitmapUtil.base64ToBitmap(base64);
                    reDrawBitmap(bp, parse.hint);
                }
                mCaptionImageView.setVisibility(View.GONE);
                setPickTouchViewTopMargin(8);
                break;
        }

        if (!TextUtils.isEmpty(parse.message)) {
            mTitle.setText(parse.message);
        }
        // A zero or negative count keeps whatever maximum the pick view already had.
        if (parse.cn > 0) {
            mPickTouchView.setMaxIndexCount(parse.cn);
        }
    }

    /**
     * Reassembles a scrambled image: it is cut into equal strips and each strip
     * is drawn at the slot given in the hint.
     *
     * @param bp
     * @param hint
     */
    private void reDrawBitmap(Bitmap bp, int[] hint) {
        // Without a hint the picture is shown unchanged, and only while the fragment is attached.
        if (hint == null) {
            if (getContext() != null) {
                mPickTouchView.setBitmap(bp);
            }
            return;
        } else {
            int vh = hint[0]; // 1: rows, 2: columns
            int num = hint[1]; // count
            int[] binary = Arrays.copyOfRange(hint, 2, hint.length); // target slot of each strip
            int bitmapW = bp.getWidth();
            int bitmapH = bp.getHeight();

            // Blank bitmap of the same size and pixel config that receives each strip at its
            // target slot.
            Bitmap newImg = Bitmap.createBitmap(bitmapW, bitmapH, bp.getConfig());
            Canvas canvas = new Canvas(newImg);
            Paint paint = new Paint();

            switch (vh) {
                case 2:
                    // Strips are cut in order from the source and drawn at 1-based slot binary[i];
                    // the strip bound for the last slot takes any remainder. Example: width 100,
                    // num 3, binary [2,3,1] gives widthBase 33; strip 0 (x 0–33) goes to x 33,
                    // strip 1 (x 33–67, width 34) goes to x 66, strip 2 (x 67–100) goes to x 0.
                    boolean reminder = bitmapW % num != 0;
                    int widthBase = bitmapW / num;
                    int offset = 0;
                    for (int i = 0; i < num; i++) {
                        int width;
                        if (binary[i] == num && reminder) {
                            width = bitmapW - (num - 1) * widthBase;
                        } else {
                            width = widthBase;
                        }
                        Bitmap subBitmap = Bitmap.createBitmap(bp, offset, 0, width, bitmapH);
                        // The source offset advances by the width actually cut, so a wider
                        // remainder strip shifts later strips correctly.
                        offset += width;
                        canvas.drawBitmap(subBitmap, widthBase * (binary[i] - 1), 0, paint);
                        // Frees each strip's pixels right after drawing instead of waiting for
                        // garbage collection.
                        subBitmap.recycle();
                    }
                    break;
                case 1:
                    // Same scheme as the column case, applied to heights and y offsets.
                    boolean reminder2 = bitmapH % num != 0;
                    int heightBase = bitmapH / num;
                    int offset2 = 0;
                    for (int i = 0; i < num; i++) {
                        int height;
                        if (binary[i] == num && reminder2) {
                            height = bitmapH - (num - 1) * heightBase;
                        } else {
                            height = heightBase;
                        }
                        Bitmap subBitmap = Bitmap.createBitmap(bp, 0, offset2, bitmapW, height);
                        offset2 += height;
                        canvas.drawBitmap(subBitmap, 0, heightBase * (binary[i] - 1), paint);
                        subBitmap.recycle();
                    }
                    break;
                // Any other orientation code copies nothing, leaving newImg blank.
                default:
                    break;

            }
            // A null context means the fragment is detached, so the view is not updated.
            if (getContext() != null) {
                mPickTouchView.setBitmap(newImg);
            }
        }
    }

    /**
     * Three outcomes: a returned request code hands off to another confirmation; a finishing or
     * internal error shows a state and closes with callbacks; anything else shows state 2 and
     * reloads after one second.
     */
    private void processError(String requestCode, Error error) {
        StatisticsModel.create(createEmptyCollection("b_techportal_qp2craho_mv")).writeMV();
        if (error.requestCode != null) {
            // Runs once, one second later, on the current thread's looper; it stores a status-1
            // result carrying mAction under the new request code before launching confirmation
            // type 1.
            Handler handler = new Handler(message -> {
                if (!isActivityFinishing()) {
                    Global.query(mRequestCode);
                    YodaResult responseResult = new YodaResult();
                    responseResult.status = 1;
                    responseResult.data = new HashMap<>();
                    responseResult.data.put("action", mAction);
                    CallerPackage cp = new CallerPackage();
                    cp.yodaResult = responseResult;
                    Global.put(error.requestCode, cp);

                    ConfirmFactory.getConfirmByType(1)
                            .confirm(LaunchConfigEntrance.get().embedMode(), mRequestCode, error.requestCode, getActivity(), -1, yodaFirstListener, mStatusWatcher);
                }
                // Dismisses even when the activity is finishing and no confirmation was launched.
                dismissOnFinish();
                return false;
            });
            handler.sendEmptyMessageDelayed(0, 1000);
        } else {
            if (Strategy.shouldFinishProcessAndCallback(error.code)) {
                // Code 121038 shows state 1; every other finishing error shows state 2.
                if (error.code == 121038) {
                    setState(1, error.message);
                } else {
                    setState(2, error.message);
                }
                // The second's delay lets the state message stay visible before the dialog closes
                // and listeners are told.
                mHandler.postDelayed(() -> {
                    dismissOnFinish();
                    for (WeakReference<YodaResponseListener> weakReference : yodaListenerList) {
                        // Listeners already garbage-collected through their weak reference are
                        // skipped.
                        if (yodaListenerList.size() > 0 && weakReference.get() != null) {
                            weakReference.get().onError(mRequestCode, error);
                        }
                    }
                },1000L);
            } else if(Strategy.isInternalError(error)) {
                setState(2, error.message);
                mHandler.postDelayed(() -> {
                    dismissOnFinish();
                    for (WeakReference<YodaResponseListener> weakReference : yodaListenerList) {
                        if (yodaListenerList.size() > 0 && weakReference.get() != null) {
                            weakReference.get().onError(mRequestCode, error);
                        }
                    }
                },1000L);
            } else {
                // The reload is queued before the state is shown, and stopLoading in the reload
                // hides the state view again.
                mHandler.postDelayed(this::refreshImage,1000L);
                setState(2, error.message);
            }
        }
    }

    @Override
    public void trigger(long firstPress, long firstUp, long secondClick, List<Point> points, List<Point> points2, int isRight) {
        banButton();
        mPickTouchView.startLoading();

        // Positions are read just before the builder takes the arrays, so they reflect the current
        // layout.
        mPickTouchView.getLocationOnScreen(imgPosition);
        mRootView.getLocationOnScreen(containerPosition);

        // The trace is encrypted keyed on mRequestCode; the builder gets root and pick view sizes,
        // both screen positions, timestamps, isRight as count, vector "h" and both point lists.
        String behavior = TraceEncryption.encrypt(new NewImgSelectionVerifyCaller.BehaviorBuilder().setZone(mRootView.getWidth(), mRootView.getHeight(),
                mPickTouchView.getWidth(), mPickTouchView.getHeight()).setClient(containerPosition, imgPosition)
                .setTimestamp(firstPress, firstUp, secondClick).setCount(isRight).setVector("h").setPoint1(points)
                .setPoint2(points2).build(), mRequestCode);

        if(mPickTouchView!=null){
            // Resets the pick view's first-click time so the next attempt starts a new timing.
            mPickTouchView.setFirstClickTime(0L);
        }

        verify(behavior);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_refresh) {
            StatisticsModel.create(createEmptyCollection("b_techportal_qz12cyrg_mc")).writeMC();
            refreshImage();
            // Recorded after the refresh starts; the tap becomes an extra point in point2.
            addRefreshButtonPosition();
        }
        if (v.getId() == R.id.btn_close) {
            StatisticsModel.create(createEmptyCollection("b_techportal_cn94aayl_mc")).writeMC();
            dismissOnCancel();
        }
    }

    private void addRefreshButtonPosition() {
        mbtnRefresh.getLocationOnScreen(refreshButtonPosition);
        mPickTouchView.getLocationOnScreen(imgPosition);

        // Offset relative to the pick view's top-left: button at (900, 300), view at (60, 400)
        // gives (840, -100).
        int x = refreshButtonPosition[0] - imgPosition[0];
        int y = refreshButtonPosition[1] - imgPosition[1];
        // The last two arguments are each milliseconds since initTime, taken from separate clock
        // reads.
        point2.add(new Point(x, y, 1.0f, System.currentTimeMillis() - initTime, System.currentTimeMillis() - initTime));
    }

    @Override
    public String getCid() {
        return "c_techportal_8xlmqw93";
    }

    private void setState() {
        setState(0, "");
    }

    private void setState(int i, String message) {
        // Every state display moves the pick view 52dp down, the same room the caption uses.
        setPickTouchViewTopMargin(52);
        if (mNewImgSelectionVerifyStateView != null) {
            mNewImgSelectionVerifyStateView.setVisibility(View.VISIBLE);
            mNewImgSelectionVerifyStateView.setState(i, message);
            // With an empty message the single-argument form is applied on top of the two-argument
            // call above.
            if (TextUtils.isEmpty(message)) {
                mNewImgSelectionVerifyStateView.setState(i);
            } else {
                mNewImgSelectionVerifyStateView.setState(i, message);
            }
        }
    }
    private void setPickTouchViewTopMargin(int marginDp) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPickTouchView.getLayoutParams();
        // Utils.dp2px converts the dp value to pixels for the current screen density.
        layoutParams.topMargin = (int) Utils.dp2px(marginDp);
        mPickTouchView.setLayoutParams(layoutParams);
    }

    @Override
    public void onNextVerify(String requestCode, int type, Bundle result) {

    }

    /**
     * Refresh button and pick view are disabled together so neither a reload nor another pick can
     * start mid-request.
     */
    private void banButton() {
        mbtnRefresh.setClickable(false);
        mPickTouchView.setClickable(false);
    }

    private void allowButton() {
        mbtnRefresh.setClickable(true);
        mPickTouchView.setClickable(true);
    }

    /**
     * Skipped when detached; the rotation repeats indefinitely until stopLoading clears it.
     */
    private void startLoading() {
        if (getContext() != null) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.yoda_button_fresh_anim);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            mbtnRefresh.setAnimation(rotateAnimation);
            mbtnRefresh.startAnimation(rotateAnimation);
        }
    }

    private void stopLoading() {
        // Hides any result state so it does not cover the new challenge.
        mNewImgSelectionVerifyStateView.setVisibility(View.GONE);
        mbtnRefresh.clearAnimation();
    }

    /**
     * With display height 2000px and density 3, y = 1000 - 417 + 72 = 655px from the top.
     */
    private void setDialogSize() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // Anchored at the top, offset to around the screen's vertical centre and shifted down by 24dp
        attributes.y = (int) (window.getWindowManager().getDefaultDisplay().getHeight() * 0.5 - Utils.dp2px(139) + Utils.dp2px(24));
        window.setAttributes(attributes);
    }
}
