package ai.zenveno.adsdk.open;

/**
 * A network's native ad. getObject is the network's own ad, getSource names the network.
 */
public interface INativeAd {
    String getAdvertiser();

    String getBodyString();

    String getCallToAction();

    Object getObject();

    Float getRating();

    String getTitle();

    String getSource();
}
