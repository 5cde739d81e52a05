/*
 * Defines a binder callback that delivers restored purchase transactions across processes, in
 * pages marked by a more flag. Stub.asInterface picks between the local Stub and a Proxy around a
 * remote binder. The Proxy sends a one-way transaction whose parcel layout must mirror exactly
 * what Stub.onTransact reads before it hands the values to the implementation.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IRestoreRequestListener
		extends IInterface
{
	public abstract void onResponse( int responseCode, Transaction[] restoredTransactions, boolean moreFlag )
			throws RemoteException;

	public static abstract class Stub
			extends Binder
			implements IRestoreRequestListener
	{
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.IRestoreRequestListener";

		static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

		public Stub( )
		{
			attachInterface( this, DESCRIPTOR );
		}

		/**
		 * Returns null for a null binder and the Stub itself when the binder belongs to this
		 * process. For a binder from another process it returns a new Proxy, so calls on it go
		 * through transact.
		 */
		public static IRestoreRequestListener asInterface( IBinder binder )
		{
			if ( binder == null )
			{
				return null;
			}
			IInterface _iin = binder.queryLocalInterface( DESCRIPTOR );
			if ( ( _iin != null ) && ( _iin instanceof IRestoreRequestListener ) )
			{
				return (IRestoreRequestListener) _iin;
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
			// The read order must match the write order in Proxy.onResponse. A change on one side
			// alone shifts every later field, so the typed array and the flag would be misread.
			case TRANSACTION_onResponse:
				data.enforceInterface( DESCRIPTOR );
				int _responseCode = data.readInt( );
				Transaction[] _restoredTransactions = data.createTypedArray( Transaction.CREATOR );
				boolean _moreFlag = data.readInt( ) != 0 ? true : false;
				onResponse( _responseCode, _restoredTransactions, _moreFlag );
				return true;
			// INTERFACE_TRANSACTION is the framework's descriptor query, and answering it tells a
			// peer which interface this binder implements. Any other unknown code falls through to
			// Binder.onTransact.
			case INTERFACE_TRANSACTION:
				reply.writeString( DESCRIPTOR );
				return true;
			}
			return super.onTransact( code, data, reply, flags );
		}

		private static class Proxy
				implements IRestoreRequestListener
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
				return "net.renvifen.hamiapps.am.store.IRestoreRequestListener";
			}

			/**
			 * Fields are written in the order the stub reads them: responseCode, transactions, more flag.
			 */
			public void onResponse( int responseCode, Transaction[] restoredTransactions, boolean moreFlag )
					throws RemoteException
			{
				Parcel _data = Parcel.obtain( );
				try
				{
					_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.IRestoreRequestListener" );
					_data.writeInt( responseCode );
					_data.writeTypedArray( restoredTransactions, 0 );
					_data.writeInt( moreFlag ? 1 : 0 );
					// The call is one-way, so it returns at once with a null reply. A failure
					// inside the receiver's onResponse is not reported back here.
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
