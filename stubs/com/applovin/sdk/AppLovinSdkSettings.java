// Stand-in for AppLovin's AppLovinSdkSettings: only the muted flag, which the placeholder ads
// (silent anyway) ignore.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkSettings {
    private boolean muted;

    public AppLovinSdkSettings(Context context) {
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
