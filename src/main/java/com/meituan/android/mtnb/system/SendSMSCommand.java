package com.meituan.android.mtnb.system;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeBridge;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.CommonResponse;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;

public class SendSMSCommand extends JsAbstractWebviewCodeCommand {
    @Override
    public Object onExecute(JsNativeCommandResult commandResult) {
        Gson gson = new Gson();
        SmsMessage smsMessage = gson.fromJson(this.message.getData(), SmsMessage.class);
        CommonResponse commonResponse = new CommonResponse();
        if (smsMessage != null) {
            sendSMS(smsMessage);
            commonResponse.message = "success";
        } else {
            commonResponse.message = "failed";
        }
        commandResult.setStatus(10);
        commonResponse.status = 0;
        return commonResponse;
    }

    private void sendSMS(SmsMessage smsMessage) {
        if (smsMessage != null && !TextUtils.isEmpty(smsMessage.content)
                && !TextUtils.isEmpty(smsMessage.recipients)) {
            JsNativeBridge jsNativeBridge = getJsBridge();
            if (jsNativeBridge != null) {
                Uri uri = Uri.parse("smsto:" + smsMessage.recipients);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra("sms_body", smsMessage.content);
                Activity activity = jsNativeBridge.getActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                }
            }
        }
    }

    static class SmsMessage {
        public String recipients;
        public String content;
    }
}
