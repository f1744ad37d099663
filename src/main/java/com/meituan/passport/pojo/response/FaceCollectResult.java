package com.meituan.passport.pojo.response;

/**
 * The answer to whether face collection is shown: the server's code, message and error type, as
 * the other face responses carry them.
 */
public class FaceCollectResult {
    public int code;
    public String msg;
    public String type;
    public boolean show;
}
