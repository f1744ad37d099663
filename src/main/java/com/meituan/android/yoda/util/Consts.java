/*
 * Collects constants shared across the package: base addresses for four server environments,
 * environment tags and labels, keys for passing values and for messages exchanged with web pages,
 * stored-file keys, and the numeric result, error, level and embed codes.
 */
package com.meituan.android.yoda.util;

import com.meituan.robust.ChangeQuickRedirect;

//常量管理类
public final class Consts {
    //热修复重定向入口
    public static ChangeQuickRedirect changeQuickRedirect;
    //内网环境
    public static final String BASE_URL_TEST = "https://verify.inf.test.vendor.example/";
    //预发环境
    public static final String BASE_URL_ST = "https://verify.inf.st.vendor.example/";
    //开发环境
    public static final String BASE_URL_DEV = "https://verify.inf.dev.vendor.example/";
    //线上环境
    public static final String BASE_URL_ONLINE = "https://verify.vendor.example/";

    /**
     * The short tag strings and the readable labels TEST_NET and STAGE_NET are separate constants,
     * so a tag and its label are never the same string.
     */
    public static final String NET_TAG_TEST = "test";
    public static final String NET_TAG_ST = "staging";
    public static final String TEST_NET = "Test环境";
    public static final String STAGE_NET = "Stage环境";
    public static final String NET_TAG_ONLINE = "meituan";

     /**
      * Three distinct levels numbered from 1.
      */
     public static final int COLOR_LEVEL_NORMAL = 1;// 正常
     public static final int COLOR_LEVEL_PRESS = 2;// 按压
     public static final int COLOR_LEVEL_DISABLE = 3;//不可用

    public static final String KEY_SDK_VERSION = "feVersion";
    //YodaKNB
    public static final String KEY_H5_YODA_KNB_FLAG = "YodaKNB";
    //YodaWeb
    public static final String KEY_H5_YODA_WEB_FLAG = "YodaWeb";
    //yodaWebCallback
    public static final String KEY_H5_VERIFY_CALLBACK_ACTION = "yodaWebCallback";
    //succCallbackKNBFun
    public static final String KEY_H5_VERIFY_CALLBACK_FUN = "succCallbackKNBFun";

    public static final String YODA_COMMON_THEME_COLOR = "yodaCommonThemeColor";
    /**
     * KEY_H5_THEME_COLOR holds the same string as YODA_COMMON_THEME_COLOR, so either constant
     * reads and writes the same key.
     */
    public static final String KEY_H5_THEME_COLOR = "yodaCommonThemeColor";
    public static final String YODA_BUTTON_TEXT_COLOR = "yodaButtonTextColor";
    public static final String KEY_H5_VERIFY_CALLBACK_STATUS = "status";
    public static final String KEY_VERIFY_STATUS_CANCEL = "cancel";
    public static final String KEY_VERIFY_STATUS_SUCCESS = "success";
    public static final String KEY_VERIFY_RESULT_MESSAGE = "message";
    public static final String KEY_VERIFY_RESULT_CODE = "code";
    public static final String KEY_VERIFY_ERROR_CODE = "errorCode";
    public static final String KEY_VERIFY_REQUEST_CODE = "requestCode";
    public static final String KEY_VERIFY_RESPONSE_CODE = "responseCode";
    public static final String KEY_VERIFY_GROUP_LIST_INDEX = "listIndex";
    public static final String KEY_VERIFY_NEXT_TYPE = "next";
    /**
     * The key string is used exactly as spelled, so a lookup only matches when the reader and the
     * writer both use this constant.
     */
    public static final String KEY_WEBVIEW_URL = "wenview_url";
    /**
     * The path ends with a question mark, so query parameters are appended directly after it.
     */
    public static final String BASE_H5_PATH = "v2/app/general_page?";

