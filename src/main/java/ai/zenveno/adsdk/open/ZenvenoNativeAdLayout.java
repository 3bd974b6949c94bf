/*
 * Shows one native ad inside this RelativeLayout by passing it, together with the views registered
 * here, to the processor for its ad network. Callers first set the icon, media and call-to-action
 * views, plus any extra click views, through the chained setters. They then call
 * setZenvenoNativeAd, which checks those views and runs the network dispatch. Processors read the
 * views back through the INativeAdLayout getters. A failure during processing hides the layout
 * instead of reaching the caller.
 */
package ai.zenveno.adsdk.open;

import ai.zenveno.adsdk.framework.util.ALogUtils;
import ai.zenveno.adsdk.mediation.tasks.AdTaskManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.zenveno.monetization.GoogleNativeAdProcessor;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a native ad to the processor for its network. The icon, media and call-to-action views
 * must be set before setZenvenoNativeAd.
 */
public class ZenvenoNativeAdLayout extends RelativeLayout implements
        INativeAdLayout
{

    private INativeAd mZenvenoNativeAd;

    private ZenvenoAdIconView mZenvenoAdIconView;
    private View mCallToActionView;
    private ZenvenoMediaView mZenvenoMediaView;

    /**
     * Views that should register clicks. Both setCallToActionView and setClickViews keep the
     * call-to-action view in this list.
     */
    private List mClickViews = new ArrayList();

    public ZenvenoNativeAdLayout(Context context)
    {
        this(context, null);
    }

    public ZenvenoNativeAdLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ZenvenoNativeAdLayout(Context context, AttributeSet attrs,
                                  int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public ZenvenoNativeAdLayout setAdIconView(
            ZenvenoAdIconView zenvenoAdIconView)
    {
        mZenvenoAdIconView = zenvenoAdIconView;
        return this;
    }

    public ZenvenoNativeAdLayout setCallToActionView(Button ctaView)
    {
        mCallToActionView = ctaView;
        // The button joins the click list only once. Setting a different button later adds it next
        // to the earlier one, which stays in the list.
        if(mCallToActionView != null && !mClickViews.contains(mCallToActionView)){
            mClickViews.add(mCallToActionView);
        }
        return this;
    }

    public ZenvenoNativeAdLayout setZenvenoMediaView(ZenvenoMediaView zenvenoMediaView)
    {
        mZenvenoMediaView = zenvenoMediaView;
        return this;
    }

    public ZenvenoNativeAdLayout setClickViews(List views)
    {
        // A null list leaves the current click views unchanged.
        if (views != null)
        {
            mClickViews.clear();
            // The call-to-action view is appended to the caller's own list. So setClickViews can
            // be called before or after setCallToActionView and the button stays clickable either
            // way.
            if(mCallToActionView != null && !views.contains(mCallToActionView)){
                views.add(mCallToActionView);
            }
            mClickViews.addAll(views);
        }
        return this;
    }

    public void setZenvenoNativeAd(INativeAd nativeAd)
    {
        // All four checks run before the ad is stored. A failed check leaves the earlier ad in
        // place and throws to the caller rather than hiding the layout.
        if (nativeAd == null)
        {
            throw new IllegalArgumentException(
                    "zenvenoNativeAd can not be null.");
        }

        if (mZenvenoAdIconView == null)
        {
            throw new IllegalArgumentException(
                    "tapAdIconView can not be null.");
        }

        if (mCallToActionView == null)
        {
            throw new IllegalArgumentException(
                    "callToActionView can not be null.");
        }

        if (mZenvenoMediaView == null)
        {
            throw new IllegalArgumentException("tapMediaView can not be null.");
        }

        mZenvenoNativeAd = nativeAd;

        // Any Throwable from the dispatch is logged and the layout is set to GONE. This includes
        // the exception raised when AdTaskManager.getByName returns null.
        try
        {
            init();
        }
        catch (Throwable t)
        {
            ALogUtils.w("unknown error : " + t.getMessage());
            ALogUtils.w(t);
            setVisibility(View.GONE);
        }
    }

    /**
     * The Google ad is matched by object type before any source string. The other networks are
     * matched by getSource(), and anything else hides the layout. Exceptions from processors are
     * caught by setZenvenoNativeAd.
     */
    private void init()
    {
        // A null from getObject() fails the instanceof test and falls through to the source-string
        // checks.
        Object nativeAd = mZenvenoNativeAd.getObject();
        if (nativeAd instanceof UnifiedNativeAd)
        {
            ALogUtils.i("show google native ad");
            new GoogleNativeAdProcessor().process(mZenvenoNativeAd, this);
        }
        else if ("facebook".equals(mZenvenoNativeAd.getSource()))
        {
            ALogUtils.i("show facebook native ad");
            AdTaskManager.getByName("facebook").getProcessor().process(mZenvenoNativeAd,
                    this);
        }
        else if ("baidu".equals(mZenvenoNativeAd.getSource()))
        {
            ALogUtils.i("show baidu native ad )");
            AdTaskManager.getByName("baidu").getProcessor().process(mZenvenoNativeAd,
                    this);
        }
        else if ("mopub".equals(mZenvenoNativeAd.getSource()))
        {
            ALogUtils.i("show mopub native ad");
            AdTaskManager.getByName("mopub").getProcessor().process(mZenvenoNativeAd,
                    this);
        }
        else
        {
            ALogUtils.w("unknown type : " + nativeAd);
            setVisibility(View.GONE);
        }
    }

    @Override
    public FrameLayout getMediaView()
    {
        // The media view is returned as a FrameLayout, so ZenvenoMediaView must extend
        // FrameLayout.
        return mZenvenoMediaView;
    }

    @Override
    public View getCtaButton()
    {
        return mCallToActionView;
    }

    @Override
    public FrameLayout getAdIconView()
    {
        return mZenvenoAdIconView;
    }

    @Override
    public RelativeLayout getLayout()
    {
        // Processors get this layout itself as the container.
        return this;
    }

    @Override
    public List getClickableViews()
    {
        // Returns the live list, so processors see later setClickViews changes and can modify the
        // list themselves.
        return mClickViews;
    }
}
