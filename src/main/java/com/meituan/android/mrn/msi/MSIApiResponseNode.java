/*
 * Response envelope with a generic body. Gson maps invokeType, statusCode, statusMsg and
 * responseBody to type, code, msg and data.
 */
package com.meituan.android.mrn.msi;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class MSIApiResponseNode<T> {
    public String callbackId;

    @SerializedName("type")
    public String invokeType;

    @SerializedName("code")
    public int statusCode;

    @SerializedName("msg")
    public String statusMsg;

    @SerializedName("data")
    public T responseBody;


    public Map innerData;
    public Map uiData;
}
