package com.sankuai.meituan.kernel.net;

/**
 * The parameters of a network client: the OkHttp builder's changes, extra rx interceptors and
 * whether mocking and the tunnel are used.
 */
public abstract class ClientBuildListener extends OkHttp3ClientBuilderListener {

    /** The rx interceptors added to the client's tunnel requests; none by default. */
    public Object[] getRxInterceptors() {
        return new Object[0];
    }

    public boolean enableMock() {
        return false;
    }

    public boolean enableShark() {
        return false;
    }
}
