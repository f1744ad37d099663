/*
 * Serves the decrypt, encrypt and encryptFile API calls. decrypt and encrypt map a numeric type to
 * a cipher transformation and hand the work to CryptoUtils. Each of those calls gets its own
 * adapter from createCallback, which turns CryptoUtils results into CipherResponse or onError
 * calls. encryptFile works alone: it resolves and checks the source path, the encryption type and
 * the Base64 keys, reads the whole file into memory, and encrypts it with encryptAppMode. It then
 * writes the result to a new file under the provider's base path and reports that file's path.
 */
package com.meituan.msi.api.cipher;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiErrors;
import com.meituan.msi.bean.ApiCallback;
import com.meituan.msi.provider.StorageProvider;
import com.meituan.msi.util.file.FileUtils2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class CipherApi implements IMsiApi {

    /**
     * Codes passed to MsiErrors.of in error callbacks. decrypt's default branch and doTteCipher
     * use the literal 29999, and encrypt's default uses the literal 20001, matching
     * decryptTypeError and encryptTypeError. processError and encryptFileError hold the same
     * value.
     */
    public static int formatError = 20003;
    public static int processError = 20002;
    public static int decryptTypeError = 29999;
    public static int encryptTypeError = 20001;
    public static int keyInvalidError = 20005;
    public static int encryptFileTypeError = 20006;
    public static int filePathNotExistError = 20007;
    public static int fileNotExistError = 20008;
    public static int encryptFileError = 20002;
    public static int encryptFileExceptionError = 20009;
    public static int streamCloseError = 20012;
    public static int dataTooLargeError = 20015;

    @MsiApiMethod(name = "decrypt", request = DecryptParam.class, response = CipherResponse.class)
    public void decrypt(DecryptParam decryptParam, final ApiCallback callback) {
        // Type 0 is AES/ECB, 1 is AES/CBC and 2 is RSA with a public key. In all of them
        // decryptStr must be Base64 ciphertext, and any other type fails with 29999.
        switch (decryptParam.decryptType) {
            case 0:
                CryptoUtils.decryptAesFromBase64(decryptParam.decryptStr,
                        decryptParam.decryptKey,
                        decryptParam.iv,
                        "AES/ECB/PKCS5Padding",
                        createCallback(callback));
                break;
            case 1:
                CryptoUtils.decryptAesFromBase64(decryptParam.decryptStr,
                        decryptParam.decryptKey,
                        decryptParam.iv,
                        "AES/CBC/PKCS7Padding",
                        createCallback(callback));
                break;
            case 2:
                CryptoUtils.decryptRsaFromBase64(decryptParam.decryptStr,
                        decryptParam.decryptKey,
                        "RSA/None/PKCS1Padding",
                        createCallback(callback));
                break;
            default:
                callback.onError("不支持的decryptType : " + decryptParam.decryptType, MsiErrors.of(29999));
                break;
        }

    }

    @MsiApiMethod(name = "encrypt", request = EncryptParam.class, response = CipherResponse.class)
    public void encrypt(EncryptParam encryptParam, final ApiCallback callback) {

        byte[] data;
        // Only a format of "base64", compared without case, makes encryptStr be read as Base64.
        // Any other or empty format takes the text as UTF-8 bytes, so "aGk=" with format "BASE64"
        // encrypts the two bytes 'h','i'.
        if (!TextUtils.isEmpty(encryptParam.encryptStrFormat) && "base64".equalsIgnoreCase(encryptParam.encryptStrFormat)) {
            data = Base64.decode(encryptParam.encryptStr, Base64.DEFAULT);
        } else {
            data = encryptParam.encryptStr.getBytes(StandardCharsets.UTF_8);
        }

        switch (encryptParam.encryptType) {
            case 0:
                //AES ECB 模式
                CryptoUtils.encryptAes(data, encryptParam.encryptKey, encryptParam.iv, "AES/ECB/PKCS5Padding", createCallback(callback));
                break;
            case 1:
                //AES CBC 模式
                CryptoUtils.encryptAes(data, encryptParam.encryptKey, encryptParam.iv, "AES/CBC/PKCS7Padding", createCallback(callback));
                break;
            case 2:
                //RSA非对称密钥交换加密
                CryptoUtils.encryptRsa(data, encryptParam.encryptKey, "RSA/None/PKCS1Padding", createCallback(callback));
                break;
            // Types 3 and 4 share one path, and the type number itself is passed on as the mode.
            // doTteCipher turns 3 into FIPS and 4 into SM, and biz becomes the cache namespace.
            case 3:
            case 4:
                //FIPS | 国标加密
                CryptoUtils.encryptTte(data, encryptParam.encryptType, encryptParam.biz, createCallback(callback));
                break;
            default:
                callback.onError("不支持的decryptType : " + encryptParam.encryptType, MsiErrors.of(20001));
                break;
        }
    }

    /**
     * Each call gets a new adapter bound to its own ApiCallback. An empty or null result string
     * counts as a failure and becomes processError rather than a success with empty output.
     */
    private CryptoUtils.CryptoCallback createCallback(final ApiCallback callback) {
        return new CryptoUtils.CryptoCallback() {
            @Override
            public void onSuccess(String value) {
                if (TextUtils.isEmpty(value)) {
                    callback.onError("处理失败", MsiErrors.of(processError));
                } else {
                    CipherResponse response = new CipherResponse();
                    response.result = value;
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, final IError err) {
                // Error code, message and IError pass through unchanged, so the codes CryptoUtils
                // picks reach the caller as they are.
                callback.onError(errorCode, errorMsg, err);
            }
        };
    }

    /**
     * Null or empty text gives null instead of an empty array. That lets the key check below treat
     * missing keys and empty keys the same way.
     */
    private static byte[] decodeBase64(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return Base64.decode(key, Base64.DEFAULT);
    }

    @MsiApiMethod(name = "encryptFile", request = EncryptFileParam.class, response = EncryptFileResponse.class)
    public void encryptFile(EncryptFileParam param, final ApiCallback callback) {
        String path = param.path;
        StorageProvider fileManager = callback.getFileProvider();
        // The caller's path is turned into a real filesystem path by the storage provider. An
        // unresolvable path stops here, before any file access.
        String realPath = fileManager.resolvePath(path);
        if (TextUtils.isEmpty(realPath)) {
            callback.onError(400, "real path is not exist", MsiErrors.of(filePathNotExistError));
            return;
        }
        String encryptType = param.encryptType;
        // An empty type is accepted, like "GCM". The match is case-sensitive, so "gcm" is
        // rejected.
        if (!TextUtils.isEmpty(encryptType) && !encryptType.equals("GCM")) {
            callback.onError(400, "encryptType is not support", MsiErrors.of(encryptFileTypeError));
            return;
        }
        File file = new File(realPath);
        if (!file.exists()) {
            callback.onError(400, "file is not exist", MsiErrors.of(fileNotExistError));
            return;
        }
        byte[] dk = null;
        byte[] edk = null;
        EncryptFileParam.EncryptConfig encryptConfig = param.encryptConfig;
        // encryptConfig is dereferenced with no null check. Only an empty format or exactly
        // "base64" lets the keys be decoded.
        String format = encryptConfig.format;
        if (!TextUtils.isEmpty(format) && !format.equals("base64")) {
            callback.onError(400, "format error", MsiErrors.of(formatError));
            return;
        } else {
            dk = decodeBase64(encryptConfig.dk);
            edk = decodeBase64(encryptConfig.edk);
        }

        // Both keys must decode to at least one byte. Otherwise no stream is opened at all.
        if (edk == null || edk.length == 0 || dk == null || dk.length == 0) {
            callback.onError(400, "dk or edk is invalid", MsiErrors.of(keyInvalidError));
        } else {
            FileInputStream fileIn = null;
            FileOutputStream fileOut = null;
            ByteArrayOutputStream byteOut = null;
            try {
                fileIn = new FileInputStream(file);
                byteOut = new ByteArrayOutputStream();
                // Reads the file in 1024-byte pieces into memory until read returns -1. The whole
                // file is then held as one array, because encryptAppMode takes the full content at
                // once.
                byte[] datas = new byte[1024];
                int read;
                while ((read = fileIn.read(datas)) != -1) {
                    byteOut.write(datas, 0, read);
                }
                byte[] fileBytes = byteOut.toByteArray();
                byte[] finalResult = MTGuard.encryptAppMode(fileBytes, edk, dk);
                if (finalResult == null || finalResult.length == 0) {
                    callback.onError(400, "encrypt file error", MsiErrors.of(encryptFileError));
                } else {
                    // write to file and return file path
                    String outputFileName = TextUtils.isEmpty(param.outputFileName)
                            ? FileUtils2.getFileName(new File(realPath)) : param.outputFileName;
                    // The name is resolved with type 0 to a relative path. That path is joined to
                    // the provider's base path to open the output, and resolveRootPath turns it
                    // back into the form returned to the caller.
                    String tempFilePath = fileManager.resolvePathForType(outputFileName, 0);
                    File tempFile = new File(callback.getFileProvider().getBasePath(), tempFilePath);
                    fileOut = new FileOutputStream(tempFile.getAbsolutePath());
                    fileOut.write(finalResult);
                    EncryptFileResponse response = new EncryptFileResponse();
                    response.path = fileManager.resolveRootPath(tempFilePath);
                    callback.onSuccess(response);
                }
            } catch (Exception e) {
                // Any exception from reading, encrypting or writing is reported as a 500 with
                // encryptFileExceptionError.
                callback.onError(500, "encryptFile error :" + e.getMessage(), MsiErrors.of(encryptFileExceptionError));
            } finally {
                // All three streams are closed whatever happened above. An IOException from
                // closing is reported with streamCloseError.
                try {
                    if (fileIn != null) {
                        fileIn.close();
                    }
                    if (fileOut != null) {
                        fileOut.close();
                    }
                    if (byteOut != null) {
                        byteOut.close();
                    }
                } catch (IOException e) {
                    callback.onError(500, "encryptFile stream close error:" + e.getMessage(), MsiErrors.of(streamCloseError));
                }
            }
        }
    }
}
