// Stand-in of the AppsMarket's bound store service: everything is unpaid. Products are all invalid,
// a restore finds no transaction, a transaction's state is 0 (not paid). Each answer has result
// code 0 (request handled) and is the last part.
package net.renvifen.hamiapps.am;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import net.renvifen.hamiapps.sdk.Constants;
import net.renvifen.hamiapps.sdk.store.IProductRequestListener;
import net.renvifen.hamiapps.sdk.store.IRestoreRequestListener;
import net.renvifen.hamiapps.sdk.store.IStoreService;
import net.renvifen.hamiapps.sdk.store.ITransactionStateRequestListener;
import net.renvifen.hamiapps.sdk.store.Product;
import net.renvifen.hamiapps.sdk.store.Transaction;

public class StoreService extends Service {

    public static final int STATE_NOT_PAID = 0;

    private final IStoreService.Stub mBinder = new IStoreService.Stub() {

        public void sendProductRequest(Bundle reqInfo, IProductRequestListener listener) throws RemoteException {
            String[] ids = reqInfo.getStringArray(Constants.KEY_STRING_ARRAY_PRODUCT_IDETIFIERS);
            listener.onResponse(0, new Product[0], ids, false);
        }

        public void sendRestoreRequest(Bundle reqInfo, IRestoreRequestListener listener) throws RemoteException {
            listener.onResponse(0, new Transaction[0], false);
        }

        public void sendTransactionStateRequest(Bundle reqInfo, ITransactionStateRequestListener listener) throws RemoteException {
            listener.onResponse(0, STATE_NOT_PAID);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
