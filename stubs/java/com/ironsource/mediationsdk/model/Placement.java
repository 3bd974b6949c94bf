// Stand-in for the IronSource mediation SDK (not served by any registry): only the members this project calls.
package com.ironsource.mediationsdk.model;

public class Placement {
    private final int mPlacementId;
    private final String mPlacementName;
    private final String mRewardName;
    private final int mRewardAmount;

    public Placement(int placementId, String placementName, String rewardName, int rewardAmount) {
        mPlacementId = placementId;
        mPlacementName = placementName;
        mRewardName = rewardName;
        mRewardAmount = rewardAmount;
    }

    @Override
    public String toString() {
        return mPlacementName + ": " + mRewardAmount + " " + mRewardName + " (" + mPlacementId + ")";
    }
}
