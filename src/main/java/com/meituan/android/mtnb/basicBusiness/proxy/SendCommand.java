/*
 * Bridges a JavaScript request to an HTTP call: onExecute parses the JSON payload into SendData
 * and answers at once, then send performs the request on MTNB's thread pool. The outcome arrives
 * later through toNotify on a new result carrying the request's handlerId, with a SendResponse
 * whose status is 0 on success and 1 on any failure.
 */
package com.meituan.android.mtnb.basicBusiness.proxy;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.android.mtnb.MTNB;
import com.meituan.android.mtnb.basicBusiness.proxy.service.SendAdapter;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;

public class SendCommand extends JsAbstractWebviewCodeCommand {
    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        // Stays null when Gson throws or returns null, which leads to the early return below.
        SendData sendData = null;
        try {
            Gson gson = new Gson();
            sendData = gson.fromJson(message.getData(), SendData.class);
        } catch (Exception e) {

        }
        if (sendData == null) {
            jsNativeCommandResult.setStatus(11);
            return "data null";
        }
        // Status 12 and this return value acknowledge the request before the HTTP call has run;
        // its outcome is delivered later by send.
        jsNativeCommandResult.setStatus(12);
        send(sendData);
        return "is sending";
    }

    public void send(SendData sendData) {
        MTNB.ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (sendData == null) return;
                // A fresh result is needed because the one passed to onExecute was already
                // returned; it carries only the request's handlerId.
                final JsNativeCommandResult jsNativeCommandResult = new JsNativeCommandResult();
                jsNativeCommandResult.setHandlerId(sendData.handlerId);

                SendAdapter sendAdapter = new SendAdapter(sendData.url);
                Call<String> call = null;
                // The comparison ignores case, so "POST" or "Post" send the body; any other type,
                // including null, passes an empty string instead.
                if ("post".equalsIgnoreCase(sendData.type)) {
                    call = sendAdapter.getSendMessage(sendData.body);
                } else {
                    call = sendAdapter.getSendMessage("");
                }
                final SendResponse sendResponse = new SendResponse();
                call.enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response == null || !response.isSuccessful()){
                            onFailed(jsNativeCommandResult, " data null");
                            return;
                        }
                        sendResponse.setStatus(0);
                        sendResponse.setMessage("ok");
                        sendResponse.setData(response.body());
                        toNotify(jsNativeCommandResult, sendResponse);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // If the throwable has no message, the concatenation in onFailed yields
                        // "http execute error: null".
                        onFailed(jsNativeCommandResult, t.getMessage());
                    }
                });

            }
        });
    }

    /**
     * Failure reply: status 1, data left null, and the error prefixed, so " data null" becomes
     * "http execute error:  data null".
     */
    private void onFailed(JsNativeCommandResult jsNativeCommandResult, String error) {
        SendResponse sendResponse = new SendResponse();
        sendResponse.setStatus(1);
        sendResponse.setMessage("http execute error: " + error);
        toNotify(jsNativeCommandResult, sendResponse);
    }


    public static class SendResponse {
        public int status;
        public String message;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String data;
    }

    /**
     * Request filled by Gson from matching JSON keys; url builds the SendAdapter and body is sent
     * only when type is post.
     */
    public static class SendData {
        public String handlerId;

        public String getHandlerId() {
            return handlerId;
        }

        public void setHandlerId(String handlerId) {
            this.handlerId = handlerId;
        }

        public String url;
        public String type;
        public String body;
    }

}
