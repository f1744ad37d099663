package com.meituan.android.mtnb.system;

import android.app.Activity;
import android.content.DialogInterface;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

/**
 * 支持通过Activity实现{@link OnPromptListener}接口或者通过JsBridge中设置的{@link OnPromptListener}来接收JS端发送过来的弹框消息通知。
 */
public class PromptResponseHandler extends JsAbstractResponseHandler {
    public PromptResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(final JsNativeCommandResult commandResult) {
        if (commandResult != null && commandResult.getStatus() == 10) {
            PromptMessage message = getDataInstance(commandResult.getData(), PromptMessage.class);
            Activity currentActivity = jsBridge.getActivity();
            if (currentActivity != null && currentActivity instanceof OnPromptListener) {
                final OnPromptListener listener = ((OnPromptListener) currentActivity);
                listener.onPrompt(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                handleJsResponse(true, listener.onGetPromptMessage(), commandResult);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                handleJsResponse(false, listener.onGetPromptMessage(), commandResult);
                            }
                        });
            } else {
                OnPromptListener onPromptListener = jsBridge.getOnPromptListener();
                if (onPromptListener != null) {
                    final OnPromptListener listener = onPromptListener;
                    listener.onPrompt(message,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleJsResponse(true, listener.onGetPromptMessage(), commandResult);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleJsResponse(false, listener.onGetPromptMessage(), commandResult);
                                }
                            });
                }
            }
        }
    }

    private void handleJsResponse(boolean ret, String text, JsNativeCommandResult commandResult) {
        PromptResponse response = new PromptResponse();
        response.status = 0;
        response.message = "";
        ResponseData responseData = new ResponseData();
        responseData.ret = ret;
        responseData.text = text;
        response.data = responseData;
        commandResult.setData(response);
        jsBridge.jsResponseCallback(getDataString(commandResult));
    }

    class PromptResponse {
        public int status;
        public String message;
        public ResponseData data;
    }

    class ResponseData {
        public boolean ret;
        public String text;
    }
}
