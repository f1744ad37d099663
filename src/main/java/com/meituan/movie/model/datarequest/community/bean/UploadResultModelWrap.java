/*
 * Response envelope for an upload: numeric code, success flag, message, and the UploadResultModel
 * payload in data. It is Serializable along with its payload.
 */
package com.meituan.movie.model.datarequest.community.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 上传视频返回的bean
 */
public class UploadResultModelWrap implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int code;

    public boolean success;

    public UploadResultModel data;

    public String message;
}
