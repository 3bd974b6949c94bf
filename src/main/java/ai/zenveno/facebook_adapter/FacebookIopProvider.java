package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.benefits.library.IOP;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;

import android.view.View;

import com.facebook.ads.NativeAdLayout;

/**
 * Facebook hooks for the shared native pipeline. Unlike Google, a showing flag is kept:
 * logShowing sets it and clear resets it.
 */
public class FacebookIopProvider implements IOP
{

    private boolean mShowing;

    @Override
    public INativeAdProcessor getProcessor()
    {
        // A new processor on each call; it keeps no state.
        return new FacebookNativeAdProcessor();
    }

    @Override
    public boolean isNativeLayout(View view)
    {
        return view instanceof NativeAdLayout;
    }

    @Override
    public void logShowing()
    {
        mShowing = true;
    }

    @Override
    public boolean isShowing()
    {
        return mShowing;
    }

    @Override
    public void clear()
    {
        mShowing = false;
    }
}