    //存储目录名
    public static final String YODA_STORAGE_DIR = "yodaVerify";
    public static final String SMS_HELP_PAGE = "http://verify.vendor.example/sms/smsHelp.html";
    /**
     * These snake_case keys differ from the camelCase requestCode and responseCode keys above, so
     * the two sets are not interchangeable.
     */
    public static final String KEY_RESPONSE_CODE = "response_code";
    public static final String KEY_REQUEST_CODE = "request_code";
    public static final String KEY_DISPLAY_FIRST_TYPE = "first_type";
        
     
  //open_file_count
    public static final String YODA_OPEN_FILE_COUNT = "open_file_count";
    public static final String YODA_OPEN_FILE_CONTENT = "open_file_content";
   
   
    public static final String KEY_ORIGIN_REQUEST_CODE = "origin_request_code";
    public static final String KEY_PRE_REQUEST_CODE = "pre_request_code";

    public static final int TOAST_LAST_DURATION = 1500;

    //用户协议
    public static final String FACE_USER_PROTOCOL_PAGE = "http://verify.vendor.example/faceProtocol";
    //人脸识别FAQ页
    public static final String FACE_FAQ_PAGE = "http://verify.vendor.example/faceHelp";

    public static final String KEY_RISK_LEVEL_INFO = "riskLevelInfo";
    public static final String KEY_RISK_LEVEL = "riskLevel";
    public static final String KEY_FINGER_PRINT = "fingerprint";
    public static final String KEY_ENV = "env";
    public static final String KEY_SOURCE = "source";
    public static final int VALUE_SOURCE = 4;
    public static final String KEY_NEXT_VERIFY_METHOD_ID = "nextVerifyMethodId";
    public static final String H5_ACTION_CLOSE = "YodaJsAction";
    public static final String H5_ACTION_UPDATE_TITLE = "YodaJsUpdateTitleAction";
    //地理位置选择的回调case
    public static final String H5_ACTION_REGIONAL_CHOICE = "regionalChoice";
    public static final String H5_ACTION_GET_FINGERPRINT = "getFingerprint";
    public static final String H5_ACTION_GET_SIGNATURE = "addRequestSignature";

    // 严重错误码
    public static final int ERROR = -2147483647;
    public static final int INVALID_INT = -1;
    //h5通信的key
    public static final String H5_KEY_ACTION = "action";
    public static final String H5_KEY_DATA = "data";
    public static final String KEY_ID = "id";
    /**
     * H5_KEY_ACTION and KEY_ACTION are both "action", so either constant finds the same field.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_CATEGORY = "category";

    public static final String KEY_VERIFY_FACE_IMAGE_FILE = "faceImage";
    public static final String KEY_VERIFY_FACE_RECT = "faceRect";
    public static final String KEY_FACE_DETECTION_UI = "fePortraitUIType";
    /**
     * The four result values are consecutive from 0, with success as 0 followed by cancel, error
     * and terminal.
     */
    public static final int VALUE_VERIFY_RESULT_SUCCESS = 0;
    public static final int VALUE_VERIFY_RESULT_CANCEL = 1;
    public static final int VALUE_VERIFY_RESULT_ERROR = 2;
    public static final int VALUE_VERIFY_RESULT_TERMINAL = 3;
    public static final String KEY_PICINFO = "Picinfo";
    public static final String KEY_REAL_NAME = "realName";
    public static final String KEY_REAL_NUM = "identityNum";

    //用于access设备的判断
    public static final String KEY_ACCESSIBILITY_ENABLE = "accessibility_enabled";
    public static final String KEY_PROMPT = "prompt";

    //face info
    public static final int CODE_CAMERA_ERROR = 121234;
    public static final String MEG_CAMERA_ERROR = "相机损坏";
    public static final int CODE_LOAD_FACE_SO_ERROR = 121235;
    public static final String MEG_LOAD_FACE_SO_ERROR = "资源加载失败";


    //face auth request second key
    public static final String H5_CALL_KEY_BUSINESS_VERIFY_TIME_OUT = "faceAuthTimeOutPeriod";
    public static final String H5_CALL_KEY_FACE_IMAGE_UPLOAD_RETRY = "faceAuthAlwaysTryAgain";
    public static final String H5_CALL_KEY_FACE_RESULT_SPEECH = "faceVoiceBroadcastMode";
    public static final String H5_CALL_KEY_FACE_MASK_MODE = "faceCollectShadeMode";

    // 网络检测值


    public static final int RETURN_IMAGE_WEAK_NETWORK = 1;


    // embed
    public static final int EMBED_NONE = 0;
    public static final int EMBED_PART = 1;
    public static final int EMBED_ALL = 2;

}
