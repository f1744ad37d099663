/*
 * Implements the loadFontFace bridge API, which turns a caller-supplied source into a local font
 * file, builds a Typeface from it and registers it under the requested family in the global font
 * provider. The source is first resolved through the callback's file provider, and dio paths are
 * extracted from their bundle into the temp directory by downloadFontFile before use. Each outcome
 * of the body reports through the callback: failures call onError with code 400 and a status
 * response of "error", while success calls onSuccess with status "loaded".
 */
package com.meituan.msi.api.font;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.meituan.dio.file.BundleFile;
import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.file.FileUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

public class FontApi implements IMsiApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    @MsiApiMethod(name = "loadFontFace", request = FontFaceParams.class, response = FontFaceResponse.class)
    public void loadFontFace(FontFaceParams fontFaceParams, ApiCallback apiCallback) {
        Typeface typeface;
        Object[] objArr = {fontFaceParams, apiCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12830538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12830538);
            return;
        }
        // The file provider maps the source to a path, which the branches below treat as a dio
        // bundle path, a plain path, or empty.
        String path = apiCallback.getFileProvider().resolvePath(fontFaceParams.source);
        if (FileUtils2.isDioPath(path)) {
            String downloadFontFile = downloadFontFile(apiCallback, path);
            // An extraction failure is only logged here; the empty-path check below turns it into
            // the error response.
            if (TextUtils.isEmpty(downloadFontFile)) {
                MsiLogger.info("FontApidio文件解析失败, fontfacePath为空 source: " + fontFaceParams.source);
            }
            path = downloadFontFile;
        } else if (TextUtils.isEmpty(path)) {
            path = null;
        }
        if (TextUtils.isEmpty(path)) {
            // Error 20004 marks a source that could not be resolved to an existing file, while
            // 20003 below marks a file that exists but yields no typeface.
            apiCallback.onError(400, "source解析失败", createStatusResponse("error"), MsiErrors.createError(20004));
            return;
        }
        File file = new File(path);
        if (TextUtils.isEmpty(path) || !file.exists()) {
            apiCallback.onError(400, "source解析失败", createStatusResponse("error"), MsiErrors.createError(20004));
        } else {
            // Typeface.createFromFile can throw on unreadable or malformed files; that is reported
            // as a parse failure instead of propagating.
            try {
                typeface = Typeface.createFromFile(file);
            } catch (Exception e) {
                MsiLogger.error("FontApi字体解析失败, fontFacePath: " + path + " e: " + e.getMessage());
                apiCallback.onError(400, "字体解析失败", createStatusResponse("error"), MsiErrors.createError(20003));
                return;
            }
            if (typeface == null) {
                apiCallback.onError(400, "字体解析失败", createStatusResponse("error"), MsiErrors.createError(20003));
                return;
            } else {
                // The typeface is stored under the requested family before success is reported, so
                // the provider already holds it when the caller hears back.
                Msi.getFontProvider().cacheTypeface(fontFaceParams.family, typeface);
                apiCallback.onSuccess(createStatusResponse("loaded"));
            }
        }
    }

    // Extracts the font from the bundle into the temp dir once, named by the path's hash
    private String downloadFontFile(ApiCallback apiCallback, String str) {
        Object[] objArr = {apiCallback, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8698860)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8698860);
        }
        // The temp file is named by the decimal hashCode of the dio path, so one path always maps
        // to one file; a path hashing to -12345 becomes tempDir/-12345, and an existing file is
        // reused without extracting again.
        File file = new File(apiCallback.getFileProvider().getTempDir(), String.valueOf(str.hashCode()));
        if (!file.exists()) {
            try {
                new BundleFile(str).extractTo(file);
            } catch (IOException e) {
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds the status-only response shared by the success and error callbacks.
     */
    private FontFaceResponse createStatusResponse(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5514116)) {
            return (FontFaceResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5514116);
        }
        FontFaceResponse fontFaceResponse = new FontFaceResponse();
        fontFaceResponse.status = str;
        return fontFaceResponse;
    }
}
