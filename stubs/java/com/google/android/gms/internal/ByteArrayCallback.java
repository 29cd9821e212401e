package com.google.android.gms.internal;

/**
 * Stand-in for a Google Mobile Ads library interface: a permutation of a shared state.
 */
interface ByteArrayCallback {
    void permute(byte[] data, byte[] out);
}
