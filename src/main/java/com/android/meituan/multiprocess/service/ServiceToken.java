package com.android.meituan.multiprocess.service;

/**
 * 服务注册表token
 */
public interface ServiceToken {}
