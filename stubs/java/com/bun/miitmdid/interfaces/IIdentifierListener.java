package com.bun.miitmdid.interfaces;

/** Stand-in for the device identifier service's listener (stubs/: the MSA SDK is not served). */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
