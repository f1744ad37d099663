package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * HTTP Header 处理工具类
 * 
 * 功能：
 * 1. 提供 HTTP Header 的增删查
 * 2. 支持大小写不敏感的 Header 名称匹配
 * 3. 提供 Content-Length 解析功能
 * 
 */
public final class HeaderUtils {

    /**
     * 设置 HTTP 请求头
     * <p>
     * 先移除可能存在的同名 Header（大小写不敏感），然后添加新的 Header。
     * 这样可以确保 Header 的唯一性，避免重复。
     *
     * @param headers 要操作的 Header 映射表
     * @param key Header 名称，匹配时忽略大小写
     * @param value Header 值
     */
    public static void putHeader(HashMap<String, String> headers, String key, String value) {
        // Remove first, because HashMap keys are case-sensitive. Without this, putting
        // "Content-Type" next to an existing "content-type" would leave both entries.
        removeHeader(headers, key);
        headers.put(key, value);
    }

    /**
     * 移除指定的 HTTP 请求头
     * <p>
     * 使用 {@link String#equalsIgnoreCase(String)} 进行不区分大小写的 Header 名称匹配，
     * 支持以任意大小写形式存储的 Header 移除。
     *
     * @param headers 要操作的 Header 映射表
     * @param key 要移除的 Header 名称，匹配时忽略大小写
     */
    public static void removeHeader(HashMap<String, String> headers, String key) {
        Iterator<Map.Entry<String, String>> iter = headers.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            if (entry.getKey().equalsIgnoreCase(key)) {
                // Removing through the iterator avoids ConcurrentModificationException. Every case
                // variant is removed, not just the first. headers must not be null, and a null key
                // stored in the map would throw here.
                iter.remove();
            }
        }
    }

    /**
     * 获取指定的 HTTP 请求头值
     * <p>
     * 使用 {@link String#equalsIgnoreCase(String)} 进行不区分大小写的 Header 名称匹配，
     * 支持以任意大小写形式存储的 Header 获取。
     *
     * @param headers 要操作的 Header 映射表，可为 null
     * @param key 要获取的 Header 名称，匹配时忽略大小写
     * @return Header 值，如果不存在则返回 null
     */
    public static String getHeader(HashMap<String, String> headers, String key) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            // key is the receiver, so a null key throws, while null map keys are tolerated. If
            // several case variants exist, HashMap order decides which one is returned.
            if (key.equalsIgnoreCase(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * 获取 Content-Length 值
     * <p>
     * 从响应头中获取 "Content-Length" 字段值，表示响应体的字节数。
     * 
     * @param headers 响应头映射表，可为 null
     * @return Content-Length 值（字节数），未找到或解析失败时返回 -1
     */
    public static long getContentLength(HashMap<String, String> headers) {
        return parseContentLength(getHeader(headers, "Content-Length"));
    }

    /**
     * 解析 Content-Length 字符串
     * <p>
     * 将 Content-Length 字符串值转换为 long 类型数值。
     * 解析失败时返回 -1 而不是抛出异常。
     * 
     * @param contentLengthString Content-Length 字符串值，可为 null
     * @return 解析后的数值，解析失败时返回 -1
     */
    private static long parseContentLength(String contentLengthString) {
        if (contentLengthString == null) {
            return -1;
        }
        long result;
        try {
            // parseLong accepts a sign, so "-5" returns -5, also negative. Surrounding spaces, as
            // in " 12", fail and give -1.
            result = Long.parseLong(contentLengthString);
        } catch (NumberFormatException e) {
            return -1;
        }
        return result;
    }
}
