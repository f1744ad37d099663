package com.meituan.android.yoda.bean;

/**
 * Where the face pages upload their files, as the info answer names it: the storage's form URL,
 * the folder (key prefix) and the signed form fields of its browser POST upload.
 */
public class S3Parameter {
    public String url;
    public String dir;
    public String accessid;
    public String policy;
    public String signature;
}
