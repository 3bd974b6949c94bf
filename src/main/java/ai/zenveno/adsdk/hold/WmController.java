/*
 * Keeps a single background job recurring roughly every five minutes through WorkManager.
 * scheduleWork replaces any request under the class tag with a one-time request for WmInfo delayed
 * five minutes. WmInfo.doWork logs and calls scheduleWork again, so each run queues the next one.
 * The chain starts only when some caller invokes scheduleWork once.
 */
package ai.zenveno.adsdk.hold;

import ai.zenveno.adsdk.framework.util.ALogUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

class WmController {
    private static final WmController INSTANCE = new WmController();
    private static final String TAG = "WmController";

    public static WmController getInstance() {
        return INSTANCE;
    }

    public void scheduleWork() {
        // 取消旧任务后重新排入一个延迟五分钟的一次性任务
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WmInfo.class)
                .setInitialDelay(5, TimeUnit.MINUTES)
                .addTag(TAG)
                .build();
        // Cancelling by tag before enqueueing means repeated scheduleWork calls leave one pending
        // request under this tag rather than stacking several.
        WorkManager.getInstance().cancelAllWorkByTag(TAG);
        WorkManager.getInstance().enqueue(workRequest);
    }

    public static class WmInfo extends Worker {
        public WmInfo(@NonNull Context context, @NonNull WorkerParameters workerParams) {
            super(context, workerParams);
        }

        @NonNull
        @Override
        public Result doWork() {
            //无论成功与否 都需要循环调用
            ALogUtils.i("WmController is working.");
            WmController.getInstance().scheduleWork();
            return Result.success();
        }
    }
}
