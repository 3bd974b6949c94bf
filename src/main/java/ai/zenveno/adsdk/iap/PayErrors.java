/*
 * Turns a billing result code into a short English message. Any code not listed, for example 12,
 * gives "unknown error(12)".
 */
package ai.zenveno.adsdk.iap;

/**
 * Messages for the SDK's own failure codes and the Play Billing response codes passed through.
 */
public class PayErrors {

    /**
     * Only static lookups, so no instances.
     */
    private PayErrors() {
    }

    public static String getMessage(int code) {
        // The negative cases below -1 are the SDK's own failures; ProductListCallback, for one,
        // reports -11 when the product list request or its JSON fails.
        switch (code) {
            case 0:
                return "ok";
            case -1:
                return "billing client is not ready or disconnected";
            case -2:
                return "feature not supported";
            case -10:
                return "purchase verification failed";
            case -11:
                return "product list query failed";
            case -12:
                return "purchases could not be read or product not found";
            case -13:
                return "no owned purchase with this id";
            case 1:
                return "user canceled";
            case 2:
                return "service unavailable";
            case 3:
                return "billing unavailable";
            case 4:
                return "item unavailable";
            case 5:
                return "developer error";
            case 6:
                return "error";
            case 7:
                return "item already owned";
            case 8:
                return "item not owned";
            // The code is kept in the text, so an unmapped result can still be traced in the logs.
            default:
                return "unknown error(" + code + ")";
        }
    }
}
