/*
 * init creates the attribution tracker and starts tracking. updateTracker sends an empty-string
 * update, and only does so after init has run.
 */
package ai.zenveno.adsdk.track;

import com.zenveno.monetization.AttributionTracker;

public class TrackerManager {
    static ITracker tracker;


    public static void init(){
        tracker = new AttributionTracker();
        tracker.track(new TrackCallback());
    }

    public static void updateTracker(){
        if(tracker!=null){
            tracker.update("");
        }
    }

}
