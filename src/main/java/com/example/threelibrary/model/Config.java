/*
 * Public fields, some with getters. The ints default to 0, the booleans to false, and adType to
 * null until set.
 */
package com.example.threelibrary.model;

/**
 * The remote app config: the ad vendor, the review state and the splash and video ad switches.
 */
public class Config {
    /**
     * reviewed and the two tx switches are ints, so callers compare them with numbers instead of
     * testing them as booleans.
     */
    public int reviewed;
    public int mask_status;
    public String adType;
    public int txShouPingAD;
    public int txShiPinAD;
    public boolean fake_splash;
    public boolean fake_bc_splash;

    public int getReviewed() {
        return reviewed;
    }

    public String getAdType() {
        return adType;
    }

    public int getTxShouPingAD() {
        return txShouPingAD;
    }

    public int getTxShiPinAD() {
        return txShiPinAD;
    }
}
