/*
 * Runs a real-name check backed by a face scan. For a logged-in user it first loads the stored
 * status; if the user is not yet verified, they type a name and ID number, which are encrypted and
 * exchanged for face-verification parameters. Those parameters are kept in verifyInfo and passed
 * to WbCloudFaceVerifySdk. After a successful scan, queryVerifyResult asks the server for the
 * final result by order number, and a positive result turns the form into read-only text. The two
 * text watchers decide whether the next-step button is enabled, and the click handler reads that
 * state before submitting.
 */
package com.sankuai.movie.mine.options;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.rest.model.mine.RealNameVerifResult;
import com.drarevel.rest.model.mine.RealNameVerifyInfo;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.serviceimpl.RealNameServiceImpl;
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action1;

public class UserLiveAuthActivity extends DrareVelBaseActivity {
    /**
     * Acts as the submit button. The two watchers set its enabled state, and the click listener
     * checks isEnabled, so this one flag both changes the look and blocks submission.
     */
    public FrameLayout nextStepLayout;
    public ImageView nextStepImage;
    public EditText nameEdit;
    public EditText idNumEdit;
    public View dividerView;
    public TextView nameResultView;
    public TextView idNumResultView;
    public FrameLayout successLayout;
    /**
     * Filled from the getVerifyInfo response just before startFaceVerify runs. startFaceVerify and
     * the later queryVerifyResult call read faceId, orderNo, nonceStr, openId and sign from it, so
     * it has to be set before either runs.
     */
    public RealNameVerifyInfo verifyInfo;
    /**
     * Encrypted JSON of the trimmed name and ID number. It is kept after submitRealName sends it.
     */
    public String encryptedInfo;
    /**
     * Both watchers are built in the constructor and attached in onCreate once the EditTexts have
     * been found.
     */
    public TextWatcher nameWatcher;
    public TextWatcher idNumWatcher;

    public static ChangeQuickRedirect changeQuickRedirect;

