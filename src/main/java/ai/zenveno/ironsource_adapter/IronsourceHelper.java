/*
 * Starts the ironSource SDK when an activity is available and passes its rewarded-video and
 * interstitial callbacks on to listeners set on the single instance. init() reschedules itself on
 * the main looper every second until ModuleConnector has an activity. startIronSourceInitTask then
 * fetches the advertiser id in the background and, back on the main thread, registers wrapper
 * listeners and calls IronSource.init. The wrappers read mRewardListener and mInterstitialListener
 * only when each callback fires, so those listeners can be set before or after init. A static
 * isShowing flag tracks whether an ad is on screen.
 */
package ai.zenveno.ironsource_adapter;

import ai.zenveno.adsdk.framework.ModuleConnector;
import ai.zenveno.adsdk.framework.ServerConstant;
import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronsourceHelper {

    private static final IronsourceHelper INSTANCE = new IronsourceHelper();
    private Handler mHandler;
    private RewardedVideoListener mRewardListener;

    private InterstitialListener mInterstitialListener;

    /**
     * Set true by the rewarded opened, started, ended and rewarded callbacks and by interstitial
     * show success. Set false by both close callbacks and by rewarded show failure.
     */
    private static boolean isShowing = false;

    public IronsourceHelper() {
        // Retries init() until an activity is available
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                init();
            }
        };
    }


    public static IronsourceHelper getInstance(){

        return INSTANCE;
    }

    public void setRewardListener(RewardedVideoListener listener) {
        mRewardListener = listener;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        mInterstitialListener = listener;
    }

    public void init() {
        if (ModuleConnector.getInstance().getActivity() == null) {
            // Removing any pending message 1 before posting keeps at most one retry queued, even
            // when init is called many times while no activity exists.
            mHandler.removeMessages(1);
            // Example: if no activity appears for about three seconds, init runs four times, the
            // first call plus three retries, and the last one starts the task.
            mHandler.sendEmptyMessageDelayed(1, 1000);
            return;
        }

        startIronSourceInitTask();
    }

    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                // Runs off the main thread, and the result reaches onPostExecute on the main
                // thread.
                return IronSource.getAdvertiserId(ModuleConnector.getInstance().getContext());
            }

            @Override
            protected void onPostExecute(String userId) {
                // A null or empty advertiser id falls back to the fixed user id "userId".
                if (TextUtils.isEmpty(userId)) {
                    userId = "userId";
                }

                // Debug logging is on only when ServerConstant reports the test server.
                IronSource.setDebug(ServerConstant.isTestServer());
                IronSource.setUserId(userId);
              IronSource.setRewardedVideoListener(new RewardedVideoListener() {
                  @Override
                  public void onRewardedVideoAdOpened() {

                      isShowing=true;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdOpened();
                      }
                  }

                  @Override
                  public void onRewardedVideoAdClosed() {
                      isShowing=false;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdClosed();
                      }
                  }

                  @Override
                  public void onRewardedVideoAvailabilityChanged(boolean available) {
                      ALogUtils.d("Ironsource ad ready? "+available);
                  }

                  @Override
                  public void onRewardedVideoAdStarted() {
                      isShowing=true;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdStarted();
                      }
                  }

                  @Override
                  public void onRewardedVideoAdEnded() {
                      // The end of playback still counts as showing. Only a close or a show
                      // failure clears the flag.
                      isShowing=true;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdEnded();
                      }
                  }

                  @Override
                  public void onRewardedVideoAdRewarded(Placement placement) {
                      isShowing=true;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdRewarded(placement);
                      }
                  }

                  @Override
                  public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                      isShowing=false;
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdShowFailed(ironSourceError);
                      }
                  }

                  @Override
                  public void onRewardedVideoAdClicked(Placement placement) {
                      if (mRewardListener != null) {
                          mRewardListener.onRewardedVideoAdClicked(placement);
                      }
                  }

              });

              IronSource.setInterstitialListener(new InterstitialListener() {
                  // Ready, load-failed, opened and show-failed interstitial events are not passed
                  // on and do not change isShowing.
                  @Override
                  public void onInterstitialAdReady() {
                  }

                  @Override
                  public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                  }

                  @Override
                  public void onInterstitialAdOpened() {
                  }

                  @Override
                  public void onInterstitialAdClosed() {
                      isShowing = false;
                      if (mInterstitialListener != null) {
                          mInterstitialListener.onInterstitialAdClosed();
                      }
                  }

                  @Override
                  public void onInterstitialAdShowSucceeded() {
                      isShowing = true;
                      if (mInterstitialListener != null) {
                          mInterstitialListener.onInterstitialAdShowSucceeded();
                      }
                  }

                  @Override
                  public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                  }

                  @Override
                  public void onInterstitialAdClicked() {
                      if (mInterstitialListener != null) {
                          mInterstitialListener.onInterstitialAdClicked();
                      }
                  }
              });
                ALogUtils.i("Ironsource initializing.");
                // Both wrapper listeners are registered before this call, so they are in place
                // when IronSource starts.
                IronSource.init(ModuleConnector.getInstance().getActivity(),
                        ModuleConnector.getInstance().getIronsourceKey());
            }

        }.execute();
        // execute() returns at once, so this onResume call runs before onPostExecute has called
        // IronSource.init.
        IronSource.onResume(ModuleConnector.getInstance().getActivity());
    }
}
