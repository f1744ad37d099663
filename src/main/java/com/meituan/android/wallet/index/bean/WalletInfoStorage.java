/*
 * Keeps one process-wide storage object holding a list of WalletInfo entries, one for each user
 * id, and persists it through WalletInfoCache. getInstance reads the cached object only when the
 * version in shared preferences matches the literal that updataCacheVersion writes. Otherwise it
 * creates an empty storage and saves it. updataWalletInfoList stamps that version, then replaces
 * the entry whose user id matches the current account's or appends a new one, and every stored
 * change saves the singleton under cacheDir. getWalletInfo returns the matching entry or builds a
 * default one from resources. In each guarded method, a true result from PatchProxy.isSupport
 * hands the call to PatchProxy.accessDispatch and the body is skipped.
 */
package com.meituan.android.wallet.index.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.library.R;
import com.meituan.android.paybase.utils.CollectionUtils2;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.account.PayAccountManager;
import com.meituan.android.wallet.cache.WalletInfoCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public final class WalletInfoStorage implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Java serialization compares this value when an instance is read back, so it must stay fixed
     * while the stored object's layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Preferences file and key that hold the cache version; checkCacheVersion reads the key and
     * updataCacheVersion writes it.
     */
    private static final String SP_NAME = "meituanpaysdk";
    private static final String VERSION_KEY = "sdkversion";
    //缺省的银行卡跳转地址
    private static final String LINK_BANKCARD = "meituanpayment://wallet/bankcardbinding";
    //缺省的现金券跳转地址
    private static final String LINK_CASHTICKET = "meituanpayment://wallet/cashticket";
    //缺省的设置跳转地址
    private static final String LINK_SETTING = "meituanpayment://wallet/paymanagement";
    /**
     * Shared by every caller of getInstance; it is assigned once and this class never clears it.
     */
    private static WalletInfoStorage instance;
    /**
     * Entries are matched to users by getUserId in lastCachedPosition; the list may be null after
     * construction and is created lazily by getWalletInfoList.
     */
    private ArrayList<WalletInfo> walletInfoList;
    /**
     * Passed unchanged to WalletInfoCache.save on every list change, so it should be set before
     * updataWalletInfoList runs.
     */
    private String cacheDir;

    public final void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public WalletInfoStorage() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "ece1f4f37e74d669430fca7e4f7179fe", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ece1f4f37e74d669430fca7e4f7179fe", new Class[0], Void.TYPE);
        }
    }

    /**
     * The first call decides the singleton; later calls return it whatever context or userId they
     * pass.
     */
    public static WalletInfoStorage getInstance(Context context, String userId) {
        WalletInfoStorage walletInfo;
        if (PatchProxy.isSupport(new Object[]{context, userId}, null, changeQuickRedirect, true, "a8de273ea6d8ed525db4ac00c0aee847", new Class[]{Context.class, String.class}, WalletInfoStorage.class)) {
            walletInfo = (WalletInfoStorage) PatchProxy.accessDispatch(new Object[]{context, userId}, null, changeQuickRedirect, true, "a8de273ea6d8ed525db4ac00c0aee847", new Class[]{Context.class, String.class}, WalletInfoStorage.class);
        } else {
            if (instance == null) {
                // The cache is read only when the stored version matches, so data written under a
                // different version string is never reused.
                Object walletInfoByFile = checkCacheVersion(context) ? WalletInfoCache.read(userId) : null;
                if (walletInfoByFile == null) {
                    // A skipped or empty read yields a fresh storage with no entries, which is
                    // saved under userId at once.
                    walletInfoByFile = new WalletInfoStorage();
                    WalletInfoCache.save(userId, walletInfoByFile);
                }
                instance = (WalletInfoStorage) walletInfoByFile;
            }
            walletInfo = instance;
        }
        return walletInfo;
    }

    //更新钱包数据
    public final void updataWalletInfoList(Context context, WalletInfo walletInfo) {
        // Entries are keyed by the account's current user id, not by the id inside walletInfo:
        // with entries for users A and B and current user B, index 1 is replaced, while current
        // user C finds -1 and appends, giving three entries.
        if (PatchProxy.isSupport(new Object[]{context, walletInfo}, this, changeQuickRedirect, false, "63a63fccb24a395f031c936605a768b3", new Class[]{Context.class, WalletInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, walletInfo}, this, changeQuickRedirect, false, "63a63fccb24a395f031c936605a768b3", new Class[]{Context.class, WalletInfo.class}, Void.TYPE);
            return;
        }
        // The version is stamped before the list changes, so the next getInstance in a new process
        // trusts the saved data.
        updataCacheVersion(context);
        int lastCachedPosition = lastCachedPosition(PayAccountManager.getInstance().getUserId());
        if (lastCachedPosition >= 0) {
            setWalletInfoListAtPosition(lastCachedPosition, walletInfo);
        } else {
            appendWalletInfo(walletInfo);
        }
    }

    //获取本地缓存
    public final WalletInfo getWalletInfo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "cb3ebd768c6dd8371ecea08cbe50e64e", new Class[]{Context.class}, WalletInfo.class)) {
            return (WalletInfo) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "cb3ebd768c6dd8371ecea08cbe50e64e", new Class[]{Context.class}, WalletInfo.class);
        }
        WalletInfo walletInfoAtPosition;
        // With no matching entry the default is built but not stored, so each such call creates a
        // new default object.
        int lastCachedPosition = lastCachedPosition(PayAccountManager.getInstance().getUserId());
        if (lastCachedPosition >= 0) {
            walletInfoAtPosition = getWalletInfoList().get(lastCachedPosition);
        } else {
            walletInfoAtPosition = loadDefaultData(context);
        }
        return walletInfoAtPosition;
    }

    /**
     * Lazily creates the list so callers can index and iterate it without a null check.
     */
    private ArrayList<WalletInfo> getWalletInfoList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "48135e28229004dc2f6fd628cb9d652b", new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "48135e28229004dc2f6fd628cb9d652b", new Class[0], ArrayList.class);
        }
        if (this.walletInfoList == null) {
            this.walletInfoList = new ArrayList<>();
        }
        return this.walletInfoList;
    }

    /**
     * A null list is replaced with an empty one; the save writes the static instance, which is
     * this object when it came from getInstance.
     */
    private void setWalletInfoList(ArrayList<WalletInfo> arrayList) {
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, changeQuickRedirect, false, "3a0020e5cb05bd7c1dcb9d9bae1c978b", new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{arrayList}, this, changeQuickRedirect, false, "3a0020e5cb05bd7c1dcb9d9bae1c978b", new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        this.walletInfoList = arrayList;
        WalletInfoCache.save(this.cacheDir, instance);
    }

    private void appendWalletInfo(WalletInfo walletInfo) {
        if (PatchProxy.isSupport(new Object[]{walletInfo}, this, changeQuickRedirect, false, "e235859136c952c9278a93ee25df084d", new Class[]{WalletInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{walletInfo}, this, changeQuickRedirect, false, "e235859136c952c9278a93ee25df084d", new Class[]{WalletInfo.class}, Void.TYPE);
            return;
        }
        // Reassigning through getWalletInfoList ensures the field is non-null before add.
        this.walletInfoList = getWalletInfoList();
        this.walletInfoList.add(walletInfo);
        WalletInfoCache.save(this.cacheDir, instance);
    }

    /**
     * Linear scan where the first match wins; TextUtils.equals also treats two nulls as equal, so
     * a null user id matches an entry whose getUserId is null.
     */
    private int lastCachedPosition(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b89e55af9c8707d1131b9072133441c8", new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b89e55af9c8707d1131b9072133441c8", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        ArrayList<WalletInfo> walletInfoList = getWalletInfoList();
        int size = walletInfoList.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(str, walletInfoList.get(i).getUserId())) {
                return i;
            }
        }
        return -1;
    }

    private void setWalletInfoListAtPosition(int i, WalletInfo walletInfo) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), walletInfo}, this, changeQuickRedirect, false, "4f1ee9743c9b206b21792046263797d5", new Class[]{Integer.TYPE, WalletInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), walletInfo}, this, changeQuickRedirect, false, "4f1ee9743c9b206b21792046263797d5", new Class[]{Integer.TYPE, WalletInfo.class}, Void.TYPE);
        } else if (!CollectionUtils2.isEmpty(this.walletInfoList) && this.walletInfoList.size() > i) {
            this.walletInfoList.set(i, walletInfo);
            // Passing the same list back reuses setWalletInfoList only to trigger the save.
            setWalletInfoList(this.walletInfoList);
        }
    }

    //缓存版本与当前版本一致时才使用本地缓存
    private static boolean checkCacheVersion(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "3b3bff45893632d574f1c14261c541ed", new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "3b3bff45893632d574f1c14261c541ed", new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        }
        // True only when the stored value equals the literal that updataCacheVersion writes; a
        // missing key returns the default and fails the comparison.
        return "4.1.0".equals(context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(VERSION_KEY, ""));
    }

    private void updataCacheVersion(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f6af074e1180c158eb08893b803d83fd", new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f6af074e1180c158eb08893b803d83fd", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        SharedPreferences.Editor edit = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(VERSION_KEY, "4.1.0");
        edit.apply();
    }

    /**
     * Builds a fallback WalletInfo with two function entries, bank card and cash ticket, each with
     * a local link and drawable, plus two setting entries.
     */
    private WalletInfo loadDefaultData(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "f7324f494233c4b69630cbe8c0bce54e", new Class[]{Context.class}, WalletInfo.class)) {
            return (WalletInfo) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "f7324f494233c4b69630cbe8c0bce54e", new Class[]{Context.class}, WalletInfo.class);
        }
        WalletInfo walletInfo = new WalletInfo();
        List arrayList = new ArrayList();
        BaseFunction baseFunction = new BaseFunction();
        baseFunction.setName(context.getString(R.string.payaccount_bankcard_append_text));
        baseFunction.setLink(LINK_BANKCARD);
        baseFunction.setDefaultImg(R.drawable.wallet_home_bankcard_icon);
        arrayList.add(baseFunction);
        BaseFunction baseFunction2 = new BaseFunction();
        baseFunction2.setName(context.getString(R.string.wallet_home_cashticket));
        baseFunction2.setLink(LINK_CASHTICKET);
        baseFunction2.setDefaultImg(R.drawable.wallet_home_cashticket_icon);
        arrayList.add(baseFunction2);
        walletInfo.setFuncsInfo(arrayList);
        // A new list is made for the settings, so setFuncsInfo and setSettingsInfo receive
        // distinct lists.
        arrayList = new ArrayList();
        SettingInfo settingInfo = new SettingInfo();
        // The first setting gets a name only, with no link set.
        settingInfo.setName(context.getString(R.string.wallet_home_auth));
        arrayList.add(settingInfo);
        settingInfo = new SettingInfo();
        settingInfo.setName(context.getString(R.string.wallet_home_setting));
        settingInfo.setLink(LINK_SETTING);
        arrayList.add(settingInfo);
        walletInfo.setSettingsInfo(arrayList);
        return walletInfo;
    }
}
