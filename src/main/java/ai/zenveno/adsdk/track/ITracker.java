package ai.zenveno.adsdk.track;

/**
 * An attribution source. update("") polls the cached attribution.
 */
public interface ITracker {
    void track(ITrackListener listener);

    void update(String rawData);
}
