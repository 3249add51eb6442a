// Stand-in for AppLovin MAX's MaxAd: the app reads nothing from it.
package com.applovin.mediation;

public final class MaxAd {
}
