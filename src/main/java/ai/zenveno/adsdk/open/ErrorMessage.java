/*
 * Fixed error texts for scene failures; getMsg returns the text each constant was built with.
 */
package ai.zenveno.adsdk.open;

public enum ErrorMessage {
    ERROR_INTERNAL_ERROR_0("internal error: empty scene id"),
    ERROR_INTERNAL_ERROR_1("internal error: no handler for this scene"),
    ERROR_LOADING("the scene is loading");

    private final String msg;

    ErrorMessage(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
