/*
 * Helpers for the share poster. copyText puts text on the clipboard through ActionDispatcher and
 * reports the outcome by snackbar, log and an optional ResultCallback; reportClick publishes a
 * panel button click as a JSON event through PublishCenter. Both are static and hold no state of
 * their own.
 */
package com.sankuai.android.share.common.poster;

import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;
import com.sankuai.titans.protocol.utils.PublishCenter;

import org.json.JSONObject;

public final class ShareUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives true after a successful copy and false after a failed one.
     */
    public interface ResultCallback {
        void onResult(boolean result);
    }

    /**
     * 复制文案
     *
     * @param view     传入view 为了展示toast
     * @param content  文案内容
     * @param showText 用于提示的文案
     * @param callback 结果回调
     */
    public static void copyText(final View view, final String content,
                                final String showText, final ResultCallback callback) {
        Object[] objArr = new Object[] {view, content, showText, callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3201646)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3201646);
            return;
        }
        // showText is measured before any empty check, so it must be non-null; the empty case is
        // handled only later, in onSuccess.
        int length = showText.length();
        // Texts over 8 characters keep their first 7: a 9-character text becomes 7 characters,
        // while one of exactly 8 is kept whole.
        final String shortText = length > 8 ? showText.substring(0, 7) : showText;
        ActionDispatcher.copyToClipboard(view.getContext(), "com.meituan.share.panelTextArea", content, "PRIVACY_TOKEN_PLACEHOLDER", new ActionDispatcher.ActionCallback() {
            @Override
            public final void onSuccess() {
                SnackbarBuilder toast = new SnackbarBuilder(view,
                        !TextUtils.isEmpty(showText) ? shortText : view.getContext().getString(R.string.share_copy_success), 0);
                toast.show();
                if (callback != null) {
                    callback.onResult(true);
                }
                // The success log records the shortened text, while the failure log below records
                // the full copied content.
                ShareLogger.log("自动复制运营区文案 成功 content:" + shortText);
            }

            @Override
            public final void onFailure(int code, Exception exception) {
                if (callback != null) {
                    callback.onResult(false);
                }
                ShareLogger.log("自动复制运营区文案 失败 content:" + content);
            }
        });
    }

    public static void reportClick(String panel, String name) {
        Object[] objArr = new Object[] { panel, name };
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2800263)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2800263);
            return;
        }
        // Exceptions from building the JSON or publishing are caught and dropped, so a failed
        // report does not reach the caller.
        try {
            JSONObject object = new JSONObject();
            object.put("panelType", panel);
            object.put("buttonName", name);
            PublishCenter.getInstance().publish("com.meituan.notification.share.click", object);
        } catch (Exception e) {
        }
    }
}
