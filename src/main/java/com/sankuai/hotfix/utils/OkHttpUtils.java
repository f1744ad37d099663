package com.sankuai.hotfix.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.HttpResponseException;

public class OkHttpUtils {
    public static String simpleGet(OkHttpClient client, String url) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                return "";
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
        }
        return "";
    }

    public static Boolean simpleDownload(OkHttpClient client, String url, File dest, boolean redownload) {
        if (dest != null && dest.exists() && !redownload) {
            return true;
        } else {
            dest.delete();
        }

        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                throw new HttpResponseException(response.code(), "patch download failed");
            }
            byte[] buffer = new byte[4096];
            InputStream downloadStream = response.body().byteStream();
            OutputStream output = new FileOutputStream(dest);
            int length = 0;
            while ((length = downloadStream.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
