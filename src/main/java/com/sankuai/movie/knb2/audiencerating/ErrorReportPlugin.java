/*
 * Turns the WebView lifecycle callbacks inherited from WebErrorPlugin into error logs and a
 * per-page success metric. The anonymous listener set in the constructor keeps the last error seen
 * since the most recent page start and logs each error through DrarevelCodeLog as it arrives. On
 * page finish it sends one ResponseEvent with that error code, or 2000 when no error was recorded,
 * plus the elapsed load time.
 */
package com.sankuai.movie.knb2.audiencerating;

import android.content.Context;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.cat.ResponseEvent;
import com.sankuai.common.cat.ResponseEventReporter;
import com.sankuai.titans.protocol.lifecycle.annotation.TitansPlugin;

/**
 * web错误上报
 */
@TitansPlugin(events = {}, name = "MovieErrorReportPlugin", version = "9.84.0")
public final class ErrorReportPlugin extends WebErrorPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ErrorReportPlugin() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch is registered for this constructor, the patch runs instead and no listener
        // is set, so the inherited callbacks report nothing.
        if (PatchProxy.isSupport(objArr, this, redirect, 12654713)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12654713);
        } else {
            setListener(new ErrorListener() {
                // These three fields are the per-load state: onPageStart clears them, onError
                // fills them and onPageFinish reads them.
                public String json;
                public Integer code;
                public long time;

                @Override
                public final void onError(Context context, String originalUrl, String url, String failingUrl, int errorCode, String errorType, String detailJson) {
                    // Each error overwrites the previous one, so if a load hits two errors only
                    // the last code and detail reach the finish report.
                    this.json = detailJson;
                    this.code = Integer.valueOf(errorCode);
                    DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, errorType, detailJson);
                }

                @Override
                public final void onPageStart(String url) {
                    this.code = null;
                    this.json = null;
                    this.time = System.currentTimeMillis();
                }

                @Override
                public final void onPageFinish(String url) {
                    ResponseEvent obtain = ResponseEvent.obtain();
                    obtain.setTunnel(0);
                    Integer errorCode = this.code;
                    // A null code means no error arrived since the last page start, so the page is
                    // reported with 2000.
                    obtain.setCode(errorCode == null ? 2000 : errorCode.intValue());
                    obtain.setCommand("drarevel_web_page_success_rate");
                    obtain.setTime(this.time);
                    String detail = this.json;
                    if (detail != null) {
                        obtain.setUnionId(detail);
                    }
                    // Elapsed load time in milliseconds; a start stamp of 1000 and a finish at
                    // 1750 give 750.
                    obtain.setResponseTime((int) (System.currentTimeMillis() - this.time));
                    ResponseEventReporter.getInstance().reportEvent(obtain, 10);
                }
            });
        }
    }
}
