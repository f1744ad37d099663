/*
 * Handles the result of a set-icon command. With status 10 the data is parsed into
 * SetIconCommand.IconList and delivered to the first receiver found. The Activity comes first if
 * it implements SetIconListener, then the bridge's icon listener. Otherwise a fallback builds one
 * IconResponseData per item and hands the list to the bridge's JsViewListener.
 */
package com.meituan.android.mtnb.basicBusiness.webview;

import com.meituan.android.interfaces.IconResponseData;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractResponseHandler;
import com.meituan.android.mtnb.JsBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 接收JS给native下发指令，native处理，再回调JS
 */
public class SetIconCommandResponseHandler extends JsAbstractResponseHandler {
    /**
     * 构造器
     *
     * @param jsBridge jsBridge
     */
    public SetIconCommandResponseHandler(JsBridge jsBridge) {
        super(jsBridge);
    }

    @Override
    public void onHanderResult(JsNativeCommandResult jsNativeCommandResult) {
        if (jsNativeCommandResult.getStatus() == 10) {
            SetIconCommand.IconList iconList = getDataInstance(jsNativeCommandResult.getData(), SetIconCommand.IconList.class);
            if (iconList == null) {
                return;
            }
            // instanceof is false for a null Activity, so a missing Activity falls through to the
            // other receivers.
            if (jsBridge.getActivity() instanceof SetIconCommand.SetIconListener) {
                ((SetIconCommand.SetIconListener) jsBridge.getActivity()).onSetIcon(iconList);
            } else {
                SetIconCommand.SetIconListener setIconListener = jsBridge.getIconListener();
                if (setIconListener != null) {
                    setIconListener.onSetIcon(iconList);
                } else {
                    List<IconResponseData> iconResponseDatas = new ArrayList<>();
                    // The fallback list keeps the items in their parsed order.
                    int size = iconList.getData().size();
                    for (int i = 0; i < size; i++) {
                        SetIconCommand.IconItem icon = iconList.getData().get(i);
                        IconResponseData iconResponseData = new IconResponseData();
                        // Each item gets a prebuilt JS reply carrying its handler id and the data
                        // "click <text>" (text "Share" gives "click Share"), stored on the item as
                        // its JS response.
                        JsNativeCommandResult result = new JsNativeCommandResult();
                        result.setHandlerId(icon.getHandlerId());
                        result.setData("click " + icon.getText());
                        iconResponseData.setJsResponse(getDataString(result));
                        iconResponseData.setText(icon.getText());
                        iconResponseDatas.add(iconResponseData);
                    }
                    jsBridge.getJsViewListener().onSetIcon(iconResponseDatas);
                }
            }
        }
    }
}
