package com.sankuai.movie.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.NotificationDialogFragment;
import com.sankuai.movie.R;
import com.sankuai.movie.gifpreload.PopupManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationReminderManager {
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile NotificationReminderManager instance;
    public SharedPreferences preferences;
    public WeakReference<FragmentActivity> activityRef;
    public String date;
    public ReminderCallback callback;
    
    public interface ReminderCallback {
        void onDateChanged();
    }
    
    public static NotificationReminderManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 551158)) {
            return (NotificationReminderManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 551158);
        }
        
        if (instance == null) {
            synchronized (NotificationReminderManager.class) {
                if (instance == null) {
                    instance = new NotificationReminderManager();
                }
            }
        }
        return instance;
    }
    
    public final void setCallback(ReminderCallback callback) {
        this.callback = callback;
    }
    
    public final void disableNotification(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 1339105)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 1339105);
            return;
        }
        preferences = activity.getSharedPreferences("main_notification", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("unable_notification", true).apply();
    }
    
    public final boolean isNotificationDisabled(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 8867417)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 8867417);
        }
        preferences = activity.getSharedPreferences("main_notification", Context.MODE_PRIVATE);
        return preferences.getBoolean("unable_notification", false);
    }
    
    public final void enableNotification(FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3469006)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3469006);
            return;
        }
        preferences = activity.getSharedPreferences("main_notification", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("unable_notification", false).apply();
    }
    
    public final void checkDailyReminder(FragmentActivity fragmentActivity) {
        if (PatchProxy.isSupport(new Object[]{fragmentActivity}, this, changeQuickRedirect, 14283179)) {
            PatchProxy.accessDispatch(new Object[]{fragmentActivity}, this, changeQuickRedirect, 14283179);
            return;
        }
        
        activityRef = new WeakReference<>(fragmentActivity);
        preferences = fragmentActivity.getSharedPreferences("main_notification", Context.MODE_PRIVATE);
        String lastSaveDate = preferences.getString("save_date", "");
        
        if (TextUtils.isEmpty(lastSaveDate)) {
            date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            callback.onDateChanged();
        } else {
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (!lastSaveDate.equals(currentDate)) {
                date = currentDate;
                callback.onDateChanged();
            }
        }
    }
    
    public final void showReminderDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1671772)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1671772);
            return;
        }
        
        WeakReference<FragmentActivity> weakRef = activityRef;
        if (weakRef == null) {
            return;
        }
        FragmentActivity fragmentActivity = weakRef.get();
        if (fragmentActivity == null) {
            return;
        }
        
        SharedPreferences currentPreferences = this.preferences;
        if (currentPreferences != null) {
            currentPreferences.edit().putString("save_date", this.date).apply();
        }
        
        NotificationDialogFragment dialog = 
            NotificationDialogFragment.newInstance(
                R.drawable.ic_notification_dialog, 
                CopyWriterHelper.getInstance(fragmentActivity).getLocalizedString(R.string.movie_keep_push_guide_content_home), 
                CopyWriterHelper.getInstance(fragmentActivity).getLocalizedString(R.string.movie_keep_push_guide_btn_open_notification)
            );
        
        Mge mge = Analyse.obtainMge();
        mge.label = "";
        
        dialog.setCallback(new NotificationDialogFragment.NotificationDialogCallback() {
            @Override
            public final void onShown() {
                mge.setAction("view").setEventId("");
                Analyse.sendMge(mge);
            }
            
            @Override
            public final void onButtonClick() {
                mge.setAction("click").setEventId("");
                Analyse.sendMge(mge);
            }
            
            @Override
            public final void onDismissed() {
                mge.setAction("click").setEventId("");
                Analyse.sendMge(mge);
                PopupManager.getInstance().setDialogDismissed(false);
            }
        });
        
        dialog.show(fragmentActivity.getSupportFragmentManager(), "movie_main");
    }
}
