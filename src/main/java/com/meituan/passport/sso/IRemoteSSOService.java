/*
 * Defines a Binder IPC contract with a single call, getSSOInfo, together with a Stub that serves
 * it and a Proxy that calls it across processes. A caller turns an IBinder into this interface
 * with asInterface, which returns the local object in the same process or wraps the binder in a
 * Proxy otherwise. The Proxy sends a request tagged with DESCRIPTOR and TRANSACTION_getSSOInfo.
 * The Stub's onTransact checks the tag, calls the implementation's getSSOInfo and writes back a
 * presence flag followed by the parcelled SSOInfo. Most methods first ask PatchProxy whether a
 * replacement is registered and, if so, return its result instead.
 */
package com.meituan.passport.sso;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface IRemoteSSOService extends android.os.IInterface {
    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends android.os.Binder implements IRemoteSSOService {
        /**
         * Interface token both sides must agree on: the proxy writes it into each request, and
         * enforceInterface in onTransact rejects data carrying a different token.
         */
        public static final String DESCRIPTOR = "com.meituan.passport.sso.IRemoteSSOService";
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e2baee1047043dfa6df4e02ce911f39a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e2baee1047043dfa6df4e02ce911f39a");
                return;
            }
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it and skip the proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.meituan.passport.sso.IRemoteSSOService interface,
         * generating a proxy if needed.
         */
        public static IRemoteSSOService asInterface(android.os.IBinder obj) {
            if (PatchProxy.isSupport(new Object[]{ obj}, null, changeQuickRedirect, true, "0f2295debd3ea9db140ad51b2987ae21", 4611686018427387904L)) {
                return (IRemoteSSOService) PatchProxy.accessDispatch(new Object[]{ obj}, null, changeQuickRedirect, true, "0f2295debd3ea9db140ad51b2987ae21");
            }
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In-process case: the implementation is returned directly, so calls are plain method
            // calls with no parcelling.
            if (((iin != null) && (iin instanceof IRemoteSSOService))) {
                return ((IRemoteSSOService) iin);
            }
            // Remote case: the binder is wrapped so that each call is marshalled through transact.
            return new Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            if (PatchProxy.isSupport(new Object[]{ code, data, reply, flags}, this, changeQuickRedirect, false, "5bd1bc5b0b6bf068396eac731f6619f2", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{ code, data, reply, flags}, this, changeQuickRedirect, false, "5bd1bc5b0b6bf068396eac731f6619f2");
            }
            switch (code) {
                // INTERFACE_TRANSACTION is the framework's descriptor query, and replying with
                // DESCRIPTOR lets a client check which interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getSSOInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    com.meituan.passport.sso.SSOInfo _result = this.getSSOInfo();
                    reply.writeNoException();
                    // The leading int tells the proxy whether an SSOInfo follows, either 1 and
                    // then the parcel or 0 for null, and this layout must match the reads in
                    // Proxy.getSSOInfo.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled here go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * onTransact dispatches on this code, so the value the proxy sends must equal it.
         */
        public static final int TRANSACTION_getSSOInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);

        static class Proxy implements IRemoteSSOService {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Remote binder that every call is sent through; asBinder returns it.
             */
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                if (PatchProxy.isSupport(new Object[]{ remote}, this, changeQuickRedirect, false, "06198679d0ab6f0ba2418b1d0e4247e6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{ remote}, this, changeQuickRedirect, false, "06198679d0ab6f0ba2418b1d0e4247e6");
                    return;
                }
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "acf708b8ab2057d476e6a83ebf41627d", 4611686018427387904L)) {
                    return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "acf708b8ab2057d476e6a83ebf41627d");
                }
                return DESCRIPTOR;
            }

            /**
             * Get current SSO info.
             */
            @Override
            public com.meituan.passport.sso.SSOInfo getSSOInfo() throws android.os.RemoteException {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b71f40bd53d167b54e605588f268779f", 4611686018427387904L)) {
                    return (com.meituan.passport.sso.SSOInfo) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b71f40bd53d167b54e605588f268779f");
                }
                // Both parcels are obtained from the pool and recycled in the finally block, even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.meituan.passport.sso.SSOInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getSSOInfo, _data, _reply, 0);
                    // Rethrows any exception the service reported, and it must come before the
                    // flag read so the read order matches the write order in onTransact.
                    _reply.readException();
                    // A zero flag means the service returned null, so no SSOInfo is read.
                    if ((0 != _reply.readInt())) {
                        _result = com.meituan.passport.sso.SSOInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

    /**
     * Get current SSO info.
     */
    com.meituan.passport.sso.SSOInfo getSSOInfo() throws android.os.RemoteException;
}
