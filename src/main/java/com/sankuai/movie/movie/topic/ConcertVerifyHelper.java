package com.sankuai.movie.movie.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sankuai.movie.knb2.audiencerating.ConcertVerifyPlugin;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Face verification for a concert page shown in TopicFragment: the web view's user agent gets the
 * verification tokens, and the page's file chooser is answered with a front-camera video capture
 * started under TopicFragment.VIDEO_REQUEST.
 */
public final class ConcertVerifyHelper {
    private static final ConcertVerifyHelper INSTANCE = new ConcertVerifyHelper();
    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> uploadCallback;

    public static ConcertVerifyHelper getInstance() {
        return INSTANCE;
    }

    public void init(WebView webView, Context context) {
        Set<String> tokens = new LinkedHashSet<>();
        ConcertVerifyPlugin.ConcertVerifyLifeCycle.appendAdditionalUA(context, tokens);
        WebSettings settings = webView.getSettings();
        StringBuilder userAgent = new StringBuilder(settings.getUserAgentString());
        for (String token : tokens) {
            userAgent.append(' ').append(token);
        }
        settings.setUserAgentString(userAgent.toString());
    }

    public void onFileChooser(ValueCallback<Uri> valueCallback, String acceptType, Activity activity) {
        this.uploadCallback = valueCallback;
        startCapture(activity);
    }

    /**
     * Only a video/webank chooser or a page on ida.webank.com gets the capture; any other chooser
     * is answered with no file.
     */
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, Activity activity, WebChromeClient.FileChooserParams fileChooserParams) {
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String url = webView.getUrl();
        if ((acceptTypes.length > 0 && "video/webank".equals(acceptTypes[0])) || (url != null && url.startsWith("https://ida.webank.com"))) {
            this.filePathCallback = valueCallback;
            startCapture(activity);
        } else {
            valueCallback.onReceiveValue(null);
        }
    }

    private void startCapture(Activity activity) {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        intent.putExtra("android.intent.extra.videoQuality", 1);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        activity.startActivityForResult(intent, TopicFragment.VIDEO_REQUEST);
    }

    /**
     * Answers the pending chooser once with the captured video, or with no file when the capture
     * was cancelled.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri video = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(video == null ? null : new Uri[]{video});
        }
        if (this.uploadCallback != null) {
            this.uploadCallback.onReceiveValue(video);
        }
        this.filePathCallback = null;
        this.uploadCallback = null;
    }
}
