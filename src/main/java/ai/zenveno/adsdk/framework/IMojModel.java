package ai.zenveno.adsdk.framework;

/**
 * A model filled from a JSON string.
 */
public interface IMojModel {
    void parse(String json);
}
