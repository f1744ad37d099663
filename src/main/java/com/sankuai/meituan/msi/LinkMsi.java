/*
 * Turns a page's link into a view intent limited to this app. jumpToLink starts that intent and
 * answers at once, while openExternalLink starts it for a result and passes the outcome back as a
 * PageResult.
 */
package com.sankuai.meituan.msi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.msi.Msi;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.result.PageResult;
import com.meituan.msi.api.router.IJumpToLink;
import com.meituan.msi.api.router.JumpToLinkParam;
import com.meituan.msi.api.schema.IOpenLinkApi;
import com.meituan.msi.api.schema.OpenLinkParam;
import com.meituan.msi.callback.MsiApiCallback;

/**
 * The app's answer to a page's jumpToLink and openLink: the link opened as a view of the app's own
 * screens (as MSI's own APIs open the app's pages); openLink answers the opened page's result.
 */
public class LinkMsi implements IJumpToLink, IOpenLinkApi {

    @Override
    public void jumpToLink(JumpToLinkParam params, MsiApiCallback callback) {
        // A null param and an empty url both produce a null intent and the same error.
        Intent intent = params == null ? null : viewIntent(params.url);
        if (intent == null) {
            callback.onError("url is empty");
            return;
        }
        // Because the package is set, a url that no activity of this app handles throws
        // ActivityNotFoundException, which is reported as an error instead of escaping.
        try {
            callback.getActivity().startActivity(intent);
            callback.onSuccess(null);
        } catch (ActivityNotFoundException e) {
            callback.onError("no page for " + params.url);
        }
    }

    @Override
    public void openExternalLink(OpenLinkParam param, MsiApiCallback callback) {
        Intent intent = param == null ? null : viewIntent(param.url);
        if (intent == null) {
            callback.onError("url is empty");
            return;
        }
        callback.startActivityForResult(intent, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                PageResult result = new PageResult();
                // A page that set no result, or that closed without data, yields the default data
                // and code.
                if (data == null || !data.hasExtra(PageResult.SET_RESULT_KEY)) {
                    result.resultData = PageResult.DEFAULT_RESULT;
                    result.resultCode = PageResult.DEFAULT_RESULT_CODE;
                } else {
                    result.resultData = data.getStringExtra(PageResult.SET_RESULT_KEY);
                    result.resultCode = resultCode;
                }
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failure to start the page is passed through with its own code and message.
                callback.onError(errorCode, errorMsg);
            }
        });
    }

    private static Intent viewIntent(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limiting the intent to the app's own package keeps the link from opening another app: a
        // url that only another app handles finds no activity.
        intent.setPackage(Msi.getAppContext().getPackageName());
        return intent;
    }
}
