package com.sankuai.android.share.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.callback.ShareChannel.ShareChannelType;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Values the share flow reports and small steps that several channels share.
 */
public final class ShareUtils {

    private ShareUtils() {
    }

    /** Runs the share task once the data engine is ready. */
    public static void withLightBlue(Context context, LightBlueInitializer.LightBlueCallback callback) {
        LightBlueInitializer initializer = new LightBlueInitializer(context);
        initializer.await(callback);
        Jarvis.obtainExecutor().execute(new LightBlueInitTask(initializer, null));
    }

    /** The intent that opens the share page of the given uri. */
    public static Intent createIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static String generateAppshare() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The id of one share: the bean's appshare and the channel it goes out through. */
    public static String getShareId(Context context, ShareChannelType channelType, ShareBaseBean bean) {
        String appshare = bean != null && !TextUtils.isEmpty(bean.getAppshare()) ? bean.getAppshare() : "-999";
        return appshare + "_" + (channelType != null ? channelType.name().toLowerCase() : "-999");
    }

    /** Cid of the page the share starts from, for beans that carry none. */
    public static String fallbackCid(ShareBaseBean bean) {
        return Statistics.getPageName(null);
    }

    public static String getBuName(ShareBaseBean bean) {
        return bean == null || TextUtils.isEmpty(bean.getBu()) ? "-999" : bean.getBu();
    }

    public static JSONObject getTrace(ShareBaseBean bean) {
        return bean != null ? bean.getTrace() : null;
    }

    public static String getSortType(ShareBaseBean bean, ShareChannelType channelType) {
        return bean != null && bean.getTemplateType() != 0 ? String.valueOf(bean.getTemplateType()) : "-999";
    }

    public static String getQrcodeUrl(ShareBaseBean bean, ShareChannelType channelType) {
        if (bean == null) {
            return "-999";
        }
        if (bean.getPosterConfig() != null && !TextUtils.isEmpty(bean.getPosterConfig().getQrCodeJumpUrl())) {
            return bean.getPosterConfig().getQrCodeJumpUrl();
        }
        return TextUtils.isEmpty(bean.getUrl()) ? "-999" : bean.getUrl();
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public static void openPermissionSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            ShareLogger.log("open permission settings failed: " + e.getMessage());
        }
    }
}
