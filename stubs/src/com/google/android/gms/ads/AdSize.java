/*
 * Stand-in (stubs/) for the ad service's banner size, which no registry serves.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
