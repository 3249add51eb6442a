// Stand-in for AppLovin's AppLovinSdkConfiguration, handed to the initialization listener: the app
// reads nothing from it.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
}
