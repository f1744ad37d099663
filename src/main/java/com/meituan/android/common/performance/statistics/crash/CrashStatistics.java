package com.meituan.android.common.performance.statistics.crash;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.android.common.performance.serialize.StoreCrashDao;
import com.meituan.android.common.performance.utils.CurrentActivityUtil;

import java.util.UUID;

/**
 * Catches the app's uncaught exceptions (through ExceptionHandler, which then hands them on to the
 * handler that was there before) and keeps each crash in the local database, written at once
 * since the process is about to end; NetSerializeManager uploads the kept crashes later.
 */
public class CrashStatistics implements ExceptionHandler.CrashListener {

    private final Context mContext;

    public CrashStatistics(Context context) {
        mContext = context;
        ExceptionHandler.getInstance().registerExceptionHandler(context, this);
    }

    @Override
    public void onCrash(String crashInfo) {
        CrashEntity entity = new CrashEntity();
        entity.setLog(crashInfo);
        entity.setGuid(UUID.randomUUID().toString());
        entity.setCrashActivityName(CurrentActivityUtil.getInstance()._currentAcitivity);
        entity.setcVersion(versionName());
        entity.setTs(System.currentTimeMillis());
        StoreCrashDao.addCrashData(entity);
    }

    private String versionName() {
        if (mContext == null) {
            return null;
        }
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
