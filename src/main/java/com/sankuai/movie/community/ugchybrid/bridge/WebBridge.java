package com.sankuai.movie.community.ugchybrid.bridge;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.StringWrapperModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.community.PhotoPreviewActivity;
import com.sankuai.movie.movie.still.StillView;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class WebBridge {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public AudioManager audioManager;
    public Gson gson;
    public Handler handler;
    public WebView webView;

    public WebBridge(Activity activity, WebView webView) {
        if (PatchProxy.isSupport(new Object[]{activity, webView}, this, changeQuickRedirect, 16687366)) {
            PatchProxy.accessDispatch(new Object[]{activity, webView}, this, changeQuickRedirect, 16687366);
            return;
        }
        this.gson = new Gson();
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.webView = webView;
        this.audioManager = (AudioManager) activity.getSystemService("audio");
    }

    @JavascriptInterface
    public final void openImagePreview(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10567419)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10567419);
        } else if (!TextUtils.isEmpty(str)) {
            try {
                BridgeOpenPreviewParams bridgeOpenPreviewParams = new Gson().fromJson(str, BridgeOpenPreviewParams.class);
                Analyse.sendEvent("", new Object[0]);
                Analyse.sendEvent("", new Object[0]);
            } catch (Exception e) {
            }
            Intent intent = PhotoPreviewActivity.createIntent(this.activity, str);
            this.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public final void loadImage(final String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15197621)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15197621);
        } else if (!TextUtils.isEmpty(str)) {
            final BridgeLoadImageParams bridgeLoadImageParams = this.gson.fromJson(str, BridgeLoadImageParams.class);
            // Download the image to the local cache off the main thread, then hand its file URI to the page
            Observable.fromCallable(new Callable() {
                @Override
                public final Object call() throws Exception {
                    String fileUri;
                    try {
                        fileUri = Uri.fromFile(Glide.with(WebBridge.this.webView.getContext()).load(StillView.toScreenSizedUrl(bridgeLoadImageParams.url, WebBridge.this.webView.getContext())).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get()).toString();
                    } catch (Throwable th) {
                        Exceptions.propagate(th);
                        fileUri = "";
                    }
                    return fileUri;
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                private void renderImage(String str) {
                    WebBridge.this.webView.loadUrl("javascript:renderImage(" + bridgeLoadImageParams.id + ",\"" + str + "\")");
                }

                @Override
                public final void call(Object obj) {
                    renderImage((String) obj);
                }
            }, new Action1() {
                private void renderFailed(Throwable th) {
                    try {
                        WebBridge.this.webView.loadUrl("javascript:renderImage(" + bridgeLoadImageParams.id + "");
                    } catch (Throwable ignored) {
                    }
                }

                @Override
                public final void call(Object obj) {
                    renderFailed((Throwable) obj);
                }
            });
        }
    }

    @JavascriptInterface
    public final void playVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6661834)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6661834);
        } else if (this.audioManager != null) {
            this.audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @JavascriptInterface
    public final void stopVideo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13834233)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13834233);
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
    }

    public final void releaseAudio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5632269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5632269);
        } else if (this.audioManager != null) {
            this.audioManager.abandonAudioFocus(null);
        }
    }

    @JavascriptInterface
    public final void onHtmlRenderFinish(final String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 13037905)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 13037905);
        } else {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Shrink the WebView to wrap its content when the page is shorter than the container
                        int contentHeight = (int) (Integer.parseInt(str) * WebBridge.this.webView.getScale());
                        View view = (View) WebBridge.this.webView.getParent();
                        WebBridge.this.webView.setVisibility(View.VISIBLE);
                        if (contentHeight < view.getMeasuredHeight()) {
                            WebBridge.this.webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            view.requestLayout();
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public final void sendMge(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 14748256)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 14748256);
            return;
        }
        BridgeLogMge bridgeLogMge = this.gson.fromJson(str, BridgeLogMge.class);
        try {
            HashMap<String, Object> hashMap = new HashMap<>(1);
            hashMap.put("custom", new JSONObject(bridgeLogMge.lab.toString()));
            String pageInfoKey = AppUtil.generatePageInfoKey(this.activity);
            String pageName = Statistics.getPageName(pageInfoKey);
            Statistics.getChannel().writeModelClick(pageInfoKey, bridgeLogMge.bid, hashMap, pageName);
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    public final void clickShare(final String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 3304968)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 3304968);
        } else {
            this.handler.post(new Runnable() {
                @Override
                public final void run() {
                    if (WebBridge.this.activity instanceof ShareListener) {
                        ((ShareListener) WebBridge.this.activity).onShare(str);
                    }
                }
            });
        }
    }

    public final void notifyShareSuccess(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 15438719)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 15438719);
        } else {
            this.webView.loadUrl("javascript:shareSuccess(" + JSONObject.quote(str) + ")");
        }
    }

    public final void notifyWishItem(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 12772617)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 12772617);
        } else {
            this.webView.loadUrl("javascript:wishItemglobal(" + JSONObject.quote(str) + ")");
        }
    }

    @JavascriptInterface
    public final void wishItem(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10655913)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10655913);
        } else if (str != null) {
            StringWrapperModel stringWrapperModel = new StringWrapperModel();
            stringWrapperModel.value = str;
            BusApiFactory.createProxy(EventStreams.class).observeStringWrapper().post(stringWrapperModel);
        }
    }

    @JavascriptInterface
    public final void needLogin(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10899121)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10899121);
        } else if (!ServiceLoaderFacade.load(this.activity, ILoginSession.class).isLogin()) {
            Intent intent = new Intent(this.activity, DrarevelLoginActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
