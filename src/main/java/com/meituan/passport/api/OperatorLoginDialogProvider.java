package com.meituan.passport.api;

/** A host service, found through the service loader, that knows the operator's masked phone number. */
public interface OperatorLoginDialogProvider {
    String getChinaMobileSecurityPhone();
}
