// Stand-in for AdMob's OnUserEarnedRewardListener (shrunk name e2.l_2): b = onUserEarnedReward.
package e2;

import com.google.android.gms.internal.ads.d8;

public interface l_2 {
    void b(d8 rewardItem);
}
