/*
 * Keeps notification settings for the process in one private SharedPreferences file named
 * "settingStore", through one shared instance. Callers get that instance from getInstance and then
 * read or write single keys: boolean toggles, two "last time" longs, a movie remind time and a
 * movie remind id string. Toggles default to true when never written, the first-show flag defaults
 * to false, and the longs default to 0. Most methods first ask PatchProxy whether a replacement is
 * installed for their numeric id and use its result; the topic, deal, guide and shake methods at
 * the end go straight to the preferences.
 */
package com.sankuai.movie.notify;

import android.content.Context;
import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NotifySettings {
    /**
     * Static hook passed to PatchProxy with each method's own numeric id; when isSupport reports a
     * patch for that id, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set lazily by getInstance and kept for the life of the process; stays null until getInstance
     * has been called once.
     */
    public static NotifySettings instance;
    /**
     * Backing store for every getter and setter below; set once in the constructor and never
     * reassigned.
     */
    public SharedPreferences preferences;

    /**
     * Private, so getInstance is the only way to build one.
     */
    private NotifySettings(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13825157)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13825157);
        } else {
            // MODE_PRIVATE keeps the file to this app; within one process, Android hands back the
            // same SharedPreferences object for the same name, so all readers see one in-memory
            // copy.
            this.preferences = context.getSharedPreferences("settingStore", Context.MODE_PRIVATE);
        }
    }

    /**
     * The Context matters only on the first call that builds the instance; later calls ignore
     * their argument and return the cached object.
     */
    public static NotifySettings getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 265422)) {
            // Static method, so PatchProxy is given null in place of a receiver.
            return (NotifySettings) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 265422);
        }
        if (instance == null) {
            instance = new NotifySettings(context);
        }
        return instance;
    }

    public final boolean isDynamicNotifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2790515)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2790515)).booleanValue();
        }
        // A key that was never written reads as true, so this notification is on by default.
        return this.preferences.getBoolean("nofify_dynamic_flag", true);
    }

    public final void setDynamicNotifyEnabled(boolean z) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch argument array, in the same way as
        // the other boolean setters.
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9481224)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9481224);
        } else {
            // apply() updates the in-memory map at once and writes to disk in the background, so
            // an isDynamicNotifyEnabled call right after this already sees the new value.
            this.preferences.edit().putBoolean("nofify_dynamic_flag", z).apply();
        }
    }

    public final boolean isApproveNotifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6540346)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6540346)).booleanValue();
        }
        return this.preferences.getBoolean("nofify_approve_flag", true);
    }

    public final void setApproveNotifyEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2013217)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2013217);
        } else {
            this.preferences.edit().putBoolean("nofify_approve_flag", z).apply();
        }
    }

    public final boolean isOfficialNotifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14025622)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14025622)).booleanValue();
        }
        // The getter and setter must use exactly the same key string; values already saved on
        // devices are only found under that stored spelling.
        return this.preferences.getBoolean("nofify_offical_flag", true);
    }

    public final void setOfficialNotifyEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7338060)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7338060);
        } else {
            this.preferences.edit().putBoolean("nofify_offical_flag", z).apply();
        }
    }

    public final void setQanswerNotifyEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3594697)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3594697);
        } else {
            this.preferences.edit().putBoolean("nofify_qanswer_flag", z).apply();
        }
    }

    public final boolean isQanswerNotifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6508186)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6508186)).booleanValue();
        }
        return this.preferences.getBoolean("nofify_qanswer_flag", true);
    }

    public final boolean isMarketSmsNotifyEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1458427)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1458427)).booleanValue();
        }
        // Unlike the keys above, this one starts with "notify_"; each toggle stands on its own
        // key, so changing one leaves the others as they are.
        return this.preferences.getBoolean("notify_market_sms_flag", true);
    }

    public final void setMarketSmsNotifyEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4059543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4059543);
        } else {
            this.preferences.edit().putBoolean("notify_market_sms_flag", z).apply();
        }
    }

    public final long getMovieRemindTime() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11923161)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11923161)).longValue();
        }
        // Returns 0 until setMovieRemindTime has stored a value, so 0 means "never set".
        return this.preferences.getLong("notify_movie_remind_time", 0);
    }

    public final void setMovieRemindTime(long j) {
        Object[] objArr = {new Long(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8511215)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8511215);
        } else {
            this.preferences.edit().putLong("notify_movie_remind_time", j).apply();
        }
    }

    /**
     * Stored as one raw string, and no getter for this key is shown here; passing null to
     * putString removes the key, as SharedPreferences.Editor defines.
     */
    public final void setMovieRemindIds(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4269213)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4269213);
        } else {
            this.preferences.edit().putString("notify_movie_remind_ids", str).apply();
        }
    }

    public final void setPersonalCommendEnabled(boolean z) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5971438)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5971438);
        } else {
            this.preferences.edit().putBoolean("notify_personal_commend", z).apply();
        }
    }

    public final boolean isPersonalCommendEnabled() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5459104)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5459104)).booleanValue();
        }
        return this.preferences.getBoolean("notify_personal_commend", true);
    }

    public final boolean isPersonalCommendFirstShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1206838)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1206838)).booleanValue();
        }
        // Defaults to false, so this returns true only after markPersonalCommendFirstShow has run
        // and before resetPersonalCommendFirstShow writes false again.
        return this.preferences.getBoolean("notify_personal_commend_first_show", false);
    }

    public final void markPersonalCommendFirstShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11464216)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11464216);
        } else {
            this.preferences.edit().putBoolean("notify_personal_commend_first_show", true).apply();
        }
    }

    public final void resetPersonalCommendFirstShow() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13473906)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13473906);
        } else {
            // Writes an explicit false rather than removing the key; either way
            // isPersonalCommendFirstShow then reads false.
            this.preferences.edit().putBoolean("notify_personal_commend_first_show", false).apply();
        }
    }

    /**
     * From here on, methods skip the PatchProxy check and use the preferences directly; this topic
     * toggle has no setter in this class.
     */
    public final boolean isTopicEnabled() {
        return this.preferences.getBoolean("notify_topic_flag", true);
    }

    public final long getLastTopicTime() {
        // 0 until setLastTopicTime stores a value; the deal time below follows the same rule under
        // its own key.
        return this.preferences.getLong("notify_topic_last_time", 0);
    }

    public final void setLastTopicTime(long time) {
        this.preferences.edit().putLong("notify_topic_last_time", time).apply();
    }

    public final long getLastDealTime() {
        return this.preferences.getLong("notify_deal_last_time", 0);
    }

    public final void setLastDealTime(long time) {
        this.preferences.edit().putLong("notify_deal_last_time", time).apply();
    }

    public final boolean isGuideEnabled() {
        return this.preferences.getBoolean("notify_guide_flag", true);
    }

    public final void setGuideEnabled(boolean enabled) {
        this.preferences.edit().putBoolean("notify_guide_flag", enabled).apply();
    }

    public final boolean isShakeEnabled() {
        return this.preferences.getBoolean("notify_shake_flag", true);
    }

    public final void setShakeEnabled(boolean enabled) {
        this.preferences.edit().putBoolean("notify_shake_flag", enabled).apply();
    }

    public final boolean isShakeSoundEnabled() {
        // Kept apart from the shake flag, so sound can be on while shaking is off; both default to
        // true.
        return this.preferences.getBoolean("notify_shake_sound_flag", true);
    }

    public final void setShakeSoundEnabled(boolean enabled) {
        this.preferences.edit().putBoolean("notify_shake_sound_flag", enabled).apply();
    }
}
