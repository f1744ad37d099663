/*
 * On any received broadcast, clears TimeSync's offset in memory and under "time_offset" in the
 * private "status" preferences, then starts a fresh TimeSync.sync.
 */
package com.sankuai.android.spawn.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.movie.model.SharedPreferencesUtils;

public class TimeChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        TimeSync.offset = 0;
        SharedPreferencesUtils.apply(context.getSharedPreferences("status", Context.MODE_PRIVATE).edit().remove("time_offset"));
        TimeSync.sync(context);
    }
}
