/*
 * Carries DataRequest objects between processes over Android Binder and answers them with
 * DataResponse objects. In the serving process, transaction code 3 goes from onTransact to
 * handleWideRouterTransaction, which unpacks the request and passes it through sendData to
 * RequestDispatcher along with the stored Context. In a caller process, asInterface returns either
 * this binder itself or a LeaderServiceProxy, whose sendData writes the token, an exception header
 * and the request, then reads the reply in that same layout. Both sides turn failures into
 * DataResponse.error instead of throwing. Most methods first offer the call to PatchProxy and skip
 * their own body when that redirect takes it.
 */
package com.meituan.android.common.statistics.ipc;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LeaderServiceBinder extends Binder implements IServiceBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The class name serves as the interface token: the proxy writes it, enforceInterface checks
     * it, and queryLocalInterface looks the local binder up by it.
     */
    public static final String DESCRIPTOR = LeaderServiceBinder.class.getName();

    public Context mContext;

    public LeaderServiceBinder(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = LeaderServiceBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14849521)) {
            PatchProxy.accessDispatch(args, this, redirect, 14849521);
            return;
        }
        mContext = context;
        // Registering this object under DESCRIPTOR lets asInterface, within the same process, get
        // this binder back instead of a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    public static IServiceBinder asInterface(IBinder obj) {
        Object[] args = {obj};
        ChangeQuickRedirect redirect = LeaderServiceBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 194518)) {
            return (IServiceBinder) PatchProxy.accessDispatch(args, null, redirect, 194518);
        }
        // A non-null result means the binder lives in this process, so calls reach sendData
        // directly without parceling.
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        if (iin != null) {
            return (IServiceBinder) iin;
        }
        return new LeaderServiceProxy(obj);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        Object[] args = {code, data, reply, flags};
        ChangeQuickRedirect redirect = LeaderServiceBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14353963)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 14353963);
        }
        // transaction code 3 carries a DataRequest
        if (code == 3) {
            return handleWideRouterTransaction(data, reply);
        }

        // Any other code falls to Binder's default handling, which serves the system codes and
        // returns false for unknown ones.
        return super.onTransact(code, data, reply, flags);
    }

    private boolean handleWideRouterTransaction(Parcel data, Parcel reply) {
        Object[] args = {data, reply};
        ChangeQuickRedirect redirect = LeaderServiceBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9538322)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, 9538322);
        }
        // Reads must mirror the proxy's writes: token, then the header from writeNoException, then
        // the request; skipping readException would misalign the request bytes.
        data.enforceInterface(DESCRIPTOR);
        data.readException();
        DataRequest request = DataRequest.CREATOR.createFromParcel(data);
        DataResponse response = sendData(request);
        // The reply also starts with a no-exception header, which the proxy consumes with
        // readException before building the DataResponse.
        reply.writeNoException();
        response.writeToParcel(reply, 1);
        return true;
    }

    @Override
    public DataResponse sendData(final DataRequest request) {
        Object[] args = {request};
        ChangeQuickRedirect redirect = LeaderServiceBinder.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5496340)) {
            return (DataResponse) PatchProxy.accessDispatch(args, this, redirect, 5496340);
        }
        DataResponse response;
        try {
            // Any exception from dispatch becomes an error response with its message, so a remote
            // caller gets a normal reply instead of a failed transaction.
            response = RequestDispatcher.getInstance().dispatchRequest(mContext, request);
        } catch (Exception e) {
            response = DataResponse.error(e.getMessage());
        }
        return response;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    static class LeaderServiceProxy implements IServiceBinder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public IBinder mRemoteBinder;

        public LeaderServiceProxy(IBinder remoteBinder) {
            Object[] args = {remoteBinder};
            ChangeQuickRedirect redirect = LeaderServiceProxy.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 8754702)) {
                PatchProxy.accessDispatch(args, this, redirect, 8754702);
                return;
            }
            mRemoteBinder = remoteBinder;
        }

        @Override
        public DataResponse sendData(final DataRequest request) {
            Object[] args = {request};
            ChangeQuickRedirect redirect = LeaderServiceProxy.changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, 5424927)) {
                return (DataResponse) PatchProxy.accessDispatch(args, this, redirect, 5424927);
            }
            Parcel _data = null;
            Parcel _reply = null;
            DataResponse response = null;
            try {
                // Both parcels come from the pool and go back to it in finally, even when writing,
                // the transaction or reading fails.
                _data = Parcel.obtain();
                _reply = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                _data.writeNoException();
                request.writeToParcel(_data, 0);
                // Code 3 must match the one onTransact routes to handleWideRouterTransaction;
                // flags 0 makes this a blocking call that waits for the reply.
                mRemoteBinder.transact(3, _data, _reply, 0);
                _reply.readException();
                response = DataResponse.CREATOR.createFromParcel(_reply);
            } catch (Exception e) {
                // Failures, such as a RemoteException from a dead process or an exception rethrown
                // by readException, become an error response, so this method does not throw them.
                response = DataResponse.error(e.getMessage());
            } finally {
                if (_data != null) {
                    _data.recycle();
                }
                if (_reply != null) {
                    _reply.recycle();
                }
            }
            return response;
        }

        @Override
        public IBinder asBinder() {
            // The proxy reports the remote binder it wraps, the same object asInterface received.
            return mRemoteBinder;
        }
    }
}
