// Stand-in for AppLovin MAX's MaxError: the app reads nothing from it.
package com.applovin.mediation;

public final class MaxError {
}
