/*
 * Packs a file or directory tree into a zip archive and uploads it in two HTTP steps. compressFile
 * opens the archive and lets executeCompressing walk the source recursively. uploadCompressedFile
 * then asks the signed-url endpoint (built by getUrl) for upload and download links through
 * request. It PUTs the archive with reportFile and returns the download link. Every method reports
 * failure through its return value instead of throwing, so callers check for SUCCESS, null, false
 * or a message. The archive must be fully written and closed before uploadCompressedFile is called
 * on its path.
 */
package com.meituan.android.common.babel.fileuploader;

import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.metricx.utils.Logger;
import com.meituan.metrics.traffic.hurl.TrafficUrlConnections;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public class FileUploadUtil {
    /**
     * Sentinel result string that the recursive compression compares with equals to decide whether
     * to keep going.
     */
    public static final String SUCCESS = "success";
    /**
     * Children whose names start with this prefix are skipped while walking a directory, so an
     * archive given this name and written inside the directory being compressed is not added to
     * itself.
     */
    public static final String ZIP_FILE_PREFIX = "babel_file_uploader_";


    /**
     * Deletes any existing zip first, so a missing source leaves no stale archive behind. Returns
     * SUCCESS or an error message, which can be null when the caught exception has none.
     */
    public static String compressFile(File sourceFile, File zipFile) {
        if (zipFile.exists()) {
            zipFile.delete();
        }
        if (!sourceFile.exists()) {
            return "file doesn't exist!";
        }
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(zipFile.getAbsolutePath())); //构造Zip文件
            String result = executeCompressing(zos, sourceFile, ""); //执行压缩，压缩过程中的错误信息塞进result
            return result;
        } catch (Throwable e) {
            return e.getMessage();
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (Throwable e) {
                    Logger.getBabelLogger().e("FileUploader", e.getMessage());
                }
            }
        }
    }


    /**
     * 压缩文件，或者文件夹下的所有文件
     *
     * @param zos    ZipOutputStream对象
     * @param srcFile 待压缩的源
     * @param target 压缩包内条目路径的前缀
     * @return 成功时返回success，否则返回错误信息
     */
    public static String executeCompressing(ZipOutputStream zos, File srcFile, String target) {
        // A missing source is not a directory, so it falls to the file branch. There, opening the
        // input fails and that exception's message replaces this initial value.
        String resultStr;
        FileInputStream fileIs = null;
        byte[] bufs = new byte[1024 * 8];

        if (!srcFile.exists()) {
            resultStr = "file doesn't exist!";
        } else {
            resultStr = SUCCESS;
        }
        if (srcFile.isDirectory()) {//如果是目录
            File[] fileList = srcFile.listFiles();
            if (fileList == null || fileList.length == 0) {//空目录时，获取不到任何子文件列表
                try {
                    // The trailing slash marks a directory entry. For example, target "" and an
                    // empty folder "logs" give the entry "logs/".
                    String emptyDirName = target + srcFile.getName() + "/";
                    zos.putNextEntry(new ZipEntry(emptyDirName));
                    zos.closeEntry();
                } catch (Exception e) {
                    resultStr = e.getMessage();
                }
                return resultStr;
            }
            for (File file : fileList) {//非空目录时
                if (!file.getName().startsWith(ZIP_FILE_PREFIX)){//将要生成的压缩包在非空目录时，会引起压缩失败
                    // The child prefix grows by one folder per level. Compressing "logs" holding
                    // "a.txt" and "sub/b.txt" yields entries "logs/a.txt" and "logs/sub/b.txt".
                    // The first failing child stops the walk; entries already written stay in the
                    // stream.
                    String childResult = executeCompressing(zos, file, target + srcFile.getName() + "/");
                    if (!SUCCESS.equals(childResult)) {
                        return childResult;
                    }
                }
            }
        } else {//如果是文件
            try {
                // The entry is opened before the input file. A file that cannot be read therefore
                // still leaves an entry that the finally block closes.
                zos.putNextEntry(new ZipEntry(target + srcFile.getName())); //放入压缩包
                fileIs = new FileInputStream(srcFile.getAbsolutePath());
                int byteRead = 0; //读取到缓冲区的字节个数
                // Copies in 8 KB chunks; read returns -1 only at end of file, and a chunk may be
                // shorter than the buffer.
                while ((byteRead = fileIs.read(bufs)) != -1) {
                    zos.write(bufs, 0, byteRead); //写入压缩包
                }
            } catch (Throwable e) {
                resultStr = e.getMessage();
                return resultStr;
            } finally {
                // The entry is closed even when reading fails.
                if (zos != null) {
                    try {
                        zos.closeEntry();
                    } catch (Throwable e) {
                        Logger.getBabelLogger().e("FileUploader", e.getMessage());
                    }
                }
                if (fileIs != null) {
                    try {
                        fileIs.close();
                    } catch (Throwable e) {
                        Logger.getBabelLogger().e("FileUploader", e.getMessage());
                    }
                }
            }
        }
        return resultStr;
    }

    /**
     * Reads the token from the Babel config on every call, so the endpoint follows the current
     * configuration.
     */
    public static String getUrl(){
        return "https://frep.example/" + Babel.getBabelConfig().getToken() + "/file-upload/signed-url";
    }

    /**
     * Returns the download URL on success and otherwise an error message or null; both are plain
     * strings, so callers cannot tell them apart by type.
     */
    public static String uploadCompressedFile(String destinationFilePath){
        try {
            Map<String, String> param = new HashMap<>(8);
            param.put("contentType", "application/zip");
            param.put("fileNamePrefix", "moon");
            param.put("uuid", Babel.getBabelConfig().getUuid());
            String resultUrl = FileUploadUtil.request(FileUploadUtil.getUrl(), param);
            // request yields null both for a non-200 response and for any exception, so both cases
            // end here.
            if (TextUtils.isEmpty(resultUrl)) {
                return "Fetch report info error";
            }
            try {
                JSONObject resultObject = new JSONObject(resultUrl);
                // optInt returns 0 when "code" is absent, so a response without a code passes the
                // check below if putFile is present. getJSONObject throws when "data" is missing,
                // and the inner catch returns that message.
                int code = resultObject.optInt("code");
                String message = resultObject.optString("message");
                JSONObject dataObject = resultObject.getJSONObject("data");
                String putFileUrl = dataObject.optString("putFile");
                String getFileUrl = dataObject.optString("getFile");
                if (code == 0 && !TextUtils.isEmpty(putFileUrl)) {
                    // The archive is uploaded only when the server reports code 0 and supplies a
                    // non-empty putFile link.
                    if (reportFile(putFileUrl, destinationFilePath)) {
                        return getFileUrl;
                    } else {
                        return "report file error";
                    }
                }
                // Reached when the code is non-zero or putFile is empty; the server message may
                // itself be empty.
                return message;
            } catch (Throwable e) {
                return e.getMessage();
            }
        } catch (Throwable throwable) {
            return throwable.getMessage();
        }
    }

    /**
     * Description: 发送标准的http请求
     *
     * @param path  请求URL
     * @param param 以JSON形式POST发送的参数，键或值为空的项会被忽略
     * @return 响应码为200时返回响应内容，否则返回null
     */
    public static String request(String path, Map<String, String> param) {
        InputStream is = null;
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        //POST请求
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) TrafficUrlConnections.wrap(url.openConnection());
            // Connect and read each time out after 10 seconds.
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "application/json");
            // getOutputStream opens the connection, so every request property must be set before
            // this line.
            dos = new DataOutputStream(conn.getOutputStream());
            if (param != null) {
                JSONObject object = new JSONObject();
                for (Map.Entry<String, String> entry : param.entrySet()) {
                    if (entry != null) {
                        // Entries with an empty key or value are dropped, so for example a missing
                        // uuid is simply not sent.
                        if (TextUtils.isEmpty(entry.getKey()) || TextUtils.isEmpty(entry.getValue())) {
                            continue;
                        }
                        object.put(entry.getKey(), entry.getValue());
                    }
                }
                // An empty JSONObject prints as "{}", so whenever param is non-null a body is
                // written.
                if (!TextUtils.isEmpty(object.toString())) {
                    dos.write(object.toString().getBytes());
                }
            }
            // Reading the response code completes the request and waits for the server's reply.
            int res = conn.getResponseCode();
            String resultStr = null;
            // Only an exact 200 returns a body; any other status, including other 2xx codes, gives
            // null.
            if (res == 200) {
                is = conn.getInputStream();
                resultStr = FileUploadUtil.streamToString(is);
            }
            return resultStr;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end and closes it. It decodes the bytes with the platform default
     * charset and returns null if reading fails.
     */
    public static String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 建立一个byte类型的buffer字节数组，大小为4k
            byte[] buffer = new byte[4096];
            // 用于记录每次读取的字节数
            int len;
            // -1代表字节读取完毕
            while ((len = is.read(buffer)) != -1) {
                // 将buffer中的字节写入到ByteArrayOutputStream关联的缓冲区中
                baos.write(buffer, 0, len);
            }
            // 关闭ByteArrayOutputStream
            baos.close();
            // 关闭InputStream
            is.close();
            // 从ByteArrayOutputStream的缓冲区中提取字节数组
            byte[] byteArray = baos.toByteArray();
            // For example, a response of "{}" comes back as the two-character string "{}".
            return new String(byteArray);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Description: 以PUT方式上传文件
     *
     * @param urlStr  请求URL
     * @param filePath  上传的文件路径
     * @return 响应码为200时返回true，否则返回false
     */
    public static boolean reportFile(String urlStr, String filePath) {
        int res;
        DataOutputStream dos = null;
        HttpURLConnection conn = null;
        FileInputStream reader = null;
        // Returns false before any network work when the path is empty or the file does not exist.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File logFile = new File(filePath);
        if (!logFile.exists()) {
            return false;
        }
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) TrafficUrlConnections.wrap(url.openConnection());
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // The body is the raw file content sent as PUT to the link obtained from the
            // signed-url response, with no multipart wrapping.
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("content-type", "application/zip");
            dos = new DataOutputStream(conn.getOutputStream());
            //PUT请求，写入文件内容
            reader = new FileInputStream(logFile);
            // 建立一个byte类型的buffer字节数组，大小为4k
            byte[] buffer = new byte[4096];
            // 用于记录每次读取的字节数
            int len;
            // -1代表字节读取完毕
            while ((len = reader.read(buffer)) != -1) {
                // Streams the file in 4 KB chunks instead of loading it whole into memory.
                dos.write(buffer, 0, len);
            }
            reader.close();
            // Flushing pushes any buffered bytes out before getResponseCode completes the request.
            dos.flush();
            res = conn.getResponseCode();
            // Only status 200 counts as an upload success; exceptions and every other status
            // return false.
            if (res == 200) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing happens here on every path, including after an exception during streaming.
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
