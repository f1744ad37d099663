/*
 * Exposes three script-callable methods under the stateful module name vcIntent, for opening
 * schemes and passing results between pages. openSchemeForResult starts an ACTION_VIEW activity
 * with request code REQ_OPENSCHEME_FOR_RESULT and registers a listener on the waterfall host. That
 * listener turns the returned Intent's ResultData string into the callback's JSON. setResult is
 * the other side: it writes a JSON object under that same ResultData key as the current Activity's
 * OK result. openSchemeInner loads a scheme into the current PicassoBoxFragment instead of
 * starting a new Activity.
 */
package com.dianping.picassobox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picassocontroller.annotation.ModuleMethod;
import com.dianping.picassocontroller.annotation.ModuleName;
import com.dianping.picassocontroller.callback.ResultCallback;
import com.dianping.picassocontroller.vc.VCHost;
import com.dianping.picassocontroller.vc.VCWaterfallHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleName(name = "vcIntent", stateful = true)
public class VCIntentModule {

    /**
     * Request code the result listener matches; results with any other code get no callback from
     * that listener.
     */
    public static final int REQ_OPENSCHEME_FOR_RESULT = 101;
    public static ChangeQuickRedirect changeQuickRedirect;

    @ModuleMethod(name = "openSchemeForResult")
    public void openSchemeForResult(VCHost host, JSONObject jsonObject, final ResultCallback resultCallback) {
        if (PatchProxy.isSupport( new Object[]{host, jsonObject, resultCallback}, this, changeQuickRedirect, false, "4ddcb0ff163098d89daf3eb1c9581513", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{host, jsonObject, resultCallback}, this, changeQuickRedirect, false, "4ddcb0ff163098d89daf3eb1c9581513");
            return;
        }
        // Only the waterfall host offers setActivityResultListener, so any other host is rejected
        // through onError before anything starts.
        if (!(host instanceof VCWaterfallHost)) {
            resultCallback.onError(
                    new JSONBuilder().put("errMsg", "Only support in PicassoVCHost").toJSONObject());
            return;
        }
        // optString and optBoolean give an empty string and false when a key is missing, so a
        // missing external flag means an in-app jump.
        String scheme = jsonObject.optString("scheme");
        String info = jsonObject.optString("info");
        boolean external = jsonObject.optBoolean("external");

        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(scheme));
            // The extra key IntentData carries the info text to the target; empty or missing info
            // adds no extra.
            if (!TextUtils.isEmpty(info)) {
                i.putExtra("IntentData", info);
            }
            if (!external) {
                //内部跳转
                i.setPackage(host.getContext().getPackageName());
            }
            VCWaterfallHost vcWaterfallHost = (VCWaterfallHost) host;
            vcWaterfallHost.setActivityResultListener(new VCWaterfallHost.OnActivityResultListener() {
                @Override
                public final void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (PatchProxy.isSupport( new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "225e0dd0243a285b4c00980e6dba8c8c", 4611686018427387904L)) {
                        PatchProxy.accessDispatch( new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "225e0dd0243a285b4c00980e6dba8c8c");
                        return;
                    }
                    if (requestCode == REQ_OPENSCHEME_FOR_RESULT) {
                        // When data is null the call is reported as an error with the result code.
                        if (data == null) {
                            resultCallback.onError(
                                    new JSONBuilder().put("errMsg", "No result, resultCode: " + resultCode).toJSONObject());
                            return;
                        }
                        if (data != null) {
                            // Reads the key that setResult writes; missing text and text that does
                            // not parse both end as success with an empty object, so only a null
                            // Intent counts as failure.
                            String resultData = data.getStringExtra("ResultData");
                            if (resultData == null) {
                                resultCallback.onSuccess(new JSONObject());
                                return;
                            }
                            try {
                                resultCallback.onSuccess(new JSONObject(resultData));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                resultCallback.onSuccess(new JSONObject());
                            }
                        }
                    }
                }
            });
            // The cast needs the host's context to be an Activity; otherwise the
            // ClassCastException reaches the catch below and the caller gets onError with null.
            Activity activity = (Activity) vcWaterfallHost.getContext();
            activity.startActivityForResult(i, REQ_OPENSCHEME_FOR_RESULT);

        } catch (Exception e) {
            e.printStackTrace();
            resultCallback.onError(null);
        }
    }

    @ModuleMethod(name = "setResult")
    public void setResult(VCHost host, JSONObject jsonObject, final ResultCallback resultCallback) {
        if (PatchProxy.isSupport( new Object[]{host, jsonObject, resultCallback}, this, changeQuickRedirect, false, "5abc170975cd3232ea305df5104f89b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{host, jsonObject, resultCallback}, this, changeQuickRedirect, false, "5abc170975cd3232ea305df5104f89b7");
            return;
        }
        // Checks only the context, unlike openSchemeForResult, so any host inside an Activity may
        // set a result.
        if (!(host.getContext() instanceof Activity)) {
            resultCallback.onError(
                    new JSONBuilder().put("errMsg", "Only support in Activity").toJSONObject());
            return;
        }
        Intent intent = new Intent();
        // With null input the Intent carries no ResultData, and the opener's listener then reports
        // success with an empty object.
        if (jsonObject != null) {
            intent.putExtra("ResultData", jsonObject.toString());
        }
        ((Activity) host.getContext()).setResult(Activity.RESULT_OK, intent);
        // Success means the result has been set; Android hands it to the opener only when this
        // Activity finishes.
        resultCallback.onSuccess(null);
    }

    @ModuleMethod(name = "openSchemeInner")
    public void openSchemeInner(VCHost host, JSONObject jsonObject) {
        if (PatchProxy.isSupport( new Object[]{host, jsonObject}, this, changeQuickRedirect, false, "7f94a8346685ecc04d0f2e9838e4385e", 4611686018427387904L)) {
            PatchProxy.accessDispatch( new Object[]{host, jsonObject}, this, changeQuickRedirect, false, "7f94a8346685ecc04d0f2e9838e4385e");
            return;
        }
        // Needs a PicassoBoxActivity context, a waterfall host, a non-null fragment and a
        // non-empty scheme; if any of these is missing the call returns without effect, and with
        // no callback it reports nothing.
        if (host.getContext() instanceof PicassoBoxActivity) {

            if (host instanceof VCWaterfallHost) {
                final PicassoBoxFragment fragment = ((PicassoBoxActivity) host.getContext()).getFragment();

                if (fragment != null) {
                    final String scheme = jsonObject.optString("scheme");
                    if (!TextUtils.isEmpty(scheme)) {
                        VCWaterfallHost vcWaterfallHost = (VCWaterfallHost) host;
                        // Loading is posted through the host rather than run inline, so it happens
                        // after this module call has returned.
                        vcWaterfallHost.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (PatchProxy.isSupport( new Object[0], this, changeQuickRedirect, false, "d7041bf24b3b59375ebfad089ef2455c", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch( new Object[0], this, changeQuickRedirect, false, "d7041bf24b3b59375ebfad089ef2455c");
                                    return;
                                }
                                fragment.loadFromScheme(scheme);
                            }
                        });
                    }
                }
            }
        }
    }
}
