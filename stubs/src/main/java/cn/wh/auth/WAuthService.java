// Stand-in for the third-party identity-auth SDK's service (cn.wh.auth), which no registry serves: a plain stand-in that hands the request to the identity app when one is installed, else does nothing.
package cn.wh.auth;

import android.app.Activity;
import android.content.Intent;

import cn.wh.auth.bean.WParams;

public class WAuthService {
    public static final String AUTH_PACKAGE = "cn.cyberIdentity.certification";

    private final Activity activity;
    private final WParams params;

    public WAuthService(Activity activity, WParams params) {
        this.activity = activity;
        this.params = params;
    }

    /** Opens the identity app with the request; it answers through the caller's next intent. */
    public void getAuthFromIntent() {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(AUTH_PACKAGE);
        if (intent == null) {
            return;
        }
        intent.putExtra("orgId", params.orgId);
        intent.putExtra("appId", params.appId);
        intent.putExtra("bizSeq", params.bizSeq);
        intent.putExtra("type", params.bizType);
        activity.startActivity(intent);
    }
}
