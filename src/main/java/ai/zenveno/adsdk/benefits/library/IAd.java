package ai.zenveno.adsdk.benefits.library;

/**
 * A loaded full-screen ad that can be shown.
 */
public interface IAd {
    void show();
}
