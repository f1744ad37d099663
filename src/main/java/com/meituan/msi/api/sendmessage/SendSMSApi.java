/*
 * Opens the device's SMS composer prefilled with optional recipients and body text, then reports
 * success. The deprecated sendSMS name delegates to sendSms, which needs the callback's activity
 * as the launch context and returns an error when it is absent. Comma-separated numbers are
 * rejoined with semicolons before the smsto URI is built.
 */
package com.meituan.msi.api.sendmessage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;

public class SendSMSApi implements IMsiApi {
    @Deprecated
    @MsiApiMethod(name = "sendSMS", onUiThread = true, request = SendSMSParams.class)
    public void sendSMS(SendSMSParams params, final ApiCallback callback) {
        sendSms(params, callback);
    }

    @MsiApiMethod(name = "sendSms", onUiThread = true, request = SendSMSParams.class)
    public void sendSms(SendSMSParams params, final ApiCallback callback) {
        Context context = callback.getActivity();
        if (context == null) {
            callback.onError("activity is null", MsiErrors.errorMessage(58999));
            return;
        }
        String content = "";
        if (!TextUtils.isEmpty(params.content)) {
            content = params.content;
        }

        String phoneNumber = "";
        if (!TextUtils.isEmpty(params.phoneNumber)) {
            phoneNumber = params.phoneNumber;
        }

        // Example: "123,,456" splits to ["123","","456"] and becomes "123;456"; an empty string
        // stays empty.
        phoneNumber = joinStrings(";", phoneNumber.split(","));

        // 设置要发短信的号码
        Uri uri = Uri.parse("smsto:" + (TextUtils.isEmpty(phoneNumber) ? "" : phoneNumber));
        // 创建一个短消息意图
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // 在意图中设置要发送的消息
        if (!TextUtils.isEmpty(content)) {
            sendIntent.putExtra("sms_body", content);
        }
        // 以新任务方式启动
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 让Activity打开发短信的界面
        context.startActivity(sendIntent);
        // Success is reported as soon as the composer is launched, not when a message is actually
        // sent.
        callback.onSuccess("");
    }

    /**
     * The first element is always kept, even when empty, while later empty entries are skipped, so
     * ",123" yields ";123".
     */
    private String joinStrings(CharSequence delimiter, String[] ary) {
        if (ary == null || ary.length == 0) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(ary[0]);
        for (int i = 1; i < ary.length; i++) {
            if (!TextUtils.isEmpty(ary[i])) {
                sb.append(delimiter).append(ary[i]);
            }
        }
        return sb.toString();
    }
}
