/*
 * Fills a JSON report with one crash entry. The constructor fixes the crash version, trace, count,
 * time and uuid, and proceed adds them, with device, app, process and user details, as one
 * flattened JSON string under the "message" key of the given object. Any error while building it
 * is only logged, and no message is added.
 */
package com.meituan.android.common.locate.mtbf.impl;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.android.common.locate.mtbf.spec.BasePaddingNode;
import com.meituan.android.common.locate.provider.ContextProvider;
import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SystemInfoPaddingNode extends BasePaddingNode<JSONObject> {

    public int mCrashVer = 0;

    public String mTrace = null;

    public int mCount = 0;

    public long mCrashTime = 0;

    public String mUUID = null;

    /**
     * Yields "package:versionName" for the running app, or an empty string when the package lookup
     * throws.
     */
    private String getAppInfo(Context context) {
        try {
            return context.getPackageName() + ":" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable reThrow) {
            LogUtils.log(SystemInfoPaddingNode.class, reThrow);
            return "";
        }
    }

    public SystemInfoPaddingNode(int crashVer, String trace, int count, long time, String uuid) {
        mCrashVer = crashVer;
        mTrace = trace;
        mCount = count;
        mCrashTime = time;
        mUUID = uuid;
    }

    @Override
    public void proceed(JSONObject data) {
        try {
            JSONObject message = new JSONObject();
            message.putOpt("stackTrace", mTrace);
            message.putOpt("count", mCount);
            // The in-memory user id comes first; the stored one is only a fallback when it is null
            // or empty.
            String uid = LocationUtils.getUserid();
            if (TextUtils.isEmpty(uid)) {
                uid = LocationUtils.getUseridFromSP();
            }
            if (android.os.Build.VERSION.SDK_INT <=28 ) {
                message.putOpt("IMEI", null);
            }
            //传入日志时间格式化
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(mCrashTime));
            message.putOpt("CrashVer", mCrashVer);
            // The time is formatted in the device's default time zone, so the same crash time
            // reads differently across zones.
            message.putOpt("time", time);
            message.putOpt("deviceModel", Build.MODEL);
            message.putOpt("OSVer", Build.VERSION.RELEASE);
            message.putOpt("AppInfo", getAppInfo(ContextProvider.getContext()));
            message.putOpt("isMainProc", ProcessInfoProvider.getInstance(ContextProvider.getContext()).isInMainProcess());
            message.putOpt("userid", uid);
            message.putOpt("sdkver", "2.6.2.1");
            // An absent uuid is sent as an empty string instead of being dropped, since putOpt
            // skips null values.
            if (TextUtils.isEmpty(mUUID)) {
                mUUID = "";
            }
            message.putOpt("uuid", mUUID);
            /*
                转义：\n    --  |
                     &     --  空
                     =     --  空
                     #     --  空
                     \t    --  空
             */
            String log = message.toString();
            // toString escapes a line break in the trace as backslash and n; that pair becomes
            // "|", and =, #, & and a literal backslash-t are removed, so a trace "a<newline>b=c"
            // ends up as "a|bc".
            log = log.replace("\\n", "|").replaceAll("(=|#|&|\\\\t)", "");
            data.put("message", log);
        } catch (Throwable tx) {
            LogUtils.log(SystemInfoPaddingNode.class, tx);
        }
    }

}
