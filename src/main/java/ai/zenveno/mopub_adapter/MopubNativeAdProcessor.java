package ai.zenveno.mopub_adapter;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.scenes.ads.INativeAdProcessor;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;
import ai.zenveno.adsdk.open.INativeAd;
import ai.zenveno.adsdk.open.INativeAdLayout;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeImageHelper;
import com.mopub.nativeads.StaticNativeAd;

/**
 * MoPub needs no wrapper view: the ad is prepared on the host layout itself, which registers its
 * impression and makes the content clickable.
 */
public class MopubNativeAdProcessor implements INativeAdProcessor {
    @Override
    public void process(INativeAd nativeAd, INativeAdLayout iNativeAdLayout) {
        if (nativeAd == null || iNativeAdLayout == null) {
            ALogUtils.w("MopubNativeAd", "params exception.");
            return;
        }
        if (nativeAd.getObject() instanceof NativeAd
                && ((NativeAd) nativeAd.getObject()).getBaseNativeAd() instanceof StaticNativeAd) {
            NativeAd ad = (NativeAd) nativeAd.getObject();
            StaticNativeAd data = (StaticNativeAd) ad.getBaseNativeAd();
            // A Google or Facebook wrapper left by an earlier bind is taken away, so the content
            // sits in the layout again.
            View first = iNativeAdLayout.getLayout().getChildAt(0);
            if (AdTaskManager.getIOP("facebook").isNativeLayout(first)
                    || AdTaskManager.getIOP("google").isNativeLayout(first)) {
                View content = ((ViewGroup) first).getChildAt(0);
                ((ViewGroup) first).removeView(content);
                iNativeAdLayout.getLayout().removeAllViews();
                iNativeAdLayout.getLayout().addView(content);
            }
            // Icon and media slots are optional, and the icon slot is hidden when the ad has no
            // icon.
            if (iNativeAdLayout.getAdIconView() != null) {
                if (!TextUtils.isEmpty(data.getIconImageUrl())) {
                    ImageView imageView = new ImageView(iNativeAdLayout.getContext());
                    iNativeAdLayout.getAdIconView().removeAllViews();
                    iNativeAdLayout.getAdIconView().addView(imageView);
                    NativeImageHelper.loadImageView(data.getIconImageUrl(), imageView);
                } else {
                    iNativeAdLayout.getAdIconView().setVisibility(View.GONE);
                }
            }

            if (iNativeAdLayout.getMediaView() != null) {
                ImageView mainImage = new ImageView(iNativeAdLayout.getContext());
                iNativeAdLayout.getMediaView().removeAllViews();
                // -1 is MATCH_PARENT, so the main image fills its slot.
                iNativeAdLayout.getMediaView().addView(mainImage, new FrameLayout.LayoutParams(-1, -1));
                NativeImageHelper.loadImageView(data.getMainImageUrl(), mainImage);
            }

            // Prepared last, after the asset views are in place, so they are clickable too.
            ad.prepare(iNativeAdLayout.getLayout());
        } else {
            // A non-MoPub ad object hides the whole layout instead of leaving empty slots.
            ALogUtils.w("MopubNativeAd", "Type error, current ad is : " + nativeAd.getObject());
            iNativeAdLayout.getLayout().setVisibility(View.GONE);
        }
    }
}
