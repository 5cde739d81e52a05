package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side: subclasses implement onResponse, and incoming transactions are unpacked into
 * that call.
 */
public abstract class IProductRequestListener$Stub
		extends Binder
		implements IProductRequestListener
{
	/**
	 * Must equal the token the proxy writes, or enforceInterface throws on every call.
	 */
	private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.IProductRequestListener";

	static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

	public IProductRequestListener$Stub( )
	{
		attachInterface( this, DESCRIPTOR );
	}

	/**
	 * Returns null for a null binder, the local object itself when it lives in this process, and a
	 * proxy otherwise.
	 */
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
		return new IProductRequestListener$Stub$Proxy( binder );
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
			// Checks that the parcel starts with this interface's token before any field is read.
			data.enforceInterface( DESCRIPTOR );
			int _requestId = data.readInt( );
			Product[] _products = data.createTypedArray( Product.CREATOR );
			String[] _invalidProductIds = data.createStringArray( );
			// reply is null for this one-way call, so nothing is written back.
			boolean _productLimitReached = data.readInt( ) != 0 ? true : false;
			onResponse( _requestId, _products, _invalidProductIds, _productLimitReached );
			return true;
		// Answers descriptor queries; unknown codes fall through to Binder's default handling.
		case INTERFACE_TRANSACTION:
			reply.writeString( DESCRIPTOR );
			return true;
		}
		return super.onTransact( code, data, reply, flags );
	}
}
