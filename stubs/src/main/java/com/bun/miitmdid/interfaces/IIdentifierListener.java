// Stand-in for the MSA device identifier SDK: no identifier is supplied; init answers that the device is not supported.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
