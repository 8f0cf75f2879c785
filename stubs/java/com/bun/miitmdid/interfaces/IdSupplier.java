package com.bun.miitmdid.interfaces;

/** Stand-in for the device identifier service's supplier (stubs/: the MSA SDK is not served). */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
