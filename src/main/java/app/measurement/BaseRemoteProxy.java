/*
 * Subclasses get a request from obtainRequestParcel, which already holds the interface token the
 * remote side checks. They write their arguments into it and pass it to transactAndReadException
 * with a transaction code.
 */
package app.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy that sends transactions to a remote binder.
 */
public class BaseRemoteProxy implements IInterface {
	private final IBinder binder;
	private final String descriptor;

	protected BaseRemoteProxy(IBinder iBinder, String str) {
		this.binder = iBinder;
		this.descriptor = str;
	}

	@Override
	public IBinder asBinder() {
		return this.binder;
	}

	protected final Parcel obtainRequestParcel() {
		Parcel obtain = Parcel.obtain();
		obtain.writeInterfaceToken(this.descriptor);
		return obtain;
	}

	protected final void transactAndReadException(int i, Parcel parcel) throws RemoteException {
		Parcel obtain = Parcel.obtain();
		try {
			// The transaction is synchronous (flags 0), and readException rethrows any exception
			// the remote side wrote into the reply.
			this.binder.transact(i, parcel, obtain, 0);
			obtain.readException();
		} finally {
			// Both parcels are recycled even on failure, so callers must not touch the request
			// parcel after this call.
			parcel.recycle();
			obtain.recycle();
		}
	}
}
