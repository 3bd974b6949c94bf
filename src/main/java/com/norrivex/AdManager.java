/*
 * Keeps one ad wrapper per scene id and a cached answer to which scenes hold a loaded ad. All the
 * getters use the same lazily filled map, so a scene id gets the same wrapper whichever getter is
 * called. Load status comes from a snapshot. RefreshIsLoad scans every wrapper into a pending list
 * and marks it ready, and the next IsLoad copies that list into the snapshot before it answers.
 * DeleteList trims only the pending list.
 */
package com.norrivex;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdManager {
    private ConcurrentHashMap<String, IAdWrapper> mSingletons = new ConcurrentHashMap<>();
    private static String TAG = "调用信息AdManager";
    private static AdManager instance = null;
    private ArrayList<String> is_load_list =new ArrayList<>();
    private HashSet<String> is_load_snapshot =new HashSet<>();
    /**
     * 2 means a freshly scanned list is waiting to be copied and 0 means it has been copied;
     * IsLoad holds it at 1 only while it copies.
     */
    private int is_check = 0;

    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    public static IAdWrapper getSplashAd(String scene_id) {
        return getAdWrapper(tapmegaApplication.getInstance(), scene_id);
    }

    public static IAdWrapper getUnlockAd(String scene_id) {
        return getAdWrapper(tapmegaApplication.getInstance(), scene_id);
    }

    public static IAdWrapper getInterstitialAd(String scene_id) {
        return getAdWrapper(tapmegaApplication.getInstance(), scene_id);
    }

    public static IAdWrapper getBannerAd(String scene_id) {
        return getAdWrapper(tapmegaApplication.getInstance(), scene_id);
    }

    private static IAdWrapper getAdWrapper(Context context, String id) {
        // Entries are never removed from the map in this class, so a scene's wrapper and its
        // listener live for the rest of the process.
        IAdWrapper singleton = getInstance().mSingletons.get(id);
        if (singleton == null) {
            singleton = new AdWrapper(id);
            getInstance().mSingletons.put(id, singleton);
        }
        return singleton;
    }

    public static IAdWrapper getAdWrapper(String scene_id) {
        IAdWrapper singleton = getInstance().mSingletons.get(scene_id);
        if (singleton == null) {
            singleton = new AdWrapper(scene_id);
            getInstance().mSingletons.put(scene_id, singleton);
        }
        return singleton;
    }

    /**
     * Example: RefreshIsLoad finds scenes a and b loaded, so the list is [a, b] and is_check is 2;
     * IsLoad("a") copies both into the snapshot and returns true. A later DeleteList("a") leaves
     * the list as [b], but the snapshot still holds a, so IsLoad("a") stays true until another
     * RefreshIsLoad runs.
     */
    public synchronized boolean IsLoad(String id){
        if(is_check==2){
            is_check=1;
            is_load_snapshot.clear();
            for(int i=0;i<is_load_list.size();i++){
                is_load_snapshot.add(is_load_list.get(i));
            }
            is_check=0;
        }
        if(is_load_snapshot.contains(id))
            return true;
        return false;
    }

    public synchronized void RefreshIsLoad(){
        if(is_check!=1){
            is_load_list.clear();
            for (Map.Entry<String, IAdWrapper> entry : mSingletons.entrySet()) {
                if(entry.getValue().isLoaded()){
                    is_load_list.add(entry.getKey());
                }
            }
            is_check=2;
        }
    }

    /**
     * Removing an id that is not in the list changes nothing.
     */
    public synchronized void DeleteList(String id){
        is_load_list.remove(id);
    }
}
