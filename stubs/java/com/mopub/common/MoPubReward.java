// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.common;

public class MoPubReward {
    private final String mLabel;
    private final int mAmount;

    private MoPubReward(String label, int amount) {
        mLabel = label;
        mAmount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }

    @Override
    public String toString() {
        return mAmount + " " + mLabel;
    }
}
