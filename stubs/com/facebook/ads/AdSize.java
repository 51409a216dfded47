/*
 * Only one size exists in this stub, unlike the SDK, which offers several.
 */
package com.facebook.ads;

/**
 * Stand-in for the Audience Network ad SDK, which no registry here serves; ad services are not
 * rebuilt. It carries only the banner's height in dp.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
