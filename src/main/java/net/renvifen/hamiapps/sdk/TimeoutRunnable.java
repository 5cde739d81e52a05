package net.renvifen.hamiapps.sdk;

import net.renvifen.hamiapps.sdk.utility.SDKLog;

class TimeoutRunnable
implements Runnable {

    final LicenseService service;

    private Runnable mTask;

    public TimeoutRunnable(LicenseService service, Runnable task) {
        this.service = service;
        mTask = task;
    }

    @Override
    public void run() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(LicenseService.TAG, "timeout()");
        }

        if (service.mTasksInProgress.contains(mTask)) {
            if (mTask instanceof LocalLicenseTask) {
                LocalLicenseTask task = (LocalLicenseTask) mTask;
                task.mRequestCallback.onError(task.mNonce, 1);
            }
            service.finishTask(mTask);
            mTask = null;
        }
    }
}
