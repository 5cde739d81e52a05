package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the restore callback; sends without waiting for the remote listener.
 */
class IRestoreRequestListener$Stub$Proxy
		implements IRestoreRequestListener
{
	private IBinder mRemote;

	IRestoreRequestListener$Stub$Proxy( IBinder remote )
	{
		mRemote = remote;
	}

	public IBinder asBinder( )
	{
		return mRemote;
	}

	public String getInterfaceDescriptor( )
	{
		return "net.renvifen.hamiapps.am.store.IRestoreRequestListener";
	}

	/**
	 * Fields are written in the order the stub reads them: requestId, transactions, limit flag.
	 */
	public void onResponse( int requestId, Transaction[] restoredTransactions, boolean productLimitReached )
			throws RemoteException
	{
		Parcel _data = Parcel.obtain( );
		try
		{
			// This descriptor string must match the stub's DESCRIPTOR exactly.
			_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.IRestoreRequestListener" );
			_data.writeInt( requestId );
			_data.writeTypedArray( restoredTransactions, 0 );
			// Boolean sent as 1 or 0; the reader accepts any nonzero value as true.
			_data.writeInt( productLimitReached ? 1 : 0 );
			// One-way call with no reply parcel; it returns before the listener runs.
			mRemote.transact( IRestoreRequestListener$Stub.TRANSACTION_onResponse, _data, null, IBinder.FLAG_ONEWAY );
		}
		finally
		{
			_data.recycle( );
		}
	}
}
