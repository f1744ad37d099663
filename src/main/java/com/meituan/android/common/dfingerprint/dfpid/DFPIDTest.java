/*
 * Builds a JSON string of device identifiers. getDFPID collects the results of getDrmIDJava,
 * DevicesIDsHelper.getOAID, getMD5FileID, NetworkInfo.getP2pMacAddress and TelephoneInfo.getMeid
 * under short keys, then serializes them. getMD5FileID hashes a 4096-byte window from the middle
 * of seven fixed system files, using getFilePartMd5 and the FileUtils helpers. Each method first
 * asks PatchProxy.isSupport whether a replacement applies; if so, it returns what
 * PatchProxy.accessDispatch gives and skips its own body.
 */
package com.meituan.android.common.dfingerprint.dfpid;

import android.content.Context;

import com.meituan.android.common.dfingerprint.dfpid.oaid.helpers.DevicesIDsHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 用于探测和获取DFPID探测算法中所用到的Id所需的数据和方法
 */
public class DFPIDTest {

    /**
     * A static field with no initializer, so it is null unless something outside this file assigns
     * it; every PatchProxy check in this class passes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDFPID(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "105c011c8711b39a577143ef9e2a420d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true,  "105c011c8711b39a577143ef9e2a420d");
        }
        JSONObject jsonObject = new JSONObject();
        // The puts run in order and one exception ends the sequence, so keys already put stay in
        // the output and later ones are missing; a null value, which getMeid can return, removes
        // the key instead of storing null.
        try {
            jsonObject.put("m241", getDrmIDJava());
            jsonObject.put("m242", new DevicesIDsHelper().getOAID(context));
            jsonObject.put("m245", getMD5FileID());
            jsonObject.put("m246", NetworkInfo.getP2pMacAddress());
            jsonObject.put("m247", TelephoneInfo.getMeid(context));
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }


    public static String getMD5FileID() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "0285c607e11350145df081487cf33d64", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true,  "0285c607e11350145df081487cf33d64");
        }

        // MD5计算值
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys keep their trailing colon, so readers must match them exactly;
            // getFilePartMd5 catches its own errors, so an unreadable file stores an empty string
            // without stopping the remaining puts.
            jsonObject.put("libc.so:", getFilePartMd5("/system/lib/libc.so"));
            jsonObject.put("libandroid.so:", getFilePartMd5("/system/lib/libandroid.so"));
            jsonObject.put("libandroid_runtime.so:", getFilePartMd5("/system/lib/libandroid_runtime.so"));
            jsonObject.put("libandroid_servers.so:", getFilePartMd5("/system/lib/libandroid_servers.so"));
            jsonObject.put("framework.jar:", getFilePartMd5("/system/framework/framework.jar"));
            jsonObject.put("services.jar:", getFilePartMd5("/system/framework/services.jar"));
            jsonObject.put("core.jar:", getFilePartMd5("/system/framework/core.jar"));
        } catch (Exception e) {
        }
        return jsonObject.toString();
    }

    /**
     * 取文件中间4k进行md5
     *
     * @param path 文件路径
     * @return md5，出错时为空字符串
     */
    public static String getFilePartMd5(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, true, "e181ca56837d9518643be2f4799cf54a", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, true,  "e181ca56837d9518643be2f4799cf54a");
        }
        try {
            byte[] content = FileUtils.getContent(path);
            // copyOfRange starts at the midpoint and always returns 4096 bytes, zero-padding past
            // the end: a 1000-byte file gives bytes 500..999 then 3596 zeros, and an empty file
            // gives 4096 zeros.
            byte[] part = Arrays.copyOfRange(content, content.length / 2, content.length / 2 + 4096);
            return FileUtils.computeMd5OfByteArray(part);
        } catch (Exception e) {
            // Reached for a missing file, a read error, or a null from getContent for an oversized
            // file, which makes content.length throw.
            return "";
        }
    }

    /**
     * 目前始终返回空字符串
     */
    public static String getDrmIDJava() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "3556aaed6c117c478c3cebe7b90aef35", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true,  "3556aaed6c117c478c3cebe7b90aef35");
        }
        return "";
    }
}
