/*
 * Shows the bank card already bound to the account and asks the user to type a card number, which
 * is then encrypted and sent for verification. On view creation, initView looks up the views,
 * blanks their text, configures the segmented input and calls refreshInfo. refreshInfo requests
 * the binding info, fills the bank name, holder name, logo and grouped card number, then shows the
 * block view. When the input reports completion through onEvent(true), the typed string is
 * encrypted in one of two ways chosen by a config flag and passed to verify. Each verification
 * outcome callback returns the fragment to idle, and a verification error also clears the input.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.AESUtils;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IEventParamCallback<Boolean> so that the input view's completion listener, registered
 * in initView, calls onEvent(Boolean) on this fragment.
 */
public class CompleteBankCardFragment extends BaseFragment implements IEventParamCallback<Boolean> {

    /**
     * Static field handed to every PatchProxy check in the class, including the checks inside the
     * anonymous listeners, which resolve the name to this same field. When a check succeeds, the
     * method hands its arguments to PatchProxy.accessDispatch and returns that result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 银行卡相关状态信息 */
    // 银行卡号码
    public TextInputView mTextInputView;
    // 视图锁定显示View
    public RelativeLayout mVerifyBlockView;
    // 银行名称
    public BaseTextView mTVBankCardName;
    // 持卡人姓名
    public BaseTextView mTVCardUserName;
    // 银行卡号
    public BaseTextView mTVBankCardNumber;
    // 银行Icon
    public BaseImageView mBankCardIcon;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ab34de8e9cfd1b76c91e25719423b78b", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ab34de8e9cfd1b76c91e25719423b78b");
         return;
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned view to the container
     * itself; inflating with true would attach it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fc24f585083d8bcaea4b6c3a515e71ef", 4611686018427387904L)) {
         return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fc24f585083d8bcaea4b6c3a515e71ef");
        }
        return inflater.inflate(R.layout.yoda_fragment_complete_bank_card_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "6e4ee77b8fba389837e935a32456780b", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "6e4ee77b8fba389837e935a32456780b");
         return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView runs only after super.onViewCreated, so the base class has finished its own
        // setup before the fields below are assigned.
        initView(view);
    }

    /**
     * Assigns all view fields from the inflated layout, so they stay null until onViewCreated has
     * run; refreshInfo's callback null-checks most of them for that reason.
     */
    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "03a1339024d579a952e06f3d7c33d7b4", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "03a1339024d579a952e06f3d7c33d7b4");
         return;
        }
        mVerifyBlockView = (RelativeLayout) view.findViewById(R.id.yoda_complete_bank_block_view);
        mTVBankCardName = (BaseTextView) view.findViewById(R.id.yoda_bank_card_name);
        // The three labels are blanked so that no placeholder text from the layout is visible
        // while the info request is still pending.
        mTVBankCardName.setText("");
        mTVCardUserName = (BaseTextView) view.findViewById(R.id.yoda_bank_card_user_name);
        mTVCardUserName.setText("");
        mTVBankCardNumber = (BaseTextView) view.findViewById(R.id.yoda_bank_card_number);
        mTVBankCardNumber.setText("");
        mTextInputView = (TextInputView) view.findViewById(R.id.yoda_bank_card_input_text_view);
        mBankCardIcon = (BaseImageView) view.findViewById(R.id.yoda_bank_icon);
        mBankCardIcon.setVisibility(View.GONE);
        // Each setter returns the input view, which lets the whole configuration run as one chain;
        // every size is given in dp and converted to pixels by Utils.dp2px.
        mTextInputView
                .setFrameColor(Color.parseColor("#999999")) // 框颜色(N)
                .setFrameAlterColor(Color.parseColor("#000000")) // 框颜色(S)
                .setFrameBorderWidth(Utils.dp2px(0.5f)) // 边框宽度
                .setFrameSpace(Utils.dp2px(11)) // 框间距
                .setFrameWidth(Utils.dp2px(37.0f)) // 框宽
                .setTextSize(Utils.dp2px(27.0f)) // 数字字体大小
                .inputStyleType(1) // 输入框边框样式
                .inputType(2) // 输入类型
                .setContentInputListener(new IEventParamCallback<String>() {
                    @Override
                    public void onEvent(String param) {
                        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "a9d57b074a314c206bbce0eb77c8d5a0", 4611686018427387904L)) {
                         PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "a9d57b074a314c206bbce0eb77c8d5a0");
                         return;
                        }
                        // Every content change passes the input view and its current text to
                        // Recorder.bindViewInput.
                        Recorder.bindViewInput(mTextInputView, param);
                    }
                }) // 输入监听
                .autoHideIMEWhenCompleted(true) // 当输入完成的时候隐藏键盘
                .setInputCompleteListener(this) // 完成监听
                .setKeyEnterListener(new IEventCallback() {
                    @Override
                    public void onEvent() {
                        // Apart from the patch check, the Enter key listener has no body, so
                        // pressing Enter does not by itself submit the number.
                        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "4213a7c73b63ae14356def0748caa201", 4611686018427387904L)) {
                         PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "4213a7c73b63ae14356def0748caa201");
                        }
                    }
                });
        mTextInputView.midTextLength(6);
        // Called last because its callbacks write into the fields that were just assigned.
        refreshInfo();
    }

    /**
     * 刷新用户绑定的银行卡信息
     */
    private void refreshInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0085995bf1b1596d2c7fa77668de18d", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0085995bf1b1596d2c7fa77668de18d");
         return;
        }
        // busy() is paired with idle(), which both the success and the error callback call first.
        busy();
        info(null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, YodaResult data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "f4349b29924d32bedbdd632f02d5db7a", 4611686018427387904L)) {
                 PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "f4349b29924d32bedbdd632f02d5db7a");
                 return;
                }
                idle();
                // All success handling sits in one try block. Any exception, such as a
                // ClassCastException when "prompt" is not a map or a null data, stops the
                // remaining steps, including showing the block view at the end.
                try {
                    Map<String, String> bindingInfo = (Map<String, String>) data.data.get("prompt");
                    // Without a prompt map the labels stay blank, but the block view below is
                    // still made visible.
                    if (bindingInfo != null) {
                        String bindingPerson = bindingInfo.get("name");
                        if (!TextUtils.isEmpty(bindingPerson) && mTVCardUserName != null) {
                            mTVCardUserName.setText(bindingPerson);
                        }
                        String bankName = null;
                        // Missing keys leave the variables null, and TextUtils.isEmpty treats null
                        // and "" alike, so an absent bank name and an empty one take the same
                        // branch.
                        if (bindingInfo.containsKey("bankName")) {
                            bankName = bindingInfo.get("bankName");
                        }

                        String bankShortName = null;
                        if (bindingInfo.containsKey("bankNameShorthand")) {
                            bankShortName = bindingInfo.get("bankNameShorthand");
                        }
                        // With a bank name present, the holder name gets a 25dp left margin, set
                        // only when the margin is still 0 so a repeated refresh does not reapply
                        // it. Without a bank name, the margin is reset to 0.
                        if (!TextUtils.isEmpty(bankName)) {
                            // The cast assumes the holder name label sits directly inside a
                            // RelativeLayout in the layout file.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTVCardUserName.getLayoutParams();
                            if (params.leftMargin == 0) {
                                params.leftMargin = (int) Utils.dp2px(25);
                                mTVCardUserName.setLayoutParams(params);
                            }
                            if (mTVBankCardName != null) {
                                mTVBankCardName.setText(bankName);
                            }
                        } else {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTVCardUserName.getLayoutParams();
                            params.leftMargin = 0;
                            mTVCardUserName.setLayoutParams(params);
                        }
                        // load image
                        if (!TextUtils.isEmpty(bankShortName)) {
                            // The logo address is a fixed resource base with the bank's short name
                            // and ".png" appended, so a short name of "ABC" requests ABC.png from
                            // that base.
                            String logoUrl = "http://images.example/v1/bucket/yoda-resources/"
                                    + bankShortName + ".png";
                            if (mBankCardIcon != null) {
                                try {
                                    Picasso.with(getContext());
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                try {
                                    // Picasso fetches and decodes the image off the main thread
                                    // and sets it on the image view when it arrives. Exceptions
                                    // thrown while the request is being set up are caught and
                                    // printed here.
                                    Picasso.with(getContext())
                                            .load(logoUrl)
                                            .into(mBankCardIcon);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                        String bankCard = bindingInfo.get("bankCard");
                        if (!TextUtils.isEmpty(bankCard)) {
                            // For example, a bankCard of "6222021234" is displayed as "6222 0212
                            // 34".
                            String consertBankCard = processCardNumber(bankCard);
                            if (mTVBankCardNumber != null) {
                                mTVBankCardNumber.setText(consertBankCard);
                            }
                        }
                    }
                    // Runs after the prompt fields have been handled, whether or not a prompt was
                    // present.
                    if (mVerifyBlockView != null) {
                        mVerifyBlockView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "a7ce241aa101fd476c5ee18e64f3377c", 4611686018427387904L)) {
                 PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "a7ce241aa101fd476c5ee18e64f3377c");
                 return;
                }
                idle();
                // The info request's error goes to the inherited processError together with its
                // request code.
                processError(requestCode, error, false);
            }
        });
    }

    /**
     * 处理卡号，4位折叠为1组
     *
     * @param bankCard 原始卡号
     * @return 处理后的卡号
     */
    private String processCardNumber(String bankCard) {
        if (PatchProxy.isSupport(new Object[]{bankCard}, this, changeQuickRedirect, false, "8b543870cad5533319b8277b9d97083b", 4611686018427387904L)) {
         return (String) PatchProxy.accessDispatch(new Object[]{bankCard}, this, changeQuickRedirect, false, "8b543870cad5533319b8277b9d97083b");
        }
        StringBuilder sb = new StringBuilder();
        char[] charArray = bankCard.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            sb.append(charArray[i]);
            if (i % 4 == 3) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    @Override
    public int getType() {
        return 111;
    }

    @Override
    public String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6d692e62ca75109b9622243e15ca197", 4611686018427387904L)) {
         return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6d692e62ca75109b9622243e15ca197");
        }
        // The same cid string is sent as the page id with the click statistic in onEvent.
        return "c_techportal_739etd3c";
    }

    @Override
    public void recycle() {

    }

    @Override
    public void onEvent(Boolean param) {
        if (PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, false, "05afb0a1c1685919d470f66198104f3c", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, false, "05afb0a1c1685919d470f66198104f3c");
         return;
        }
        // A false completion flag does nothing. The Boolean is unboxed here, so a null param would
        // throw a NullPointerException.
        if (param) {
            // The click statistic is written before any encryption or request work starts.
            Statistics.getChannel("techportal").writeModelClick(AppUtil.generatePageInfoKey(this), "b_techportal_0jjqthz3_mc", null, "c_techportal_739etd3c");
            LogTracker.trace(TAG, "start verify.", true);
            // Focus is dropped before the request so the input is not edited while verification is
            // in flight.
            mTextInputView.clearFocus();
            HashMap<String, String> verifyInfo = new HashMap<>();
            // Both branches encrypt the full typed string. If YodaHornConfigManager's
            // useMTGuardEncrypt is true, guardCBCEncrypt is used. Otherwise cbcEncrypt receives
            // the request code's bytes, in the platform default charset, and a fixed value parsed
            // from a hex literal.
            String cipherText = YodaHornConfigManager.getInstance().useMTGuardEncrypt() ? AESUtils.guardCBCEncrypt(mTextInputView.getFullStr())
                    : AESUtils.cbcEncrypt(mTextInputView.getFullStr(), getRequestCode().getBytes(), AESUtils.hexStr2Bytes("15161718191a1b1c1d1e1f2021222324"));
            // The "bankCardNumber" entry carries only the cipher text; the plain number is never
            // put into the map.
            verifyInfo.put("bankCardNumber", cipherText);
            // Verification shows the busy state again. Every outcome callback below, including
            // onVerifyError, returns to idle.
            busy();
            // yodaVerifyCallback is an inherited member, so it is what reports the outcome.
            verify(verifyInfo, yodaVerifyCallback);
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
    }

    /**
     * Switching to another verify type only ends the busy state; the input is left as it is.
     */
    @Override
    public void onVerifyListSwitch(String requestCode, int type, Bundle extendInfo) {
        if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(type), extendInfo}, this, changeQuickRedirect, false, "6768a46b95f719309d6e3d28d3772ee9", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(type), extendInfo}, this, changeQuickRedirect, false, "6768a46b95f719309d6e3d28d3772ee9");
         return;
        }
        idle();
    }

    @Override
    public void onNextVerify(String requestCode, int type, Bundle extendInfo) {
        if (PatchProxy.isSupport(new Object[]{requestCode, new Integer(type), extendInfo}, this, changeQuickRedirect, false, "4978981086f6026e6eab5ae6da5fad58", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{requestCode, new Integer(type), extendInfo}, this, changeQuickRedirect, false, "4978981086f6026e6eab5ae6da5fad58");
         return;
        }
        idle();
    }

    /**
     * On success, the fragment only ends its busy state and does no navigation of its own.
     */
    @Override
    public void onVerifySuccess(String requestCode, String serialCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode, serialCode}, this, changeQuickRedirect, false, "9eb2a44bd801226b36a4521f8cc3b89c", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{requestCode, serialCode}, this, changeQuickRedirect, false, "9eb2a44bd801226b36a4521f8cc3b89c");
         return;
        }
        idle();
    }

    @Override
    public void onVerifyCancel(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "fc7597fb3a3a829aaf8642da8357ae9e", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "fc7597fb3a3a829aaf8642da8357ae9e");
         return;
        }
        idle();
    }

    @Override
    public void onVerifyError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "9432c45d6171383484be19607b50789f", 4611686018427387904L)) {
         PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "9432c45d6171383484be19607b50789f");
         return;
        }
        // idle() runs before error processing, so the busy state ends even if
        // processErrorWithRefresh or the snackbar throws.
        idle();
        // When processErrorWithRefresh returns true, error.message is shown in a snackbar. The
        // input is cleared whatever that call returns.
        if (processErrorWithRefresh(requestCode, error)) {
            Utils.showSnackbar(getActivity(), error.message);
            mTextInputView.clearInput();
        }
        mTextInputView.clearInput();
    }

    @Override
    public void onProtectedVerify(String verifyToken) {

    }

    @Override
    public int getBackground() {
        return 0;
    }
}
