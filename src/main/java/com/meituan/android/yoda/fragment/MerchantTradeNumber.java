/*
 * Implements a verification step in which the user types digits of a payment order number. info()
 * requests a prompt. On success the prompt fills in the payment type, date, displayed number,
 * remaining refresh count and guide text, and the keyboard is raised. When the TextInputView
 * reports completion, verify() sends the full input string as "payOrderId", and the results come
 * back through the onVerify* overrides. busy() is called before each request and idle() when it
 * ends. Error code 121072 from verification triggers a fresh info() request instead of an error
 * display.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.util.YodaSchemeUtil;
import com.meituan.android.yoda.widget.view.BaseTextView;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class MerchantTradeNumber extends BaseFragment {

    /**
     * Static hook that every PatchProxy guard in this class and its anonymous listeners consults;
     * when PatchProxy reports support for a method key, the dispatched call runs and the body
     * below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Digit entry box; its completion listener starts verify() and its getFullStr() supplies the
     * value sent.
     */
    public TextInputView mTextInputView;
    public TextView mPayTypeTextView;
    public TextView mPayDateTextView;
    public TextView mFindHowTipTextView;
    public TextView mPayNumberTextView;
    /**
     * Holds the prompt details; made visible only after a prompt parses, and hidden by the error
     * paths.
     */
    public View mContentViewGroup;
    /**
     * Tapping this group re-runs info() for a new prompt; setRemainCount hides and disables it
     * once no refreshes remain.
     */
    public View mRefreshViewGroup;
    public TextView mRefreshTextView;
    /**
     * Its click listener is replaced on every setPayType call, so it always opens the guide page
     * for the latest payment type.
     */
    public BaseTextView findHowTextView;



    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8b2fcacca34b97dd28e4a934eac03b54", 4611686018427387904L)){
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "8b2fcacca34b97dd28e4a934eac03b54");
        }
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_merchanttradenumber, container, false);
    }

    @Override
    public void onViewCreated( View view,  Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9e336bed80b06d4551938f42c6a20660", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "9e336bed80b06d4551938f42c6a20660");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // initView must run before info(), because info()'s callbacks write into the fields that
        // initView assigns.
        initView(view);
        info();
        // The callback for the "choose other type" view only hides the keyboard; the empty string
        // is passed through as given.
        processChooseOtherTypeView(view, R.id.yoda_merchantTradeNumber_choose_other_type, "", new IEventCallback(){
            @Override
            public void onEvent() {
                if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ba6f322db9cbbdbd7503562e53f701e", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ba6f322db9cbbdbd7503562e53f701e");
                    return;
                }
                ViewUtil.hideKeyboard(mTextInputView);
            }
        });
    }

    private void initView( View view) {
        if(PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f46abd0c1d3b2f8b42d22c3c14153a45", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f46abd0c1d3b2f8b42d22c3c14153a45");
            return;
        }
        mPayTypeTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_title);
        mRefreshViewGroup = view.findViewById(R.id.yoda_merchantTradeNumber_refresh_viewGroup);
        // A refresh discards the current prompt by requesting a new one; any typed digits stay
        // until the user edits them or the response replaces the displayed fields.
        mRefreshViewGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View v) {
                if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "1c868e9165bbeb857732c19e0ea3fb86", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "1c868e9165bbeb857732c19e0ea3fb86");
                    return;
                }
                info();
            }
        });
        mRefreshTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_refresh_textView);
        // The text color is applied here only when the new config API is not in use; the findHow
        // text below gets the color in both cases.
        if (!UIConfigEntrance.get().usingNewConfigAPI()) {
            mRefreshTextView.setTextColor(UIConfigEntrance.get().getTextColor());
        }
        mContentViewGroup = view.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup);
        mPayDateTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_date);
        mPayNumberTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_number);
        findHowTextView = (BaseTextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow);
        viewBindData(findHowTextView,"b_x17z9t6v");
        findHowTextView.setTextColor(UIConfigEntrance.get().getTextColor());
        mTextInputView = (TextInputView) view.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
        // Sizes are converted from dp/sp so the boxes look the same across densities; input is
        // limited to digits, the keyboard hides itself once entry is complete, and midTextLength
        // is set to 6.
        mTextInputView.setFrameHeight(Utils.dp2px(45)).setFrameWidth(Utils.dp2px(38))
                .setFrameBorderWidth(Utils.dp2px(0.5f)).setFrameRadius(Utils.dp2px(1)).setFrameColor(Color.parseColor("#DCDCDC"))
                .setFrameFilledColor(Color.WHITE).setTextSize(Utils.sp2px(25)).setFrameSpace(Utils.dp2px(15)).inputType(InputType.TYPE_CLASS_NUMBER).autoHideIMEWhenCompleted(true).midTextLength(6)
                .setInputCompleteListener(new IEventParamCallback() {
                    @Override
                    public void onEvent( final Object inputComplete) {
                        if(PatchProxy.isSupport(new Object[]{inputComplete}, this, changeQuickRedirect, false, "465718a5ae5bc427451dc3e13b96e7db", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{inputComplete}, this, changeQuickRedirect, false, "465718a5ae5bc427451dc3e13b96e7db");
                            return;
                        }
                        // The completion callback delivers a Boolean; only true schedules
                        // verification, so a false event (input no longer complete) does nothing.
                        if ((Boolean) inputComplete) {
                            // verify() runs 66 ms later on a later pass of the message loop, not
                            // inside the input listener itself.
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb", 4611686018427387904L)){
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3d3068793016cf2fa21d2ac7dbbc4cb");
                                        return;
                                    }
                                    verify();
                                }
                            }, 66L);
                        }
                    }
                }).setContentInputListener(new IEventParamCallback() {
                    @Override
                    public void onEvent( final Object inputContent) {
                        if(PatchProxy.isSupport(new Object[]{inputContent}, this, changeQuickRedirect, false, "4cb9c1243442e6d1a75f50f3fd53fe52", 4611686018427387904L)){
                            PatchProxy.accessDispatch(new Object[]{inputContent}, this, changeQuickRedirect, false, "4cb9c1243442e6d1a75f50f3fd53fe52");
                            return;
                        }
                        // Every content change is passed to the behavior Recorder together with
                        // the input view.
                        Recorder.bindViewInput(mTextInputView, (String)inputContent);
                    }
                });
        mFindHowTipTextView = (TextView) view.findViewById(R.id.yoda_merchantTradeNumber_findHow_tip);
    }

    @Override
    public String getCid() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "22ae78c626d53487cc54144971139ce3", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "22ae78c626d53487cc54144971139ce3");
        }
        // Fixed identifier returned to the base class; it is not derived from any state.
        return "c_ju1938mx";
    }

    @Override
    public int getType() {
        // Fixed type code for this verification step, returned as is.
        return 97;
    }

    /**
     * Visibility changes need no handling here.
     */
    @Override
    public void onVisibleChanged( boolean isVisibleToUser) {
    }

    private void info() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e011f3345c4c6f3125fe599d20e88db2", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e011f3345c4c6f3125fe599d20e88db2");
            return;
        }
        // Marks the fragment busy; both onSuccess and onError call idle() first, so every request
        // ends the busy state.
        busy();
        Map<String, String> info = new HashMap<>();
        info.put("version", "v1");
        info(info, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess( String rawResponse,  YodaResult response) {
                if(PatchProxy.isSupport(new Object[]{rawResponse, response}, this, changeQuickRedirect, false, "61f5c8cd7ae574c2a715e3a1e7846b2b", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{rawResponse, response}, this, changeQuickRedirect, false, "61f5c8cd7ae574c2a715e3a1e7846b2b");
                    return;
                }
                idle();
                // A null prompt means the response carried no usable prompt; the else branch then
                // tells a server error apart from an unreadable response.
                final Prompt prompt = gsonParsePrompt(response, Map.class);
                if (prompt != null) {
                    mContentViewGroup.setVisibility(View.VISIBLE);
                    // Exceptions from setPayType are swallowed so that the date, number, count and
                    // tips are still filled in.
                    try {
                        setPayType( prompt.paytype);
                    } catch (Exception e) {

                    }
                    setPayDate( prompt.paydate);
                    setPayNumber( prompt.payno);
                    setRemainCount( prompt.remaincount);
                    setPayTips( prompt.guideDesc);
                    // The keyboard is raised only after the content is visible and populated.
                    mTextInputView.autoShowIMEWhenFocused();
                } else {
                    // A status of 0 with an error object is a server-reported failure and goes
                    // through the shared error handling. Any other case gets a generic network
                    // snackbar, skipped when the activity is finishing.
                    if (response.status == 0 && response.error != null) {
                        handleOnError();
                        processError(rawResponse, response.error, false);
                    } else {
                        if (!isActivityFinishing()) {
                            Utils.showSnackbar(getActivity(), R.string.yoda_error_net);
                        }
                    }
                }
            }

            @Override
            public void onError( String url,  com.meituan.android.yoda.retrofit.Error error) {
                if(PatchProxy.isSupport(new Object[]{url, error}, this, changeQuickRedirect, false, "d0b07503410ec0a71339876a023236ef", 4611686018427387904L)){
                    PatchProxy.accessDispatch(new Object[]{url, error}, this, changeQuickRedirect, false, "d0b07503410ec0a71339876a023236ef");
                    return;
                }
                idle();
                handleOnError();
                // handleOnError sets the content to GONE and this line then sets it to INVISIBLE,
                // so the final state keeps its layout space.
                mContentViewGroup.setVisibility(View.INVISIBLE);
                processError(url, error, false);
            }
        });
    }

    /**
     * Entry point from the delayed completion runnable; it sends the whole entered string in one
     * request.
     */
    final void verify() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "86e46f04f4c74c73df3ec999f4ed09aa", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "86e46f04f4c74c73df3ec999f4ed09aa");
            return;
        }
        busy();
        final Map<String, String> info = new HashMap<>();
        info.put("payOrderId", mTextInputView.getFullStr());
        // yodaVerifyCallback is inherited; the outcome arrives through the onVerify* and
        // onNextVerify overrides below.
        verify(info, yodaVerifyCallback);
    }

    @Override
    public void onVerifyListSwitch( String nextType,  int serviceId,  Bundle infoBundle) {
        if(PatchProxy.isSupport(new Object[]{nextType, Integer.valueOf(serviceId), infoBundle}, this, changeQuickRedirect, false, "63e888613d841882551f94fc89878ff5", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{nextType, Integer.valueOf(serviceId), infoBundle}, this, changeQuickRedirect, false, "63e888613d841882551f94fc89878ff5");
            return;
        }
        // Switching to another verification type needs no work here beyond ending the busy state.
        idle();
    }

    @Override
    public void onNextVerify( String newType,  int serviceId,  Bundle infoBundle) {
        if(PatchProxy.isSupport(new Object[]{newType, Integer.valueOf(serviceId), infoBundle}, this, changeQuickRedirect, false, "481fdde8a8ad56cab20a0e3610ed2b44", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{newType, Integer.valueOf(serviceId), infoBundle}, this, changeQuickRedirect, false, "481fdde8a8ad56cab20a0e3610ed2b44");
            return;
        }
        idle();
    }

    @Override
    public void onVerifySuccess( String type,  String token) {
        if(PatchProxy.isSupport(new Object[]{type, token}, this, changeQuickRedirect, false, "03c14e8ca02d069022c3e37620402a1c", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{type, token}, this, changeQuickRedirect, false, "03c14e8ca02d069022c3e37620402a1c");
            return;
        }
        // Completion after success is handled elsewhere; this fragment only clears the busy state.
        idle();
    }

    @Override
    public void onVerifyCancel( String type) {
        if(PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, "efbeae8d7df0d0b3070bea9dba20c4ba", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, "efbeae8d7df0d0b3070bea9dba20c4ba");
            return;
        }
        idle();
    }

    @Override
    public void onVerifyError( String type,  com.meituan.android.yoda.retrofit.Error error) {
        if(PatchProxy.isSupport(new Object[]{type, error}, this, changeQuickRedirect, false, "100a843bb8eb2edb523a9fc0666da387", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{type, error}, this, changeQuickRedirect, false, "100a843bb8eb2edb523a9fc0666da387");
            return;
        }
        idle();
        // Code 121072 loads a new prompt instead of reporting the error. Other errors go to
        // processError with true; when it returns false the typed digits are cleared so the user
        // can enter them again.
        if (error != null && error.code == 121072) {
            info();
        } else {
            if (!processError(type, error, true)) {
                mTextInputView.clearInput();
            }
        }

    }

    /**
     * Holds no resources of its own to release.
     */
    @Override
    public void recycle() {

    }

    @Override
    public void onProtectedVerify( String type) {

    }

    @Override
    public int getBackground() {
        // 0 is returned as this fragment's background value.
        return 0;
    }

    /**
     * Shared by both info() failure paths: the content is hidden and the keyboard closed, so no
     * input can be typed against a missing prompt.
     */
    private void handleOnError() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df29ca49c08287684cac62de6ede8f8d", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df29ca49c08287684cac62de6ede8f8d");
            return;
        }
        mContentViewGroup.setVisibility(View.GONE);
        ViewUtil.hideKeyboard(mTextInputView);
    }

    /**
     * payType is compared case-insensitively with the zhifubao string resource. Any other value,
     * including null (equalsIgnoreCase returns false), takes the second branch, so exactly one
     * icon, title and guide link is always set.
     */
    private void setPayType(final String payType) {
        if(PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "2ebb57e44a20d29db69815ead320ae56", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "2ebb57e44a20d29db69815ead320ae56");
            return;
        }
        if (Utils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(payType)) {
            mPayTypeTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yoda_icon_alipay), null, null, null);
            mPayTypeTextView.setText(R.string.yoda_complete_merchant_trade_number_via_order_info);
            findHowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "01029c2a56d78f2381f7de5241036092", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "01029c2a56d78f2381f7de5241036092");
                        return;
                    }
                    // The guide page opens only when yodaVerifyHandler is set; otherwise the tap
                    // does nothing.
                    if (yodaVerifyHandler != null) {
                        final String URL = getTipsH5Url(payType);
                        YodaSchemeUtil.startYodaKNBPage(getActivity(), URL);
                    }
                }
            });
        } else {
            mPayTypeTextView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.yoda_icon_wechat), null, null, null);
            mPayTypeTextView.setText(R.string.yoda_complete_merchant_trade_number_use_wechat);
            findHowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick( View v) {
                    if(PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "a649524b844391e65a2d513acd484298", 4611686018427387904L)){
                        PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "a649524b844391e65a2d513acd484298");
                        return;
                    }
                    if (yodaVerifyHandler != null) {
                        final String URL = getTipsH5Url(payType);
                        YodaSchemeUtil.startYodaKNBPage(getActivity(), URL);
                    }
                }
            });
        }
    }

    /**
     * The URL is the plugin's base URL plus a fixed path and query; only the payordertype value
     * differs, chosen by the same case-insensitive match used in setPayType.
     */
    private String getTipsH5Url(final String payType) {
        if(PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "99e90ca41b1f02d6bcc407700f054945", 4611686018427387904L)){
            return (String) PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "99e90ca41b1f02d6bcc407700f054945");
        }
        if (Utils.getString(R.string.yoda_complete_merchant_trade_number_use_zhifubao).equalsIgnoreCase(payType)) {
            return YodaPlugins.getInstance().getURL() + "payno/orderidexa?requestCode=j32f-42&payordertype=alipay&appType=4";
        }
        return YodaPlugins.getInstance().getURL() + "payno/orderidexa?requestCode=j32f-42&payordertype=wxpay&appType=4";
    }

    private void setPayTips(final String payTips) {
        if(PatchProxy.isSupport(new Object[]{payTips}, this, changeQuickRedirect, false, "0f87520b331d862ec748f8ece443bf77", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{payTips}, this, changeQuickRedirect, false, "0f87520b331d862ec748f8ece443bf77");
            return;
        }
        // TextUtils.isEmpty covers both null and "", and either one hides the tip while keeping
        // its layout space.
        if (!TextUtils.isEmpty(payTips)) {
            mFindHowTipTextView.setText(payTips);
            mFindHowTipTextView.setVisibility(View.VISIBLE);
        } else {
            mFindHowTipTextView.setVisibility(View.INVISIBLE);
        }
    }

    private void setPayDate(final String payDate) {
        if(PatchProxy.isSupport(new Object[]{payDate}, this, changeQuickRedirect, false, "af778d7351299369bbae188322091086", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{payDate}, this, changeQuickRedirect, false, "af778d7351299369bbae188322091086");
            return;
        }
        // The payment date is set without any shrinking of its own; scaleTextSize later gives it
        // the same text size as the number.
        mPayDateTextView.setText(payDate);
    }

    private void setPayNumber(final String payNumber) {
        if(PatchProxy.isSupport(new Object[]{payNumber}, this, changeQuickRedirect, false, "fff9032e730a9a52bab803a798bc6481", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{payNumber}, this, changeQuickRedirect, false, "fff9032e730a9a52bab803a798bc6481");
            return;
        }
        // The text is set before scaling, because scaleTextSize measures the current text; any
        // exception from scaling, such as a detached fragment, is printed and the unscaled text
        // remains.
        mPayNumberTextView.setText(payNumber);
        try {
            scaleTextSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scaleTextSize() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4477ffdc4a2ce681f51a2ff008f892fd", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4477ffdc4a2ce681f51a2ff008f892fd");
            return;
        }
        // Shrinks the number's paint size 1 px at a time until the text fits the screen width
        // minus dpUpper2px(34). Example: 1080 px wide with the margin converting to 102 px leaves
        // 978; text measuring 1000 at size 60 measures about 983 at 59 and about 967 at 58, so it
        // stops at 58. Empty text measures 0 and stays unchanged.
        final WindowManager wm = getActivity().getWindowManager();
        final DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        final float dim = dm.widthPixels - Utils.dpUpper2px(34);
        while (mPayNumberTextView.getPaint().measureText(mPayNumberTextView.getText().toString()) > dim) {
            // The size is changed on the Paint directly, not through TextView.setTextSize, so the
            // view's configured size is not updated.
            mPayNumberTextView.getPaint().setTextSize(mPayNumberTextView.getPaint().getTextSize() - 1);
        }
        // The date copies the final size so both lines look alike.
        mPayDateTextView.getPaint().setTextSize(mPayNumberTextView.getPaint().getTextSize());
    }

    private void setRemainCount(final int remainCount) {
        if(PatchProxy.isSupport(new Object[]{Integer.valueOf(remainCount)}, this, changeQuickRedirect, false, "f3fc2790a727d3b6fd7153ec312d8b39", 4611686018427387904L)){
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(remainCount)}, this, changeQuickRedirect, false, "f3fc2790a727d3b6fd7153ec312d8b39");
            return;
        }
        // Three or more remaining refreshes show a generic "another group" label. One or two show
        // the count formatted into a string, e.g. 2 yields the left-group text with 2. Zero or a
        // negative count hides and disables the refresh group.
        if (remainCount >= 3) {
            mRefreshTextView.setText(R.string.yoda_complete_merchant_trade_number_another_group);
            mRefreshViewGroup.setVisibility(View.VISIBLE);
            mRefreshViewGroup.setEnabled(true);
        } else if (remainCount > 0) {
            // The resource string is expected to hold one integer placeholder for remainCount.
            final String format = String.format(Utils.getString(R.string.yoda_complete_merchant_trade_number_left_group), remainCount);
            mRefreshTextView.setText(format);
            mRefreshViewGroup.setVisibility(View.VISIBLE);
            mRefreshViewGroup.setEnabled(true);
        } else {
            mRefreshViewGroup.setVisibility(View.INVISIBLE);
            mRefreshViewGroup.setEnabled(false);
        }
    }


}
