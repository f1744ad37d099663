/*
 * Runs a server check on an order as the SMS-request step of SmsVerifyBaseActivity. onCreate reads
 * orderId from the intent extras. requestSmsCode drops any earlier request and posts a
 * "checkmobile" RPC whose parameters come from buildParams. The reply goes through responseParser
 * and then resultCallback, which calls onSmsSent when the result is OK and onSmsSendFailed
 * otherwise. When a result object came back without success, its message is also shown as a toast.
 */
package com.sankuai.movie.pay;

import android.os.Bundle;

import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.callback.BaseRequestCallback;
import com.sankuai.common.net.HttpRequest;
import com.sankuai.common.net.PostRequest;
import com.sankuai.common.net.RequestCallback;
import com.sankuai.common.net.ResponseParser;
import com.sankuai.common.utils.LogUtils2;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.model.rpc.RpcBuilder;
import com.sankuai.movie.base.SmsVerifyBaseActivity;
import com.sankuai.movie.provider.GsonProvider;
import com.sankuai.movie.pay.bean.PayCheckResult;

import java.io.InputStream;

public class PayCheckActivity extends SmsVerifyBaseActivity {
    public static ChangeQuickRedirect changeRedirect;
    public GsonProvider sessionManager;
    public long orderId;
    public PostRequest<PayCheckResult> pendingRequest;
    public RequestCallback<PayCheckResult> resultCallback;
    public ResponseParser<PayCheckResult> responseParser;

    public PayCheckActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // The guard here is inverted compared with the other methods. The unpatched path builds
        // the callback and parser and returns early. The patched path falls through to
        // accessDispatch at the end and leaves both fields null.
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b5500f482f7ec6207680a54a26674c9", 4611686018427387904L)) {
            this.resultCallback = new BaseRequestCallback() {
                // Each anonymous class has its own static changeRedirect, separate from the
                // activity's, which guards that class's own methods.
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onSuccess(Object result) throws Exception {
                    handleResult((PayCheckResult) result);
                }

                private void handleResult(PayCheckResult result) throws Exception {
                    Object[] objArr2 = {result};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f232c5d29ba901e46a5a8eff3b3b3e99", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f232c5d29ba901e46a5a8eff3b3b3e99");
                    } else if (result != null && result.isOK()) {
                        PayCheckActivity.handleCheckSuccess(PayCheckActivity.this);
                    } else {
                        PayCheckActivity.handleCheckFailure(PayCheckActivity.this);
                        if (result != null) {
                            ToastUtils.show(PayCheckActivity.this, result.getMsg());
                        }
                    }
                }

                @Override
                public final void onFailure(Exception exc) {
                    Object[] objArr2 = {exc};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ae645663e78be2811b505f19cb414e60", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ae645663e78be2811b505f19cb414e60");
                        return;
                    }
                    // An exception reported here is logged before the flow is told the send
                    // failed. Unlike the rejected-result path, no toast is shown.
                    LogUtils2.logException(exc);
                    PayCheckActivity.handleCheckError(PayCheckActivity.this);
                }
            };
            this.responseParser = new ResponseParser() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final Object parse(InputStream inputStream) throws Exception {
                    return parseResponse(inputStream);
                }

                // The response is a JSON array; only its first element is read.
                private PayCheckResult parseResponse(InputStream inputStream) throws Exception {
                    Object[] objArr2 = {inputStream};
                    ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "12956ef2bac8fedd51911039b0975594", 4611686018427387904L)) {
                        return (PayCheckResult) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "12956ef2bac8fedd51911039b0975594");
                    }
                    // The whole body is read to a string and parsed as a tree, and element 0 of
                    // the array is mapped to PayCheckResult with the provider's Gson. A body that
                    // is not an array makes getAsJsonArray throw, and an empty array makes get(0)
                    // throw.
                    return PayCheckActivity.this.gsonProvider.get().fromJson(new JsonParser().parse(HttpRequest.readString(inputStream)).getAsJsonArray().get(0), PayCheckResult.class);
                }
            };
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b5500f482f7ec6207680a54a26674c9");
    }

    /**
     * These static helpers let the anonymous callbacks reach the activity. Rejection and transport
     * error both end in onSmsSendFailed, so the flow cannot tell them apart.
     */
    public static void handleCheckSuccess(PayCheckActivity activity) {
        activity.onSmsSent();
    }

    public static void handleCheckFailure(PayCheckActivity activity) {
        activity.onSmsSendFailed();
    }

    public static void handleCheckError(PayCheckActivity activity) {
        activity.onSmsSendFailed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // As in every method of this activity, a registered patch takes the call through
        // PatchProxy and the body is skipped. Methods that return a value return the patched
        // result instead.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccc71a0df56666dba1352898d025bcac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccc71a0df56666dba1352898d025bcac");
            return;
        }
        super.onCreate(bundle);
        this.sessionManager = GsonProvider.getInstance();
        Bundle extras = getIntent().getExtras();
        // Without extras, orderId keeps its default of 0, and that value is then sent as the
        // orderid parameter.
        if (extras != null) {
            this.orderId = extras.getLong("orderId");
        }
    }

    @Override
    public final void requestSmsCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a824c760185134d9367b2295660fb3f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a824c760185134d9367b2295660fb3f6");
            return;
        }
        // An earlier request has its callback cleared before it is cancelled. A late reply from it
        // then cannot reach onSmsSent or onSmsSendFailed after the new request has started.
        if (this.pendingRequest != null) {
            this.pendingRequest.setCallback((RequestCallback) null);
            this.pendingRequest.cancel(true);
        }
        this.pendingRequest = new PostRequest<>();
        // Every request uses the single responseParser and resultCallback built in the
        // constructor, so every reply takes the same path.
        this.pendingRequest.setUrl("http://api.example/api/mobilerpc").setParams(buildParams()).setParser(this.responseParser).setCallback(this.resultCallback).execute();
    }

    private String[] buildParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3de56e1a9fbb7754c8aeb813b499b9e5", 4611686018427387904L)) {
            return (String[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3de56e1a9fbb7754c8aeb813b499b9e5");
        }
        // The RPC names the method "checkmobile" and carries one parameter, orderid, taken from
        // the field set in onCreate. Within this class, buildParams is called only from
        // requestSmsCode.
        RpcBuilder paramBuilder = new RpcBuilder("checkmobile");
        paramBuilder.addParams("orderid", Long.valueOf(this.orderId));
        // The call is wrapped in a JSON array and sent under the key "json". If toJson() yields X,
        // the value is "[X]". The reply is read back as an array to match.
        return new String[]{"json", "[" + paramBuilder.toJson() + "]"};
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "794b4d439f57e3915833ee9b4294d13d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "794b4d439f57e3915833ee9b4294d13d");
            return;
        }
        super.onDestroy();
        // The request is cancelled and its callback cleared, so a reply arriving after destroy
        // does not touch this activity. Nulling the field lets a later requestSmsCode skip the
        // cancel.
        if (this.pendingRequest != null) {
            // Here the cancel comes before the callback is cleared, which is the reverse of the
            // order used in requestSmsCode.
            this.pendingRequest.cancel(true);
            this.pendingRequest.setCallback((RequestCallback) null);
            this.pendingRequest = null;
        }
    }
}
