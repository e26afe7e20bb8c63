package com.lannetor.helloneighboroverwatch;

/**
 * The banner ad units that BaseActivityAd rotates through.
 */
public final class AdUnits {
    public static final String[] AD_UNIT_IDS = {
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            "ca-app-pub-0000000000000000/0000000003"
    };
}
