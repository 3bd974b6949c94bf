/*
 * Binds a loaded Google native ad into a host layout. The layout's existing content view is moved
 * under a fresh UnifiedNativeAdView, the layout's icon, media and call-to-action slots are
 * registered with that root, and the ad is attached last. The layout is expected to hold its
 * content as its first child.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.open.INativeAd;
import ai.zenveno.adsdk.open.INativeAdLayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class GoogleNativeAdProcessor implements INativeAdProcessor {
    @Override
    public void process(INativeAd nativeAd, INativeAdLayout iNativeAdLayout) {
        if (nativeAd == null || iNativeAdLayout == null) {
            ALogUtils.w("GoogleNativeAd", "params exception.");
            return;
        }
        if (nativeAd.getObject() instanceof UnifiedNativeAd) {
            UnifiedNativeAd data = (UnifiedNativeAd) nativeAd.getObject();
            View adContent;
            // If the first child is already a native wrapper, either recognised by the facebook
            // IOP or a UnifiedNativeAdView, its own first child is the real content, so binding
            // again replaces the wrapper instead of nesting another one.
            if (AdTaskManager.getIOP("facebook").isNativeLayout(iNativeAdLayout.getLayout().getChildAt(0)) ||
                    iNativeAdLayout.getLayout().getChildAt(0) instanceof UnifiedNativeAdView) {
                adContent = ((ViewGroup)iNativeAdLayout.getLayout().getChildAt(0)).getChildAt(0);
            } else {
                adContent = iNativeAdLayout.getLayout().getChildAt(0);
            }
            // An Android view can have only one parent, so the content is detached before it goes
            // under the new root.
            if (adContent.getParent() instanceof ViewGroup) {
                ((ViewGroup)adContent.getParent()).removeView(adContent);
            }
            iNativeAdLayout.getLayout().removeAllViews();
            UnifiedNativeAdView rootView = new UnifiedNativeAdView(iNativeAdLayout.getContext());
            rootView.addView(adContent);
            iNativeAdLayout.getLayout().addView(rootView);
            if (iNativeAdLayout.getAdIconView() != null) {
                rootView.setIconView(iNativeAdLayout.getAdIconView());
                // An ad with an icon gets a new ImageView in place of the slot's children; an ad
                // without one leaves the slot hidden.
                if (data.getIcon() != null) {
                    ImageView imageView =  new ImageView(iNativeAdLayout.getContext());
                    iNativeAdLayout.getAdIconView().removeAllViews();
                    iNativeAdLayout.getAdIconView().addView(imageView);
                    imageView.setImageDrawable(data.getIcon().getDrawable());
                } else {
                    iNativeAdLayout.getAdIconView().setVisibility(View.GONE);
                }
            }

            if (iNativeAdLayout.getMediaView() != null) {
                // A fresh MediaView fills the media slot, replacing whatever the slot held.
                MediaView mediaView = new MediaView(iNativeAdLayout.getContext());
                iNativeAdLayout.getMediaView().removeAllViews();
                iNativeAdLayout.getMediaView().addView(mediaView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                rootView.setMediaView(mediaView);
            }

            rootView.setCallToActionView(iNativeAdLayout.getCtaButton());

            // Called after the asset views are set, so the ad is bound with them already
            // registered.
            rootView.setNativeAd(data);

        } else {
            // Any other object, including null, is logged and the whole layout is hidden.
            ALogUtils.w("GoogleNativeAd", "Type error, current ad is : " + nativeAd.getObject());
            iNativeAdLayout.getLayout().setVisibility(View.GONE);
        }
    }
}
