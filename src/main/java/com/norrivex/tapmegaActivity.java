/*
 * Hosts the Unity player in a layout that has a game container and a banner container. On creation
 * it shows an optional splash ad whose scene id comes from the activity's manifest meta-data.
 * Banner views produced by the bridge reach the banner container through CreateBannerView.
 */
package com.norrivex;

import ai.zenveno.adsdk.open.BannerLayout;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.norrivex.test.R;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

//作为UnityActivity场景使用
public class tapmegaActivity extends UnityPlayerActivity {
    private FrameLayout mBannerContainer;
    private String TAG = "tapmegaActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.main_activity);
        //把Unity视图加入游戏容器
        FrameLayout mFrameLayout = findViewById(R.id.gameLL);
        mFrameLayout.addView(mUnityPlayer.getView());
        mBannerContainer = findViewById(R.id.bannerLL);
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                init();
            }
        });
    }

    private void init() {
        ActivityInfo ai = null;
        // Stays empty if the activity lookup fails, so no splash ad is shown in that case.
        String splash_ad = "";
        try {
            ai = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            // metaData is null without any entry and getString returns null when the key is
            // absent; the check below treats both like an empty id.
            splash_ad = ai.metaData == null ? null : ai.metaData.getString("splash_ad");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.i("tapmegaAD", "初始化AdSDK 参数:   splash_ad:" + splash_ad);
        if (splash_ad != null && !splash_ad.equals("")) {
            // show() is called directly, with no load() or isLoaded check, so the result depends
            // on the SDK's state for that scene.
            IAdWrapper ad = AdManager.getSplashAd(splash_ad);
            ad.show();
            Log.i(TAG, "load splash Interstitial ad : " + splash_ad);
        }
    }

    public void CreateBannerView(BannerLayout buttomView) {
        // The container becomes visible even for a null view. removeAllViews keeps at most one
        // banner in it.
        mBannerContainer.setVisibility(View.VISIBLE);
        if (buttomView != null) {
            buttomView.setBackground("#7b7b7b");
            mBannerContainer.removeAllViews();
            mBannerContainer.addView(buttomView);
        }
    }
}
