package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.action.ConfirmFactory;
import com.meituan.android.yoda.bean.NineDiagramResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.NineDiagramVerifyCaller;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.launch.LaunchConfigEntrance;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.tool.Point;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.TraceEncryption;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * mRequestCode, mAction, TAG, isTalkBackEnable, yodaVerifyCallback, yodaFirstListener,
 * mStatusWatcher, yodaListenerList and the dismiss helpers used below are inherited, not declared
 * here.
 */
public final class NineDiagramDialogFragment extends BaseDialogFragment {
    /**
     * Read by the PatchProxy.isSupport checks; when a check succeeds, the method's own body is
     * skipped and the dispatched result is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The move handler compares with ==, so the "move fast" snackbar fires when the motion list
     * holds exactly 200 points.
     */
    private static final int MAX_POINTS_SIZE = 200;
    /**
     * When verify() runs with fewer than 10 recorded points, the swipe is rejected with a "move
     * slow" snackbar and nothing is sent.
     */
    private static final int MIN_POINTS_SIZE = 10;
    /**
     * Milliseconds. On a lift, the time since mFirstSlipTime is compared with this value: a down
     * at t=1000 and a lift at t=4500 gives 3500 > 3000, so the swipe counts as overtime.
     */
    private static final int OVER_TIME_INTERVAL = 3000;
    public int overtime = OVER_TIME_INTERVAL;
    public int overcount = 90;
    public int mincount = 10;
    /**
     * Filled by getLocationOnScreen in verify(): index 0 holds the TouchView's screen x and index
     * 1 its screen y. Both are sent as the client position.
     */
    public int[] mdim = new int[2];
    /**
     * Created with the constructing thread's Looper. All the delayed resets below (clear,
     * setTouchable, mVerifyRunning, refreshImage) are posted through it.
     */
    public Handler mHandler = new Handler();
    // 首次点击时间戳
    public long mFirstTapTimestamp = -1, mInitTime;
    /**
     * Copied from the TouchView's first-down time on every down event, so the overtime check
     * measures the current slip only.
     */
    public long mFirstSlipTime;
    /**
     * Raw list from NineDiagramResult.items: index 0 holds the Base64 main image and index 1 the
     * Base64 color tip image.
     */
    public List mImgArrayList = null;
    //验证是否触发请求的flag
    public boolean mVerifyRunning = false;
    //验证是否触发请求的flag
    public boolean mTriggerVerify = false;
    //滑动总次数统计
    public int mCountForVerify = 0;
    public NineDiagramResult nineDiagramResult;

    /**
     * Source of the motion list, first-down time and size, and the surface where the reassembled
     * image is drawn.
     */
    public TouchView mTouchView;
    public View mDivider;
    public View mTitleView;
    public ImageTextView mVerifySuccessImageTextView;
    /**
     * Prefix caption. It also serves as the anchor view for the swipe-related snackbars.
     */
    public TextView mTextView;
    public TextView mTextView1;
    /**
     * Shows the second decoded image from mImgArrayList.
     */
    public ImageView mColor;
    public View mCloseButton;
    /**
     * Its screen position and size are sent as the dialog client and dialog zone.
     */
    public View mRootView;

