package com.meituan.android.mrn.prenetwork;

/**
 * 用于支持RN页面预加载请求
 */
public interface PreNetworkManager {
}
