/*
 * Defines a binder callback that reports the server result for a transaction state request as two
 * ints: the request id and the response code. Stub.asInterface returns the local Stub or a Proxy.
 * Proxy.onResponse parcels both ints in order and sends them one-way, and Stub.onTransact reads
 * them back and dispatches to the implementation.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITransactionStateRequestListener
		  extends IInterface
{
	public abstract void onResponse( int requestId, int serverRespondCode )
			  throws RemoteException;

	public static abstract class Stub
			extends Binder
			implements ITransactionStateRequestListener
	{
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener";

		/**
		 * This is the only method code, and FIRST_CALL_TRANSACTION is the lowest value open to
		 * user methods. Codes other than this and INTERFACE_TRANSACTION are passed to
		 * Binder.onTransact.
		 */
		static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

		public Stub( )
		{
			attachInterface( this, DESCRIPTOR );
		}

		public static ITransactionStateRequestListener asInterface( IBinder binder )
		{
			if ( binder == null )
			{
				return null;
			}
			IInterface _iin = binder.queryLocalInterface( DESCRIPTOR );
			if ( ( _iin != null ) && ( _iin instanceof ITransactionStateRequestListener ) )
			{
				return (ITransactionStateRequestListener) _iin;
			}
			return new Proxy( binder );
		}

		public IBinder asBinder( )
		{
			return this;
		}

		public boolean onTransact( int code, Parcel data, Parcel reply, int flags )
				throws RemoteException
		{
			switch ( code )
			{
			case TRANSACTION_onResponse:
				data.enforceInterface( DESCRIPTOR );
				// requestId is read before serverRespondCode, matching the order in which Proxy
				// writes them. Swapping either side alone would silently exchange the two values.
				int _requestId = data.readInt( );
				int _serverRespondCode = data.readInt( );
				onResponse( _requestId, _serverRespondCode );
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString( DESCRIPTOR );
				return true;
			}
			return super.onTransact( code, data, reply, flags );
		}

		private static class Proxy
				implements ITransactionStateRequestListener
		{
			private IBinder mRemote;

			Proxy( IBinder remote )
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
				// The parcel comes from the shared pool and is returned in finally, so it is
				// recycled even when transact throws RemoteException.
				Parcel _data = Parcel.obtain( );
				try
				{
					_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener" );
					_data.writeInt( requestId );
					_data.writeInt( serverRespondCode );
					mRemote.transact( TRANSACTION_onResponse, _data, null, IBinder.FLAG_ONEWAY );
				}
				finally
				{
					_data.recycle( );
				}
			}
		}
	}
}
