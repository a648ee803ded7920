/*
 * Single-method callback taking an event string, a value string and a flag.
 */
package unnamed;

public interface RewardCallback {
    void onRewardGranted(String event, String value, boolean mustShow);
}
