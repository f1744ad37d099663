/*
 * Socket factory for the Apache HTTP client that builds TLS sockets from an SSLContext it keeps in
 * sslContext. The constructor passes the key store to SSLSocketFactory, then creates and
 * initializes that TLS context. Both createSocket overloads draw their sockets from it. The
 * layered overload also runs the inherited hostname verifier against the host before handing the
 * socket back.
 */
package com.meituan.android.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SSLSocketFactoryEx extends SSLSocketFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable. Both createSocket methods read it on each call, so replacing it changes
     * the context used for later sockets.
     */
    public SSLContext sslContext;

    public SSLSocketFactoryEx(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keyStore);
        if (PatchProxy.isSupport(new Object[]{keyStore}, this, changeQuickRedirect, false, "6b12db82eaf0d1b2f428a0283369a12a", 4611686018427387904L, new Class[]{KeyStore.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyStore}, this, changeQuickRedirect, false, "6b12db82eaf0d1b2f428a0283369a12a", new Class[]{KeyStore.class}, Void.TYPE);
            return;
        }
        this.sslContext = SSLContext.getInstance("TLS");
        // null trust managers select the platform's default certificate validation
        this.sslContext.init(null, null, null);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        if (PatchProxy.isSupport(new Object[]{socket, host, new Integer(port), new Byte(autoClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f80226f36eba30f1c87b2b5fbb5e07a5", 4611686018427387904L, new Class[]{Socket.class, String.class, Integer.TYPE, Boolean.TYPE}, Socket.class)) {
            return (Socket) PatchProxy.accessDispatch(new Object[]{socket, host, new Integer(port), new Byte(autoClose ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "f80226f36eba30f1c87b2b5fbb5e07a5", new Class[]{Socket.class, String.class, Integer.TYPE, Boolean.TYPE}, Socket.class);
        }
        // Layers TLS over an already connected socket; with autoClose true, closing the SSL socket
        // also closes the underlying one.
        SSLSocket sslSocket = (SSLSocket) this.sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        // The Apache verifier throws an SSLException, which is an IOException, when the
        // certificate does not match host. A mismatch therefore ends the call instead of returning
        // the socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ea08515f4c0f707586688029bac2729", 4611686018427387904L, new Class[0], Socket.class)) {
            return (Socket) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ea08515f4c0f707586688029bac2729", new Class[0], Socket.class);
        }
        // Returns an unconnected socket from the same context, which the client connects itself.
        return this.sslContext.getSocketFactory().createSocket();
    }
}
