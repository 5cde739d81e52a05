/*
 * Checks whether the calling app holds a license, either by verifying a signed license bundle, by
 * reading stored license info synchronously, or asynchronously through a LocalLicenseTask run on a
 * cached thread pool. Each async check is registered in mTasksInProgress and paired with a
 * TimeoutRunnable posted on a private handler thread. Results and timeouts are both delivered on
 * that thread, and whichever arrives first removes the task, so the other is dropped. destroy
 * stops both the pool and the handler thread.
 */
package net.renvifen.hamiapps.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.renvifen.hamiapps.sdk.exception.AMNeedUpdateException;
import net.renvifen.hamiapps.sdk.exception.AMNotFoundException;
import net.renvifen.hamiapps.sdk.exception.NoIMEIException;
import net.renvifen.hamiapps.sdk.license.LicenseInfo;
import net.renvifen.hamiapps.sdk.license.LicenseUtility;
import net.renvifen.hamiapps.sdk.license.LocalLicenseCallback;
import net.renvifen.hamiapps.sdk.utility.MiscUtility;
import net.renvifen.hamiapps.sdk.utility.SDKLog;

public class LicenseService {

    final static String TAG = LicenseService.class.getSimpleName();
    
    /**
     * Read by LocalLicenseTask for the app manager check, the network lookup and the license
     * lookup.
     */
    final Context mContext;
    
    /**
     * Uses the looper of the background HandlerThread made in the constructor, so timeouts and
     * callback delivery run there, not on the caller's thread.
     */
    Handler mHandler;
    
    private ExecutorService mExecutorService;
    
    final String mPackageName;
    
    /**
     * Passed to MiscUtility.checkValidAM by both the synchronous and asynchronous checks.
     */
    static final int MIN_AM_VERSION = 10;
    
    /**
     * Delay in milliseconds before an async check reports error 1 if its task has not yet started
     * running.
     */
    private final static int TIMEOUT = 10000;
    
    /**
     * Holds tasks whose outcome has not yet been delivered. Membership decides whether a result or
     * a timeout may still call back, so a license task is reported at most once.
     */
    final Set mTasksInProgress = new HashSet();

