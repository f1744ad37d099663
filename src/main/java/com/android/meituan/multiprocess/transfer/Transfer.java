package com.android.meituan.multiprocess.transfer;

import android.os.Parcel;

/**
 * Transfer(转换器)
 */
public interface Transfer {
    /**
     * 检测类型是否可以转换
     * @param object  类型
     * @return 是否可以转换
     */
    boolean accepts(Object object);

    /**
     * 写入Parcelabe
     * @param object  类
     * @param out    out
     */
    void writeToParcel(Object object, Parcel out);

    /**
     * 从Parcel中读取
     * @param in   Parcel
     * @return object
     */
    Object readFromParcel(Parcel in);
}
