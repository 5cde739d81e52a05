package net.renvifen.hamiapps.sdk.store;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receiving side; subclasses implement onResponse(requestId, serverRespondCode).
 */
public abstract class ITransactionStateRequestListener$Stub
		extends Binder
		implements ITransactionStateRequestListener
{
	private static final String DESCRIPTOR = "net.renvifen.hamiapps.am.store.ITransactionStateRequestListener";

	static final int TRANSACTION_onResponse = IBinder.FIRST_CALL_TRANSACTION;

	public ITransactionStateRequestListener$Stub( )
	{
		attachInterface( this, DESCRIPTOR );
	}

	/**
	 * Null binder gives null; a local stub is returned directly, and a remote one is wrapped in a
	 * proxy.
	 */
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
		return new ITransactionStateRequestListener$Stub$Proxy( binder );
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
			// Two ints are read in the same order the proxy wrote them.
			int _requestId = data.readInt( );
			int _serverRespondCode = data.readInt( );
			onResponse( _requestId, _serverRespondCode );
			return true;
		// Descriptor query; unknown codes go to Binder.
		case INTERFACE_TRANSACTION:
			reply.writeString( DESCRIPTOR );
			return true;
		}
		return super.onTransact( code, data, reply, flags );
	}
}
