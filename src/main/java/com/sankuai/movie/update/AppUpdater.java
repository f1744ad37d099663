/*
 * Checks a remote endpoint for a newer app build, keeps what it learns in the private "dataStore"
 * preferences, and offers the user a dialog to download or install the APK. autoCheckUpdate limits
 * checkUpdate to one check a day and caps how often the dialog appears. checkUpdate stores the
 * newest version, resets the shown count and records whether that version is forced.
 * showUpdateDialog saves the VersionInfo and builds the button Runnables, which later call
 * downloadApk or installApk. Most methods first let PatchProxy dispatch a replacement registered
 * in changeQuickRedirect and, when it does, use that result and skip their own body.
 */
package com.sankuai.movie.update;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.FileProvider;
import androidx.core.os.EnvironmentCompat;

import com.dianping.networklog.Logan;
import com.google.gson.Gson;
import com.drarevel.rest.model.VersionInfoVO;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.update.bean.VersionInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.utils.TimeUtils;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.data.AppDataRepository;

import java.io.File;
import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public final class AppUpdater {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly, so once no caller keeps the updater alive it can be collected, and the next
     * getInstance builds a fresh one.
     */
    public static WeakReference<AppUpdater> instanceRef;
    public Context context;
    /**
     * The three actions are rebuilt by initRunnables on each showUpdateDialog call, and they read
     * versionInfo when run, not when built.
     */
    public Runnable downloadAction;
    public Runnable installAction;
    public SharedPreferences preferences;
    /**
     * Set only by showUpdateDialog, and stays null until a dialog has been requested; downloadApk
     * and installAction do nothing while it is null.
     */
    public VersionInfo versionInfo;
    public Runnable wifiDownloadAction;

    public AppUpdater(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9678511)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9678511);
            return;
        }
        this.context = context;
        // Every preference key read or written here lives in this one private store, so the shown
        // count, force version and check time persist across launches.
        this.preferences = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }

    public static AppUpdater getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5225984)) {
            return (AppUpdater) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5225984);
        }
        // The weak reference may have been cleared, so get() can return null even after an earlier
        // call; that case falls through to building a new instance.
        AppUpdater appUpdater = instanceRef == null ? null : instanceRef.get();
        if (appUpdater != null) {
            return appUpdater;
        }
        // The new instance keeps the context of whichever caller created it, and later callers
        // reuse it as long as it stays reachable.
        AppUpdater appUpdater2 = new AppUpdater(context);
        instanceRef = new WeakReference<>(appUpdater2);
        return appUpdater2;
    }

    public static void installApk(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, 3912079)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, 3912079);
        } else if (file == null || !file.exists()) {
            SnackbarUtils.showLong(context, "对不起，找不到安装文件，请到官网下载安装最新版本~");
        } else {
            try {
                Uri fromFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, "com.sankuai.movie.fileprovider", file) : Uri.fromFile(file);
                Intent intent = new Intent();
                // NEW_TASK lets the installer start even when the context is not an Activity, and
                // the grant flags let it read the content URI.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(fromFile, "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception unused) {
                SnackbarUtils.show(context, "对不起，安装失败，请稍候再试");
            }
        }
    }

    private void initRunnables() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11110169)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11110169);
            return;
        }
        this.installAction = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Rebuilds the expected path from the saved version and installs only if the file
                // is still there; otherwise the tap does nothing.
                if (AppUpdater.getVersionInfo(AppUpdater.this) != null && !TextUtils.isEmpty(AppUpdater.getVersionInfo(AppUpdater.this).getVersionname())) {
                    File file = new File(AppUpdater.getApkDirectoryOf(AppUpdater.this), AppUpdater.fileNameFor(AppUpdater.this, AppUpdater.getVersionInfo(AppUpdater.this).getCurrentVersion()));
                    if (file.exists()) {
                        AppUpdater.installApk(AppUpdater.getContextOf(AppUpdater.this), file);
                    }
                }
            }
        };
        this.downloadAction = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // The user chose to update, so the download shows its progress.
                AppUpdater.startDownload(AppUpdater.this, true);
            }
        };
        // On cancel, download silently in the background if on Wi-Fi
        this.wifiDownloadAction = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (MovieUtils.isNetWorkWifi() && MovieUtils.isNetworkAvailable()) {
                    AppUpdater.startDownload(AppUpdater.this, false);
                }
            }
        };
    }

    // Checks at most once a day unless a forced update is pending; the passed callback is not used
    public final void autoCheckUpdate(Action1 action1) {
        if (PatchProxy.isSupport(new Object[]{null}, this, changeQuickRedirect, 8818890)) {
            PatchProxy.accessDispatch(new Object[]{null}, this, changeQuickRedirect, 8818890);
            return;
        }
        // When the installed versionCode has moved past the stored one, the user has already
        // updated, so the record is moved to the current build and the shown count starts again
        // from zero.
        if (getLastUpdateVersion() < DeviceInfo2.versionCode) {
            SharedPreferences.Editor edit = this.preferences.edit();
            edit.putInt("app_last_update_version", DeviceInfo2.versionCode);
            edit.putInt("app_update_dialog_show_times", 0);
            edit.apply();
        }
        long j = this.preferences.getLong("app_last_check_time_mills", 0L);
        // A check runs if none happened today, or if the stored latest version is the one marked
        // as forced, so a forced update is retried on every call.
        if (!TimeUtils.isToday(j) || getLastUpdateVersion() == this.preferences.getInt("app_force_update_version", -1)) {
            checkUpdate(new Action1<VersionInfo>() {
                @Override
                public final void call(VersionInfo versionInfo) {
                    // The check time is recorded before the result is examined, so even a response
                    // with no update uses up today's check.
                    SharedPreferences.Editor putLong = AppUpdater.getPreferencesOf(AppUpdater.this).edit().putLong("app_last_check_time_mills", System.currentTimeMillis());
                    putLong.apply();
                    if (versionInfo != null && versionInfo.isUpdated()) {
                        int i = AppUpdater.getPreferencesOf(AppUpdater.this).getInt("app_update_dialog_show_times", 0);
                        Logan.w("检查更新成功：autoCheckDialy 当前版本:9084001 已提示更新次数：" + i, 1);
                        // Example: with a count of 2 the dialog shows and the count becomes 3; on
                        // the next check with a count of 3 it shows only if the update is forced.
                        if (i < 3 || versionInfo.getForceupdate() == 1) {
                            SharedPreferences.Editor edit2 = AppUpdater.getPreferencesOf(AppUpdater.this).edit();
                            edit2.putInt("app_update_dialog_show_times", i + 1);
                            edit2.apply();
                            AppUpdater.this.showUpdateDialog(versionInfo);
                        }
                    }
                    Action1<VersionInfo> callback = null;
                    if (callback != null) {
                        callback.call(versionInfo);
                    }
                }
            });
            return;
        }
        Logan.w("检查更新成功：autoCheckDialy 当前版本:9084001 今日已提示过:" + j, 1);
    }

    private boolean hasApkFile(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 10881715)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 10881715)).booleanValue();
        }
        // Looks up the file by its exact version-based name; a missing directory or a listing that
        // fails and returns null both count as no file.
        File apkDirectory = getApkDirectory();
        if (!apkDirectory.exists() || !apkDirectory.isDirectory()) {
            return false;
        }
        File[] listFiles = apkDirectory.listFiles();
        if (listFiles == null) {
            return false;
        }
        String buildApkFileName = buildApkFileName(i);
        for (File file : listFiles) {
            if (file.getName().equals(buildApkFileName)) {
                return file.exists();
            }
        }
        return false;
    }

    public final boolean isUpdateAvailable() {
        // True only when a check has stored a version newer than the running build;
        // autoCheckUpdate lowers the stored value again once the user has updated.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3344791) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3344791)).booleanValue() : getLastUpdateVersion() > DeviceInfo2.versionCode;
    }

    public final int getLastUpdateVersion() {
        // Falls back to 0 when no check has stored a version yet.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7930808) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7930808)).intValue() : this.preferences.getInt("app_last_update_version", 0);
    }

    private String buildApkFileName(int i) {
        // Example: version 120 gives "aimovie120.apk"; zero or a negative version gives "aimovie"
        // with no extension.
        return PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2339708) ? (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2339708) : i > 0 ? "aimovie" + i + ".apk" : "aimovie";
    }

    private File getApkDirectory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10207160)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10207160);
        }
        // The directory is created on demand so callers can build paths in it right away; the
        // result of mkdirs is not checked.
        File file = new File(this.context.getExternalFilesDir(null), "share/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final void checkUpdate(final Action1<VersionInfo> action1) {
        if (PatchProxy.isSupport(new Object[]{action1}, this, changeQuickRedirect, 8161821)) {
            PatchProxy.accessDispatch(new Object[]{action1}, this, changeQuickRedirect, 8161821);
            return;
        }
        final AppDataRepository appDataRepository = new AppDataRepository(this.context);
        // defer makes the repository request only when the chain is subscribed, so each
        // checkUpdate call issues a new request.
        Observable.defer(new Func0<Observable<VersionInfoVO>>() {
            @Override // rx.functions.Func0
            public final Observable<VersionInfoVO> call() {
                return appDataRepository.getVersionInfo();
            }
        }).map(new Func1<VersionInfoVO, VersionInfo>() {
            @Override // rx.functions.Func1
            public final VersionInfo call(VersionInfoVO versionInfoVO) {
                // A null response body turns into a null VersionInfo, which the subscriber below
                // treats as no update.
                return versionInfoVO != null ? versionInfoVO.versioninfo : null;
            }
        }).compose(RxUtils.applySchedulers()).subscribe(new Action1<VersionInfo>() {
            @Override // rx.functions.Action1
            public final void call(VersionInfo versionInfo) {
                Logan.w("检查更新成功：checkUpdate 当前版本:9084001 响应数据：" + new Gson().toJson(versionInfo), 1);
                // Preferences change only when the server reports a version different from the
                // stored one, so repeated checks of the same release do not reset the shown count.
                if (versionInfo != null && versionInfo.isUpdated() && versionInfo.getCurrentVersion() != AppUpdater.this.getLastUpdateVersion()) {
                    SharedPreferences.Editor edit = AppUpdater.getPreferencesOf(AppUpdater.this).edit();
                    edit.putInt("app_last_update_version", versionInfo.getCurrentVersion());
                    edit.putInt("app_update_dialog_show_times", 0);
                    // The force marker is tied to that version number; a later non-forced release
                    // clears it to -1.
                    if (versionInfo.getForceupdate() == 1) {
                        edit.putInt("app_force_update_version", versionInfo.getCurrentVersion());
                    } else {
                        edit.putInt("app_force_update_version", -1);
                    }
                    edit.apply();
                }
                // The caller's callback runs for every successful response, including a null or
                // not-updated one, after the preferences are written.
                if (action1 != null) {
                    action1.call(versionInfo);
                }
            }
        }, new Action1<Throwable>() {
            @Override // rx.functions.Action1
            public final void call(Throwable th) {
                // Errors are only logged; the caller's callback is not invoked on failure.
                Logan.w("检查更新失败：checkUpdate 当前版本:9084001 Error：" + th.getMessage(), 1);
            }
        });
    }

    public final void showUpdateDialog(VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, 10049729)) {
            PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, 10049729);
        } else if (versionInfo != null && versionInfo.isUpdated() && !TextUtils.isEmpty(versionInfo.getVersionname())) {
            // Downloads and installs use the external files directory, so without mounted storage
            // the user gets a message and no dialog.
            if (!isSdCardMounted()) {
                SnackbarUtils.show(this.context, "找不到存储卡无法更新应用");
                return;
            }
            Logan.w("提示用户更新：showUpdateDialog 当前版本:9084001 最新版本：" + versionInfo.getCurrentVersion(), 1);
            this.versionInfo = versionInfo;
            // initRunnables must run after versionInfo is saved, because the actions read it back
            // when the user taps a button.
            initRunnables();
            // An APK already downloaded for this version skips straight to the install dialog.
            if (hasApkFile(versionInfo.getCurrentVersion())) {
                showInstallDialog(versionInfo);
            } else {
                showDownloadDialog(versionInfo);
            }
        }
    }

    private void showInstallDialog(VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, 10342583)) {
            PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, 10342583);
            return;
        }
        String str = "安装 " + versionInfo.getVersionname();
        CharSequence fromHtml = TextUtils.isEmpty(versionInfo.getChangeLog()) ? "" : Html.fromHtml(versionInfo.getChangeLog());
        // A forced update passes 0 as the cancel button, so the only choice is accept; otherwise
        // cancel closes the dialog with no action.
        CommonDialogBuilder showDrarevelDialog = versionInfo.getForceupdate() == 1 ? MovieUtils.showDrarevelDialog(this.context, str, fromHtml, 0, R.string.button_accept, 0, this.installAction, (Runnable) null) : MovieUtils.showDrarevelDialog(this.context, str, fromHtml, 0, R.string.button_accept, R.string.button_cancel, this.installAction, (Runnable) null);
        // Forced updates block tapping outside and, below, the back key, so the dialog can't be
        // dismissed without installing.
        showDrarevelDialog.setCancelable(versionInfo.getForceupdate() != 1);
        showDrarevelDialog.setCanceledOnTouchOutside(versionInfo.getForceupdate() != 1);
        if (versionInfo.getForceupdate() == 1) {
            showDrarevelDialog.setCancelOnBack(false);
        }
        showDrarevelDialog.show();
    }

    private void showDownloadDialog(VersionInfo versionInfo) {
        if (PatchProxy.isSupport(new Object[]{versionInfo}, this, changeQuickRedirect, 949005)) {
            PatchProxy.accessDispatch(new Object[]{versionInfo}, this, changeQuickRedirect, 949005);
            return;
        }
        String str = "更新 " + versionInfo.getVersionname();
        CharSequence fromHtml = TextUtils.isEmpty(versionInfo.getChangeLog()) ? "" : Html.fromHtml(versionInfo.getChangeLog());
        if (versionInfo.getForceupdate() == 1) {
            CommonDialogBuilder showDrarevelDialog = MovieUtils.showDrarevelDialog(this.context, str, fromHtml, 0, R.string.button_accept, 0, this.downloadAction, (Runnable) null);
            showDrarevelDialog.setCancelable(false);
            showDrarevelDialog.setCanceledOnTouchOutside(false);
            showDrarevelDialog.setCancelOnBack(false);
            showDrarevelDialog.show();
            return;
        }
        // Declining a non-forced update runs wifiDownloadAction, so the APK may still download
        // quietly and the next prompt can offer install directly.
        CommonDialogBuilder showDrarevelDialog2 = MovieUtils.showDrarevelDialog(this.context, str, fromHtml, 0, R.string.button_accept, R.string.button_cancel, this.downloadAction, this.wifiDownloadAction);
        showDrarevelDialog2.setCancelable(true);
        showDrarevelDialog2.setCanceledOnTouchOutside(true);
        showDrarevelDialog2.show();
    }

    /**
     * The flag marks a user-started download: it is passed on as show_progress, and only then is a
     * missing network reported.
     */
    private void downloadApk(boolean z) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14218833)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 14218833);
        } else if (this.versionInfo != null && !TextUtils.isEmpty(this.versionInfo.getAppurl())) {
            // If the file already exists, it is installed right away instead of being downloaded
            // again.
            if (hasApkFile(this.versionInfo.getCurrentVersion())) {
                installApk(this.context, new File(getApkDirectory(), buildApkFileName(this.versionInfo.getCurrentVersion())));
            } else if (MovieUtils.isNetworkAvailable()) {
                // AppUpdateService receives the target path, the download URL and whether to show
                // progress as intent extras.
                Intent intent = new Intent(this.context, AppUpdateService.class);
                intent.putExtra("apk_path", new File(getApkDirectory(), buildApkFileName(this.versionInfo.getCurrentVersion())).getAbsolutePath());
                intent.putExtra("apk_url", this.versionInfo.getAppurl());
                intent.putExtra("show_progress", z);
                this.context.startService(intent);
            } else if (z) {
                SnackbarUtils.show(this.context, "请检查是否有网络链接");
            }
        }
    }

    private boolean isSdCardMounted() {
        // Compares the storage state of the app's external files directory with "mounted", the
        // value Environment reports when external storage is available for reading and writing.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15274557) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15274557)).booleanValue() : "mounted".equals(EnvironmentCompat.getStorageState(this.context.getExternalFilesDir(null)));
    }

    /**
     * These static accessors give the anonymous classes above a way to reach the private members
     * and fields of an instance.
     */
    public static Context getContextOf(AppUpdater appUpdater) {
        return appUpdater.context;
    }

    public static File getApkDirectoryOf(AppUpdater appUpdater) {
        return appUpdater.getApkDirectory();
    }

    public static void startDownload(AppUpdater appUpdater, boolean z) {
        appUpdater.downloadApk(z);
    }

    public static VersionInfo getVersionInfo(AppUpdater appUpdater) {
        return appUpdater.versionInfo;
    }

    public static String fileNameFor(AppUpdater appUpdater, int i) {
        return appUpdater.buildApkFileName(i);
    }

    public static SharedPreferences getPreferencesOf(AppUpdater appUpdater) {
        return appUpdater.preferences;
    }
}