    public NineDiagramDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f733ca079b1e51653c555c88006a70c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f733ca079b1e51653c555c88006a70c2");
            return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c211ac108ddcb0fe45f6f3d6d0d00572", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c211ac108ddcb0fe45f6f3d6d0d00572");
        }
    }

    @Override
    public final void onStart() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dffbc4294a57efbd144de2f4d0adc73", 4611686018427387904L)) {
            Dialog dialog = getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                layoutParams.width = (int) (dm.density * 300);
                layoutParams.height = (int) (dm.density * 400);

                // 设置背景色透明
                dialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

                dialog.getWindow().setAttributes(layoutParams);
            }
            super.onStart();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dffbc4294a57efbd144de2f4d0adc73");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (!PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "baca6aa156df14f513dc899796ad604c", 4611686018427387904L)) {
            super.onSaveInstanceState(outState);
        } else {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "baca6aa156df14f513dc899796ad604c");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5894eb5fa9468becb63ee1b29caf59d5", 4611686018427387904L)) {
            return inflater.inflate(R.layout.yoda_fragment_ninediagram, container, false);
        } else {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "5894eb5fa9468becb63ee1b29caf59d5");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "00ff03756fb5b37f80324d5fc9a573a9", 4611686018427387904L)) {
            super.onViewCreated(view, savedInstanceState);
            initView(view);
        } else {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "00ff03756fb5b37f80324d5fc9a573a9");
        }
    }

    @Override
    public final void verify(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "a3dcf7960197cdb508577b5f6c6331e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "a3dcf7960197cdb508577b5f6c6331e3");
            return;
        }
        if (isActivityFinishing() || TextUtils.isEmpty(data)) {
            return;
        }
        new NineDiagramVerifyCaller(getActivity(), yodaVerifyCallback, data, getAction()).createCall(mRequestCode);
    }

    @Override
    public final void onVerifySuccess(String requestCode, String data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "a5298fee28fffc1a73e81a2eade01b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "a5298fee28fffc1a73e81a2eade01b7e");
            return;
        }
        //提示验证通过 show 绿色图片 1.5秒
        resetTitle();
        mTouchView.clear();
        mHandler.postDelayed(() -> {
            if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "e05c36912e580c3ee99e3c8cf299e681", 4611686018427387904L)) {
                mTouchView.setTouchable(true);
            } else {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "e05c36912e580c3ee99e3c8cf299e681");
            }
        }, 1500);
    }

    @Override
    public final void onVerifyError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "fd020d786c9d73164d6befcd8b04848a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "fd020d786c9d73164d6befcd8b04848a");
            return;
        }

        processError(requestCode, error);
        mHandler.postDelayed(() -> {
            if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "bb20cc9ba5a03324b8a6940647d7a1ee", 4611686018427387904L)) {
                mTouchView.setTouchable(true);
            } else {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "bb20cc9ba5a03324b8a6940647d7a1ee");
            }
        }, 1500);
    }

    /**
     * No-op for this dialog.
     */
    @Override
    public final void onVerifyCancel(String requestCode) {

    }

    /**
     * No-op for this dialog.
     */
    @Override
    public final void onNextVerify(String requestCode, int extra, Bundle bundle) {

    }

    /**
     * No-op for this dialog.
     */
    @Override
    public final void onProtectedVerify(String requestCode) {

    }

    @Override
    public final void recycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fc057bc13131f5adc59d2420adc30c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fc057bc13131f5adc59d2420adc30c5d");
            return;
        }

        if (mTouchView != null) {
            mTouchView.recycle();
        }
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b0e95b4627ae4a3f1b1f74c92b09e91f", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b0e95b4627ae4a3f1b1f74c92b09e91f");
        }
        return "c_o5uz5nfk";
    }

    @Override
    public final int getType() {
        return 103;
    }

    /**
     * Must run after the view is inflated. It binds the views, starts the image request, applies
     * the UIConfigEntrance overrides, installs the touch and close listeners, records the init
     * time and sets the shared text color.
     */
    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "fb091f570d62b49de371765e142b1f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "fb091f570d62b49de371765e142b1f4f");
            return;
        }
        this.mRootView = view;
        mTouchView = view.findViewById(R.id.yoda_ninediagram_image);

        mDivider = view.findViewById(R.id.divider);
        mTitleView = view.findViewById(R.id.yoda_ninediagram_title);
        refreshImage();
        // 设置验证成功的对号 drawable
        mVerifySuccessImageTextView = view.findViewById(R.id.verify_success_image_tv);
        BitmapDrawable bitmapDrawable = null;
        // getContext() is null when the fragment is detached. Then no success drawable is loaded,
        // and the success view gets no content below.
        if (this.getContext() != null) {
            bitmapDrawable = (BitmapDrawable) getContext()
                    .getResources().getDrawable(R.drawable.ninediagram_verify_success);
        }

        // Drawable.setTint exists only from API 21, so older devices show the drawable untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bitmapDrawable != null) {
            bitmapDrawable.setTint(Utils.getColor(R.color.yoda_img_tint_color));
        }

        // A null override keeps the divider background from the layout.
        Drawable dividerDrawable = UIConfigEntrance.get().getNineDiagramDividerDrawable();
        if (dividerDrawable != null) {
            mDivider.setBackground(dividerDrawable);
        }


        if (getContext() != null && bitmapDrawable != null) {
            mVerifySuccessImageTextView
                    .setContent(Utils.getString(R.string.yoda_ninediagram_verify_success),
                            bitmapDrawable.getBitmap(), 0, 14);
        }
        // Type codes follow the comments below: 0 down, 1 lift, 2 move. While a request is
        // running, every event is dropped.
        mTouchView.setListener(type -> {
            if (PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this, type}, null, changeQuickRedirect, true, "d0fe4e96f3e7463a4f104caf230683bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this, type}, null, changeQuickRedirect, true, "d0fe4e96f3e7463a4f104caf230683bf");
                return;
            }
            if (mVerifyRunning) {
                return;
            }
            switch (type) {
                // 按下
                case 0:
                    mFirstSlipTime = mTouchView.getmFirstDownTime();
                    // Only the very first down of the dialog's life is stored. Later downs leave
                    // it unchanged.
                    if (mFirstTapTimestamp == -1) {
                        mFirstTapTimestamp = System.currentTimeMillis();
                    }
                    break;
                // 抬起
                case 1:
                    mCountForVerify++;
                    // A lift more than 3000 ms after this slip's first down shows the overtime
                    // snackbar, marks the trace with validColor and clears it 1500 ms later.
                    // mTriggerVerify is cleared, so the check below does not submit.
                    if ((System.currentTimeMillis() - mFirstSlipTime) > OVER_TIME_INTERVAL) {
                        Utils.showSnackbar(mTextView, R.string
                                .yoda_ninediagram_verify_overtime);
                        mTriggerVerify = false;
                        mTouchView.validColor();
                        mHandler.postDelayed(() -> {
                            if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "b9e0265303b8c34a6f09372f3d6270f7", 4611686018427387904L)) {
                                mTouchView.clear();
                            } else {
                                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "b9e0265303b8c34a6f09372f3d6270f7");
                            }
                        }, 1500);
                    }
                    if (mTriggerVerify) {
                        verify();
                    }
                    break;
                // 移动
                case 2:
                    List<Point> movePoints = mTouchView.getMotionList();
                    // Exactly 200 points marks the swipe as too slow and blocks the submit on the
                    // next lift unless a later move sets the flag again.
                    if (movePoints.size() == MAX_POINTS_SIZE) {
                        Utils.showSnackbar(mTextView, R.string
                                .yoda_ninediagram_please_movefast);
                        mTriggerVerify = false;

                    } else {
                        mTriggerVerify = checkpoint(movePoints.get(movePoints.size() - 1));
                        mTriggerVerify = true;

                    }
                    break;
            }
        });

        mTextView = view.findViewById(R.id.yoda_ninediagram_caption_prefix);
        mTextView1 = view.findViewById(R.id.yoda_ninediagram_caption_postfix);
        mColor = view.findViewById(R.id.yoda_ninediagram_tip_text);
        mCloseButton = view.findViewById(R.id.yoda_ninediagram_close);
        Drawable close = UIConfigEntrance.get().getNineDiagramCloseDrawable();
        if (close != null) {
            mCloseButton.setBackground(close);
        }

        // The close button cancels through dismissOnCancel and sends no verification.
        mCloseButton.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this, v}, null, changeQuickRedirect, true, "77b7b8652d06f3c264d0b11df6fd5ff3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this, v}, null, changeQuickRedirect, true, "77b7b8652d06f3c264d0b11df6fd5ff3");
                return;
            }
            NineDiagramDialogFragment.this.dismissOnCancel();
        });

        // Recorded after the views are wired. It is shared with the TouchView and sent later as
        // the first value of setTimestamp.
        mInitTime = System.currentTimeMillis();
        //初始化initTime
        mTouchView.setInitTime(mInitTime);

        //设置共用 textColor
        int textColor = UIConfigEntrance.get().getNineDiagramTextColor();
        // -1 is the "no configured color" value, which falls back to black. The color is applied
        // to both captions and the success text.
        if (textColor == -1) {
            textColor = Utils.getColor(android.R.color.black);
        }
        mTextView.setTextColor(textColor);
        mTextView1.setTextColor(textColor);
        mVerifySuccessImageTextView.setTextColor(textColor);

    }

    /**
     * 滑动判定，滑动点是否越界
     */
    private boolean checkpoint(Point MotionPoint) {
        if (PatchProxy.isSupport(new Object[]{MotionPoint}, this, changeQuickRedirect, false, "2fb4bea10f1f5b3aa027e98f6ecf3301", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{MotionPoint}, this, changeQuickRedirect, false, "2fb4bea10f1f5b3aa027e98f6ecf3301");
        }
        return MotionPoint.getX() < 0 || MotionPoint.getX() > mTouchView.getWidth() || MotionPoint.getY() < 0 ||
                MotionPoint.getY() > mTouchView.getHeight();
    }


    /**
     * Touch is disabled before anything else. If a request is already running, it returns with
     * touch still disabled, and the pending callback re-enables it.
     */
    private void verify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c3fa733421eeb070f74ecc11dc7b83e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c3fa733421eeb070f74ecc11dc7b83e7");
            return;
        }
        mTouchView.setTouchable(false);
        if (mVerifyRunning) {
            return;
        }
        List<Point> list = mTouchView.getMotionList();
        // A short trace (for example 7 points) shows the "move slow" snackbar, marks it with
        // validColor, then clears it and re-enables touch after 1500 ms. mVerifyRunning stays
        // false, so the user can retry.
        if (list.size() < MIN_POINTS_SIZE) {
            Utils.showSnackbar(mTextView, R.string
                    .yoda_ninediagram_pease_moveslow);
            mTouchView.validColor();
            mHandler.postDelayed(() -> {
                if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "cbc28e12344b1a9b79103eaf276c9d9f", 4611686018427387904L)) {
                    mTouchView.clear();
                } else {
                    PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "cbc28e12344b1a9b79103eaf276c9d9f");
                }
            }, 1500);

            mHandler.postDelayed(() -> {
                if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "82f9cad224744099be712eb920cc9059", 4611686018427387904L)) {
                    mTouchView.setTouchable(true);
                } else {
                    PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "82f9cad224744099be712eb920cc9059");
                }
            }, 1500);
            return;
        }
        // Set before the payload is built, so touch events that arrive during the request are
        // ignored by the listener.
        mVerifyRunning = true;
        //float 二维数组长度确定，无数据默认为0
        float[][] b = new float[list.size()][5];
        for (int i = 0; i < list.size(); i++) {
            Point point = list.get(i);
            b[i][1] = point.getX();
            b[i][2] = point.getY();
            b[i][3] = point.getT();
            b[i][4] = point.getP();
        }
        NineDiagramVerifyCaller.BehaviorBuilder builder
                = new NineDiagramVerifyCaller.BehaviorBuilder()
                .setCount(mCountForVerify)
                .setPoint(b);
        int[] dialogDim = new int[2];
        // Screen positions are read here, at submit time, so they reflect where the dialog sits
        // now.
        mTouchView.getLocationOnScreen(mdim);
        mRootView.getLocationOnScreen(dialogDim);
        builder
                .setClient(mdim[0], mdim[1])
                .setDialogClient(dialogDim[0], dialogDim[1])
                .setZone(mTouchView.getWidth(), mTouchView.getHeight())
                .setDialogZone(mRootView.getWidth(), mRootView.getHeight())
                .setTimestamp(mInitTime, mFirstTapTimestamp);
        // The behavior string is encrypted with mRequestCode, and the ciphertext goes through the
        // public verify(String).
        String angulus = builder.build();
        verify(TraceEncryption.encrypt(angulus, mRequestCode));
    }

    /**
     * hint is laid out as [type, blockCount, index1..indexN] with 1-based target indexes. Source
     * strip i is drawn at slot hintIndex[i]-1. Type 1 cuts horizontal strips and type 2 vertical
     * strips.
     */
    private void reDrawBitmap(Bitmap bitmap, int[] hint) {
        if (PatchProxy.isSupport(new Object[]{bitmap, hint}, this, changeQuickRedirect, false, "f2286e63423ee8addbe0bd8c7051b9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bitmap, hint}, this, changeQuickRedirect, false, "f2286e63423ee8addbe0bd8c7051b9b4");
            return;
        }
        int hintType = hint[0];
        int blockCount = hint[1];
        // Example: height 300 and hint {1, 3, 2, 3, 1}. Strip 0 (y 0-100) is drawn at y=100, strip
        // 1 at y=200, and strip 2 at y=0.
        int[] hintIndex = Arrays.copyOfRange(hint, 2, hint.length);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap
                .createBitmap(width, bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        Bitmap block;
        switch (hintType) {
            case 1:
                for (int i = 0; i < blockCount; i++) {
                    // Integer division sets the strip size. With height 301 and 3 blocks, each
                    // strip is 100 px and the last pixel row is never copied.
                    block = Bitmap
                            .createBitmap(bitmap, 0, i * height / blockCount, width,
                                    height / blockCount);
                    canvas.drawBitmap(block, 0, (hintIndex[i] - 1) * height / blockCount, paint);
                    // Each temporary strip is recycled as soon as it has been drawn into result.
                    block.recycle();
                }
                break;

            case 2:
                for (int i = 0; i < blockCount; i++) {
                    block = Bitmap
                            .createBitmap(bitmap, i * width / blockCount, 0, width / blockCount,
                                    height);
                    // The same mapping as type 1, applied along x: width 300, 3 blocks and index 3
                    // for strip 0 draw source x 0-100 at x=200.
                    canvas.drawBitmap(block, (hintIndex[i] - 1) * width / blockCount, 0, paint);
                    block.recycle();
                }
                break;

            default:
                break;
        }

        // Without a context the reassembled bitmap is built but not shown.
        if (getContext() != null) {
            mTouchView.setImageDrawable(
                    new BitmapDrawable(getContext().getResources(), result));
        }

    }

    /**
     * INVISIBLE keeps the title's space in the layout, so the success view can take its place
     * without shifting the layout.
     */
    public final void resetTitle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e55e3dfbfd63988fbe0bb77c95b6b5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e55e3dfbfd63988fbe0bb77c95b6b5b3");
            return;
        }
        if (mTitleView != null && mVerifySuccessImageTextView != null) {
            mTitleView.setVisibility(View.INVISIBLE);
            mVerifySuccessImageTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses Base64.DEFAULT. BitmapFactory.decodeByteArray returns null when the bytes are not a
     * decodable image.
     */
    private Bitmap base64ToBitmap(String base64string) {
        if (PatchProxy.isSupport(new Object[]{base64string}, this, changeQuickRedirect, false, "e8be4bd37b38fde5a2949c054b1bb7f9", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{base64string}, this, changeQuickRedirect, false, "e8be4bd37b38fde5a2949c054b1bb7f9");
        }
        byte[] data = Base64.decode(base64string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The branches are checked in order: an error carrying its own requestCode hands off to
     * another confirm flow; then errors that should finish the process; then internal errors; then
     * everything else. Only the last two keep the dialog open.
     */
    private void processError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "4c982357638f790e452fd167a7b9c572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "4c982357638f790e452fd167a7b9c572");
            return;
        }
        // 恢复显示
        mHandler.postDelayed(() -> {
            if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "2cac8023421953859fa89743a674a2fc", 4611686018427387904L)) {
                mTouchView.clear();
            } else {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "2cac8023421953859fa89743a674a2fc");
            }
        }, 1500);
        if (error.requestCode != null) {
            // Runs 300 ms later on this thread's Looper. When the activity is alive, it stores a
            // CallerPackage under the error's request code with status 1 and the current action,
            // then starts the type-1 confirm flow with both request codes. The dialog is dismissed
            // even if the activity is finishing.
            Handler handler = new Handler(msg -> {
                if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this, error, msg}, null, changeQuickRedirect, true, "d1b0984072217e10396394c25e3542ca", 4611686018427387904L)) {
                    if (!NineDiagramDialogFragment.this.isActivityFinishing()) {
                        // Looks up the current request code before the new entry is stored.
                        Global.query(mRequestCode);
                        YodaResult refer = new YodaResult();
                        refer.status = 1;
                        refer.data = new HashMap<>();
                        refer.data.put("action", mAction);
                        CallerPackage pkg = new CallerPackage();
                        pkg.yodaResult = refer;
                        Global.put(error.requestCode, pkg);
                        ConfirmFactory.getConfirmByType(1)
                                .confirm(LaunchConfigEntrance.get().embedMode(), mRequestCode, error.requestCode,
                                        NineDiagramDialogFragment.this.getActivity(), -1, yodaFirstListener, mStatusWatcher);
                    }
                    NineDiagramDialogFragment.this.dismissOnFinish();
                    return false;
                } else {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this, error, msg}, null, changeQuickRedirect, true, "d1b0984072217e10396394c25e3542ca");
                }
            });
            handler.sendEmptyMessageDelayed(0, 300);
            return;
        }
        if (Strategy.shouldFinishProcessAndCallback(error.code)) {
            // After 200 ms, the dialog dismisses, shows the error message and reports onError with
            // mRequestCode to each listener whose weak reference is still alive.
            mHandler.postDelayed(() -> {
                if (PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this, error}, null, changeQuickRedirect, true, "9a3f55cf00358215eae59eb3eb18f0a6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this, error}, null, changeQuickRedirect, true, "9a3f55cf00358215eae59eb3eb18f0a6");
                    return;
                }
                NineDiagramDialogFragment.this.dismissOnFinish();
                Utils.showSnackbar(getActivity(), error.message);
                for (WeakReference<YodaResponseListener> listenerWeakReference : NineDiagramDialogFragment.this.yodaListenerList) {
                    if (NineDiagramDialogFragment.this.yodaListenerList.size() > 0 && listenerWeakReference.get() != null) {
                        listenerWeakReference.get().onError(mRequestCode, error);
                    }
                }
            }, 200);
            return;
        }
        if (error.requestCode != null) {

            Handler handler = new Handler(msg -> {
                if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this, error, msg}, null, changeQuickRedirect, true, "a32b607b87ac838f85d6037ad71f721c", 4611686018427387904L)) {
                    if (!NineDiagramDialogFragment.this.isActivityFinishing()) {
                        YodaResult refer = new YodaResult();
                        refer.status = 1;
                        refer.data = new HashMap<>();
                        refer.data.put("action", mAction);
                        CallerPackage pkg = new CallerPackage();
                        pkg.yodaResult = refer;
                        Global.put(error.requestCode, pkg);
                        ConfirmFactory.getConfirmByType(1)
                                .confirm(LaunchConfigEntrance.get().embedMode(), mRequestCode, error.requestCode,
                                        NineDiagramDialogFragment.this.getActivity(), -1, yodaFirstListener, mStatusWatcher);
                    }
                    NineDiagramDialogFragment.this.dismissOnFinish();
                    return false;
                } else {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this, error, msg}, null, changeQuickRedirect, true, "a32b607b87ac838f85d6037ad71f721c");
                }
            });
            handler.sendEmptyMessageDelayed(0, 300);
            return;

        } else if (Strategy.isInternalError(error)) {
            // Shows the network error text. The image is kept and the same swipe can be retried
            // once touch and mVerifyRunning are reset.
            Utils.showSnackbar(mTouchView, R.string.yoda_error_net);
        } else {
            // For any other error, the trace is marked with validColor and a new image is
            // requested after 1000 ms, so the old puzzle is not reused.
            mTouchView.validColor();
            mHandler.postDelayed(NineDiagramDialogFragment.this::refreshImage, 1000);
            Utils.showSnackbar(mTouchView, error.message);
        }

        // Reached only on the two branches that keep the dialog open. The earlier branches return
        // here and dismiss the dialog instead.
        mHandler.postDelayed(() -> {
            if (!PatchProxy.isSupport(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "c90ab886d6c3a43d36623eca69e2b083", 4611686018427387904L)) {
                mVerifyRunning = false;
            } else {
                PatchProxy.accessDispatch(new Object[]{NineDiagramDialogFragment.this}, null, changeQuickRedirect, true, "c90ab886d6c3a43d36623eca69e2b083");
            }
        }, 1000);
    }

    /**
     * Requests a new puzzle through NetworkHelper using getType(), mAction and mRequestCode. The
     * response fills the captions, the reassembled image and the color image.
     */
    public final void refreshImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "649b855535d232578391dc2bbff30277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "649b855535d232578391dc2bbff30277");
            return;
        }
        NetworkHelper.instance().requestInfo(TAG, getType(), mAction, mRequestCode, null, isTalkBackEnable, null,
                new IRequestListener<YodaResult>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String requestCode, YodaResult yodaResult) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, yodaResult}, this, changeQuickRedirect, false, "d4edff3e233d80f8d51f41efa88691dd", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, yodaResult}, this, changeQuickRedirect, false, "d4edff3e233d80f8d51f41efa88691dd");
                            return;
                        }
                        // A null parse skips the captions and the redraw. mImgArrayList then still
                        // holds any earlier list.
                        NineDiagramResult nineDiagramResult = NineDiagramResult.parse(yodaResult, mRequestCode);
                        if (nineDiagramResult != null) {
                            mImgArrayList = nineDiagramResult.items;
                            // message[0] fills the prefix caption and message[1] the postfix
                            // caption.
                            mTextView.setText(nineDiagramResult.message[0]);
                            mTextView1.setText(nineDiagramResult.message[1]);
                        }
                        if (mImgArrayList != null) {
                            String base = (String) mImgArrayList.get(0);
                            String color = (String) mImgArrayList.get(1);
                            // Both strings must be non-empty. Otherwise neither image is updated
                            // and the previous ones stay visible.
                            if (!TextUtils.isEmpty(base) && !TextUtils.isEmpty(color)) {
                                if (nineDiagramResult != null) {
                                    reDrawBitmap(base64ToBitmap(base), nineDiagramResult.hint);
                                }
                                mColor.setImageBitmap(base64ToBitmap(color));
                            }
                        }
                    }

                    @Override
                    public void onError(String requestCode, Error error) {
                        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "a753b616ec5108e801f020827cf3cb6b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "a753b616ec5108e801f020827cf3cb6b");
                            return;
                        }
                        // An image request failure goes through the same error handling as a
                        // failed verification.
                        processError(requestCode, error);
                    }
                });
    }

}
