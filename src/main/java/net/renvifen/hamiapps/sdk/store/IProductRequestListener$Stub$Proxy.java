package net.renvifen.hamiapps.sdk.store;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the binder: parcels the call and sends it to the remote listener without waiting.
 */
class IProductRequestListener$Stub$Proxy
		implements IProductRequestListener
{
	private IBinder mRemote;

	IProductRequestListener$Stub$Proxy( IBinder remote )
	{
		mRemote = remote;
	}

	public IBinder asBinder( )
	{
		return mRemote;
	}

	public String getInterfaceDescriptor( )
	{
		return "net.renvifen.hamiapps.am.store.IProductRequestListener";
	}

	/**
	 * Write order must match the read order in the stub's onTransact, field for field.
	 */
	public void onResponse( int requestId, Product[] products, String[ ] invalidProductIds, boolean productLimitReached )
			throws RemoteException
	{
		Parcel _data = Parcel.obtain( );
		try
		{
			// The descriptor names the am.store package, not this Java package; both sides must
			// use the identical string or enforceInterface rejects the call.
			_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.IProductRequestListener" );
			_data.writeInt( requestId );
			_data.writeTypedArray( products, 0 );
			_data.writeStringArray( invalidProductIds );
			// Booleans travel as an int; the stub treats any nonzero value as true.
			_data.writeInt( productLimitReached ? 1 : 0 );
			// FLAG_ONEWAY returns at once, so there is no reply parcel and remote exceptions are
			// not reported back.
			mRemote.transact( IProductRequestListener$Stub.TRANSACTION_onResponse, _data, null, IBinder.FLAG_ONEWAY );
		}
		finally
		{
			// Recycled in finally so the pooled parcel is returned even when transact throws.
			_data.recycle( );
		}
	}
}
