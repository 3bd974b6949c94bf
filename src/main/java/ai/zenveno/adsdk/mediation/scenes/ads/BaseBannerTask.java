package ai.zenveno.adsdk.mediation.scenes.ads;

import ai.zenveno.adsdk.mediation.models.ZenvenoAdData;
import ai.zenveno.adsdk.open.BannerLayout;

import android.view.View;
import android.view.ViewGroup;

/**
 * A banner task shows its network view wrapped in a BannerLayout, or null when it has no view.
 */
public abstract class BaseBannerTask extends BaseAdTask {

    public BaseBannerTask(ZenvenoAdData taskData) {
        super(taskData);
    }

    protected abstract View getAdView();

    @Override
    public Object show() {
        super.show();
        View adView = getAdView();
        if (adView == null) {
            return null;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        BannerLayout layout = new BannerLayout(adView.getContext());
        layout.addView(adView);
        return layout;
    }
}
