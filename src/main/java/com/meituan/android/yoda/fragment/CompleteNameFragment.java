/*
 * Shows a name from the server with part of it masked by '*' and lets the user type the hidden
 * characters, then submits the completed name encrypted. When the view is created it wires the
 * input view and next button, then calls info(). The returned prompt's message fills the text
 * view, and its name is split around the '*' run to set the input's head text, tail text and
 * hidden length. Pressing next or enter encrypts the full string and calls verify with the
 * inherited callback. The outcome methods below clear the busy state and decide whether the button
 * is enabled again.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AESUtils;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextSuccessInputView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * description: lets the user fill in the masked part of a name sent by the server.
 */
public final class CompleteNameFragment extends BaseFragment {

    /**
     * Matches each run of one or more '*' characters and is used to split the server name into its
     * visible parts.
     */
    public static final Pattern PATTERN_PHONE = Pattern.compile("\\*+");

    public BaseButton mNextBtn;
    public TextSuccessInputView mTextInputView;
    public TextView mTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding "request_code"; the value is later passed into the non-guard
        // encryption and the requests.
        mRequestCode = getArguments().getString("request_code");
        // Android forbids retaining nested fragments, so the instance is retained only when the
        // fragment is not nested.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_completename, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        mNextBtn = view.findViewById(R.id.yoda_cName_btn_next);
        viewBindData(mNextBtn, "b_2zo66yoa");
        mNextBtn.setOnClickListener(v -> verify());
        mTextInputView = view.findViewById(R.id.yoda_cn_textSuccessInputView);
        viewBindData(mTextInputView, "b_7t9qb9in");
        mTextInputView
                .inputType(InputType.TYPE_CLASS_TEXT)
                .autoHideIMEWhenCompleted(true)
                .setContentInputListener(str -> Recorder.bindViewInput(mTextInputView, str))
                .setInputCompleteListener(complete -> {
                    // Keeps the button enabled only while the input reports it is complete.
                    invalidVerifyButtonStatus(mNextBtn, complete);
                    // after input completed, move focus -> mNextBtn
                    if (complete) {
                        mNextBtn.requestFocus();
                    }
                })
                .setKeyEnterListener(() -> mNextBtn.performClick());
        processChooseOtherTypeView(view, R.id.yoda_cn_choose_other_type, "b_eidl1in8", null);
        mTextView = view.findViewById(R.id.yoda_cn_textView2);
        info();
        // focus the input view
        postDelayed(() -> {
            mTextInputView.requestFocus();
        }, 200);
    }

    private void info() {
        info(null, new IRequestListener<YodaResult>() {

            @Override
            public void onSuccess(String requestCode, YodaResult response) {
                idle();
                try {
                    // A missing "prompt" entry throws on toString(); the catch below lets control
                    // fall through to the error handling.
                    Prompt prompt = parseStr(response.data.get("prompt").toString());
                    if (prompt != null && !TextUtils.isEmpty(prompt.name)) {
                        mTextView.setText(prompt.message);
                        // process names with mask '*'
                        processServerName(prompt.name);
                        // Returning here skips the error branch, which is only reached when no
                        // usable prompt name was found.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A status of 0 with an error object goes to processError; any other failed shape
                // only shows the generic network snackbar.
                if (response.status == 0 && response.error != null) {
                    processError(requestCode, response.error, false);
                } else {
                    Utils.showSnackbar(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String requestCode, Error e) {
                idle();
                processError(requestCode, e, false);
            }
        });
    }

    /**
     * Splits the masked name around the run of '*' into head and tail text.
     *
     * @param nameOfServer name from server, contains mask name
     */
    private void processServerName(String nameOfServer) {
        String[] nameArray = PATTERN_PHONE.split(nameOfServer);
        // Example "A**e" splits to ["A", "e"], giving head "A", tail "e" and middle length 4 - 1 -
        // 1 = 2. A leading mask such as "**ob" also lands here, because split keeps an empty
        // leading element: head "", tail "ob", middle 2.
        if (nameArray.length > 1) {
            mTextInputView
                    .headText(nameArray[0])
                    .tailText(nameArray[1])
                    .midTextLength(nameOfServer.length() - nameArray[0].length() - nameArray[1].length())
                    .reLayout()
                    .autoShowIMEWhenFocused();
        } else if (nameArray.length > 0) {
            // mask at the start, only a tail remains
            if(nameOfServer.startsWith("*")){
                // Example of the trailing case below: "Al**" splits to ["Al"], since trailing
                // empty elements are dropped, giving head "Al" and middle length 4 - 2 = 2.
                mTextInputView.tailText(nameArray[0])
                        .midTextLength(nameOfServer.length() - nameArray[0].length())
                        .reLayout()
                        .autoShowIMEWhenFocused();
            } else {
                // mask at the end, only a head remains
                mTextInputView.headText(nameArray[0])
                        .midTextLength(nameOfServer.length() - nameArray[0].length())
                        .reLayout()
                        .autoShowIMEWhenFocused();
            }
        }
    }


    private void verify() {
        LogTracker.trace(TAG, "start verify.", true);
        busy();
        // Disables the button during the request; each outcome callback except success enables it
        // again.
        invalidVerifyButtonStatus(mNextBtn, false);
        Map<String, String> param = new HashMap<>();
        String filledName;
        if (YodaHornConfigManager.getInstance().useMTGuardEncrypt()) {
            // Chooses between two encryption paths based on the remote config flag, using the full
            // string the input view builds.
            filledName = AESUtils.guardCBCEncrypt(mTextInputView.getFullStr());
        } else {
            // The non-guard path passes the request code bytes and a fixed 16-byte value parsed
            // from 32 hex characters.
            filledName = AESUtils.cbcEncrypt(
                    mTextInputView.getFullStr(),
                    getRequestCode().getBytes(),
                    AESUtils.hexStr2Bytes("15161718191a1b1c1d1e1f2021222324"));
        }
        param.put("filledName", filledName);
        // The callback routes the result to the onVerify and onNextVerify methods below.
        verify(param, yodaVerifyCallback);
    }

    @Override
    public void onVerifyListSwitch(String requestCode, int yodaResponseListKey,
                                   Bundle yodaResponse) {
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public void onNextVerify(String requestCode, int yodaResponseListKey,
                             Bundle yodaResponse) {
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public void onVerifySuccess(String requestCode, String validateToken) {
        idle();
    }

    @Override
    public void onVerifyCancel(String requestCode) {
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public void onVerifyError(String requestCode, Error e) {
        idle();
        // Clears the typed characters after any error.
        mTextInputView.clearInput();
        // The button is enabled again only when processError returns false.
        if (!processError(requestCode, e, true)) {
            invalidVerifyButtonStatus(mNextBtn, true);
        }
    }

    @Override
    public void onProtectedVerify(String protectedData) {
    }

    private Prompt parseStr(String jsonString) {
        Prompt prompt;
        try {
            // On a parse failure the error is stored with the raw JSON and null is returned, which
            // info() treats as a missing prompt.
            prompt = new Gson().fromJson(jsonString, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            StatisticsModel.ErrorStorage.instance().store(Utils.getString(R.string.yoda_complete_name_info_error), this, jsonString);
            e.printStackTrace();
            return null;
        }
        return prompt;
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        if (visible) {
            // Clears any earlier input each time the fragment becomes visible again.
            mTextInputView.clearInput();
        }
    }

    @Override
    public void recycle() {
        // Null checks cover recycle running before initView has bound the views.
        if (mNextBtn != null) {
            mNextBtn.setOnClickListener(null);
        }
        if (mTextInputView != null) {
            mTextInputView.recycle();
        }
        if (mTextView != null) {
            mTextInputView.recycle();
        }
    }

    @Override
    public int getBackground() {
        return 0;
    }

    @Override
    public int getType() {
        return 100;
    }

    @Override
    public String getCid() {
        return "c_03dwpoxt";
    }

}
