/*
 * Builds the web verification page URL and the Bundle that carries it, and turns a page Uri's
 * query parameters into a JSONObject of UI settings. makeH5VerifyParam calls buildUrl, which takes
 * the env value from getEnv and appends theme colors held by UIConfigEntrance, so those colors
 * must be set before the URL is built. parseUIConfig works on its own Uri, filling defaults and
 * leaving out blank or zero values. The methods other than the four-String buildUrl overload first
 * ask PatchProxy with the shared changeQuickRedirect field and, when isSupport returns true,
 * return the dispatched value instead of running their own body.
 */
package com.meituan.android.yoda.util;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.monitor.log.LogTracker;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class KNBUtil {
    // 0:处理错误, 1:处理完成 2:下一步, 3:取消
    public static final String TAG = "KNBUtil";
    public static final int H5_Verify_Result_Error = 0;
    public static final int H5_Verify_Result_Success = 1;
    public static final int H5_Verify_Result_Next = 2;
    public static final int H5_Verify_Result_Cancel = 3;
    /**
     * Shared by every patchable method in this class; when isSupport returns false for it, the
     * method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns "test" for net environment codes 2, 3 and 4 reported by the net-env hook; any other
     * code, such as 1, falls through to Utils.getDynamicNetName(). The value becomes the env query
     * parameter in buildUrl.
     */
    private static String getEnv() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = KNBUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 1423728)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 1423728);
        }
        int netEnv = YodaPlugins.getInstance().getNetEnvHook().getNetEnv();
        if (netEnv == 2 || netEnv == 3 || netEnv == 4) {
            return "test";
        }
        return Utils.getDynamicNetName();
    }


    /**
     * Joins the base from YodaPlugins.getURL(true) with a fixed path and query. requestCode,
     * verifyTypes and currentType are appended as given, without URL encoding here. Example:
     * requestCode "abc", verifyTypes "4", currentType "1", isKNB true and net env 3 give base +
     * "v2/app/general_page?requestCode=abc&env=test&listIndex=4&next=1&YodaKNB=1&succCallbackKNBFun=yodaWebCallback",
     * before any color parameters.
     */
    public static String buildUrl(String requestCode, String verifyTypes, String currentType, boolean isKNB) {
        Object[] args = {requestCode, verifyTypes, currentType, isKNB ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = KNBUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5570428)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 5570428);
        }
        String env = getEnv();
        // The flag picks the parameter name, not its value: the URL always carries either
        // YodaKNB=1 or YodaWeb=1.
        String src = isKNB ? "YodaKNB" : "YodaWeb";

        // The path is appended directly, so the base needs to end with "/" for the path to join
        // correctly.
        StringBuilder stringBuilder = new StringBuilder(YodaPlugins.getInstance().getURL(true));
        stringBuilder.append("v2/app/general_page?");
        stringBuilder.append("requestCode").append("=").append(requestCode);
        stringBuilder.append("&").append("env").append("=").append(env);
        stringBuilder.append("&").append("listIndex").append("=").append(verifyTypes);
        stringBuilder.append("&").append("next").append("=").append(currentType);
        stringBuilder.append("&").append(src).append("=").append("1");
        //yodaWebCallback 是JS method function name
        stringBuilder.append("&").append("succCallbackKNBFun").append("=").append("yodaWebCallback");
        // Each color is added only when UIConfigEntrance reports it set, and its value goes
        // through Utils.urlEncodeString. parseUIConfig reads the same two keys and prefixes "#"
        // when it is missing.
        if(UIConfigEntrance.get().hasTransCommonThemeColor()){
            stringBuilder.append("&").append("yodaCommonThemeColor").append("=").append(Utils.urlEncodeString(UIConfigEntrance.get().getCommonThemeColor()));
        }
        if(UIConfigEntrance.get().hasTransButtonTextColor()){
            stringBuilder.append("&").append("yodaButtonTextColor").append("=").append(Utils.urlEncodeString(UIConfigEntrance.get().getButtonTextColor()));
        }
        // The assembled string is passed to Utils.buildUrlWithThemeColor, and that call's return
        // value is the result.
        return Utils.buildUrlWithThemeColor(stringBuilder.toString());
    }

    /**
     * Packs the request code, the verify type and the built URL into a new Bundle. verifyType
     * fills both the bundle's listIndex key and the URL's listIndex parameter, while listIndex
     * becomes the URL's next parameter. For example, verifyType 4 and listIndex 1 give listIndex
     * "4" in the bundle and listIndex=4&next=1 in the URL.
     */
    public static Bundle makeH5VerifyParam(String requestCode, int verifyType, int listIndex, boolean isKNB) {
        Object[] args = {requestCode, verifyType, listIndex, isKNB ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = KNBUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 9206361)) {
            return (Bundle) PatchProxy.accessDispatch(args, null, redirect, 9206361);
        }
        Bundle bundle = new Bundle();
        bundle.putString("request_code", requestCode);
        bundle.putString("listIndex", String.valueOf(verifyType));
        String url = buildUrl(requestCode, String.valueOf(verifyType), String.valueOf(listIndex), isKNB);
        // The full URL, including the request code, is written to LogTracker under TAG.
        LogTracker.trace(TAG, "H5 url = " + url, true);
        // The key is spelled wenview_url, and readers of this Bundle must use the same spelling.
        bundle.putString("wenview_url", url);
        return bundle;
    }


    /**
     * Returns null when uri is null or its string form is empty; otherwise returns a JSONObject
     * whose keys mirror the query parameter names. uri must be hierarchical, because
     * Uri.getQueryParameter throws on an opaque Uri and the reads at the top are not inside a try.
     * For absent keys getQueryParameter returns null, and the TextUtils.isEmpty checks below treat
     * null like an empty string.
     */
    public static JSONObject parseUIConfig(Uri uri) {
        Object[] args = {uri};
        ChangeQuickRedirect redirect = KNBUtil.changeQuickRedirect;
        JSONObject result = null;
        if (PatchProxy.isSupport(args, null, redirect, 8903938)) {
            return (JSONObject) PatchProxy.accessDispatch(args, null, redirect, 8903938);
        }
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {
            String title = uri.getQueryParameter("title");
            String content = uri.getQueryParameter("content");
            String imageUrl = uri.getQueryParameter("imgUrl");
            String btnText = uri.getQueryParameter("btnText");
            String titleColor = uri.getQueryParameter("titleColor");
            String contentColor = uri.getQueryParameter("contentColor");
            String btnColor = uri.getQueryParameter("btnColor");
            String btnBgColor = uri.getQueryParameter("btnBgColor");
            String btnCornerRadius = uri.getQueryParameter("btnCornerRadius");
            String pColor1 = uri.getQueryParameter("pColor1");
            String pColor2 = uri.getQueryParameter("pColor2");
            String pColor3 = uri.getQueryParameter("pColor3");
            String pColor4 = uri.getQueryParameter("pColor4");
            // An absent key leaves these null rather than empty, and the isEmpty checks at the end
            // handle both cases alike.
            String commonThemeColorString = "";
            String btnTextColor = "";
            // For "...?yodaCommonThemeColor=#FF6200", a raw "#" would end the query. After the
            // rewrite, Uri.parse decodes %23 and the value reads back as "#FF6200". Only these two
            // keys are read from the rewritten string; every other key comes from the original
            // uri.
            String urlString = uri.toString().replace("#","%23"); // URI的fragment部分不允许携带#，只能用编码
            if(!TextUtils.isEmpty(urlString)) {
                try {
                    Uri commonUri = Uri.parse(urlString);
                    commonThemeColorString = commonUri.getQueryParameter("yodaCommonThemeColor");
                    // A value without "#", such as "FF6200", gets one prefixed, so both input
                    // forms end up as "#FF6200".
                    if(!TextUtils.isEmpty(commonThemeColorString) && !commonThemeColorString.startsWith("#")){
                        commonThemeColorString = "#" + commonThemeColorString;
                    }
                    btnTextColor = commonUri.getQueryParameter("yodaButtonTextColor");
                    if(!TextUtils.isEmpty(btnTextColor) && !btnTextColor.startsWith("#")){
                        btnTextColor = "#" + btnTextColor;
                    }
                }catch(Exception e){
                    // Any failure while parsing clears both colors, so neither is put into the
                    // result.
                    commonThemeColorString = "";
                    btnTextColor = "";
                }
            }

            // Both sizes fall back to 240 together. With imgWidth=300 and no imgHeight, the width
            // parses as 300, then parseInt(null) throws NumberFormatException and the catch resets
            // the width to 240 as well.
            int imgWidth = 240;
            int imgHeight = 240;
            try {
                imgWidth = Integer.parseInt(uri.getQueryParameter("imgWidth"));
                imgHeight = Integer.parseInt(uri.getQueryParameter("imgHeight"));
            } catch (Exception e) {
                e.printStackTrace();
                imgWidth = 240;
                imgHeight = 240;
            }

            String imgFilterColor = "";
            try {
                imgFilterColor = uri.getQueryParameter("imgFilterColor");
            } catch (Exception ignore) {
            }

            String btnBgColor1 = "";
            try {
                btnBgColor1 = uri.getQueryParameter("btnBgColor1");
            } catch (Exception ignore) {
            }

            String btnBgColor2 = "";
            try {
                btnBgColor2 = uri.getQueryParameter("btnBgColor2");
            } catch (Exception ignore) {
            }

            // Stays 0 when absent or not a number, and a 0 is left out of the result by the
            // non-zero check.
            int titleFontSize = 0;
            try {
                titleFontSize = Integer.parseInt(uri.getQueryParameter("titleFontSize"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An explicit 0 and non-numeric input both become 15: contentFontSize=0 or
            // contentFontSize=abc yields 15, while 18 stays 18. The value is never 0 afterwards,
            // so this key is always written.
            int contentFontSize = 0;
            try {
                contentFontSize = Integer.parseInt(uri.getQueryParameter("contentFontSize"));
                if (contentFontSize == 0) {
                    contentFontSize = 15;
                }
            } catch (Exception ignore) {
                contentFontSize = 15;
            }

            // An explicit 0 becomes 19, but an absent or non-numeric value throws before that
            // check and leaves 0. The catch sets no fallback, so in that case the key is omitted.
            int btnFontSize = 0;
            try {
                btnFontSize = Integer.parseInt(uri.getQueryParameter("btnFontSize"));
                if (btnFontSize == 0) {
                    btnFontSize = 19;
                }
            } catch (Exception ignore) {
            }

            String naviBarColor = uri.getQueryParameter("naviBarColor");
            String naviBarTitle = uri.getQueryParameter("naviBarTitle");
            String naviBarTitleColor = uri.getQueryParameter("naviBarTitleColor");
            String naviBarItemColor = uri.getQueryParameter("naviBarItemColor");
            String naviBarRightItemColor = uri.getQueryParameter("naviBarRightItemColor");
            String naviBarRightItemText = uri.getQueryParameter("naviBarRightItemText");
            String backgroundColor = uri.getQueryParameter("backgroundColor");

            // Boolean.parseBoolean yields true only for "true" in any letter case. An absent key
            // or any other text gives false, and the key is written either way.
            boolean ignoreFaceGuide = Boolean.parseBoolean(uri.getQueryParameter("ignoreFaceGuide"));
            String cancelActionTitle = "返回";
            try {
                cancelActionTitle = uri.getQueryParameter("cancelActionTitle");
            } catch (Exception ignore) {
            }
            String cancelActionJumpURL = "";
            try {
                cancelActionJumpURL = uri.getQueryParameter("cancelActionJumpURL");
            } catch (Exception ignore) {
            }
            String errorActionJumpURL = "";
            try {
                errorActionJumpURL = uri.getQueryParameter("errorActionJumpURL");
            } catch (Exception ignore) {
            }
            String errorActionTitle = "退出";
            try {
                errorActionTitle = uri.getQueryParameter("errorActionTitle");
            } catch (Exception ignore) {
            }
            String faceFaqActionTitle = null;
            try {
                faceFaqActionTitle = uri.getQueryParameter("faceFaqActionTitle");
            } catch (Exception e) {
                e.printStackTrace();
                faceFaqActionTitle = "人脸验证遇到问题";
            }
            String faceFaqActionTitleColor = null;
            try {
                faceFaqActionTitleColor = uri.getQueryParameter("faceFaqActionTitleColor");
            } catch (Exception e) {
                e.printStackTrace();
                faceFaqActionTitleColor = "#FE8C00";
            }
            // The initial 14 stays only when parseInt throws, that is when the parameter is absent
            // or non-numeric. An explicit 0 is kept as 0 and then left out by the non-zero check.
            int faceFaqActionTitleFontSize = 14;
            try {
                faceFaqActionTitleFontSize = Integer.parseInt(uri.getQueryParameter("faceFaqActionTitleFontSize"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            String faceFaqActionRef = null;
            try {
                faceFaqActionRef = uri.getQueryParameter("faceFaqActionRef");
            } catch (Exception e) {
                e.printStackTrace();
                faceFaqActionRef = "http://verify.example/faceHelp";
            }
            String faceFaqContact = "";
            try {
                faceFaqContact = uri.getQueryParameter("faceFaqContact");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String userProtocalUrlTextColor = "#FE8C00";
            try {
                userProtocalUrlTextColor = uri.getQueryParameter("userProtocolUrlTextColor");
            } catch (Exception ignore) {
            }
            String userProtocalUrl = "http://verify.example/faceProtocol";
            try {
                userProtocalUrl = uri.getQueryParameter("userProtocolUrl");
            } catch (Exception ignore) {
            }
            String userProtocalUrlText = "《人脸识别服务通用规则》";
            try {
                userProtocalUrlText = uri.getQueryParameter("userProtocolUrlText");
            } catch (Exception ignore) {
            }
            String userProtocalBubbleText = "请先阅读法务协议";
            try {
                userProtocalBubbleText = uri.getQueryParameter("userProtocolBubbleText");
            } catch (Exception ignore) {
            }

            // Defaults to true, and only a non-empty value is parsed. faceFaqShowFaqEntry=false,
            // or any text other than "true", turns it off, while an absent key keeps it on.
            boolean faceFaqShowFaqEntry = true;
            try {
                String temp = uri.getQueryParameter("faceFaqShowFaqEntry");
                if (!TextUtils.isEmpty(temp)) {
                    faceFaqShowFaqEntry = Boolean.parseBoolean(temp);
                }
            } catch (Exception ignore) {
            }

            // An empty or absent value gives 0, and a non-numeric value throws and keeps the
            // initial 0. The same rule holds for the three mode values that follow.
            int faceCollectShadeMode = 0;
            try {
                String temp = uri.getQueryParameter("faceCollectShadeMode");
                faceCollectShadeMode = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
            } catch (Exception e) {
            }

            int faceVoiceBroadcastMode = 0;
            try {
                String temp = uri.getQueryParameter("faceVoiceBroadcastMode");
                faceVoiceBroadcastMode = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
            } catch (Exception ignore) {
            }

            int faceAuthAlwaysTryAgain = 0;
            try {
                String temp = uri.getQueryParameter("faceAuthAlwaysTryAgain");
                faceAuthAlwaysTryAgain = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
            } catch (Exception ignore) {
            }

            // The local is spelled faceAuthTimeOupPeriod, but it is read from and written to the
            // key faceAuthTimeOutPeriod.
            int faceAuthTimeOupPeriod = 0;
            try {
                String temp = uri.getQueryParameter("faceAuthTimeOutPeriod");
                faceAuthTimeOupPeriod = TextUtils.isEmpty(temp) ? 0 : Integer.parseInt(temp);
            } catch (Exception ignore) {
            }
            // All puts share one try. If a put throws, the keys already put stay, and the partly
            // filled object is still returned.
            result = new JSONObject();
            try {
                // These nine keys are put even when their value is null. JSONObject.put with a
                // null value removes the mapping, so absent parameters do not appear.
                result.put("title", title);
                result.put("content", content);
                result.put("btnText", btnText);
                result.put("imgUrl", imageUrl);
                result.put("titleColor", titleColor);
                result.put("contentColor", contentColor);
                result.put("btnColor", btnColor);
                result.put("btnBgColor", btnBgColor);
                result.put("btnCornerRadius", btnCornerRadius);
                if (!TextUtils.isEmpty(pColor1)) {
                    result.put("pColor1", pColor1);
                }

                if (!TextUtils.isEmpty(pColor2)) {
                    result.put("pColor2", pColor2);
                }

                if (!TextUtils.isEmpty(pColor3)) {
                    result.put("pColor3", pColor3);
                }

                if (!TextUtils.isEmpty(pColor4)) {
                    result.put("pColor4", pColor4);
                }

                // After the 240 fallback, these fail the check only when the parameters are given
                // as zero or negative numbers.
                if (imgWidth > 0) {
                    result.put("imgWidth", imgWidth);
                }

                if (imgHeight > 0) {
                    result.put("imgHeight", imgHeight);
                }

                if (!TextUtils.isEmpty(imgFilterColor)) {
                    result.put("imgFilterColor", imgFilterColor);
                }

                if (!TextUtils.isEmpty(btnBgColor1)) {
                    result.put("btnBgColor1", btnBgColor1);
                }

                if (!TextUtils.isEmpty(btnBgColor2)) {
                    result.put("btnBgColor2", btnBgColor2);
                }

                if (0 != titleFontSize) {
                    result.put("titleFontSize", titleFontSize);
                }

                if (0 != contentFontSize) {
                    result.put("contentFontSize", contentFontSize);
                }

                if (0 != btnFontSize) {
                    result.put("btnFontSize", btnFontSize);
                }

                if (!TextUtils.isEmpty(naviBarColor)) {
                    result.put("naviBarColor", naviBarColor);
                }

                if (!TextUtils.isEmpty(naviBarTitle)) {
                    result.put("naviBarTitle", naviBarTitle);
                }

                if (!TextUtils.isEmpty(naviBarTitleColor)) {
                    result.put("naviBarTitleColor", naviBarTitleColor);
                }

                if (!TextUtils.isEmpty(naviBarItemColor)) {
                    result.put("naviBarItemColor", naviBarItemColor);
                }

                if (!TextUtils.isEmpty(naviBarRightItemColor)) {
                    result.put("naviBarRightItemColor", naviBarRightItemColor);
                }

                if (!TextUtils.isEmpty(naviBarRightItemText)) {
                    result.put("naviBarRightItemText", naviBarRightItemText);
                }

                if (!TextUtils.isEmpty(backgroundColor)) {
                    result.put("backgroundColor", backgroundColor);
                }

                if (!TextUtils.isEmpty(cancelActionTitle)) {
                    result.put("cancelActionTitle", cancelActionTitle);
                }

                if (!TextUtils.isEmpty(cancelActionJumpURL)) {
                    result.put("cancelActionJumpURL", cancelActionJumpURL);
                }

                if (!TextUtils.isEmpty(errorActionJumpURL)) {
                    result.put("errorActionJumpURL", errorActionJumpURL);
                }
                if (!TextUtils.isEmpty(errorActionTitle)) {
                    result.put("errorActionTitle", errorActionTitle);
                }
                if (!TextUtils.isEmpty(faceFaqActionTitle)) {
                    result.put("faceFaqActionTitle", faceFaqActionTitle);
                }

                if (!TextUtils.isEmpty(faceFaqActionTitleColor)) {
                    result.put("faceFaqActionTitleColor", faceFaqActionTitleColor);
                }

                if (0 != faceFaqActionTitleFontSize) {
                    result.put("faceFaqActionTitleFontSize", faceFaqActionTitleFontSize);
                }

                if (!TextUtils.isEmpty(faceFaqActionRef)) {
                    result.put("faceFaqActionRef", faceFaqActionRef);
                }

                if (!TextUtils.isEmpty(faceFaqContact)) {
                    result.put("faceFaqContact", faceFaqContact);
                }

                // The locals are spelled "Protocal", but the output keys use "Protocol" and match
                // the query names they were read from.
                if (!TextUtils.isEmpty(userProtocalUrl)) {
                    result.put("userProtocolUrl", userProtocalUrl);
                }

                if (!TextUtils.isEmpty(userProtocalUrlTextColor)) {
                    result.put("userProtocolUrlTextColor", userProtocalUrlTextColor);
                }

                if (!TextUtils.isEmpty(userProtocalBubbleText)) {
                    result.put("userProtocolBubbleText", userProtocalBubbleText);
                }

                if (!TextUtils.isEmpty(userProtocalUrlText)) {
                    result.put("userProtocolUrlText", userProtocalUrlText);
                }

                result.put("faceFaqShowFaqEntry", faceFaqShowFaqEntry);

                result.put("ignoreFaceGuide", ignoreFaceGuide);

                //人脸的其他参数
                result.put("faceCollectShadeMode", faceCollectShadeMode);
                result.put("faceVoiceBroadcastMode", faceVoiceBroadcastMode);
                result.put("faceAuthTimeOutPeriod", faceAuthTimeOupPeriod);
                result.put("faceAuthAlwaysTryAgain", faceAuthAlwaysTryAgain);
                //颜色透传
                if(!TextUtils.isEmpty(commonThemeColorString)){
                    result.put("yodaCommonThemeColor",commonThemeColorString);
                }
                if(!TextUtils.isEmpty(btnTextColor)){
                    result.put("yodaButtonTextColor",btnTextColor);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static String buildUrl(String requestCode, String listIndex, String next, String src) {
        return null;
    }
}
