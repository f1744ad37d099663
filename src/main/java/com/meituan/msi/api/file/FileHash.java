/*
 * Computes an MD5 or SHA-256 hash of a file or a string, either whole or limited to its first or
 * last offset bytes, and reports it through the API callback. getHash chooses the file or string
 * path by dataType and then reads the helper's result: null means an error was already reported,
 * empty means a generic failure, and anything else is returned as the hash. File hashing checks
 * access first and resolves the path through the callback's file provider. Whole files go to
 * FileUtils2's file hashers, while a segment is read into memory and hashed as bytes.
 */
package com.meituan.msi.api.file;

import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.util.file.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class FileHash implements IMsiApi {

    /**
     * 获取文件或字符串的hash值
     */
    @MsiApiMethod(name = "getHash", request = GetHashParam.class, response = GetHashResponse.class)
    public void getHash(GetHashParam param, ApiCallback callback) {
        int dataType = param.dataType;
        String data = param.data;
        int offset = param.offset;
        String direct = param.direct;
        // An empty or missing hashType falls back to md5, and further down any value other than
        // sha256 is also hashed as md5.
        String hashType = TextUtils.isEmpty(param.hashType) ? "md5" : param.hashType;
        String hash;

        // dataType 0 表示 data 为文件路径
        if (dataType == 0) {
            hash = hashFileSegment(data, offset, direct, hashType, callback);
        } else {
            // Any non-zero dataType hashes data itself as UTF-8 text, not just one specific value.
            hash = hashStringSegment(data, offset, direct, hashType);
        }
        // The file helper returns null once it has reported an error itself; otherwise an empty
        // string means failure.
        if (hash == null) {
            return;
        }
        // Reached with an empty string when the access check in hashFileSegment fails or a hash
        // helper returns an empty string, and reported as error 20003.
        if (TextUtils.isEmpty(hash)) {
            callback.onError("failed to obtain hash", MsiErrors.moduleError(20003));
            return;
        }
        GetHashResponse response = new GetHashResponse();
        response.hash = hash;
        callback.onSuccess(response);
    }

    /**
     * Returns the hash, an empty string when the access check fails, or null after it has reported
     * a read error itself.
     */
    private String hashFileSegment(String filePath, int offset, String direct, String hashType, ApiCallback callback) {
        if (!FileUtils2.checkFileAccess(filePath, callback, 2)) {
            return "";
        }
        String readPath = callback.getFileProvider().resolvePath(filePath);
        File file = new File(readPath);
        long fileLen = file.length();
        // An offset outside 1..fileLen-1 hashes the whole file. For a 100-byte file, offset 0 or
        // 100 takes this branch and offset 10 takes the segment branch.
        if (offset <= 0 || offset >= fileLen) { // 对整个文件计算
            return hashFile(file, hashType);
        }
        try {
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r")) {
                // Any direct other than head takes the last offset bytes. For length 100 and
                // offset 10, it seeks to 90 and reads bytes 90 to 99.
                if (direct.equals("head")) {
                    randomAccessFile.seek(0);
                } else {
                    randomAccessFile.seek(fileLen - offset);
                }
                // The buffer holds exactly offset bytes, so the whole segment is loaded into
                // memory at once.
                ByteBuffer buffer = ByteBuffer.allocate(offset);
                int readLen = randomAccessFile.read(buffer.array(), 0, offset);
                // A single read may return fewer bytes than requested, so a short read is reported
                // as error 20002 instead of hashing a partly filled buffer.
                if (readLen != offset) {
                    callback.onError("readLen is not offset", MsiErrors.moduleError(20002));
                    // Returning null tells getHash the error was already sent, so it does not send
                    // a second one.
                    return null;
                }
                return hashBytes(buffer.array(), hashType);
            }
        } catch (IOException e) {
            callback.onError("get hash exception: " + e.getMessage(), MsiErrors.moduleError(20001));
            return null;
        }
    }

    /**
     * Hashes the whole file with sha256 selecting SHA-256, and every other type, unknown ones
     * included, falls back to MD5.
     */
    private String hashFile(File file, String hashType) {
        String hash;
        switch (hashType) {
            case "sha256":
                hash = FileUtils2.sha256OfFile(file);
                break;
            case "md5":
            default:
                hash = FileUtils2.md5OfFile(file);
                break;
        }
        return hash;
    }

    /**
     * Uses the same type selection as hashFile, applied to an in-memory segment.
     */
    private String hashBytes(byte[] bytes, String hashType) {
        String hash;
        switch (hashType) {
            case "sha256":
                hash = FileUtils2.sha256OfBytes(bytes);
                break;
            case "md5":
            default:
                hash = FileUtils2.md5OfBytes(bytes);
                break;
        }
        return hash;
    }

    /**
     * offset counts UTF-8 bytes, not characters, so a head or tail cut can split a multi-byte
     * character. For example, "abcdef" with offset 2 hashes "ab" for head and "ef" otherwise.
     */
    private String hashStringSegment(String data, int offset, String direction, String hashType) {
        byte[] strBytes = data.getBytes(StandardCharsets.UTF_8);
        byte[] finalBytes;
        if (offset <= 0 || offset >= strBytes.length) {
            finalBytes = strBytes;
        } else if (direction.equals("head")) { //  hash offset长度的头部
            finalBytes = Arrays.copyOfRange(strBytes, 0, offset);
        } else { // hash offset长度的尾部
            finalBytes = Arrays.copyOfRange(strBytes, strBytes.length - offset, strBytes.length);
        }
        if ("sha256".equals(hashType)) {
            return FileUtils2.sha256OfBytes(finalBytes);
        } else {
            return FileUtils2.md5OfBytes(finalBytes);
        }
    }
}
