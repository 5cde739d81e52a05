package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side; subclasses implement onResponse with the unpacked arguments.
 */
public abstract class IRestoreRequestListener$Stub
		extends Binder
		implements IRestoreRequestListener
{
	private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.IRestoreRequestListener";

	static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

	public IRestoreRequestListener$Stub( )
	{
		attachInterface( this, DESCRIPTOR );
	}

	/**
	 * Null binder yields null; a same-process binder is returned directly, with no parcelling.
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
		return new IRestoreRequestListener$Stub$Proxy( binder );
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
			// Rejects parcels whose leading token is not this interface's descriptor.
			data.enforceInterface( DESCRIPTOR );
			int _requestId = data.readInt( );
			// Read order mirrors the proxy's write order; changing one side alone corrupts every
			// later field.
			Transaction[] _restoredTransactions = data.createTypedArray( Transaction.CREATOR );
			boolean _productLimitReached = data.readInt( ) != 0 ? true : false;
			onResponse( _requestId, _restoredTransactions, _productLimitReached );
			return true;
		// Descriptor query; other codes go to Binder.
		case INTERFACE_TRANSACTION:
			reply.writeString( DESCRIPTOR );
			return true;
		}
		return super.onTransact( code, data, reply, flags );
	}
}
