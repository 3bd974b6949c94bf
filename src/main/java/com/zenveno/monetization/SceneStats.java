/*
 * Holds one scene's ad counters and last-show time. It loads them from PrefUtils when created and
 * writes each new value back on every change, so the counts survive restarts. Requests and shows
 * each have a call count and a real count, and AdGate checks each against different limits.
 */
package com.zenveno.monetization;

import ai.zenveno.adsdk.framework.util.PrefUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class SceneStats implements Serializable {

    private String mSceneId;

    private int mRealRequestCount;

    private int mCallRequestCount;

    private long mLastShow;

    private int mRealShowCount;

    private int mCallShowCount;

    public SceneStats(@NonNull String sceneId){
        this.mSceneId = sceneId;
        mRealRequestCount = PrefUtils.getRealRequestCount(sceneId);
        mCallRequestCount = PrefUtils.getCallRequestCount(sceneId);
        mLastShow = PrefUtils.getLastShowTime(sceneId);
        mRealShowCount = PrefUtils.getRealShowCount(sceneId);
        mCallShowCount = PrefUtils.getCallShowCount(sceneId);

    }

    public int getCallRequestCount() {
        return mCallRequestCount;
    }

    public int getCallShowCount() {
        return mCallShowCount;
    }

    public long getLastShow() {
        return mLastShow;
    }

    public long getRealRequestCount() {
        return mRealRequestCount;
    }

    public long getRealShowCount() {
        return mRealShowCount;
    }

    /**
     * Each increase updates the field and then saves it, so memory and storage hold the same value
     * after the call.
     */
    public void increaseCallRequestCount(){
        mCallRequestCount++;
        PrefUtils.setCallRequestCount(mSceneId, mCallRequestCount);
    }

    public void increaseCallShowCount(){
        mCallShowCount ++;
        PrefUtils.setCallShowCount(mSceneId, mCallShowCount);
    }

    public void increaseRealRequestCount(){
        mRealRequestCount++;
        PrefUtils.setRealRequestCount(mSceneId, mRealRequestCount);
    }

    public void increaseRealShowCount(){
        mRealShowCount ++;
        PrefUtils.setRealShowCount(mSceneId, mRealShowCount);
    }

    /**
     * Uses wall-clock milliseconds, which the interval checks in AdGate compare against.
     */
    public void saveLastShow(){
        mLastShow = System.currentTimeMillis();
        PrefUtils.saveLastShowTime(mSceneId, mLastShow);
    }

}
