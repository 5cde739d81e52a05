package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the transaction-state callback; one-way, with no reply.
 */
class ITransactionStateRequestListener$Stub$Proxy
		implements ITransactionStateRequestListener
{
	private IBinder mRemote;

	ITransactionStateRequestListener$Stub$Proxy( IBinder remote )
	{
		mRemote = remote;
	}

	public IBinder asBinder( )
	{
		return mRemote;
	}

	public String getInterfaceDescriptor( )
	{
		return "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener";
	}

	public void onResponse( int requestId, int serverRespondCode )
			throws RemoteException
	{
		Parcel _data = Parcel.obtain( );
		try
		{
			// Token must match the stub's DESCRIPTOR or the call is rejected on arrival.
			_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener" );
			_data.writeInt( requestId );
			_data.writeInt( serverRespondCode );
			// Returns without waiting; the listener runs later on the receiving side.
			mRemote.transact( ITransactionStateRequestListener$Stub.TRANSACTION_onResponse, _data, null, IBinder.FLAG_ONEWAY );
		}
		finally
		{
			_data.recycle( );
		}
	}
}
