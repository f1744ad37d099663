/*
 * Persists one encrypted fingerprint string with its expiry time, plus a last battery reading and
 * a first launch time, in the storage set up by BaseFileStore. saveDfp encrypts the string with
 * MTGuard.encryptAES, Base64-encodes the ciphertext and then writes it followed by the expiry, and
 * getDfp reverses those steps. isOutDate reports a record as current only when the expiry is
 * positive and in the future and getDfp still yields a non-empty result. A single instance is
 * shared through getInstance, which creates it on first use with double-checked locking.
 */
package com.meituan.android.common.dfingerprint.store;

import android.content.Context;
import android.util.Base64;

import com.meituan.android.common.mtguard.MTGuard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.nio.charset.Charset;

public class EncStore extends BaseFileStore
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes the unsynchronized first check in getInstance see a fully constructed object
     * once another thread has published it.
     */
    public static volatile EncStore instance = null;
    /**
     * Storage key names, filled in by the constructor after the base class has opened storage.
     */
    public String LOCAL_DFP;
    public String LOCAL_DFP_TIME;
    public String LOCAL_DFP_BATTERY;

    public EncStore(Context context)
    {
        // The superclass constructor runs before the patch check, so storage is opened even when a
        // patch later takes over the rest of construction.
        super(context, "mtguard");
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "e9797d329edcbbd405a5ddfaa5143a84",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "e9797d329edcbbd405a5ddfaa5143a84");
            return;
        }

        // Assigned only past the patch check, so if a patch handles construction, these keys stay
        // null unless the patch sets them.
        LOCAL_DFP = "localDfp";
        LOCAL_DFP_TIME = "localDfpTime";
        LOCAL_DFP_BATTERY ="lastB";
    }

    public static EncStore getInstance(Context context)
    {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "5755c6f4d19dfd9b5a7df109facf1ce6",
                4611686018427387904L))
        {
            return (EncStore) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "5755c6f4d19dfd9b5a7df109facf1ce6");
        }
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two racing threads from both constructing.
        if (instance == null)
        {
            // The lock is the BaseFileStore class object, shared with any other code that
            // synchronizes on it.
            synchronized (BaseFileStore.class)
            {
                if (instance == null)
                {
                    // Only the first caller's context is used; later calls return this instance
                    // whatever context they pass.
                    instance = new EncStore(context);
                }
            }
        }

        return instance;
    }

    public boolean isOutDate()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "54507e354721b1015e442fd19de47991",
                4611686018427387904L))
        {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "54507e354721b1015e442fd19de47991");
        }
        long expireTime = getExpireTime();
        // Covers the missing case, where getExpireTime returns -1, and any stored expiry that is
        // zero or negative.
        if (expireTime <= 0)
        {
            return true;
        }

        // The expiry is compared with System.currentTimeMillis, so it is an absolute time in
        // milliseconds; for example, a stored 1000 with a current time of 2000 counts as out of
        // date.
        if ((expireTime <= System.currentTimeMillis()) || (getDfp() == null))
        {
            return true;
        }

        return false;
    }

    public synchronized boolean saveDfp(String dfp, long expire)
    {
        Object[] os = {dfp, new Long(expire)};
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "4e9696345b5494af15fb7c9eb6558f88",
                4611686018427387904L))
        {
            return (Boolean) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "4e9696345b5494af15fb7c9eb6558f88");
        }
        // Rejected input returns false before anything is written, so the previous fingerprint and
        // expiry stay in storage.
        if ((mContext == null) || (dfp == null) || (dfp.isEmpty()) || (expire <= 0))
        {
            return false;
        }

        // getBytes uses the default charset, which on Android is UTF-8, matching the UTF-8 decode
        // in getDfp.
        byte[] encData = MTGuard.encryptAES(dfp.getBytes(), "aesKey".getBytes(), "AES");
        if ((encData == null) || (encData.length == 0))
        {
            return false;
        }

        // Base64 turns the binary ciphertext into text that setString can store, and getDfp
        // decodes it with the same DEFAULT flag.
        String encBase64Str = Base64.encodeToString(encData, Base64.DEFAULT);
        // The fingerprint is written before its expiry, as two separate storage calls, and true is
        // returned once both have been issued.
        writeString(LOCAL_DFP, encBase64Str);
        writeLong(LOCAL_DFP_TIME, expire);

        return true;
    }

    public synchronized String getDfp()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "6e07e1504e8d2520574f73b2e59361ec",
                4611686018427387904L))
        {
            return (String) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "6e07e1504e8d2520574f73b2e59361ec");
        }
        if (mContext == null)
        {
            return null;
        }

        String dfp = readString(LOCAL_DFP);
        // null means nothing was stored, or the store has no storage, because readString returns
        // null in both cases.
        if (dfp == null)
        {
            return null;
        }

        byte[] dfData = MTGuard.decryptAES(Base64.decode(dfp, Base64.DEFAULT), "aesKey".getBytes(), "AES");
        // A null or empty decryption result is reported as null, which isOutDate treats as out of
        // date.
        if ((dfData == null) || (dfData.length == 0))
        {
            return null;
        }

        return new String(dfData, Charset.forName("UTF-8"));
    }

    public long getExpireTime()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "13e815f72b18c88c1e5cd3b738370467",
                4611686018427387904L))
        {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "13e815f72b18c88c1e5cd3b738370467");
        }
        if (mContext == null)
        {
            return -1;
        }

        // readLong already returns -1 for a missing key, so -1 from this method means no expiry
        // has been saved.
        long l = readLong(LOCAL_DFP_TIME);
        if (l == -1)
        {
            return -1;
        }

        return l;
    }

    /**
     * 返回上次获取的电量
     *
     * @return 上次获取的电量
     */
    public long getLastBattery()
    {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "b4b0fe2a70eb89c62e2cdf93fbf17a98",
                4611686018427387904L))
        {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "b4b0fe2a70eb89c62e2cdf93fbf17a98");
        }
        // setLastBattery stores only positive values, so -1 here means no reading has been saved
        // or storage is unavailable.
        return readLong(LOCAL_DFP_BATTERY);
    }

    /**
     * 保存本次获取的电量
     *
     * @param curBattery 当前电量
     */
    public void setLastBattery(long curBattery)
    {
        Object[] os = {new Long(curBattery)};
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "58db7e3ff6df18400bd75bc11d386d52",
                4611686018427387904L))
        {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "58db7e3ff6df18400bd75bc11d386d52");
            return;
        }
        // Zero or negative readings are ignored, and the previously stored reading stays in place.
        if (curBattery <= 0)
        {
            return;
        }

        writeLong(LOCAL_DFP_BATTERY, curBattery);
    }

    public void setFirstLaunchTime(long launchTime) {
        Object[] os = {new Long(launchTime)};
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "d35c495a3b3b68ebafd22094d1789b45",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, false, "d35c495a3b3b68ebafd22094d1789b45");
            return;
        }
        // Non-positive times are ignored, so the first stored positive value stays until another
        // positive value overwrites it.
        if (launchTime <= 0) {
            return;
        }

        // "flt" is a literal key in the same storage as the fingerprint fields; getFirstLaunchTime
        // must use the same literal.
        writeLong("flt", launchTime);
    }

    public long getFirstLaunchTime() {
        Object[] os = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EncStore.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, false, "55e2d0718cd9eb2a802db98c0c0a8fff",
                4611686018427387904L)) {
            return (Long) PatchProxy.accessDispatch(os, this, changeQuickRedirect, false,
                    "55e2d0718cd9eb2a802db98c0c0a8fff");
        }
        // Returns -1 when no launch time has been stored, using readLong's missing marker.
        return readLong("flt");
    }
}
