package com.sankuai.android.share.keymodule.shareChannel.micar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.share.R;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareCallback;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;
import com.sankuai.android.share.callback.dispatch.ShareResultDispatcher;
import com.sankuai.android.share.constant.ShareErrorCodes.ShareError;
import com.sankuai.android.share.helper.ShareLogger;
import com.sankuai.android.share.helper.ShareReporter;
import com.sankuai.android.share.keymodule.BaseShareChannel;
import com.sankuai.meituan.android.ui.widget.SnackbarBuilder;
import com.sankuai.movie.privacy.SystemPrivacyProxy;

public final class MicarShareChannel extends BaseShareChannel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void share(Context context, ShareChannelType channelType, ShareBaseBean shareBaseBean, ShareCallback shareCallback) {
        Object[] objArr = new Object[]{context, channelType, shareBaseBean, shareCallback};
        ChangeQuickRedirect changeQuickRedirect = MicarShareChannel.changeQuickRedirect;
        boolean installed = false;
        // When PatchProxy supports this method, the whole call goes to accessDispatch and the body
        // below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13668706)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13668706);
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.VIEW");
        // Launches the target in its own task; Android requires this flag when an activity is
        // started from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("micar://www.micar.com/car/map/poi?source=MT&content=");
        stringBuilder.append(TextUtils.isEmpty(shareBaseBean.getMiCarUrl()) ? Uri.encode(shareBaseBean.getUrl()) : shareBaseBean.getMiCarUrl());
        intent.setData(Uri.parse(stringBuilder.toString()));
        try {
            // An empty result list means no installed app handles this micar intent, so the
            // not-installed branch below runs.
            if (SystemPrivacyProxy.INSTANCE.queryIntentActivities(packageManager, intent, 0).size() > 0) {
                installed = true;
            }
            if (installed) {
                // Success is declared as soon as startActivity returns, without waiting for any
                // result from the car app.
                context.startActivity(intent);
                new SnackbarBuilder((Activity) context, context.getString(R.string.share_success), -1).show();
                ShareResultDispatcher.handleSuccess(ShareChannelType.MICAR, shareCallback);
                ShareReporter.reportSuccess(context, channelType, shareBaseBean);
                ShareLogger.log("Micar share success, turn to new app.");
                return;
            }
            new SnackbarBuilder((Activity) context, context.getString(R.string.share_fail), -1).show();
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(context, channelType, shareBaseBean, ShareError.Uninstalled);
            ShareLogger.log("Micar share failed, app not found");
        } catch (Exception e) {
            new SnackbarBuilder((Activity) context, context.getString(R.string.share_fail), -1).show();
            ShareResultDispatcher.handleFailed(channelType, shareCallback, ShareError.Uninstalled);
            ShareReporter.reportFail(context, channelType, shareBaseBean, ShareError.Uninstalled);
            ShareLogger.log("Micar share failed, exception: message=" + e.getMessage() + " cause=" + e.getCause());
        }
    }
}
