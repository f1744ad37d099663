/*
 * Handles a web page's photo-preview request by handing the message's raw data string to
 * PhotoPreviewActivity and starting it from the bridge's host activity. onExecute reads the
 * message data, openPreview builds and launches the intent, and the page then gets a fixed reply
 * string. The nested JSON bean classes describe the expected payload: images, a starting index,
 * share info and logging actions. The data string is passed on exactly as received, and no parsing
 * happens here.
 */
package com.sankuai.movie.mtnb.PreviewModule;

import android.content.Intent;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractWebviewCodeCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.JsonBean;
import com.sankuai.movie.community.PhotoPreviewActivity;

import java.util.List;

public class PhotoPreviewCommand extends JsAbstractWebviewCodeCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    @JsonBean
    public static class PhotoPreviewAction {
        public String act;
        public String lab;
        public String val;
    }

    @JsonBean
    public static class PhotoPreviewLogMge {
        public PhotoPreviewAction downloadAct;
        public long contentId;
        public PhotoPreviewAction shareAction;
        public String currentPageCid;
        public String previewPagecid;
    }

    @JsonBean
    public static class PhotoPreviewData {
        public PhotoPreviewLogMge logMge;
        public PhotoPreviewShareInfo shareInfo;
        public List<String> images;
        public int index;
    }

    @JsonBean
    public static class PhotoPreviewShareInfo {
        public String title;
        public String link;
        public String shareText;
    }

    @Override
    public Object onExecute(JsNativeCommandResult result) {
        // When PatchProxy reports a redirect for this method, the redirect receives the call and
        // its value is returned; otherwise the preview opens.
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 17886, new Class[]{JsNativeCommandResult.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 17886, new Class[]{JsNativeCommandResult.class}, Object.class);
        }
        openPreview(message.getData());
        // The reply is sent right after the start request, so it does not confirm that the preview
        // is showing.
        return "photopreviewing";
    }


    private void openPreview(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 17887, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 17887, new Class[]{String.class}, Void.TYPE);
        } else if (getJsBridge() != null && getJsBridge().getActivity() != null) {
            Intent intent = PhotoPreviewActivity.createIntent(getJsBridge().getActivity(), data);
            getJsBridge().getActivity().startActivity(intent);
        }
    }
}
