/*
 * Replies to the page twice. The first reply is an immediate status-0 DelayResponse. The second
 * comes after the requested number of milliseconds, when a pool thread calls toNotify with a fresh
 * result tied to the handlerId from the message data. The parsed data is kept in a field so the
 * background task can still read the time and handlerId after onExecute has returned.
 */
package com.meituan.android.mtnb.basicBusiness.core;

import com.google.gson.Gson;
import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.JsAbstractNativeCommand;
import com.meituan.android.mtnb.MTNB;

public class DelayCommand extends JsAbstractNativeCommand {

    public DelayCommandData delayCommandData;

    public DelayCommand() {
    }

    @Override
    public Object onExecute(final JsNativeCommandResult result) {
        // The immediate result gets status 12, unlike the 10 set on the delayed notification.
        result.setStatus(12);
        delayCommandData = new Gson().fromJson(message.getData(), DelayCommandData.class);
        if (delayCommandData == null) {
            // Null data, as from an empty message, falls back to the defaults of a zero delay and
            // a null handlerId.
            delayCommandData = new DelayCommandData();
        }

        // wait the requested time off the caller's thread, then notify
        MTNB.ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delayCommandData.time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                JsNativeCommandResult commandResult = new JsNativeCommandResult();
                DelayResponse delayResponse = new DelayResponse();
                commandResult.setHandlerId(delayCommandData.handlerId);
                commandResult.setStatus(10);
                delayResponse.setStatus(0);

                toNotify(commandResult, delayResponse);
            }
        });

        DelayResponse delayResponse = new DelayResponse();
        delayResponse.setStatus(0);
        return delayResponse;
    }
    public static class DelayResponse {
        public int status;

        public DelayResponse() {
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
    private class DelayCommandData {
        public long time;
        public String handlerId;
    }
}
