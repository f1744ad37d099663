/*
 * Two file-system helpers: a recursive directory size total that stops five levels below its
 * starting directory, and a reader that returns a whole text file as one string or a marker string
 * on failure. The depth limit lives in a static field set by the top-level call, so it is shared
 * by every call.
 */
package com.meituan.android.common.dfingerprint.collection.utils;

import com.meituan.android.common.dfingerprint.utils.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class FileUtils {

    /**
     * 开始测量文件夹的深度, 超过 baseDepth + 5 的目录不再遍历.
     */
    public static long baseDepth = 0;

    /**
     * 遍历目录取得文件大小
     *
     * @param rootDir 文件路径
     * @param isRoot  当前遍历的根路径. 第一次调用为 true, 此时开始记录文件深度.
     * @return 文件大小
     */
    public static long getFileSize(final File rootDir, boolean isRoot) {
        if (rootDir == null) {
            return 0;
        }
        // Depth is the number of path components: /sdcard/a splits into three parts, so from that
        // root, directories up to eight parts are scanned and deeper ones count as 0.
        String[] dirs = rootDir.getAbsolutePath().split(File.separator);
        if (isRoot) {
            baseDepth = dirs.length;
        } else if (dirs.length > baseDepth + 5) {
            return 0;
        }

        try {
            long result = 0;
            File[] children = rootDir.listFiles();
            // An empty directory, or one that cannot be listed, adds 0.
            if (children == null || children.length == 0) {
                return 0;
            }
            for (File child : children) {
                try {
                    result += child.isDirectory() ? getFileSize(child, false) : child.length();
                } catch (Throwable e) {
                    // A failure on one child ends the loop, so the remaining siblings are skipped
                    // and only the sum so far is kept.
                    break;
                }
            }
            return result;
        } catch (Throwable e) {
        }
        return 0;
    }

    /**
     * Results are the file text, ret_null when the path is missing or not a regular file, or
     * exception when reading fails; synchronized serialises all callers.
     */
    public static synchronized String readFile(String path) {
        if (!canRead(path)) {
            return "nopermission";
        }

        if (!fileExist(path)) {
            return "ret_null";
        }

        BufferedReader reader = null;
        try {
            File file       = new File(path);
            if (!file.exists()) {
                return "ret_null";
            }

            if (!file.isFile()) {
                return "ret_null";
            }

            StringBuilder sb = new StringBuilder();
            reader =  new BufferedReader(new FileReader(file));
            String inline;
            // readLine drops line endings, so lines are joined with nothing between them: a,
            // newline, b becomes ab before StringUtils.change is applied.
            while((inline = reader.readLine()) != null){
                sb.append(inline);
            }

            return StringUtils.change(sb.toString());
        } catch (Throwable e) {
        } finally {
            CommonUtils.safeClose(reader);
        }

        return "exception";
    }

    /**
     * A missing path or a name that makes File construction throw, such as null, gives false.
     */
    public static boolean fileExist(String name) {
        try{
            File f = new File(name);
            if(!f.exists()){
                return false;
            }
        }catch(Exception e){
            return false;
        }

        return true;
    }

    public static boolean canRead(String name) {
        try{
            File f = new File(name);
            f.canRead();
        }catch(Exception e){
        }
        return true;
    }

}
