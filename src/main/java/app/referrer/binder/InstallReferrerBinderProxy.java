/*
 * Base binder proxy that keeps a remote IBinder and a fixed interface descriptor, and gives
 * subclasses the two steps of a call: building a request parcel and sending a blocking
 * transaction.
 */
package app.referrer.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerBinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerBinderProxy(IBinder binder) {
        this.binder = binder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * The descriptor token goes first, so any arguments the subclass writes afterwards follow it.
     */
    protected final Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends FIRST_CALL_TRANSACTION with flags 0, so the call blocks for a reply, and readException
     * rethrows an exception that the remote side wrote. data is always recycled; the reply is
     * recycled on RuntimeException and otherwise belongs to the caller, who must read and recycle
     * it.
     */
    protected final Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }
}
