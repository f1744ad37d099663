/*
 * Opens a file in another app through an ACTION_VIEW intent. The path is resolved and must be a
 * regular file inside the user, temp or store directory. It is then exposed as an androidx
 * FileProvider content URI with temporary read permission and a MIME type taken from fileType or
 * from the path.
 */
package com.meituan.msi.api.file;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meituan.msi.Msi;
import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.file.FilePathChecker;
import com.meituan.msi.util.file.FileUtils2;
import com.meituan.msi.util.file.MimeTypeUtils;

import java.io.File;

public class OpenDocumentApi implements IMsiApi {

    @MsiApiDefaultImpl
    @MsiApiMethod(name = "openDocument", request = OpenDocumentParam.class)
    public void openDocument(OpenDocumentParam param, ApiCallback callback) {
        String openDocumentFilePath = param.filePath;
        String absoluteFilePath = openDocumentFilePath;
        // Paths starting with / are used as-is, while all others are resolved by the callback's
        // file provider.
        if (!openDocumentFilePath.startsWith("/")) {
            // 解析为真实路径
            absoluteFilePath = callback.getFileProvider().resolvePath(param.filePath);
        }
        String fileType = param.fileType;
        File openFile = new File(absoluteFilePath);
        // Missing paths and directories are rejected with 400 before the directory check runs.
        if (!openFile.isFile()) {
            callback.onError(400, String.format("%s file path is error",
                    param.filePath), MsiErrors.moduleError(20002));
            return;
        }
        // Absolute paths skip resolution, so this check is what keeps them inside the three
        // allowed roots.
        if (!FilePathChecker.isPathUnderDir(absoluteFilePath, FileUtils2.getUserDir(callback))
                && !FilePathChecker.isPathUnderDir(absoluteFilePath, callback.getFileProvider().getTempDir())
                && !FilePathChecker.isPathUnderDir(absoluteFilePath, callback.getFileProvider().getStoreDir())) {
            // 仅限允许的目录下的文件才可以打开
            callback.onError(401, String.format("fail permission denied, open %s", absoluteFilePath),
                    MsiErrors.commonError(59995));
            return;
        }

        // When fileType is set, a dotted extension such as ".pdf" is looked up; otherwise the type
        // comes from the file path.
        String mimeType = MimeTypeUtils.getMimeType(TextUtils.isEmpty(fileType) ? absoluteFilePath : "." + fileType);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // getUriForFile throws if the file lies outside the paths configured for this provider
        // authority, which is the package name plus .msi.file.provider.
        Uri uri = FileProvider.getUriForFile(Msi.getAppContext().getApplicationContext(),
                callback.getActivity().getPackageName() + ".msi.file.provider", openFile);
        intent.setDataAndType(uri, mimeType);
        if (intent.resolveActivity(callback.getActivity().getPackageManager()) != null) {
            // 检查是否有第三方应用能打开该文档
            callback.getActivity().startActivity(intent);
            // Success only means an activity was launched, and it carries an empty result.
            callback.onSuccess("");
        } else {
            callback.onError(ApiResponse.API_EXCEPTION, "找不到能打开该文件的第三方应用",
                    MsiErrors.commonError(10001));
        }
    }
}
