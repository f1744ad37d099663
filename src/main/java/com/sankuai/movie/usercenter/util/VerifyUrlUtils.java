package com.sankuai.movie.usercenter.util;

import android.text.TextUtils;

import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.sankuai.movie.MovieApplication;

/**
 * The student verification pages on the app's web host: the form that starts it (the
 * "student_verify_url" setting, else the web host's own page) and the detail page under it.
 */
public final class VerifyUrlUtils {
    public static final String DEFAULT_VERIFY_URL = "https://m.movieapp.example/student/verify";
    public static boolean detailSeen;

    private VerifyUrlUtils() {
    }

    public static String getVerifyUrl() {
        return CopyWriterHelper.getInstance(MovieApplication.getAppContext()).getTextOrDefault("student_verify_url", DEFAULT_VERIFY_URL);
    }

    public static boolean isFormPage(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith(getVerifyUrl()) && !isDetailPage(url);
    }

    // A detail page once seen stays known for hasDetail.
    public static boolean isDetailPage(String url) {
        boolean detail = !TextUtils.isEmpty(url) && url.startsWith(getVerifyUrl() + "/detail");
        if (detail) {
            detailSeen = true;
        }
        return detail;
    }

    public static boolean hasDetail() {
        return detailSeen;
    }
}
