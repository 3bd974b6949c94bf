package ai.zenveno.adsdk.open;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.List;

/**
 * The slots of a host layout that a processor fills.
 */
public interface INativeAdLayout {
    FrameLayout getMediaView();

    View getCtaButton();

    FrameLayout getAdIconView();

    RelativeLayout getLayout();

    List getClickableViews();

    Context getContext();
}
