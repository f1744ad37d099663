/*
 * Creates, resolves, measures and deletes files and directories on the local file system, and
 * derives file names from URLs. createNewFileAfterDeleteOldFile removes an old file first, then
 * relies on createOrExistsDir for the parent before it creates the new one. deleteAllFile keeps
 * going after failures and reports them at the end, while deleteDirectory stops at the first one.
 */
package com.brabevel.yesdk.base.utils

import android.content.Context
import android.os.Build
import java.io.File
import java.io.IOException
import java.net.URL

object UEFileUtils {

    fun getFileDir(path: String?): File? {
        if (path.isNullOrBlank()) {
            return null
        } else {
            val file = File(path)
            // The File is returned whether or not mkdirs succeeds.
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }
    }

    fun getFileByName(path: String, fileName: String): File {
        return File(path, fileName)
    }

    fun getFileByPath(filePath: String?): File? {
        return if (filePath.isNullOrEmpty()) {
            null
        } else File(filePath)
    }

    fun createNewFileAfterDeleteOldFile(file: File?): Boolean {
        if (file == null) {
            return false
        }
        // 文件存在并且删除失败返回
        if (file.exists() && file.isFile) {
            // An existing directory at this path is left alone, so createNewFile below then
            // returns false.
            if (!file.delete()) {
                return false
            }
        }
        // 文件夹不存在并且创建失败返回
        if (!createOrExistsDir(file.parentFile)) {
            return false
        }
        return try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }

    }

    fun createOrExistsDir(file: File?): Boolean {
        // 如果存在，是目录则返回 true，是文件则返回 false，不存在则返回是否创建成功
        return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
    }

    fun getExternalCatchPath(context: Context) = context.externalCacheDir.toString()

    fun getCatchPath(context: Context) = context.cacheDir.toString()

    /**
     * Context.dataDir exists only from API 24; older releases read it from applicationInfo.
     */
    fun getAppDataPath(context: Context) = if (Build.VERSION.SDK_INT >= 24) {
        context.dataDir.toString()
    } else {
        context.applicationInfo.dataDir
    }


    fun getFileNameFormUrl(url: String): String {
        var result = url
        val startIndex = url.lastIndexOf("/")
        val endIndex = url.indexOf("?")

        if (startIndex >= 0) {
            result = if (startIndex > 0 && endIndex > 0 && endIndex > startIndex) {
                url.substring(startIndex + 1, endIndex)
            } else {
                url.substring(startIndex + 1, url.length)
            }
        }

        return result
    }

    fun getFileNameFormUrlPath(url: String): String {
        return try {
            URL(url).path.substring(1).replace("/", "_")
        } catch (e: Throwable) {
            e.printStackTrace()
            getFileNameFormUrl(url)
        }
    }

    fun getFileSize(file: File?): Long {
        var fileS = 0L

        if (file != null && file.exists()) {
            fileS = file.length()
        }
        return fileS
    }

    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists() && file.isFile) {
            return file.delete()
        }
        return false
    }

    /**
     * The lock is the UEFileUtils instance and its monitor is reentrant, so the recursive calls
     * below do not block.
     */
    @Synchronized
    fun deleteAllFile(file: File?): Boolean {
        var flag = true

        if (file != null && file.exists()) {
            if (file.isFile) {
                flag = file.delete()
            } else if (file.isDirectory) {
                val files = file.listFiles()
                if (files == null || files.isEmpty()) {
                    if (!file.delete()) {
                        flag = false
                    }
                    return flag
                }

                for (file1 in files) {
                    // A failed child does not stop the loop; the remaining entries are still
                    // attempted.
                    if (!deleteAllFile(file1)) {
                        flag = false
                    }
                }
                if (!file.delete()) {
                    flag = false
                }
            }
            return flag
        }

        // A null or missing path counts as already deleted.
        return true

    }

    fun deleteDirectory(filePath: String): Boolean {
        var fPath = filePath
        if (!fPath.endsWith(File.separator)) {
            fPath += File.separator
        }
        val file = File(fPath)
        if (!file.exists() || !file.isDirectory) {
            return false
        }
        var flag = true
        val files = file.listFiles()
        if (files != null) {
            // The first failed deletion breaks the loop and leaves the remaining entries and the
            // directory in place.
            for (i in files.indices) {
                if (files[i].isFile) {
                    flag = deleteFile(files[i].absolutePath)
                    if (!flag)
                        break
                } else {
                    flag = deleteDirectory(files[i].absolutePath)
                    if (!flag)
                        break
                }
            }
        }

        return if (!flag) {
            false
        } else file.delete()
    }

}
