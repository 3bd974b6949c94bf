package ai.zenveno.facebook_adapter;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.open.INativeAd;
import ai.zenveno.adsdk.open.INativeAdLayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.List;

/**
 * Rebuilds the host layout so its content sits inside a NativeAdLayout, then registers the
 * content, media, icon and clickable views with the Facebook ad, as GoogleNativeAdProcessor does
 * for Google.
 */
public class FacebookNativeAdProcessor implements INativeAdProcessor
{
    @Override
    public void process(INativeAd nativeAd, INativeAdLayout iNativeAdLayout)
    {
        if (nativeAd == null || iNativeAdLayout == null)
        {
            ALogUtils.w("FacebookNativeAd", "params exception.");
            return;
        }
        if (nativeAd.getObject() instanceof NativeAd)
        {
            NativeAd data = (NativeAd) nativeAd.getObject();
            View adContent;
            // If the first child is already a Facebook or Google native view, its own first child
            // is the content, so a rebind does not nest wrappers.
            View first = iNativeAdLayout.getLayout().getChildAt(0);
            if (first instanceof NativeAdLayout || AdTaskManager.getIOP("google").isNativeLayout(first))
            {
                adContent = ((ViewGroup) first).getChildAt(0);
            }
            else
            {
                adContent = first;
            }
            if (adContent.getParent() instanceof ViewGroup)
            {
                ((ViewGroup) adContent.getParent()).removeView(adContent);
            }
            iNativeAdLayout.getLayout().removeAllViews();
            NativeAdLayout rootView = new NativeAdLayout(iNativeAdLayout.getContext());
            rootView.addView(adContent);
            iNativeAdLayout.getLayout().addView(rootView);

            // The SDK draws the icon into this ImageView when the views are registered.
            ImageView iconView = null;
            if (iNativeAdLayout.getAdIconView() != null)
            {
                iconView = new ImageView(iNativeAdLayout.getContext());
                iNativeAdLayout.getAdIconView().removeAllViews();
                iNativeAdLayout.getAdIconView().addView(iconView);
            }

            MediaView mediaView = null;
            if (iNativeAdLayout.getMediaView() != null)
            {
                mediaView = new MediaView(iNativeAdLayout.getContext());
                iNativeAdLayout.getMediaView().removeAllViews();
                // -1 is MATCH_PARENT, so the media view fills its slot.
                iNativeAdLayout.getMediaView().addView(mediaView, new FrameLayout.LayoutParams(-1, -1));
            }

            // The clickable views include the call-to-action button set on the layout.
            List<View> clickableViews = iNativeAdLayout.getClickableViews();
            data.registerViewForInteraction(adContent, mediaView, iconView, clickableViews);
        }
        else
        {
            // A non-Facebook ad object hides the whole layout instead of leaving empty slots.
            ALogUtils.w("FacebookNativeAd", "Type error, current ad is : " + nativeAd.getObject());
            iNativeAdLayout.getLayout().setVisibility(View.GONE);
        }
    }
}