    public UserLiveAuthActivity() {
        // When PatchProxy.isSupport returns true, accessDispatch handles the call and the rest of
        // the body is skipped. The methods below that start with the same check behave the same
        // way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4f4ee29c34efa313164ba526c697824c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "4f4ee29c34efa313164ba526c697824c");
            return;
        }
        // Runs after each edit of the name field and decides if the button is enabled, so the
        // button reflects both fields whichever one changed last.
        this.nameWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "4c304bb21ca8953d4226c8577cf9c4bf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "4c304bb21ca8953d4226c8577cf9c4bf");
                    return;
                }
                // The name must be non-empty after trimming, and the ID text is checked as it
                // stands, without trimming. Example: a name of two spaces trims to empty and
                // disables the button whatever the ID is. A name "A" with an 18-character ID plus
                // a trailing space gives length 19 here and also disables it.
                String obj = editable.toString().trim();
                if (obj.length() <= 0 || !UserLiveAuthActivity.this.isValidIdNum(UserLiveAuthActivity.this.idNumEdit.getText().toString())) {
                    // Disabling also swaps in the unclickable drawable, so the image always
                    // matches the enabled state.
                    UserLiveAuthActivity.this.nextStepLayout.setEnabled(false);
                    UserLiveAuthActivity.this.nextStepImage.setImageDrawable(UserLiveAuthActivity.this.getResources().getDrawable(R.drawable.live_auth_next_step_unclickable));
                    return;
                }
                UserLiveAuthActivity.this.nextStepLayout.setEnabled(true);
                UserLiveAuthActivity.this.nextStepImage.setImageDrawable(UserLiveAuthActivity.this.getResources().getDrawable(R.drawable.live_auth_next_step));
            }
        };
        // Mirror of the name watcher, attached to the ID field.
        this.idNumWatcher = new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public final void afterTextChanged(Editable editable) {
                Object[] objArr = {editable};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false,
                        "4b246086a79cf2a9de024803747776da", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false,
                            "4b246086a79cf2a9de024803747776da");
                    return;
                }
                // Example: an 18-character ID followed by a space trims to 18 and passes
                // isValidIdNum. It still disables the button if the trimmed name is empty.
                String obj = editable.toString().trim();
                // Counterpart of the name watcher, so editing either field re-checks both. Here
                // the ID is trimmed before the length check, and the trimmed name only has to be
                // non-empty.
                if (!UserLiveAuthActivity.this.isValidIdNum(obj) || TextUtils.isEmpty(UserLiveAuthActivity.this.nameEdit.getText().toString().trim())) {
                    UserLiveAuthActivity.this.nextStepLayout.setEnabled(false);
                    UserLiveAuthActivity.this.nextStepImage.setImageDrawable(UserLiveAuthActivity.this.getResources().getDrawable(R.drawable.live_auth_next_step_unclickable));
                    return;
                }
                UserLiveAuthActivity.this.nextStepImage.setImageDrawable(UserLiveAuthActivity.this.getResources().getDrawable(R.drawable.live_auth_next_step));
                UserLiveAuthActivity.this.nextStepLayout.setEnabled(true);
            }
        };
    }

    /**
     * Inflates the layout, finds the views, attaches the watchers and the click handler, then
     * either loads the status or sends the user to log in.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false,
                "7f480a08f76fca1a5fa71cb8c15e9d61", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false,
                    "7f480a08f76fca1a5fa71cb8c15e9d61");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_auth);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.text_title_live_auth);
        }
        this.nameEdit = (EditText) findViewById(R.id.et_name);
        this.idNumEdit = (EditText) findViewById(R.id.et_id_num);
        this.nameResultView = (TextView) findViewById(R.id.et_name_result);
        this.idNumResultView = (TextView) findViewById(R.id.et_id_num_result);
        this.nextStepLayout = (FrameLayout) findViewById(R.id.next_step);
        this.nextStepImage = (ImageView) findViewById(R.id.next_step_img);
        this.successLayout = (FrameLayout) findViewById(R.id.ll_verify_sucess);
        this.dividerView = findViewById(R.id.line);
        // The watchers are attached before any text is set in code. Because of that, the setText
        // calls in the unverified branch of applyVerifResult also fire them and leave the button
        // in the right state.
        this.idNumEdit.addTextChangedListener(this.idNumWatcher);
        this.nameEdit.addTextChangedListener(this.nameWatcher);
        // The click runs submitRealName first and then logs the click event. Nothing is sent while
        // the layout is disabled.
        this.nextStepLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "d1a8b3e381601d70b6c70aef7926da86", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "d1a8b3e381601d70b6c70aef7926da86");
                } else if (UserLiveAuthActivity.this.nextStepLayout.isEnabled()) {
                    UserLiveAuthActivity.this.submitRealName();
                    UserLiveAuthActivity.this.logEvent("b_movie_4q8py335_mc", null, "click");
                }
            }
        });
        // accountService is inherited, since it is not declared here. A logged-in user gets their
        // status loaded straight away. Otherwise the login screen is started with request code 100
        // and this activity finishes at once, so no status request is made.
        if (accountService.isLoggedIn()) {
            loadVerifyStatus();
            return;
        }
        startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
        finish();
    }

    // ID card numbers are accepted with 15 or 18 characters.
    private boolean isValidIdNum(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false,
                "edf1cfaf34b05d6f46e51a9479fb6f87", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false,
                    "edf1cfaf34b05d6f46e51a9479fb6f87")).booleanValue();
        }
        // Only the length is checked, not the characters. Example: a 15-letter string passes,
        // while a 16- or 17-character string fails.
        return str.length() == 15 || str.length() == 18;
    }

    /**
     * Switches between two layouts based on one result. When idasc is true, the name and ID show
     * as read-only text with the success banner and divider, and the next-step button is hidden.
     * Otherwise the edit fields are shown prefilled and the button is visible. Each call logs one
     * view event, with status 1 or 0.
     */
    private void applyVerifResult(RealNameVerifResult realNameVerifResult) {
        if (PatchProxy.isSupport(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                "68b44bb6885ec2e50a5b95233c6ecb69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                    "68b44bb6885ec2e50a5b95233c6ecb69");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        if (realNameVerifResult.idasc) {
            TextView textView = this.nameResultView;
            // A null or empty name or idNo is displayed as an empty string in either branch.
            String str = "";
            textView.setText(!TextUtils.isEmpty(realNameVerifResult.name) ? realNameVerifResult.name : "");
            this.idNumResultView.setText(!TextUtils.isEmpty(realNameVerifResult.idNo) ? realNameVerifResult.idNo : str);
            this.nameResultView.setVisibility(View.VISIBLE);
            this.idNumResultView.setVisibility(View.VISIBLE);
            this.idNumEdit.setVisibility(View.GONE);
            this.nameEdit.setVisibility(View.GONE);
            this.successLayout.setVisibility(View.VISIBLE);
            this.dividerView.setVisibility(View.VISIBLE);
            this.nextStepLayout.setVisibility(View.GONE);
            hashMap.put("status", 1);
        } else {
            // Setting the name fires nameWatcher while the ID field may still hold old text, and
            // then setting the ID fires idNumWatcher, which checks both fields. The final button
            // state therefore comes from the ID watcher. Example: a name "A" with an 18-character
            // idNo ends enabled.
            this.nameEdit.setText(!TextUtils.isEmpty(realNameVerifResult.name) ? realNameVerifResult.name : "");
            EditText editText = this.idNumEdit;
            editText.setText(!TextUtils.isEmpty(realNameVerifResult.idNo) ? realNameVerifResult.idNo : "");
            this.nameResultView.setVisibility(View.GONE);
            this.idNumResultView.setVisibility(View.GONE);
            this.idNumEdit.setVisibility(View.VISIBLE);
            this.nameEdit.setVisibility(View.VISIBLE);
            this.nextStepLayout.setVisibility(View.VISIBLE);
            hashMap.put("status", 0);
        }
        // queryVerifyResult calls this method on success and then logs its own click event too, so
        // one successful scan produces both events.
        logEvent("b_movie_qw5eg9dg_mv", hashMap, "view");
    }

    /**
     * Fetches the stored status with the account token and passes the result straight to
     * applyVerifResult. Nothing typed by the user is sent.
     */
    private void loadVerifyStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cecaf2d569518c72d9e9d6e0728576af",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cecaf2d569518c72d9e9d6e0728576af");
        } else {
            RxUtils.subscribe(new RealNameServiceImpl(this).getVerifyStatus("YOUR_WB_APP_ID", accountService.getToken2()), new Action1<RealNameVerifResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(RealNameVerifResult realNameVerifResult) {
                    handleVerifResult(realNameVerifResult);
                }

                private void handleVerifResult(RealNameVerifResult realNameVerifResult) {
                    if (PatchProxy.isSupport(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                            "49e6d255400cbcf871c44618c53a1bad", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                                "49e6d255400cbcf871c44618c53a1bad");
                    } else {
                        UserLiveAuthActivity.this.applyVerifResult(realNameVerifResult);
                    }
                }
            }, this);
        }
    }

    /**
     * Sends the name and ID number as encrypted JSON and receives the data needed for face
     * verification. Both fields are sent trimmed.
     */
    private void submitRealName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b6f61889e6426a67847a5ed6ccf6eea0",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b6f61889e6426a67847a5ed6ccf6eea0");
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("name", this.nameEdit.getText().toString().trim());
            jSONObject.put("identityCardId", this.idNumEdit.getText().toString().trim());
        } catch (Exception unused) {
        }
        // The same encrypted string is stored in encryptedInfo and sent as the request argument.
        this.encryptedInfo = com.sankuai.movie.mine.EncryptUtils.encrypt(jSONObject.toString());
        RxUtils.subscribe(new RealNameServiceImpl(this).getVerifyInfo("YOUR_WB_APP_ID", accountService.getToken2(), this.encryptedInfo, 32), new Action1<RealNameVerifyInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // rx.functions.Action1
            public final void call(RealNameVerifyInfo realNameVerifyInfo) {
                handleVerifyInfo(realNameVerifyInfo);
            }

            private void handleVerifyInfo(RealNameVerifyInfo realNameVerifyInfo) {
                if (PatchProxy.isSupport(new Object[]{realNameVerifyInfo}, this, changeQuickRedirect, false,
                        "665aeb0594e15b97c373a18658b7e532", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{realNameVerifyInfo}, this, changeQuickRedirect, false,
                            "665aeb0594e15b97c373a18658b7e532");
                    return;
                }
                // verifyInfo is assigned before startFaceVerify is called, because that method
                // builds the SDK input from every field of it.
                UserLiveAuthActivity.this.verifyInfo = realNameVerifyInfo;
                UserLiveAuthActivity.this.startFaceVerify();
            }
        }, this);
    }

    /**
     * Takes the order number of the finished scan and asks the server for the final result.
     */
    private void queryVerifyResult(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "4c9cc989ec30ea9eab06c16a97d306d1",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "4c9cc989ec30ea9eab06c16a97d306d1");
        } else {
            RxUtils.subscribe(new RealNameServiceImpl(this).getVerifyResult("YOUR_WB_APP_ID", accountService.getToken2(), str, 32), new Action1<RealNameVerifResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // rx.functions.Action1
                public final void call(RealNameVerifResult realNameVerifResult) {
                    handleQueryResult(realNameVerifResult);
                }

                private void handleQueryResult(RealNameVerifResult realNameVerifResult) {
                    if (PatchProxy.isSupport(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                            "f0f5390a599e8381248db636aeea24b9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{realNameVerifResult}, this, changeQuickRedirect, false,
                                "f0f5390a599e8381248db636aeea24b9");
                    } else if (realNameVerifResult.idasc) {
                        UserLiveAuthActivity.this.applyVerifResult(realNameVerifResult);
                        Map<String, Object> hashMap = new HashMap<>();
                        hashMap.put("status", 1);
                        UserLiveAuthActivity.this.logEvent("b_movie_nr785nx0_mc", hashMap, "click");
                    } else {
                        Map<String, Object> hashMap2 = new HashMap<>();
                        hashMap2.put("status", 0);
                        UserLiveAuthActivity.this.logEvent("b_movie_nr785nx0_mc", hashMap2, "click");
                    }
                }
            }, this);
        }
    }

    /**
     * Works in two steps. initSdk logs in to the SDK with the input built from verifyInfo, and
     * only onLoginSuccess starts the scan. The scan's onFinish then either asks the server for the
     * final result or reports the error.
     */
    public final void startFaceVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2c4ab1bf72010dc0813695f8b74932de",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2c4ab1bf72010dc0813695f8b74932de");
            return;
        }
        Bundle bundle = new Bundle();
        // Every per-request value comes from verifyInfo. The mode is FaceVerifyStatus.Mode.GRADE.
        bundle.putSerializable("inputData", new WbCloudFaceVerifySdk.InputData(this.verifyInfo.faceId, this.verifyInfo.orderNo, "YOUR_WB_APP_ID", "1.0.0", this.verifyInfo.nonceStr, this.verifyInfo.openId, this.verifyInfo.sign, FaceVerifyStatus.Mode.GRADE, "YOUR_KEY_LICENCE"));
        // The SDK's own success and failure pages are turned off. The outcome is shown only
        // through this activity, either via queryVerifyResult or a toast.
        bundle.putBoolean("showSuccessPage", false);
        bundle.putBoolean("showFailPage", false);
        bundle.putString("colorMode", "black");
        bundle.putBoolean("videoUpload", false);
        bundle.putString("compareType", "idCard");
        WbCloudFaceVerifySdk.getInstance().initSdk(this, bundle, new WbCloudFaceVerifyLoginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onLoginFailed(WbFaceError error) {
                if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false,
                        "42670b34fb7e607dd24b965d14b7d0c0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false,
                            "42670b34fb7e607dd24b965d14b7d0c0");
                    return;
                }
                // A failed SDK login shows the fixed failure toast only. No event is logged, and
                // verifyInfo is left as it was, so another click on next step makes a new request.
                Context applicationContext = UserLiveAuthActivity.this.getApplicationContext();
                ToastUtils.show(applicationContext, "认证失败，请重新认证", 0);
                Toast.makeText(applicationContext, "认证失败，请重新认证", Toast.LENGTH_SHORT);
            }

            @Override
            public final void onLoginSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                        "86df0a0de2173b636b406ce346a63f56", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                            "86df0a0de2173b636b406ce346a63f56");
                } else {
                    WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(UserLiveAuthActivity.this, new WbCloudFaceVerifyResultListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onFinish(WbFaceVerifyResult verifyResult) {
                            if (PatchProxy.isSupport(new Object[]{verifyResult}, this, changeQuickRedirect, false,
                                    "47448f121e74c4112463e4f8e8b04525", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{verifyResult}, this, changeQuickRedirect, false,
                                        "47448f121e74c4112463e4f8e8b04525");
                            } else if (verifyResult == null) {
                            } else {
                                // The result object alone never updates the screen. When isSuccess() is
                                // true, the server is asked for the final result by order number.
                                if (verifyResult.isSuccess()) {
                                    UserLiveAuthActivity.this.queryVerifyResult(UserLiveAuthActivity.this.verifyInfo.orderNo);
                                    return;
                                }
                                WbFaceError error = verifyResult.getError();
                                if (error != null) {
                                    // Codes 51100 and 51200 get a fixed toast instead of the SDK's
                                    // text. Any other error shows its description only when it is
                                    // non-empty, so an error with empty text shows nothing.
                                    if ("51100".equals(error.getCode()) || "51200".equals(error.getCode())) {
                                        Context applicationContext = UserLiveAuthActivity.this.getApplicationContext();
                                        ToastUtils.show(applicationContext, "网络异常", 0);
                                        Toast.makeText(applicationContext, "网络异常", Toast.LENGTH_SHORT);
                                    } else if (!TextUtils.isEmpty(error.getDesc())) {
                                        Context applicationContext2 = UserLiveAuthActivity.this.getApplicationContext();
                                        String errorDesc = error.getDesc();
                                        ToastUtils.show(applicationContext2, errorDesc, 0);
                                        Toast.makeText(applicationContext2, errorDesc, Toast.LENGTH_SHORT);
                                    }
                                }
                                // Every non-null result that is not a success reaches this point,
                                // whether or not it has an error, so each such failure logs status
                                // 0.
                                Map<String, Object> hashMap = new HashMap<>();
                                hashMap.put("status", 0);
                                UserLiveAuthActivity.this.logEvent("b_movie_nr785nx0_mc", hashMap, "click");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds one analytics event with the page name c_movie_a05qtz7h. str becomes the page id, map
     * the params (null for the click in onCreate) and str2 the event name. The event is then
     * passed to advancedLogMge on the IAnalyseClient loaded through ServiceLoaderFacade.
     */
    public final void logEvent(String str, Map<String, Object> map, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, map, str2}, this, changeQuickRedirect, false,
                "4e3a3d4374cdd92b11224ad75f7023c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, map, str2}, this, changeQuickRedirect, false,
                    "4e3a3d4374cdd92b11224ad75f7023c6");
            return;
        }
        IAnalyseClient.AnalyseEvent logInfo = new IAnalyseClient.AnalyseEventBuilder().setPageName("c_movie_a05qtz7h").setPageId(str).setParams(map).setEventName(str2).build();
        com.drarevel.android.serviceloader.ServiceLoaderFacade.load(getApplicationContext(), IAnalyseClient.class)
                .advancedLogMge(logInfo);
    }

    /**
     * Returns the same id that logEvent sets as the page name.
     */
    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "317191b8fe71f83d74e174c6e42dac02",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "317191b8fe71f83d74e174c6e42dac02");
        }
        return "c_movie_a05qtz7h";
    }
}
