/*
 * Abstract base for a device-security adapter: it keeps the application context and four
 * identifier strings, and declares hooks for lifecycle, device fingerprinting, request signing,
 * storage and crypto. On top of three primitives it builds a row of typed checks: each check calls
 * onDetect with an Env constant and turns the integer into a boolean or a count. enc and dec
 * funnel into onCrypt with a WTCrypt.MODE ordinal, and getEnvCheckDyn goes through onDetectDyn.
 * Every concrete member except pkgSig_force first asks PatchProxy whether a replacement is
 * registered under changeQuickRedirect and, if so, returns that result instead.
 */
package com.meituan.android.common.mtguard.wtscore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.meituan.android.common.dfingerprint.DFPDataCallBack;
import com.meituan.android.common.dfingerprint.DFPIdCallBack;
import com.meituan.android.common.dfingerprint.DFPInfoProvider;
import com.meituan.android.common.mtguard.wtscore.plugin.collection.siua.SIUACallBack;
import com.meituan.android.common.mtguard.wtscore.plugin.detection.Env;
import com.meituan.android.common.mtguard.wtscore.plugin.encryption.WTCrypt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public abstract class MTGAdapter {
    /**
     * Holds the application context taken from the constructor argument, not the argument itself,
     * so an Activity passed in is not retained here.
     */
    public Context mContext;
    public String mAppKey;
    /**
     * mSecName, mPicName, mVN and mAppKey are plain copies of the constructor arguments, and
     * nothing in this class reads them.
     */
    public String mSecName;


    public String mPicName;

    public String mVN;

    /**
     * ctx must be non-null because getApplicationContext is called on it; when a patch handles the
     * constructor, all five fields stay null unless the patch sets them.
     */
    public MTGAdapter(Context ctx, String vn, String appKey, String picName, String secName) {
        if (PatchProxy.isSupport(new Object[]{ctx, vn, appKey, picName, secName}, this, changeQuickRedirect, false, "a63826e2a053ff41abc2e247d07744a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{ctx, vn, appKey, picName, secName}, this, changeQuickRedirect, false, "a63826e2a053ff41abc2e247d07744a1");
        } else {
            mContext = ctx.getApplicationContext();
            this.mVN = vn;
            this.mAppKey = appKey;
            this.mPicName = picName;
            this.mSecName = secName;
        }
    }



    /**
     * Static, so one redirect slot serves every instance; each PatchProxy call in this class
     * passes it along with that method's own key string.
     */
    public static ChangeQuickRedirect changeQuickRedirect;



    /**
     * None of the four lifecycle hooks is called from this class, so any required order among them
     * is left to subclasses or callers.
     */
    public abstract void onInit();

    public abstract void beforeInit();

    public abstract void afterInit();

    public abstract void doInit();

    public abstract String accInfo();
    public abstract boolean accStatus();


    /**
     * Returns nothing, so any result reaches the caller only through dfpIdCallBack; force is
     * passed to the subclass with no meaning given to it here.
     */
    public abstract void uploadDeviceInfo(DFPInfoProvider dfp,final DFPIdCallBack dfpIdCallBack ,boolean force);

    /**
     * Two forms: this one returns the data string directly, and the overload below delivers it
     * through a DFPDataCallBack instead.
     */
    public abstract String dfpdata(DFPInfoProvider dfp);
    public abstract void dfpdata(DFPInfoProvider dfp,final DFPDataCallBack dfpDataCallBack );
    public abstract void dfpid(DFPInfoProvider dfp,final DFPIdCallBack dfpIdCallBack );

    /**
     * Overloads take either a single View or a whole Activity; uiAutomatorCount below reads the
     * detection primitive with Env.UI_COUNT.
     */
    public abstract void uiAutomatorCheck(View view);
    public abstract void uiAutomatorCheck(Activity activity);


    /**
     * @description 获取UiAutomator检测次数
     */
    public int uiAutomatorCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4a005719164418635a7da48135a52dc", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4a005719164418635a7da48135a52dc");
        } else {
            // Unlike the boolean checks, the raw onDetect integer is returned unchanged, so a
            // subclass result of 3 reaches the caller as 3.
            return onDetect(Env.UI_COUNT);
        }
    }

    /**
     * =======================================================================================
     *
     *  以下是检测接口
     *
     *  =======================================================================================
     */

    /**
     * @description 返回动态环境检测结果
     */
    public String getEnvCheckDyn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eac1e26b4ba16ccde9dce49976f7ae9c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eac1e26b4ba16ccde9dce49976f7ae9c");
        } else {
            // Routes through onDetectDyn, the only string-valued detection primitive, and returns
            // its text as is.
            return onDetectDyn(Env.ENV_DYN);
        }
    }

    /**
     * @return { true, 模拟器环境}
     *
     * @description 在模拟器环境, 返回true, 非模拟器返回false
     */
    public boolean emu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "102edc273ecb4cdbcaab095886693ee7", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "102edc273ecb4cdbcaab095886693ee7");
        } else {
            // Flag convention shared by the checks below except pkgSig and pkgSig_force: any
            // nonzero onDetect value means the condition was found, so 1, 2 or -1 all give true
            // and only 0 gives false.
            return onDetect(Env.EMU) != 0;
        }
    }

    /**
     * @return { true, 存在root}
     *
     * @description 存在root, 返回true, 正常环境返回false
     */
    public boolean root() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fdeb9d286f32c20d6c8ed3dd9057bb56", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fdeb9d286f32c20d6c8ed3dd9057bb56");
        } else {
            return onDetect(Env.ROOT) != 0;
        }
    }

    /**
     * @return { true, 存在风险软件}
     *
     * @description 存在风险软件, 返回true, 正常环境返回false
     */
    public boolean mal() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0134362c147af214618d0c59f6992fa9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0134362c147af214618d0c59f6992fa9");
        } else {
            return onDetect(Env.MAL) != 0;
        }
    }

    /**
     * @return { true, 存在风险rom}
     *
     * @description 是否存在风险rom, 返回true, 正常返回false
     */
    public boolean rom() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "87d1a2451c518d4eace13e51bab27013", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "87d1a2451c518d4eace13e51bab27013");
        } else {
            return onDetect(Env.ROM) != 0;
        }
    }

    /**
     * @return { true, 虚拟位置检测}
     *
     * @description 虚拟位置检测, 返回true, 正常返回false
     */
    public boolean virtualLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5c8d159642fd3005db53a78fa7a1e89", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5c8d159642fd3005db53a78fa7a1e89");
        } else {
            return onDetect(Env.VIR_LOC) != 0;
        }
    }

    /**
     * @return { true, 远程控制}
     *
     * @description 远程控制, 返回true, 正常返回false
     */
    public boolean remote() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1cf84adaafd0812a00d2cf56ab216a5d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1cf84adaafd0812a00d2cf56ab216a5d");
        } else {
            return onDetect(Env.REMOTE) != 0;
        }
    }

    /**
     * @return { true, 签名校验通过}
     *
     * @description 签名校验, 返回true,校验通过; false,校验未通过
     */
    public boolean pkgSig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfbd5d5649fe0beef0c14a286cddf3be", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfbd5d5649fe0beef0c14a286cddf3be");
        } else {
            // Inverted sense: here 0 means the signature passed, so onDetect returning 0 gives
            // true and returning 1 gives false.
            return onDetect(Env.SIG) == 0;
        }
    }

    /**
     * Skips the PatchProxy check, so no patch can redirect it, and tests for exactly 1: onDetect
     * returning 2 gives false here, whereas the nonzero checks would report true.
     */
    public boolean pkgSig_force() {
        return onDetect(Env.SIG_FORCE) == 1;
    }


    /**
     * @return { true, 沙盒环境}
     *
     * @description 沙盒环境, 返回true, 正常返回false
     */
    public boolean sandbox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6df45ed74ef1360e0efa02db24a3f9c9", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6df45ed74ef1360e0efa02db24a3f9c9");
        } else {
            return onDetect(Env.SANDBOX) != 0;
        }
    }

    /**
     * @return { true, hook注入}
     *
     * @description hook注入, 返回true, 正常返回false
     */
    public boolean hook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1bef671afe22d00d8704ba68fd75420d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1bef671afe22d00d8704ba68fd75420d");
        } else {
            // Named hook but queries Env.XPOSED; no other Env value feeds this result.
            return onDetect(Env.XPOSED) != 0;
        }
    }

    /**
     * @return { true, 调试状态}
     *
     * @description debug调试, 返回true, 正常返回false
     */
    public boolean debug() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e3dcb94f03deb98b5513937da4436cba", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e3dcb94f03deb98b5513937da4436cba");
        } else {
            return onDetect(Env.DEBUG) != 0;
        }
    }

    /**
     * @return { true, 代理检测}
     *
     * @description 代理检测, 返回true, 正常返回false
     */
    public boolean proxy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "63fb99e2e449ba942968c5faad6467d2", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "63fb99e2e449ba942968c5faad6467d2");
        } else {
            return onDetect(Env.PROXY) != 0;
        }
    }

    /**
     * @return { true, 外挂相机}
     *
     * @description 外挂相机, 返回true, 正常返回false
     */
    public boolean camera() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abbd8a81a09d29612c144af47c8df4fa", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abbd8a81a09d29612c144af47c8df4fa");
        } else {
            return onDetect(Env.CAMERA) != 0;
        }
    }

    /**
     * @description 针对babel业务方的签名
     */
    public abstract Map<String, String> sig4babel(String vn, String appKey, String picName, String secName, String content, byte[] body);

    /**
     * @description 针对webview业务方的签名
     */
    public abstract Map<String, String> sig4webview(String vn, String appKey, String picName, String secName, String content, byte[] body);

    /**
     * Three forms of the same data: returned directly, delivered to an SIUACallBack, or read
     * through siuaCache.
     */
    public abstract byte[] siua();

    public abstract void siua(SIUACallBack siuaCallBack);

    public abstract byte[] siuaCache();




    /**
     * @param data byte[] 待加密数据
     * @param key  String 加密密钥
     * @return byte[] 加密完的数据
     *
     * @description 加密接口
     */
    public byte[] enc(byte[] data, String key) {
        if (PatchProxy.isSupport(new Object[]{data, key}, this, changeQuickRedirect, false, "71d7e18581b8e8cbee87360b5c8b89b4", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, key}, this, changeQuickRedirect, false, "71d7e18581b8e8cbee87360b5c8b89b4");
        } else {
            // opt is the ordinal of WTCrypt.MODE.ENC, so reordering that enum's constants changes
            // the integer subclasses receive and must be matched in onCrypt.
            return onCrypt(data, key, WTCrypt.MODE.ENC.ordinal());
        }
    }

    /**
     * @param data byte[] 待解密数据
     * @param key  String 解密密钥
     * @return byte[] 解密完的数据
     *
     * @description 解密接口
     */
    public byte[] dec(byte[] data, String key) {
        if (PatchProxy.isSupport(new Object[]{data, key}, this, changeQuickRedirect, false, "fb875530f25d20bcb5a42babf332545f", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{data, key}, this, changeQuickRedirect, false, "fb875530f25d20bcb5a42babf332545f");
        } else {
            // Same path as enc, differing only in passing DEC's ordinal.
            return onCrypt(data, key, WTCrypt.MODE.DEC.ordinal());
        }
    }

    /**
     * @description 加密存储接口
     */
    public abstract boolean encStore(String fname, byte[] act, String key);

    /**
     * @description 加密读取接口
     */
    public abstract byte[] encLoad(String fname, String key);




    /**
     * opt arrives as a WTCrypt.MODE ordinal from enc or dec, and data and key are passed through
     * untouched.
     */
    public abstract byte[] onCrypt(byte[] data, String key, int opt);

    /**
     * Return contract as read by the callers above: nonzero flags a risk for most Env values, 0
     * means a passing signature for SIG, exactly 1 counts for SIG_FORCE, and UI_COUNT returns a
     * count.
     */
    public abstract int onDetect(Env opt);

    /**
     * Within this class it is called only by getEnvCheckDyn, with Env.ENV_DYN.
     */
    public abstract String onDetectDyn(Env opt);
}
