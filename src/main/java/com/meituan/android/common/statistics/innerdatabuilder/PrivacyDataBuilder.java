/*
 * Flags that a privacy-related point was hit and adds that flag to the hidden data of the next
 * event processed. A caller sets the flag with markPrivacyHit on the shared instance.
 * onProcessData then writes privacy_hit = 1 into dataInvisibleToUser and resets the flag to 0, so
 * each mark is reported at most once.
 */
package com.meituan.android.common.statistics.innerdatabuilder;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class PrivacyDataBuilder extends BaseBuilder {
    public static final String PRIVACY_HIT = "privacy_hit";

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds 1 after markPrivacyHit until an onProcessData call with a non-null dataInvisibleToUser
     * consumes it, and 0 otherwise.
     */
    public int mPrivacyHit;

    /**
     * 单例模式
     */
    static class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built on first access to the holder class, which the JVM initializes once, so
         * getInstance hands every caller the same object.
         */
        public static final PrivacyDataBuilder INSTANCE = new PrivacyDataBuilder();

        public SingletonHolder() {
        }
    }

    public static PrivacyDataBuilder getInstance() {
        // When PatchProxy reports support, the call goes through accessDispatch and its result is
        // returned instead of the shared instance.
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2667357)) {
            return (PrivacyDataBuilder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2667357);
        }
        return SingletonHolder.INSTANCE;
    }

    public PrivacyDataBuilder() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2870223)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2870223);
            return;
        }
        mPrivacyHit = 0;
    }

    /**
     * 需要报勾点标记
     */
    @Override
    public boolean checkIfNeedReport() {
        // Returns true unconditionally.
        return true;
    }

    @Override
    public void onProcessData(Context context, JSONObject event, JSONObject dataInvisibleToUser, JSONObject valLab, long time) {
        if(PatchProxy.isSupport(new Object[]{context, event, dataInvisibleToUser, valLab, new Long(time)}, this, changeQuickRedirect, 3566073)) {
            PatchProxy.accessDispatch(new Object[]{context, event, dataInvisibleToUser, valLab, new Long(time)}, this, changeQuickRedirect, 3566073);
            return;
        }
        // With no target object the flag stays set and carries over to a later event.
        if (dataInvisibleToUser == null) {
            return;
        }

        try {
            // Resetting right after put means one mark yields one privacy_hit entry; if put
            // throws, the reset is skipped and the flag stays 1.
            if (mPrivacyHit == 1){
                dataInvisibleToUser.put(PRIVACY_HIT, mPrivacyHit);
                mPrivacyHit = 0;
            }

        } catch (Exception e) {
        }
    }

    public void markPrivacyHit(){
        mPrivacyHit = 1;
    }
}
