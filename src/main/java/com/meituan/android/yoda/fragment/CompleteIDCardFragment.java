/*
 * Shows a screen where the user completes an ID card number to verify their identity. After the
 * view is created, initView sets up a boxed TextInputView and then calls refreshInfo, which asks
 * the server for info and fills the tip with the returned "prompt.name", part of it coloured red.
 * When the input reports completion, the full string is encrypted and sent through verify. Each
 * request is preceded by busy(), and the result callbacks call idle(). A verify error also clears
 * the boxes so the user can retype.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AESUtils;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 补全身份证号校验身份信息的Fragment
 */
public class CompleteIDCardFragment extends BaseFragment {

    /**
     * Passed to every PatchProxy.isSupport/accessDispatch guard in this class. When a guard
     * reports support, the call is dispatched through PatchProxy and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in initView. recycle and onVerifyError dereference it without a null check, so
     * they rely on onViewCreated having run.
     */
    public TextInputView mTextInputView;
    //补全身份证号的提示文案
    public BaseTextView mCompleteIdTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0e7c0ccc54fecfb09cc021eb365876ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "0e7c0ccc54fecfb09cc021eb365876ef");
            return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment machinery attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceStata) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceStata}, this, changeQuickRedirect, false, "083745087bd47782bba8645b4a8523df", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceStata}, this, changeQuickRedirect, false, "083745087bd47782bba8645b4a8523df");
        } else {
            return inflater.inflate(R.layout.yoda_fragment_complete_idcard_layout, container, false);
        }
    }

    /**
     * initView must run after super.onViewCreated, and only here, because it looks up child views
     * of the inflated layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9e21083f132432300ab26b6e6b0259fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9e21083f132432300ab26b6e6b0259fe");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * The builder chain sets the box colours, sizes in dp converted to pixels, input type and
     * listeners before refreshInfo runs. The key-enter listener is left empty, so Enter triggers
     * nothing here.
     */
    private void initView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "14669df0194fe7993dbe11b07e64aa8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "14669df0194fe7993dbe11b07e64aa8d");
            return;
        }
        mCompleteIdTips =(BaseTextView) view.findViewById(R.id.tv_complete_id_tips);
        mTextInputView = (TextInputView) view.findViewById(R.id.text_input_enter_id);
        mTextInputView.setFrameColor(Color.parseColor("#999999"))
                .setFrameAlterColor(Color.parseColor("#000000"))
                .setFrameBorderWidth(Utils.dp2px(0.5f))
                .setFrameSpace(Utils.dp2px(11f))
                .setFrameWidth(Utils.dp2px(37f))
                .setTextSize(Utils.dp2px(27f))
                .inputStyleType(1)
                // TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_NO_SUGGESTIONS
                .inputType(524289)
                .setContentInputListener(result -> {
                    // Every content change passes the current text to Recorder, which ties the
                    // typed value to this view.
                    String key = result;
                    Recorder.bindViewInput(mTextInputView, key);
                })
                .autoHideIMEWhenCompleted(true)
                .autoShowIMEWhenFocused()
                .setInputCompleteListener(result -> {
                    Boolean input = result;
                    // Only a true completion flag starts verification. A false flag does nothing,
                    // so partial input is never sent.
                    if (input.booleanValue()) {
                        Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(CompleteIDCardFragment.this), "b_techportal_yz44ewby_mc", null, "c_techportal_ncwddppu");
                        LogTracker.trace(TAG, "start verify.", true);
                        // busy() comes before the request, and the verify result overrides below
                        // each call idle(). clearFocus lets the auto-hide setting dismiss the
                        // keyboard while waiting.
                        busy();
                        mTextInputView.clearFocus();
                        HashMap<String, String> data = new HashMap<>();
                        String identity = mTextInputView.getFullStr();
                        // A Horn config flag chooses between two encryptions. One is
                        // guardCBCEncrypt. The other is cbcEncrypt, which takes the request code's
                        // bytes and a fixed byte array parsed from the hex literal. Either way,
                        // the plain identity string is never put in the map.
                        data.put("identity", YodaHornConfigManager.getInstance().useMTGuardEncrypt() ? AESUtils.guardCBCEncrypt(identity) :
                                AESUtils.cbcEncrypt(identity, getRequestCode().getBytes(), AESUtils.hexStr2Bytes("15161718191a1b1c1d1e1f2021222324")));
                        verify(data, yodaVerifyCallback);
                    }
                })
                .setKeyEnterListener(() -> {
                });
        mTextInputView.midTextLength(6);
        // Runs last because its success path writes into mCompleteIdTips, which is looked up at
        // the top of this method.
        refreshInfo();
    }

    /**
     * Sends an info request with no parameters, marking the fragment busy until one of the
     * listener methods calls idle(). Success only changes the tip text, and failure goes to
     * processError.
     */
    private void refreshInfo(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "25968d8485453914e70accc0ea3f4662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "25968d8485453914e70accc0ea3f4662");
            return;
        }

        busy();
        info(null,new IRequestListener<YodaResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s, YodaResult yodaResult) {

                if (PatchProxy.isSupport(new Object[]{s, yodaResult}, this, changeQuickRedirect, false, "b541eddcf12896dd8ac61cb9f12cd9da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, yodaResult}, this, changeQuickRedirect, false, "b541eddcf12896dd8ac61cb9f12cd9da");
                    return;
                }
                // idle() is called first, so the busy state ends even when an early return below
                // leaves the tip unchanged.
                idle();
                Map prompt;
                try{
                    // Any failure here, such as null data or a "prompt" that is not a Map, is
                    // caught below and leaves the layout's default tip.
                    prompt = (Map) yodaResult.data.get("prompt");
                    if (prompt != null) {
                        String fullName = (String) prompt.get("name");
                        // A missing or empty name keeps the default tip instead of formatting a
                        // blank name into the string.
                        if (TextUtils.isEmpty(fullName)){
                            return;
                        }
                        String completeIdTips = Utils.getString(R.string.yoda_complete_id_verify_tips);
                        String completeTips = String.format(completeIdTips, fullName);
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(completeTips);

                        // The red span starts at a fixed offset of 5 and covers the name plus two
                        // more characters. For a 3-character name it colours indices 5 up to 10,
                        // exclusive. If the formatted string is shorter than that end index,
                        // setSpan throws, the catch returns, and the tip is not updated.
                        spanBuilder.setSpan(new ForegroundColorSpan(Color.RED), 5, 5 + fullName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Guards against a view lookup that returned null, because the callback
                        // can arrive at any time after the request.
                        if (mCompleteIdTips != null) {
                           mCompleteIdTips.setText(spanBuilder);
                        }

                    }
                }catch (Exception e){
                    return;
                }
            }

            @Override
            public void onError(String s, Error error) {
                if (PatchProxy.isSupport(new Object[]{s, error}, this, changeQuickRedirect, false, "4a4214a269be4d0d95a28a4497531489", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, error}, this, changeQuickRedirect, false, "4a4214a269be4d0d95a28a4497531489");
                    return;
                }

                // false is passed through to processError as given. idle() runs first so the
                // screen is not left busy.
                idle();
                processError(s, error, false);
            }
        });
    }

    /**
     * Does nothing on this screen.
     */
    @Override
    public void onProtectedVerify(String type) {

    }

    /**
     * Returns the fixed value 110 to BaseFragment as this screen's type.
     */
    @Override
    public int getType() {
        return 110;
    }

    /**
     * Returns 0 for the background.
     */
    @Override
    public int getBackground() {
        return 0;
    }

    /**
     * Releases the input view's resources. This needs initView to have assigned mTextInputView
     * first.
     */
    @Override
    public void recycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "92f92cc03778727f9c46f771a64c1bb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "92f92cc03778727f9c46f771a64c1bb9");
            return;
        }
        mTextInputView.recycle();
    }

    /**
     * Switching to another verify type only ends the busy state started by the completion
     * listener.
     */
    @Override
    public void onVerifyListSwitch(String verifyType, int code, Bundle args) {

        if (PatchProxy.isSupport(new Object[]{verifyType, code, args}, this, changeQuickRedirect, false, "962fd16ebc605cef2321d906a34f3cef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{verifyType, code, args}, this, changeQuickRedirect, false, "962fd16ebc605cef2321d906a34f3cef");
            return;
        }
        idle();
    }

    /**
     * Moving on to a next verify step likewise just returns to idle.
     */
    @Override
    public void onNextVerify(String verifyType, int code, Bundle args) {

        if (PatchProxy.isSupport(new Object[]{verifyType, code, args}, this, changeQuickRedirect, false, "3537b0b95ae096cf2e62a601c08400ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{verifyType, code, args}, this, changeQuickRedirect, false, "3537b0b95ae096cf2e62a601c08400ff");
            return;
        }
        idle();
    }

    /**
     * Visibility changes are ignored.
     */
    @Override
    public void onVisibleChanged(boolean isVisibleToUser) {

    }

    /**
     * Returns the same page id that the completion listener passes to writeModelClick, so the
     * click and page reports share one id.
     */
    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "44431230323753c3d23f099485d1b6eb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "44431230323753c3d23f099485d1b6eb");
        }
        return "c_techportal_ncwddppu";
    }

    /**
     * A successful verify only ends the busy state here, and the input is left as typed.
     */
    @Override
    public void onVerifySuccess(String type, String data) {
        if (PatchProxy.isSupport(new Object[]{type, data}, this, changeQuickRedirect, false, "4634b39196e4b5064c0c5caadf8a5634", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, data}, this, changeQuickRedirect, false, "4634b39196e4b5064c0c5caadf8a5634");
            return;
        }
        idle();
    }

    /**
     * Cancellation ends the busy state without clearing the input.
     */
    @Override
    public void onVerifyCancel(String type) {

        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "b4852f96555e7b7a87d63e04d98fdcfb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "b4852f96555e7b7a87d63e04d98fdcfb");
            return;
        }
        idle();
    }

    /**
     * Both branches clear the input so the user retypes the number. The snackbar with
     * error.message appears only when processErrorWithRefresh returns true. That path reads
     * error.message, so it relies on a non-null error.
     */
    @Override
    public void onVerifyError(String type, Error error) {

        if (PatchProxy.isSupport(new Object[]{type, error}, this, changeQuickRedirect, false, "b94e9cb827fb78a32d0043093098bcb4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, error}, this, changeQuickRedirect, false, "b94e9cb827fb78a32d0043093098bcb4");
            return;
        }
        idle();
        if (processErrorWithRefresh(type, error)) {
            Utils.showSnackbar(getActivity(), error.message);
            mTextInputView.clearInput();
            return;
        }
        mTextInputView.clearInput();
    }
}
