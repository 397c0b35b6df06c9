// Stand-in for the Xiaomi mediation SDK's reward item (closed SDK, not in this project).
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
