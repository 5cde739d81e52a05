package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

public interface IRestoreRequestListener
		extends IInterface
{
	/**
	 * Delivered one-way; restoredTransactions may arrive as null as well as empty.
	 */
	public abstract void onResponse( int requestId, Transaction[] restoredTransactions, boolean productLimitReached )
			throws RemoteException;
}
