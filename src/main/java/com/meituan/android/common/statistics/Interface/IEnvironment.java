/*
 * Each getter returns one environment value as a String; Statistics.initStatistics stores the
 * implementation it is given.
 */
package com.meituan.android.common.statistics.Interface;

/**
 * 埋点公共环境参数的来源
 */
public interface IEnvironment {
    String getUid();

    String getCh();

    String getLat();

    String getLng();

    String getLoginType();

    String getCityId();

    String getLocateCityId();
}
