package com.google.android.gms.internal;

/**
 * Stand-in for a Google Mobile Ads library interface: one mixing step over a shared state.
 */
interface bv {
    void a(byte[] data, byte[] out);
}
