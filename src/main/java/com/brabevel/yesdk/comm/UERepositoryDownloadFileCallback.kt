/*
 * Handles a file download's callbacks: start stores the total size and its formatted text in
 * caller-owned Ref holders, progress reads them to post throttled notification updates, and
 * success or error cancels the notification keyed by fileName. On success it reports only a fresh
 * download, not a file found locally, and then opens the file with the package installer.
 */
package com.brabevel.yesdk.comm

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.format.Formatter
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.brabevel.yesdk.base.netwaork.UEFileCallback
import com.brabevel.yesdk.base.utils.YYAppUtils
import com.brabevel.yesdk.comm.core.component.YYNotificationUtil
import com.brabevel.yesdk.utils.UELogger
import java.io.File
import kotlin.jvm.internal.Ref

internal class UERepositoryDownloadFileCallback(
    private val mTotalSize: Ref.IntRef,
    private val totalSizeFormat: Ref.ObjectRef<String>,
    private val context: Activity,
    private val builder: NotificationCompat.Builder?,
    private val lastTime: Ref.LongRef,
    private val notifyManager: YYNotificationUtil,
    private val fileName: String,
    private val appName: String,
    private val appId: String,
    private val adId: String,
    private val adType: String
) : UEFileCallback() {

    override fun start(totalSize: Int) {
        // Written into the shared Ref that progress reads later, so start must run first for the
        // notification to show the real total.
        this.mTotalSize.element = totalSize
        this.totalSizeFormat.element = Formatter.formatFileSize(context.applicationContext, this.mTotalSize.element.toLong())
    }

    override fun progress(sum: Int) {
        val downloaded = Formatter.formatFileSize(context.applicationContext, sum.toLong())
        if (builder != null) {
            // Throttles updates through the shared lastTime: with lastTime at 1000 ms, a call at
            // 2500 ms is skipped (1500 is not above 1800), and a call at 2900 ms notifies and
            // moves lastTime to 2900.
            if(System.currentTimeMillis()-lastTime.element>1800){//至少间隔1.8秒
                notifyManager.notify(fileName, appName, mTotalSize.element, totalSizeFormat.element, sum, downloaded)
                lastTime.element = System.currentTimeMillis()
            }
        } else {
            UELogger.d("builder is noll")
        }
    }

    override fun success(fromLocal: Boolean, file: File) {
        notifyManager.cancel(fileName)
        // A missing file has already had its notification cancelled above, but it is only logged,
        // with no report and no install.
        if (file != null && file.exists() && file.isFile) {
            if (fromLocal) UELogger.d("file exists, Prepare to install")
            else {
                UELogger.i("file download success")
                //上报下载事件
                UERepository.reportDownload(context, appId, adId, adType)
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // From API 24 a FileProvider content URI is used instead of a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                intent.setDataAndType(FileProvider.getUriForFile(context, "${YYAppUtils.getPackageName(context)}.yyFileprovider", file), "application/vnd.android.package-archive")
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
        } else UELogger.e("Something happened, $file not exists")
    }

    override fun error(errCode: Int, msg: String) {
        UELogger.w("File download failed >> $errCode, $msg")
        notifyManager.cancel(fileName)
    }
}
