// Stand-in for the app's ad SDK wrapper (the ad SDKs are not served here): only the reward
// listener that the launcher reports to.
package ads;

public class AdManager {

    public interface AdRewardListener {
        void onAdReward();

        void onAdDismissed();
    }
}
