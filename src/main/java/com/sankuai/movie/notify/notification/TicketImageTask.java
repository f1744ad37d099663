/*
 * A Runnable, queued on the thread pool by TicketNotificationItem.loadImages, that renders the
 * ticket picture on the thread that runs it, through TicketNotificationItem.renderTicketImage.
 */
package com.sankuai.movie.notify.notification;

import android.content.Context;

public final class TicketImageTask implements Runnable {
    public final TicketNotificationItem owner;
    public final Context context;
    public TicketImageTask(TicketNotificationItem owner, Context context) {
                this.owner = owner;
                this.context = context;
                }
@Override
public final void run() {
        TicketNotificationItem.renderTicketImage(owner, context);
        }
}
