/*
 * Binds a Messenger whose handler takes MSG_INVOKE requests. It creates the named AsyncCall by
 * reflection, unmarshalls the value and runs the call. Every result the call reports is sent back
 * to the request's replyTo Messenger as an MSG_RESULT message.
 */
package com.android.meituan.multiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.android.meituan.multiprocess.callback.AsyncCall;
import com.android.meituan.multiprocess.callback.ResultCallback;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;

/**
 * The end of {@link IPCInvoker} in the process it runs in: runs the call another process sends
 * (its AsyncCall class by name, its value) and sends the call's result back.
 */
public class IPCInvokeService extends Service {

    /**
     * The handler runs on the main looper, so requests are handled one at a time on the main
     * thread; messages with other codes are ignored.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == IPCInvoker.MSG_INVOKE) {
                invoke(msg.getData(), msg.replyTo);
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private void invoke(Bundle request, final Messenger replyTo) {
        String handlerName = request.getString(IPCInvoker.KEY_HANDLER);
        AsyncCall call;
        try {
            // A public no-argument constructor is required. If creation fails, only a log line
            // results and no reply is sent, so the caller's callback never runs.
            call = (AsyncCall) Class.forName(handlerName).newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            Logger2.log("cannot create " + handlerName + ": " + e);
            return;
        }
        // The call may report its result later, on any thread. Each onResult sends one reply, and
        // a value that can't be marshalled throws to whoever called onResult.
        call.execute(IPCInvoker.unmarshall(request.getByteArray(IPCInvoker.KEY_DATA)), new ResultCallback() {
            @Override
            public void onResult(Object obj) throws TypeTransferExecption {
                Message reply = Message.obtain(null, IPCInvoker.MSG_RESULT);
                Bundle data = new Bundle();
                data.putByteArray(IPCInvoker.KEY_DATA, IPCInvoker.marshall(obj));
                reply.setData(data);
                try {
                    replyTo.send(reply);
                } catch (RemoteException e) {
                    Logger2.log("reply to the calling process failed: " + e);
                }
            }
        });
    }
}
