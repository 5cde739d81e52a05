/*
 * Performs one asynchronous license check on an executor thread and turns its outcome into a
 * callback on the service's handler thread. run cancels the pending timeout first, then applies
 * the same steps as the synchronous check, mapping each outcome or exception to postResult. Error
 * codes take the place of the exceptions that the synchronous form throws.
 */
package net.renvifen.hamiapps.sdk;

import java.util.ArrayList;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.license.LocalLicenseCallback;
import net.renvifen.hamiapps.sdk.license.RequestCallback;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

class LocalLicenseTask
implements Runnable {

    /**
     * Assigned by LicenseService before the task is submitted; run removes it from the handler.
     */
    public TimeoutRunnable mTimeoutRunnable;

    final LicenseService service;

    public String mNonce;

    public boolean mPassOnUnavailableNetwork;

    /**
     * Must be a LocalLicenseCallback, since postResult casts it to that type.
     */
    public RequestCallback mRequestCallback;

    public LocalLicenseTask(
            LicenseService service, String nonce, boolean passOnUnavailableNetwork,
            RequestCallback requestCallback) {
        this.service = service;
        mNonce = nonce;
        mPassOnUnavailableNetwork = passOnUnavailableNetwork;
        mRequestCallback = requestCallback;
    }

    /**
     * Hands the outcome to the handler thread, where it is delivered only if the task is still in
     * progress. If the timeout already fired, the task was removed and this result is dropped.
     */
    private void postResult(final boolean isError, final int errorCode, final boolean result) {
        service.mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (service.mTasksInProgress.contains(LocalLicenseTask.this)) {
                    LocalLicenseCallback callback = (LocalLicenseCallback) mRequestCallback;
                    if (!isError) {
                        callback.onResult(mNonce, result);
                    } else {
                        callback.onError(mNonce, errorCode);
                    }
                    service.finishTask(LocalLicenseTask.this);
                }
            }
        });
    }

    @Override
    public void run() {
        // Cancelling first means a task that starts within the timeout is reported only through
        // postResult. For example, a task submitted at 0 ms that starts at 200 ms removes the
        // timeout due at 10000 ms, so that timeout never fires.
        service.clearTimeout(mTimeoutRunnable);

        try {
            MiscUtility.checkValidAM(service.mContext, LicenseService.MIN_AM_VERSION);
            if (mPassOnUnavailableNetwork) {
                String dataNetwork = LicenseUtility.getDataNetwork(service.mContext);
                if ((dataNetwork == null) ||
                    (dataNetwork.length() <= 0) ||
                    (dataNetwork.equals("NONE"))) {
                    // When mPassOnUnavailableNetwork is set, having no data network counts as
                    // licensed and the license lookup is skipped.
                    postResult(false, 0, true);
                    return;
                }
            }

            ArrayList license = LicenseUtility.getLicenseInfo(service.mContext, service.mPackageName, 0);
            if (license.size() > 0) {
                String imei;

                synchronized (LicenseUtility.class) {
                    imei = LicenseUtility.sIMEI;
                }

                if ((imei == null) || (imei.length() <= 0)) {
                    // Error 4 means licenses exist but no IMEI is known to match them against.
                    postResult(true, 4, false);
                } else {
                    if (LicenseUtility.verifyLicense(service.mPackageName, imei, license)) {
                        postResult(false, 0, true);
                    } else {
                        postResult(false, 0, false);
                    }
                }
            } else {
                // No stored license for this package is a negative result, not an error.
                postResult(false, 0, false);
            }
        } catch (AMNotFoundException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(LicenseService.TAG, e.toString());
            }
            // Error 2 means the app manager is not installed; error 3 below means its installed
            // version is too old.
            postResult(true, 2, false);
        } catch (AMNeedUpdateException e) {
            if (Constants.LOG_ERROR) {
                SDKLog.e(LicenseService.TAG, e.toString());
            }
            postResult(true, 3, false);
        }
    }
}
