package ai.zenveno.adsdk.framework.test;

/**
 * One text row of the test screen.
 */
public class MessageItem {
    private final String mMessage;

    public MessageItem(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
