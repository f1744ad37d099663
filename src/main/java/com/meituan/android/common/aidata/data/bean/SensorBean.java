package com.meituan.android.common.aidata.data.bean;

/**
 * One sensor sample as the sensor table stores it: the row id, the collection it belongs to, when and in
 * which order it was taken, the page it was taken on and each sensor's reading as text.
 */
public class SensorBean {
    public long id;
    public String collect_id;
    public long collect_tm;
    public long seq;
    public String pv_cid;
    public String accelerate;
    public String linear_accelerate;
    public String gravity;
    public String gyroscope;
    public String vector;
    public String temperate;
    public String light;
    public String magnetic;
    public String pressure;
    public String pro;
    public String humidity;
    public String hight_gap;
}
