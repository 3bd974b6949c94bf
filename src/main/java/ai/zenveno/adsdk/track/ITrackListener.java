package ai.zenveno.adsdk.track;

/**
 * Told after an attribution update has been stored.
 */
public interface ITrackListener {
    void onFinish();
}
