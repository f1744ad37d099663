/*
 * Runs an AsyncCall in a target process and gives its result to a callback. For the current
 * process, or when no process is named, the call runs at once on the calling thread. Otherwise it
 * finds the IPCInvokeService declared for that process and marshalls the value through the
 * transfer registry into a Bundle. It binds the service and sends the request with a reply
 * Messenger. On the reply it unbinds and passes the unmarshalled result to the callback.
 * IPCInvokeService uses the same codes, keys and marshall/unmarshall pair, so both ends read the
 * same format.
 */
package com.android.meituan.multiprocess;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.meituan.multiprocess.callback.AsyncCall;
import com.android.meituan.multiprocess.callback.ResultCallback;
import com.android.meituan.multiprocess.exception.TypeTransferExecption;
import com.android.meituan.multiprocess.transfer.Transfer;
import com.android.meituan.multiprocess.transfer.TransferRegistry;
import com.meituan.android.context.AppContextHolder;
import com.sankuai.common.utils.ProcessUtils;

/**
 * Runs an {@link AsyncCall} in a named process of the app and hands its result to a
 * {@link ResultCallback}: in this process directly; in another through that process's
 * {@link IPCInvokeService}, bound for the call, the value and the result carried across by the
 * transfer layer ({@link TransferRegistry}).
 */
public final class IPCInvoker {
    /**
     * Message codes shared with IPCInvokeService; both ends must use the same values.
     */
    static final int MSG_INVOKE = 1;
    static final int MSG_RESULT = 2;
    static final String KEY_HANDLER = "handler";
    static final String KEY_DATA = "data";

    private IPCInvoker() {
    }

    public static void invokeAsync(String process, Object data, Class<? extends AsyncCall> handlerClass,
            final ResultCallback callback) {
        // This path runs on the caller's thread, and the callback gets the result object as is,
        // with no marshalling.
        if (process == null || process.equals(ProcessUtils.getCurrentProcessName())) {
            try {
                handlerClass.newInstance().execute(data, callback);
            } catch (InstantiationException | IllegalAccessException e) {
                Logger2.log("cannot create " + handlerClass.getName() + ": " + e);
            }
            return;
        }
        final Context context = AppContextHolder.getContext();
        final Intent intent = serviceIntent(context, process);
        if (intent == null) {
            Logger2.log("no IPCInvokeService runs in process " + process);
            return;
        }
        // Marshalling happens before binding, so a value with no transfer fails without starting
        // or binding the other process.
        final Bundle request = new Bundle();
        request.putString(KEY_HANDLER, handlerClass.getName());
        try {
            request.putByteArray(KEY_DATA, marshall(data));
        } catch (TypeTransferExecption e) {
            Logger2.log(e.getMessage());
            return;
        }
        // BIND_AUTO_CREATE starts the service, and its process, if it isn't running. Each call
        // binds on its own.
        context.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Inside the anonymous class, this is the ServiceConnection, kept so the reply
                // handler and the error path can unbind it.
                final ServiceConnection connection = this;
                Message message = Message.obtain(null, MSG_INVOKE);
                message.setData(request);
                // Replies are handled on the main thread. The connection is unbound first, so the
                // binding is released even when the result can't be unmarshalled.
                message.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message reply) {
                        context.unbindService(connection);
                        try {
                            callback.onResult(unmarshall(reply.getData().getByteArray(KEY_DATA)));
                        } catch (TypeTransferExecption e) {
                            Logger2.log(e.getMessage());
                        }
                    }
                });
                try {
                    new Messenger(binder).send(message);
                } catch (RemoteException e) {
                    Logger2.log("call to process failed: " + e);
                    // A failed send gets no reply, so the connection is released here instead.
                    context.unbindService(connection);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    /**
     * The IPCInvokeService (or a subclass of it) that the manifest puts into the process.
     */
    private static Intent serviceIntent(Context context, String process) {
        PackageInfo info;
        try {
            // GET_SERVICES fills info.services with the app's declared services and their process
            // names.
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.services == null) {
            return null;
        }
        // Returns the first service in the process whose class is IPCInvokeService or a subclass;
        // other services in that process are skipped.
        for (ServiceInfo service : info.services) {
            if (!process.equals(service.processName)) {
                continue;
            }
            try {
                if (IPCInvokeService.class.isAssignableFrom(Class.forName(service.name))) {
                    return new Intent().setClassName(context, service.name);
                }
            } catch (ClassNotFoundException ignored) {
                // a service of another build: not ours
            }
        }
        return null;
    }

    /**
     * Format: the transfer's class name as a string, then whatever the transfer writes. The
     * receiver reads the name back to choose the transfer that reads the rest.
     */
    static byte[] marshall(Object value) throws TypeTransferExecption {
        Transfer transfer = TransferRegistry.findTransferFor(value);
        if (transfer == null) {
            throw new TypeTransferExecption(TypeTransferExecption.getDescription(value.getClass().getName()));
        }
        // The Parcel comes from a pool and is recycled in finally, even when writeToParcel throws.
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeString(transfer.getClass().getName());
            transfer.writeToParcel(value, parcel);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    static Object unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // Parcel.unmarshall leaves the position at the end of the data. Rewinding is needed,
            // or readString would start past the data.
            parcel.setDataPosition(0);
            return TransferRegistry.readValue(parcel.readString(), parcel);
        } finally {
            parcel.recycle();
        }
    }
}
