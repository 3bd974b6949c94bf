/*
 * Renders native scenes of four networks into a host ZenvenoNativeAdLayout that the private
 * builder wires up. Each scene is loaded through ZenvenoHybrid and its ad is set on the layout.
 * After the call-to-action is clicked, the test checks the recorded events, the layout's first
 * child, the icon drawable and the media view. A second test leaves out one of the icon, media or
 * call-to-action views at a time to check the refusal message, and then checks that an ad from an
 * unknown source hides a complete layout.
 */
package ai.zenveno.adsdk.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrivex.AdPlay;
import com.norrivex.GameTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeLayoutJobTest {
    @BeforeClass
    public static void server() {
        GameTestSupport.server();
    }

    /**
     * A native scene's ad renders into the host layout, in its
     * network's wrapper, with icon and media filled; a bound MoPub ad reports impression and click.
     */
    @Test
    public void nativeScenesRenderInTheLayout() {
        Context context = GameTestSupport.startGame();
        AdPlay.advance(1000); // MoPub starts once an activity exists
        // Each row holds the scene id, the simple class name expected at child 0 of the layout,
        // and the listener events expected, joined by spaces.
        String[][] cases = {{"native_main", "UnifiedNativeAdView", "loaded"},
                {"adx_native", "UnifiedNativeAdView", "loaded"}, {"fb_native", "NativeAdLayout", "loaded"},
                {"mopub_native", "LinearLayout", "loaded impression click"}};
        for (String[] c : cases) {
            // A fresh list for each case keeps the comparison below to this scene's events alone.
            List<String> events = new ArrayList<>();
            ZenvenoHybrid scene = AdPlay.hybrid(c[0], events);
            scene.load();
            // This waits for any first event, loaded or error, and the events assertion below
            // decides which one it was.
            GameTestSupport.await(() -> !events.isEmpty());
            ZenvenoNativeAdLayout layout = layout(context, true, true, true);
            // The cast requires every scene in the table to show an INativeAd.
            layout.setZenvenoNativeAd((INativeAd) scene.show());
            // Work posted during rendering runs before the click, so the click reaches the bound
            // ad.
            GameTestSupport.idle();
            layout.getCtaButton().performClick();
            // The scene id is the failure message. For mopub_native the recorded events must read
            // "loaded impression click".
            assertEquals(c[0], c[2], String.join(" ", events));
            assertEquals(View.VISIBLE, layout.getVisibility());
            // The builder put the content LinearLayout at index 0. Three rows expect a network
            // wrapper class there instead.
            assertEquals(c[1], layout.getChildAt(0).getClass().getSimpleName());
            // The icon view's first child must be an ImageView that has a drawable.
            assertNotNull(((ImageView) layout.getAdIconView().getChildAt(0)).getDrawable());
            assertEquals(1, layout.getMediaView().getChildCount());
        }
    }

    /** A missing icon, media or call-to-action view is refused; an unknown source hides the layout. */
    @Test
    public void layoutRefusesMissingViewsAndHidesUnknownSource() {
        Context context = RuntimeEnvironment.getApplication();
        // A proxy that records its calls into a list nobody reads and returns null from each call.
        INativeAd unknown = AdPlay.recorder(INativeAd.class, new ArrayList<>());
        String[] names = {"tapAdIconView", "tapMediaView", "callToActionView"};
        // The index i names the view left unset: 0 leaves out the icon, 1 the media and 2 the
        // call-to-action. So i = 1 expects "tapMediaView can not be null.".
        for (int i = 0; i < 3; i++) {
            ZenvenoNativeAdLayout layout = layout(context, i != 0, i != 1, i != 2);
            assertEquals(names[i] + " can not be null.",
                    assertThrows(IllegalArgumentException.class, () -> layout.setZenvenoNativeAd(unknown)).getMessage());
        }
        // With all three views set, the checks pass, and the unknown ad only hides the layout.
        ZenvenoNativeAdLayout layout = layout(context, true, true, true);
        layout.setZenvenoNativeAd(unknown);
        assertEquals(View.GONE, layout.getVisibility());
    }

    /** A host layout: its content holds the icon, media and call-to-action views, set as asked. */
    private static ZenvenoNativeAdLayout layout(Context context, boolean icon, boolean media, boolean cta) {
        // Every view is added to the content even when it is not registered, so the three views
        // differ only in what the layout is told.
        ZenvenoNativeAdLayout layout = new ZenvenoNativeAdLayout(context);
        LinearLayout content = new LinearLayout(context);
        ZenvenoAdIconView iconView = new ZenvenoAdIconView(context);
        ZenvenoMediaView mediaView = new ZenvenoMediaView(context);
        Button button = new Button(context);
        content.addView(iconView);
        content.addView(mediaView);
        content.addView(button);
        layout.addView(content);
        // Each setter returns the layout, so the calls chain, and a view that was not asked for is
        // registered as null.
        layout.setAdIconView(icon ? iconView : null).setZenvenoMediaView(media ? mediaView : null)
                .setCallToActionView(cta ? button : null);
        return layout;
    }
}
