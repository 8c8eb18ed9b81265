package com.talrinor.payment.jdpaysdk;

/**
 * Raw files of the SDK, as the app's aapt build numbers them.
 */
public final class RawResources {
    public static final int jd = R.raw.jd;
}
