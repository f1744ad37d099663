package com.meituan.passport.api;

/** A host service, found through the service loader, that says whether sign-in runs in debug mode. */
public interface IPassportProvider {
    boolean isDebug();

    void throwExceptionIfDebug(Throwable exception);

    void throwExceptionIfDebug(String message);
}
