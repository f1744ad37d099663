/*
 * Single-method contract shared by the notification intent filters: accept returns one verdict per
 * intent.
 */
package com.sankuai.movie.notify.notification.filter;

import android.content.Intent;

public interface IntentFilter2 {
    boolean accept(Intent intent);
}
