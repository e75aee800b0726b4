// Stand-in for the ad SDK's NativeAd: a placeholder ad with a headline.
package com.facebook.ads;

public class NativeAd {

    private final String headline;

    NativeAd(String headline) {
        this.headline = headline;
    }

    public String getAdHeadline() {
        return headline;
    }
}
