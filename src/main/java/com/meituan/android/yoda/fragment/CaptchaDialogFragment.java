/*
 * Shows a dialog with a server-supplied captcha image, a text input and cancel and verify buttons,
 * and sends the typed text for checking. Once the view exists, initView looks up and styles the
 * widgets. initEvent then reads the request codes from the arguments, wires the clicks and starts
 * the first image load. Pressing verify disables the button and hands the trimmed text to
 * CaptchaVerifyCaller, and the success and error callbacks turn it back on. Some errors fetch a
 * new image and others close the dialog. The view fields are shared with the network callbacks,
 * which null-check them because recycle clears them.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.CaptchaVerifyCaller;
import com.meituan.android.yoda.callbacks.YodaVerifyCallback;
import com.meituan.android.yoda.config.Strategy;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;

import java.lang.ref.WeakReference;

/**
 * Captcha step built on the base dialog, which holds the request codes, action, verify callback
 * and listener list used here.
 */
public final class CaptchaDialogFragment extends BaseDialogFragment {

    public TextView mDialogTitle;
    public BaseImageView captchaImageView;
    public View captchaProgress;
    public BaseEditText captchaEditText;

    public TextView mCancelBtn;
    public TextView mVerifyBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 对话框的主题
        setStyle(STYLE_NORMAL, R.style.YodaAlertDialogStyle);
    }

    @Override // 生成对话框的控件
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.yoda_fragment_captcha, container, false);
    }

    @Override // 对上面控件的逻辑实现
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because initEvent sets listeners on the buttons and loads the
        // image into the views that initView looks up.
        initView(view);
        initEvent();
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override // 根据 CaptchaVerifyCaller 进行验证.
    public void verify(String captcha) {
        if (isActivityFinishing()) {
            return;
        }

        // An empty string sends no request.
        if (!TextUtils.isEmpty(captcha)) {
            ((YodaVerifyCallback) yodaVerifyCallback).setPreRequestCode(mPreRequestCode);
            new CaptchaVerifyCaller(getActivity(), yodaVerifyCallback, captcha, mAction).createCall(mPreRequestCode, mRequestCode);
        }
    }

    // 当验证成功，就会回调到这里.
    @Override
    public void onVerifySuccess(String requestCode, String token) {
        // Turns the button back on after the verify click disabled it; nothing else happens here
        // on success.
        enableVerifyButton(true);
    }

    @Override
    public void onNextVerify(String requestCode, int reverifyType, Bundle reverifyResult) {

    }

    @Override
    public void onVerifyCancel(String requestCode) {
    }

    @Override
    public void onProtectedVerify(String requestCode) {
    }

    @Override // 当验证失败，比如验证码输入错误，就会回调到这里.
    public void onVerifyError(String requestCode, Error error) {
        enableVerifyButton(true);
        // For code 121020 the dialog stays open, the server message is shown at the verify button
        // and a fresh image is loaded, so the next try is against a new captcha.
        if (error.code == 121020) {
            Utils.showSnackbar(mVerifyBtn, error.message);
            captchaImage();
        } else if (Strategy.shouldFinishProcessAndCallback(error.code)) {
            dismissOnFinish();
            Utils.showSnackbar(getActivity(), error.message);
            for (WeakReference<YodaResponseListener> weakReference : yodaListenerList) {
                if (yodaListenerList.size() > 0 && weakReference.get() != null) {
                    weakReference.get().onError(requestCode, error);
                }
            }
        } else if (Strategy.isInternalError(error)) {
            Utils.showSnackbar(mVerifyBtn, R.string.yoda_error_net);
        } else {
            Utils.showSnackbar(mVerifyBtn, error.message);
        }
    }

    private void initView(View root) {
        mDialogTitle = (TextView) root.findViewById(R.id.yoda_captcha_title);
        captchaImageView = (BaseImageView) root.findViewById(R.id.yoda_captcha_image);
        captchaProgress = root.findViewById(R.id.yoda_captcha_loading_progress);
        captchaEditText = (BaseEditText) root.findViewById(R.id.yoda_captcha_input);

        // 10 dp is converted to pixels once and applied to all four sides of both buttons.
        int padding = (int) Utils.dp2px(10f);
        mCancelBtn = (TextView) root.findViewById(R.id.yoda_captcha_left_btn);
        mCancelBtn.setText(Utils.getString(R.string.yoda_captcha_dialog_negative_button));
        mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mCancelBtn.setPadding(padding, padding, padding, padding);
        mCancelBtn.setTextColor(UIConfigEntrance.get().getTextColor());
        mVerifyBtn = (TextView) root.findViewById(R.id.yoda_captcha_right_btn);
        mVerifyBtn.setText(Utils.getString(R.string.yoda_captcha_dialog_confirm_button));
        mVerifyBtn.setPadding(padding, padding, padding, padding);
        mVerifyBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        mVerifyBtn.setTextColor(UIConfigEntrance.get().getTextColor());
    }

    private void initEvent() {
        // Both codes are read from the fragment arguments, so the fragment must be created with a
        // Bundle. Otherwise getArguments() returns null and this line throws.
        mRequestCode = getArguments().getString("request_code");
        mPreRequestCode = getArguments().getString("pre_request_code");

        viewBindData(captchaImageView, "b_luhnbo0a");
        viewBindData(captchaEditText, "b_ns7kwk2a");

        // Tapping the image requests a new one.
        captchaImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captchaImage();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOnCancel();
            }
        });

        mVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsModel.create(createEmptyCollection("b_08apldau")).writeMC();
                // A null input view counts as empty text, so the check below stops the submit.
                String captcha = captchaEditText == null ? "" : captchaEditText.getText().toString();

                if (TextUtils.isEmpty(captcha)) {
                    Utils.showSnackbar(mVerifyBtn, R.string.yoda_captcha_is_null);
                    return;
                }

                // The button is disabled so that repeated taps do not send more requests while one
                // is out.
                enableVerifyButton(false);
                verify(captcha.trim()); // 验证
            }
        });
        // The first image is loaded as soon as the listeners are set.
        captchaImage();
    }

    // 发起异步请求，获取验证码图片并显示，同时更新标题
    private void captchaImage() {
        // The spinner replaces the image while loading, and both outcomes of the request call
        // changeState(false). If the activity is finishing, no request is made after this point.
        changeState(true);
        if (isActivityFinishing()) {
            return;
        }
        NetworkHelper.instance().captchaBitmap(mRequestCode, mAction, new IRequestListener<NetworkHelper.BitmapInfo>() {
            @Override
            public void onSuccess(String requestCode, NetworkHelper.BitmapInfo bitmapInfo) {
                if (captchaImageView != null) {
                    captchaImageView.setImageBitmap(bitmapInfo.bitmap);
                }
                if (captchaEditText != null) {
                    // The input is cleared after each new image, so older typed text is never sent
                    // with a new captcha. Showing the keyboard is posted to the view's queue, so
                    // it runs after the current UI work.
                    captchaEditText.setText("");
                    captchaEditText.post(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtil.showKeyboard(captchaEditText);
                        }
                    });
                }
                if (mDialogTitle != null) {
                    // The title is set to the picInfo text that comes with the bitmap.
                    mDialogTitle.setText(bitmapInfo.picInfo);
                }
                changeState(false);
            }

            @Override
            public void onError(String requestCode, Error error) {
                changeState(false);
                Utils.showSnackbar(captchaImageView, Utils.getString(R.string.yoda_net_check_error_tips2));
            }
        });
    }

    /**
     * @param loading true 显示loading，false 隐藏loading
     */
    void changeState(boolean loading) {

        // The progress view and the image are always shown opposite each other. recycle leaves
        // captchaProgress set, so only the image view gets a null check.
        captchaProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (captchaImageView != null) {
            captchaImageView.setVisibility(loading ? View.GONE : View.VISIBLE);
        }
    }

    private void enableVerifyButton(boolean enable) {
        if (mVerifyBtn != null) {
            mVerifyBtn.setEnabled(enable);
        }
    }

    @Override
    public String getCid() {
        return "c_dg0f08gv";
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The keyboard is hidden before the base dismiss, while the edit text is still in the
        // dialog.
        ViewUtil.hideKeyboard(captchaEditText);
        super.dismissAllowingStateLoss();
    }

    @Override
    public void recycle() {
        // The click listener is removed and the view fields are nulled to drop references to the
        // view tree. The async callbacks above test these fields, so a late response leaves them
        // untouched.
        if (captchaImageView != null) {
            captchaImageView.setOnClickListener(null);
            captchaImageView = null;
        }
        if (captchaEditText != null) {
            captchaEditText = null;
        }
        if (mDialogTitle != null) {
            mDialogTitle = null;
        }
    }

    @Override
    public void onDestroy() {
        // yodaFirstListener is cleared before the base teardown runs.
        yodaFirstListener = null;
        super.onDestroy();
    }
}
