package com.meituan.msi.yoda;

import com.google.gson.JsonObject;
import com.meituan.msi.annotations.MsiSupport;

/**
 * yodaVerify / startFacialRecognitionVerify's request: the verification's request code, the server
 * environment ("Dev", "Beta", "PPE", "Test", "Stage" or production) and the Meituan extras (_mt)
 * with the page's look (themeStyleName, authPageConfig, themeConfig...).
 */
@MsiSupport
public class YodaParam {
    public String requestCode;
    public String env;
    public JsonObject _mt;
}