    public LicenseService(Context context) {
        mContext = context;
        mPackageName = mContext.getPackageName();
        mExecutorService = Executors.newCachedThreadPool();
        // The thread ends when destroy quits its looper.
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    private void startTimeout(TimeoutRunnable runnable) {
        mHandler.postDelayed(runnable, TIMEOUT);
    }

    final void clearTimeout(TimeoutRunnable runnable) {
        mHandler.removeCallbacks(runnable);
    }

    private void runTasks(Runnable runnable) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "runTask()");
        }
        // Added before submission so the task is already registered by the time its result or
        // timeout is posted.
        mTasksInProgress.add(runnable);
        mExecutorService.submit(runnable);
    }

    /**
     * Called on the handler thread after a callback or timeout has been delivered.
     */
    final synchronized void finishTask(Runnable runnable) {
        mTasksInProgress.remove(runnable);
    }

    /**
     * Builds an explicit intent for the app manager's license activity, carrying this app's
     * package name, the SDK version and license type 0. License type 0 is the same type checked by
     * hasValidLicense and the stored-license lookup.
     */
    public static Intent getRemoteLicenseCheckIntent(Context context) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "getRemoteLicenseCheckIntent()");
        }
        Intent intent = new Intent();
        intent.setClassName(Constants.AM_PACKAGE_NAME, Constants.AM_LICENSE_ACTIVITY);
        intent.setAction(Constants.ACTION_CHECK_LICENSE);
        intent.putExtra(Constants.KEY_STRING_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(Constants.KEY_INT_SDK_VERSION, Constants.VERSION);
        intent.putExtra(Constants.KEY_INT_LICENSE_TYPE, 0);
        return intent;
    }

    /**
     * Returns true only when the bundle holds both license data and a hex signature, that
     * signature verifies as DSA over the data bytes against the embedded public key, and the
     * parsed LicenseInfo is valid for this package, the bundle's IMEI and type 0. A null argument
     * or a missing field gives false.
     */
    public static boolean hasValidLicense(Context context, Bundle bundle) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasValidLicense()");
        }
        if ((bundle != null) && (context != null)) {
            String data = bundle.getString(Constants.KEY_STRING_LICENSE_DATA);
            String signature = bundle.getString(Constants.KEY_STRING_LICENSE_SIGNATURE);
            String imei = bundle.getString(Constants.KEY_STRING_IMEI);

            if ((data != null) && (signature != null)) {
                if (MiscUtility.verifyDSASignature(
                        Constants.PUBLIC_KEY,
                        MiscUtility.hexStringToByteArray(signature),
                        data.getBytes())) {
                    LicenseInfo info = new LicenseInfo();
                    info.parse(data);

                    return info.isValid(
                            context.getPackageName(),
                            imei,
                            0);
                }
            }
        }

        return false;
    }

    /**
     * Starts an asynchronous check and returns at once. The callback later gets onResult with the
     * nonce, or onError with 1 on timeout, 2 or 3 when the app manager is missing or too old, or 4
     * when no IMEI is known. A null nonce or callback throws IllegalArgumentException.
     */
    public synchronized void hasLocalLicense(
            String nonce, boolean passOnUnavailableNetwork,
            LocalLicenseCallback callback) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasLocalLicense()");
        }
        if ((nonce == null) || (callback == null)) {
            throw new IllegalArgumentException();
        }

        LocalLicenseTask task = new LocalLicenseTask(
                this, nonce, passOnUnavailableNetwork, callback);
        // The timeout is armed and linked to the task before submission, so run can cancel it as
        // its first step.
        TimeoutRunnable runnable = new TimeoutRunnable(this, task);
        startTimeout(runnable);
        task.mTimeoutRunnable = runnable;
        runTasks(task);
    }

    public synchronized void hasLocalLicense(String nonce, LocalLicenseCallback callback) {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasLocalLicense()");
        }
        hasLocalLicense(nonce, false, callback);
    }

    /**
     * Synchronous form of the check, run on the calling thread. With passOnUnavailableNetwork set,
     * a null or empty network name or "NONE" counts as licensed. An empty license list returns
     * false without needing an IMEI, while a non-empty list with no IMEI throws NoIMEIException.
     */
    public boolean hasLocalLicense(
            boolean passOnUnavailableNetwork) throws AMNeedUpdateException, AMNotFoundException, NoIMEIException {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasLocalLicense()");
        }
        MiscUtility.checkValidAM(mContext, LicenseService.MIN_AM_VERSION);
        if (passOnUnavailableNetwork) {
            // Without a data network the check is passed
            String dataNetwork = LicenseUtility.getDataNetwork(mContext);
            if ((dataNetwork == null) ||
                (dataNetwork.length() <= 0) ||
                (dataNetwork.equals("NONE"))) {
                return true;
            }
        }

        ArrayList license = LicenseUtility.getLicenseInfo(mContext, mPackageName, 0);
        if (license.size() > 0) {
            String imei;

            synchronized (LicenseUtility.class) {
                imei = LicenseUtility.sIMEI;
            }

            if ((imei == null) || (imei.length() <= 0)) {
                throw new NoIMEIException();
            }

            if (LicenseUtility.verifyLicense(mPackageName, imei, license)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasLocalLicense() throws AMNeedUpdateException, AMNotFoundException, NoIMEIException {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "hasLocalLicense()");
        }
        return hasLocalLicense(false);
    }

    /**
     * shutdownNow interrupts running tasks and quit discards pending handler messages, so checks
     * still in flight may never call back with either a result or a timeout.
     */
    public synchronized void destroy() {
        if (Constants.LOG_DEBUG) {
            SDKLog.d(TAG, "destroy()");
        }
        mExecutorService.shutdownNow();
        mHandler.getLooper().quit();
    }
}
