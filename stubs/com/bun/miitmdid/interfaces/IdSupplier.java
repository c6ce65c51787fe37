// Stand-in for the MSA OAID SDK's id supplier (com.bun.miitmdid, served by no registry). The
// stand-in's InitSdk hands one out with this install's id.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
