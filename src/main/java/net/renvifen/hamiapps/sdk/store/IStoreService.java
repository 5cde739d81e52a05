/*
 * Binder interface for sending product, restore and transaction-state requests to the AppsMarket
 * store service. Stub.asInterface returns the local object within one process, or a Proxy across
 * processes. Proxy writes each call into a Parcel, and Stub.onTransact reads it back in the same
 * order and calls the matching method. The reply carries only an exception status, so any answer
 * has to come back through the listener binder sent with each call.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The AppsMarket store service. Each request Bundle is answered later through the listener binder
 * that comes with it.
 */
public interface IStoreService
		extends IInterface
{
	public abstract void sendProductRequest( Bundle reqInfo, IProductRequestListener listener )
			throws RemoteException;

	public abstract void sendRestoreRequest( Bundle reqInfo, IRestoreRequestListener listener )
			throws RemoteException;

	public abstract void sendTransactionStateRequest( Bundle reqInfo, ITransactionStateRequestListener listener )
			throws RemoteException;

	public static abstract class Stub
			extends Binder
			implements IStoreService
	{
		/**
		 * Interface token that Proxy writes and enforceInterface checks; both sides must use the
		 * same string or each call is rejected.
		 */
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.IStoreService";

		/**
		 * Consecutive codes counted up from FIRST_CALL_TRANSACTION; onTransact chooses the method
		 * by these, so both sides must number them alike.
		 */
		static final int TRANSACTION_sendProductRequest = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_sendRestoreRequest = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_sendTransactionStateRequest = IBinder.FIRST_CALL_TRANSACTION + 2;

		public Stub( )
		{
			attachInterface( this, DESCRIPTOR );
		}

		public static IStoreService asInterface( IBinder binder )
		{
			if ( binder == null )
			{
				return null;
			}
			IInterface _iin = binder.queryLocalInterface( DESCRIPTOR );
			if ( ( _iin != null ) && ( _iin instanceof IStoreService ) )
			{
				return (IStoreService) _iin;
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
			case TRANSACTION_sendProductRequest:
			case TRANSACTION_sendRestoreRequest:
			case TRANSACTION_sendTransactionStateRequest:
				// All three codes share one wire layout, so they are decoded together and only the
				// final call differs.
				data.enforceInterface( DESCRIPTOR );
				// A leading int of 1 means a Bundle follows; 0 means the caller passed null,
				// matching what send writes.
				Bundle _reqInfo = data.readInt( ) != 0 ? Bundle.CREATOR.createFromParcel( data ) : null;
				// The listener binder may be null, and asInterface then passes null on to the
				// method.
				IBinder _listener = data.readStrongBinder( );
				if ( code == TRANSACTION_sendProductRequest )
				{
					sendProductRequest( _reqInfo, IProductRequestListener.Stub.asInterface( _listener ) );
				}
				else if ( code == TRANSACTION_sendRestoreRequest )
				{
					sendRestoreRequest( _reqInfo, IRestoreRequestListener.Stub.asInterface( _listener ) );
				}
				else
				{
					sendTransactionStateRequest( _reqInfo, ITransactionStateRequestListener.Stub.asInterface( _listener ) );
				}
				// Written after the method returns, so Proxy's readException finds a clean status.
				reply.writeNoException( );
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString( DESCRIPTOR );
				return true;
			}
			return super.onTransact( code, data, reply, flags );
		}

		private static class Proxy
				implements IStoreService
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
				return DESCRIPTOR;
			}

			public void sendProductRequest( Bundle reqInfo, IProductRequestListener listener )
					throws RemoteException
			{
				send( TRANSACTION_sendProductRequest, reqInfo, listener );
			}

			public void sendRestoreRequest( Bundle reqInfo, IRestoreRequestListener listener )
					throws RemoteException
			{
				send( TRANSACTION_sendRestoreRequest, reqInfo, listener );
			}

			public void sendTransactionStateRequest( Bundle reqInfo, ITransactionStateRequestListener listener )
					throws RemoteException
			{
				send( TRANSACTION_sendTransactionStateRequest, reqInfo, listener );
			}

			/**
			 * Shared by the three Proxy methods: writes the token, the null flag and Bundle, then
			 * the listener binder, in exactly the order onTransact reads them.
			 */
			private void send( int code, Bundle reqInfo, IInterface listener )
					throws RemoteException
			{
				Parcel _data = Parcel.obtain( );
				Parcel _reply = Parcel.obtain( );
				try
				{
					_data.writeInterfaceToken( DESCRIPTOR );
					if ( reqInfo != null )
					{
						_data.writeInt( 1 );
						reqInfo.writeToParcel( _data, 0 );
					}
					else
					{
						_data.writeInt( 0 );
					}
					_data.writeStrongBinder( listener != null ? listener.asBinder( ) : null );
					// Flags 0 make this a two-way call that blocks until the remote method has
					// returned.
					mRemote.transact( code, _data, _reply, 0 );
					_reply.readException( );
				}
				finally
				{
					// Both parcels go back to the pool even when transact or readException throws.
					_reply.recycle( );
					_data.recycle( );
				}
			}
		}
	}
}
