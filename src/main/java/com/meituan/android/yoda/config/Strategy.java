/*
 * Sorts numeric verification error codes into UI actions: whether to close the flow and call back,
 * refresh, show icon or subtitle tips, or stay silent, and what message text to show. Each check
 * scans a static int array one entry at a time, so a code listed in several arrays triggers each
 * matching behaviour. Every method first asks PatchProxy whether a replacement exists for its
 * method id and, if so, returns the dispatched result instead of running the local logic.
 * getErrorMessage builds on shouldShowSubTitleTips, and the two-argument close check reads
 * per-request data from Global.
 */
package com.meituan.android.yoda.config;

import android.text.TextUtils;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Strategy {
    public static final int CODE_BUSINESS_VERIFY_TIME_OUT_ERROR = 130005;
    public static final int CODE_FACE_IMG_UPLOAD_FAILED_FOR_TIME_OUT_ERROR = 130006;
    public static final int CODE_REQUEST_CODE_PERIOD_TIME_OUT_ERROR = 130007;
    public static final int ERROR_CODE_PROTECTED = 121117;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Codes that end the process whatever the request category; both close checks test this array
     * first.
     */
    public static final int[] CODES_CLOSE_UI = {
            121001, 121002, 121003, 121005, 121006, 121007, 121018, 121044, 121045, 121049, 121070, 121114,
            121071, 121099,
            121000, 1211111,
            121123, 121124, 121125, 121126, 121042
    };

    /**
     * In the two-argument check, these codes end the process only when the request's category is
     * not GROUP; the one-argument check applies them unconditionally.
     */
    public static final int[] CODES_CLOSE_SINGLE = {
            121004, 121009, 121010, 121011, 121036, 121040,121042,
            121043, 121046,
            121050,
            121051, 121052,
            121053, 121055, 121056, 121114, 121057, 121058, 121061, 121064, 121065, 121066, 121067, 121086, 121087, 121088, 121098, 121099,
            121094, 121103, 121104, 121038,
            121183, 121184,
            121185,};

    /**
     * Codes that make shouldRefresh return true; CODE_FAKE_SYSTEM_ERROR is tested separately there
     * rather than listed here.
     */
    public static final int[] CODES_NEED_REFRESH = {
            121080, 121081, 121090, 121091,
            121079,
            121084,
            121095,
            121008,
            121100, 121101, 121102, 121116, 121122, 121141, 121143, 121178, 121179,
            121146, 121147,
            121149,
            121097, 121139
    };
    public static final int[] CODES_NEED_ICON_TIPS = {
            121100, 121101,
            121102,
            121079};
    /**
     * Codes whose error carries subtitle text; getErrorMessage returns text only for these.
     */
    public static final int[] CODES_NEED_SUBTITLE_TIPS = {
            121084,
            121100, 121101,
            121102,
            121079};
    //内部错误
    public static final int CODE_REAL_SYSTEM_ERROR = 121000;
    /**
     * Matches isInternalError and always counts for shouldRefresh.
     */
    public static final int CODE_FAKE_SYSTEM_ERROR = 1210000;

    public static final int CODE_FACE_DET_VERIFY_ERROR = 121084;
    public static final int CODE_ID_CARD_AUTH_ERROR = 200043;

    public static boolean shouldShowIconTips(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 12638160)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 12638160);
        }
        for (int code1 : CODES_NEED_ICON_TIPS) {
            if (code1 == code) {
                return true;
            }
        }
        return false;
    }
    public static boolean shouldShowSubTitleTips(int code) {
        if(PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 13258763)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 13258763);
        } else {
            for (int code1 : CODES_NEED_SUBTITLE_TIPS) {
                if (code1 == code) {
                    return true;
                }
            }
            return false;
        }
    }

    public static boolean shouldRefresh(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 9886937)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 9886937);
        }
        for (int code1 : CODES_NEED_REFRESH) {
            if (code1 == code) {
                return true;
            }
        }
        // The fake system error is refreshable even though it is not in CODES_NEED_REFRESH, so
        // 1210000 returns true here.
        if (CODE_FAKE_SYSTEM_ERROR == code) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the code appears in either CODES_CLOSE_UI or CODES_CLOSE_SINGLE, without
     * consulting request data.
     */
    public static boolean shouldFinishProcessAndCallback(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 3712443)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 3712443);
        }

        for (int code1 : CODES_CLOSE_UI) {
            if (code1 == code) {
                return true;
            }
        }

        for (int code1 : CODES_CLOSE_SINGLE) {
            if (code1 == code) {
                return true;
            }
        }
        return false;
    }

    //category为GROUP时不按CODES_CLOSE_SINGLE处理
    public static boolean shouldFinishProcessAndCallback(int code, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{code, requestCode}, null, changeQuickRedirect, 7514080)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{code, requestCode}, null, changeQuickRedirect, 7514080);
        }

        for (int code1 : CODES_CLOSE_UI) {
            if (code1 == code) {
                return true;
            }
        }

        // CODES_CLOSE_SINGLE applies only when the request is known, has result data, and its
        // category is not GROUP; if the query or its data is null, only CODES_CLOSE_UI codes
        // close, so 121004 returns true here for a non-GROUP request but false for a GROUP or
        // unknown one.
        if ((Global.query(requestCode) != null) &&
                (Global.query(requestCode).yodaResult.data != null) &&
                !"GROUP".equals(Global.query(requestCode).yodaResult.data.get("category"))) {
            for (int code1 : CODES_CLOSE_SINGLE) {
                if (code1 == code) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isInternalError(Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 3619566)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 3619566);
        }
        // A null error is never internal.
        return error != null && error.code == CODE_FAKE_SYSTEM_ERROR;
    }

    public static boolean isShouldMoreVerify(Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 123014)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 123014);
        }
        // Needs the protected code 121117 together with a non-empty request code; either one alone
        // returns false.
        return error != null && !TextUtils.isEmpty(error.requestCode) && error.code == ERROR_CODE_PROTECTED;
    }

    public static String getErrorMessage(final Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 14320675)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 14320675);
        }
        // Null errors and codes outside CODES_NEED_SUBTITLE_TIPS yield the empty string; 121084
        // gets the face-detection message, and the other subtitle codes (121079, 121100 to 121102)
        // share the generic face verify failure tip.
        if (error != null && shouldShowSubTitleTips(error.code)) {
            if (error.code == CODE_FACE_DET_VERIFY_ERROR) {
                return getFaceDetVerifyErrorMessage(error);
            } else {
                return Utils.getString(R.string.yoda_face_verify_fail_tips);
            }
        }
        return "";
    }

    /**
     * Expects a non-null error; its only caller checks for null first.
     */
    private static String getFaceDetVerifyErrorMessage(final Error error) {
        if (PatchProxy.isSupport(new Object[]{error}, null, changeQuickRedirect, 2998406)) {
            return (String) PatchProxy.accessDispatch(new Object[]{error}, null, changeQuickRedirect, 2998406);
        }
        // The personalised message is used only when realName and identityNum are both non-empty;
        // if either is missing, the default tip is returned.
        if (!TextUtils.isEmpty(error.realName) && !TextUtils.isEmpty(error.identityNum)) {
            return Utils.getString(R.string.yoda_face_verify_error_tips, error.realName, error.identityNum);
        }
        return Utils.getString(R.string.yoda_face_verify_error_def_tips);
    }

    //不需要向用户确认，静默处理
    public static boolean noNeedConfirm(int code) {
        if (PatchProxy.isSupport(new Object[]{code}, null, changeQuickRedirect, 7533264)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{code}, null, changeQuickRedirect, 7533264);
        }
        // Only code 0 is handled silently; every other value, negatives included, needs
        // confirmation.
        return code == 0;
    }
}
