package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.open.INativeAd;

import com.facebook.ads.NativeAd;

/**
 * Adapts a Facebook native ad to INativeAd, like GoogleNativeAdWrapper. The rating is always null,
 * and the source is always "facebook".
 */
public class FacebookNativeAdWrapper implements INativeAd
{

    private final NativeAd mNativeAd;

    public FacebookNativeAdWrapper(NativeAd ad)
    {
        this.mNativeAd = ad;
    }

    @Override
    public String getAdvertiser()
    {
        return mNativeAd.getAdvertiserName();
    }

    @Override
    public String getBodyString()
    {
        return mNativeAd.getAdBodyText();
    }

    @Override
    public String getCallToAction()
    {
        return mNativeAd.getAdCallToAction();
    }

    @Override
    public Object getObject()
    {
        return mNativeAd;
    }

    @Override
    public Float getRating()
    {
        // No star rating is read from Facebook ads.
        return null;
    }

    @Override
    public String getTitle()
    {
        return mNativeAd.getAdHeadline();
    }

    @Override
    public String getSource()
    {
        return "facebook";
    }
}
