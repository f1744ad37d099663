package com.meituan.android.common.statistics.config;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.common.statistics.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Pulls the services' report blacklist of one union id after the SDK's config has changed, and
 * keeps the last one had. The blacklist's address is a setting; it is empty (nothing is pulled)
 * while no one sets it.
 */
public final class OceanBlackDownloadManager {
    private static final OceanBlackDownloadManager INSTANCE = new OceanBlackDownloadManager();

    /** The blacklist's address; the union id goes in its query as {@code unionId}. */
    public static volatile String sBlackConfigUrl = "";

    private volatile String mBlackConfig;

    private OceanBlackDownloadManager() {
    }

    public static OceanBlackDownloadManager getInstance() {
        return INSTANCE;
    }

    public void pullServiceBlackConfig(Context context, final String unionId) {
        final String url = sBlackConfigUrl;
        if (context == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(unionId)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                mBlackConfig = download(Uri.parse(url).buildUpon().appendQueryParameter("unionId", unionId).toString());
            }
        }, "lx-ocean-black").start();
    }

    public String getBlackConfig() {
        return mBlackConfig;
    }

    private String download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return mBlackConfig;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.log("pullServiceBlackConfig failed: " + e);
            return mBlackConfig;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
