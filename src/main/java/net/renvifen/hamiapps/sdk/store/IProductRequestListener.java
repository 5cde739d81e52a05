package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

public interface IProductRequestListener
		  extends IInterface
{
	/**
	 * Delivered one-way; every argument may be null except requestId, since the arrays are
	 * parcelled as-is.
	 */
	public abstract void onResponse( int requestId, Product[] products, String[ ] invalidProductIds, boolean productLimitReached )
			  throws RemoteException;
}
