/*
 * Error listener that passes each loading error, together with its MovieRouterInit owner, to
 * MovieRouterInit.reportErrorFrom.
 */
package com.sankuai.movie.luacher.sdks;

public final class ServiceLoaderErrorForwarder implements com.sankuai.meituan.serviceloader.ServiceMetaLoader.ErrorListener {
    /**
     * Set once in the constructor and passed back with every error.
     */
    public final MovieRouterInit owner;

    public ServiceLoaderErrorForwarder(MovieRouterInit owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable throwable) {
        MovieRouterInit.reportErrorFrom(owner, throwable);
    }
}
