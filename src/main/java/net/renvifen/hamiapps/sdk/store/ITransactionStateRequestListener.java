package net.renvifen.hamiapps.sdk.store;

import android.os.IInterface;
import android.os.RemoteException;

public interface ITransactionStateRequestListener
		  extends IInterface
{
	/**
	 * Both values are plain ints; their meanings are defined by the sender.
	 */
	public abstract void onResponse( int requestId, int serverRespondCode )
			  throws RemoteException;
}
