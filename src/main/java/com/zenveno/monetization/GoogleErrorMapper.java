package com.zenveno.monetization;

import com.google.android.gms.ads.AdRequest;

/**
 * Text passed to onError for a Google load error code, or for the project's own 10086 (screen
 * narrower than 330dp, see GoogleBannerAdTask).
 */
public class GoogleErrorMapper {

    public static String toErrorMessage(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
            case 10086:
                return "Screen narrower than 330dp";
            default:
                return "Unknown error: " + errorCode;
        }
    }
}
