package app.referrer.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InstallReferrerBinderProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    protected InstallReferrerBinderProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    protected final Parcel transactAndRead(Parcel data) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking call that fills the reply parcel.
            binder.transact(1, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            // The reply is recycled here only on failure; on success the caller must recycle it.
            obtain.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled here, so callers must not reuse it.
            data.recycle();
        }
    }
}
