package com.meituan.passport.pojo.request;

import com.meituan.passport.param.ParamEncoder;

/** A report that a session ended: its token, the tokens of an account switch, the device's id, the scene code and the details. */
public class ReportLogoutRequest {
    public ParamEncoder<String> token;
    public ParamEncoder<String> oldToken;
    public ParamEncoder<String> newToken;
    public ParamEncoder<String> unionId;
    public ParamEncoder<Integer> scene;
    public ParamEncoder<String> logoutDetail;

    /** The scene code (0 when none was set). */
    public int getScene() {
        return scene == null || scene.getValue() == null ? 0 : scene.getValue();
    }
}
