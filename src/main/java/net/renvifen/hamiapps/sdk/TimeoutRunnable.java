/*
 * Fires when an asynchronous request has waited too long and reports error 1 to its callback. One
 * instance serves either a LicenseService task or a StoreService task, depending on which
 * constructor built it. run tells the two apart by whether storeService is set.
 */
package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

class TimeoutRunnable
implements Runnable {

    final LicenseService service;

    private Runnable mTask;

    final StoreService storeService;
    public static final String TAG = "StroreService.TimeoutRunnable";
    private StoreTask mStoreTask;

    public TimeoutRunnable(LicenseService service, Runnable task) {
        this.service = service;
        mTask = task;
        storeService = null;
    }

    public TimeoutRunnable(StoreService service, StoreTask task) {
        this.service = null;
        storeService = service;
        mStoreTask = task;
    }

    @Override
    public void run() {
        if (storeService != null) {
            runStoreTimeout();
            return;
        }
        if (Constants.LOG_DEBUG) {
            SDKLog.d(LicenseService.TAG, "timeout()");
        }

        // Skipped when the result was already delivered and the task finished. Only
        // LocalLicenseTask callbacks are notified; other tasks are just removed.
        if (service.mTasksInProgress.contains(mTask)) {
            if (mTask instanceof LocalLicenseTask) {
                LocalLicenseTask task = (LocalLicenseTask) mTask;
                task.mRequestCallback.onError(task.mNonce, 1);
            }
            service.finishTask(mTask);
            // Clearing mTask makes a repeated run do nothing, since null is never in the set.
            mTask = null;
        }
    }

    /**
     * Runs on mHandler's thread. Finishing the task here makes any later response for it be
     * ignored.
     */
    private void runStoreTimeout() {
        if (Constants.LOG_DEBUG) SDKLog.d(TAG, "timeout()");
        // error code 1: timeout
        mStoreTask.requestCallback.onError(mStoreTask.request.getNonce(), 1);
        storeService.finishTask(mStoreTask);
    }
}
