/*
 * Defines a binder callback that carries the result of a product query from one process to
 * another. A holder of an IBinder calls Stub.asInterface, which returns the local Stub when the
 * binder lives in the same process and otherwise wraps it in a Proxy. Proxy.onResponse flattens
 * its arguments into a Parcel and sends a one-way transaction. The receiving Stub.onTransact reads
 * the fields back in the same order and calls the implementation's onResponse.
 */
package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IProductRequestListener
		  extends IInterface
{
	/**
	 * Delivered one-way; every argument may be null except responseCode, since the arrays are
	 * parcelled as-is.
	 */
	public abstract void onResponse( int responseCode, Product[] products, String[ ] invalidProductIds, boolean moreFlag )
			  throws RemoteException;

	public static abstract class Stub
			extends Binder
			implements IProductRequestListener
	{
		/**
		 * Proxy writes this string as the interface token, and enforceInterface in onTransact
		 * checks it. Both sides must use the same string or the incoming call is rejected.
		 */
		private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.IProductRequestListener";

		static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

		public Stub( )
		{
			attachInterface( this, DESCRIPTOR );
		}

		public static IProductRequestListener asInterface( IBinder binder )
		{
			if ( binder == null )
			{
				return null;
			}
			IInterface _iin = binder.queryLocalInterface( DESCRIPTOR );
			if ( ( _iin != null ) && ( _iin instanceof IProductRequestListener ) )
			{
				return (IProductRequestListener) _iin;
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
				int _responseCode = data.readInt( );
				Product[] _products = data.createTypedArray( Product.CREATOR );
				String[] _invalidProductIds = data.createStringArray( );
				// The boolean travels as an int: Proxy writes 1 or 0, and any nonzero value reads
				// back as true.
				boolean _moreFlag = data.readInt( ) != 0 ? true : false;
				onResponse( _responseCode, _products, _invalidProductIds, _moreFlag );
				return true;
			case INTERFACE_TRANSACTION:
				reply.writeString( DESCRIPTOR );
				return true;
			}
			return super.onTransact( code, data, reply, flags );
		}

		private static class Proxy
				implements IProductRequestListener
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
				return "net.renvifen.hamiapps.am.store.IProductRequestListener";
			}

			public void onResponse( int responseCode, Product[] products, String[ ] invalidProductIds, boolean moreFlag )
					throws RemoteException
			{
				Parcel _data = Parcel.obtain( );
				try
				{
					_data.writeInterfaceToken( "net.renvifen.hamiapps.am.store.IProductRequestListener" );
					_data.writeInt( responseCode );
					_data.writeTypedArray( products, 0 );
					_data.writeStringArray( invalidProductIds );
					_data.writeInt( moreFlag ? 1 : 0 );
					// FLAG_ONEWAY makes transact return without waiting for the receiver. That is
					// why no reply parcel is passed, and why an exception thrown by the remote
					// onResponse never reaches this caller.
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
