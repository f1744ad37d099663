package com.meituan.android.yoda.help;

import android.os.Bundle;

import com.meituan.android.yoda.util.Consts;

/**
 * Where the help (FAQ) page of a verify type is: the verify server's help path for the type, and
 * the arguments with which the SDK's web page fragment opens it.
 */
public class YodaHelpConfig {
    /**
     * The help page of verifyType on the verify server of the environment netEnv (2 test, 3
     * staging, 4 dev, else online), its face help page asked for that type.
     */
    public static String getHelpURL(int netEnv, int verifyType) {
        String base;
        switch (netEnv) {
            case 2:
                base = Consts.BASE_URL_TEST;
                break;
            case 3:
                base = Consts.BASE_URL_ST;
                break;
            case 4:
                base = Consts.BASE_URL_DEV;
                break;
            default:
                base = Consts.BASE_URL_ONLINE;
        }
        return base + "faceHelp?method=" + verifyType;
    }

    /** The web page fragment's arguments: the page's url and the request it helps with. */
    public static Bundle getHelpPageBundle(String helpUrl, String requestCode) {
        Bundle args = new Bundle();
        args.putString("wenview_url", helpUrl);
        args.putString("request_code", requestCode);
        return args;
    }
}
