// Stand-in for AdMob's RewardItem (shrunk name d8): the app reads nothing from it.
package com.google.android.gms.internal.ads;

public final class d8 {
}
