// Stand-in for Facebook Audience Network (not served here): only the members this project calls.
package com.facebook.ads;

/**
 * Every ad type; listeners receive the ad that raised the event.
 */
public interface Ad {
}
