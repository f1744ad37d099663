package com.meituan.android.common.locate.loader.tencent.bean;

/**
 * A POI near a fix as the Tencent locating library answers it (name, address, category, distance,
 * position, id and direction).
 */
public interface MtTencentPoi {
    String getName();

    String getAddress();

    String getCatalog();

    double getDistance();

    double getLatitude();

    double getLongitude();

    String getUid();

    String getDirection();
}
