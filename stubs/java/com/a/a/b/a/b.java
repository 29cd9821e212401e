package com.a.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Stand-in for Universal Image Loader's FailReason under its shrunk name (a.b): why a load failed.
 */
public class b {
    final FailReason reason;

    public b(FailReason reason) {
        this.reason = reason;
    }
}
