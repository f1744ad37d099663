/*
 * Runs a verification step in which the user types a birthday, encrypts it and submits it through
 * the base fragment's verify call. onViewCreated wires the input, clear, verify and switch-method
 * views, then calls info(), which focuses the input once it succeeds. verify() locks the UI
 * through enableVerifyBtnDue2Network(false), and each verify callback except success unlocks it
 * again. A text watcher keeps the clear icon and the button state in step with the input, unless a
 * request is running.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.util.AESUtils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;

import java.util.HashMap;

public class CompleteBirthdayFragment extends BaseFragment {

    public BaseButton mVerifyBtn;
    public BaseEditText mBirthdayEditText;
    public View mClearInputView;
    /**
     * Set to true by enableVerifyBtnDue2Network(false) when a request starts; while it is true,
     * invalidVerifyBtnDue2Input returns at once, so typing cannot re-enable the button
     * mid-request.
     */
    public boolean isVerifyRunning;

    public CompleteBirthdayFragment() {
        isVerifyRunning = false;
    }

    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completebirthday, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBirthdayEditText = (BaseEditText) view.findViewById(R.id.yoda_completebirthday_editText);
        viewBindData(mBirthdayEditText, "b_e6zw369p");
        mClearInputView = view.findViewById(R.id.yoda_completebirthday_clear_phone);
        mBirthdayEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit, including the programmatic setText("") calls below, recomputes the
                // clear icon and button state.
                invalidVerifyBtnDue2Input();
            }
        });
        mClearInputView.setOnClickListener(v -> {
            //清除输入框
            mBirthdayEditText.setText("");
        });
        mVerifyBtn = (BaseButton) view.findViewById(R.id.yoda_completebirthday_verify_next);
        mVerifyBtn.setOnClickListener(v -> {
            //验证
            verify();
        });

        viewBindData(mVerifyBtn, "b_2zo66yoa");

        // The callback only clears the input's focus before the switch to another verification
        // type.
        processChooseOtherTypeView(view, R.id.yoda_completebirthday_choose_other_type, "b_eidl1in8", () -> {
            // 切换到其他验证方式前清除输入框焦点
            if (mBirthdayEditText != null) {
                mBirthdayEditText.clearFocus();
            }
        });

        // Called after every view is bound, because its success path touches mBirthdayEditText.
        info();
    }

    private void info() {
        info(null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(final String requestCode, YodaResult data) {
                // Focus and keyboard are deferred by 300 ms after the info request succeeds.
                postDelayed(() -> {
                    mBirthdayEditText.requestFocus();
                    ViewUtil.showKeyboard(mBirthdayEditText);
                }, 300L);
            }

            @Override
            public void onError(final String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                processError(requestCode, error, false);
            }
        });
    }

    @Override
    public int getType() {
        return 89;
    }

    @Override
    public void onProtectedVerify(String requestCode) {
    }

    private void verify() {
        LogTracker.trace(TAG, "start verify.", true);
        // The busy indicator and the lock are set before the request is sent, so the input is
        // frozen while it runs.
        busy();
        enableVerifyBtnDue2Network(false);
        HashMap<String, String> map = new HashMap<>();
        // The horn config selects guard encryption of the raw text; otherwise cbcEncrypt gets the
        // text, the request code's bytes and a fixed hex-decoded byte array.
        String birthdayValue = YodaHornConfigManager.getInstance().useMTGuardEncrypt() ? AESUtils.guardCBCEncrypt(mBirthdayEditText.getText().toString())
                : AESUtils.cbcEncrypt(mBirthdayEditText.getText().toString(), getRequestCode().getBytes(), AESUtils.hexStr2Bytes("15161718191a1b1c1d1e1f2021222324"));
        map.put("birthday", birthdayValue);
        // The outcome returns through yodaVerifyCallback to the onVerify* methods below.
        verify(map, yodaVerifyCallback);
    }

    @Override
    public void onVerifyListSwitch(String requestCode, int type, Bundle extras) {
        idle();
        enableVerifyBtnDue2Network(true);
    }

    @Override
    public void onNextVerify(String requestCode, int type, Bundle extras) {
        // 切换到下一步验证流程
        idle();
        enableVerifyBtnDue2Network(true);
    }

    @Override
    public void onVerifySuccess(String requestCode, String yodaResponse) {
        // 验证成功，恢复UI状态
        idle();
    }

    @Override
    public void onVerifyCancel(String requestCode) {
        idle();
        enableVerifyBtnDue2Network(true);
    }

    @Override
    public void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        idle();
        // When processError returns false, the lock is released first so isVerifyRunning is false;
        // the setText("") that follows then runs the watcher, which hides the clear icon and
        // disables the button because the length is 0.
        if (!processError(requestCode, error, true)) {
            enableVerifyBtnDue2Network(true);
            mBirthdayEditText.setText("");
        }
    }

    @Override
    public void recycle() {
    }

    /*
     * 输入内容时UI变动引发验证按钮的有效无效变化
     * */
    private void invalidVerifyBtnDue2Input() {
        if (isVerifyRunning) {
            return;
        }

        // For example, "1990" shows the clear icon, and an empty field hides it.
        if (mBirthdayEditText.getText().length() > 0) {
            mClearInputView.setVisibility(View.VISIBLE);
        } else {
            mClearInputView.setVisibility(View.GONE);
        }

        // Only exactly eight characters enable the button: "19900101" enables it, while seven or
        // nine characters leave it disabled.
        if (mBirthdayEditText.getText().length() == 8) {
            invalidVerifyButtonStatus(mVerifyBtn, true);
        } else {
            invalidVerifyButtonStatus(mVerifyBtn, false);
        }
    }

    /*
     * 请求到来和结束时UI变动引发验证按钮的有效无效变化
     * */
    private void enableVerifyBtnDue2Network(boolean enable) {
        // The running flag is the inverse of enable, so enabling here sets the button enabled
        // whatever the current input length.
        isVerifyRunning = !enable;
        invalidVerifyButtonStatus(mVerifyBtn, enable);
        mBirthdayEditText.setEnabled(enable);
    }

    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Each time the fragment becomes visible the input is emptied, which runs the watcher
            // unless a request is running.
            mBirthdayEditText.setText("");
        }
    }

    @Override
    public String getCid() {
        return "c_9wa9xv1c";
    }
}
