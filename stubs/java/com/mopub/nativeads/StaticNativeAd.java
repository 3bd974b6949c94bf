// Stand-in for MoPub SDK 5 (not served by any registry): only the members this project calls.
package com.mopub.nativeads;

/**
 * The assets of a loaded native ad; images are given as URLs.
 */
public class StaticNativeAd extends BaseNativeAd {
    private final String mTitle;
    private final String mText;
    private final String mCallToAction;
    private final Double mStarRating;
    private final String mIconImageUrl;
    private final String mMainImageUrl;

    StaticNativeAd(String title, String text, String callToAction, Double starRating,
                   String iconImageUrl, String mainImageUrl) {
        mTitle = title;
        mText = text;
        mCallToAction = callToAction;
        mStarRating = starRating;
        mIconImageUrl = iconImageUrl;
        mMainImageUrl = mainImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getText() {
        return mText;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public Double getStarRating() {
        return mStarRating;
    }

    public String getIconImageUrl() {
        return mIconImageUrl;
    }

    public String getMainImageUrl() {
        return mMainImageUrl;
    }
}
