/*
 * Declares a one-call binder interface that returns a HealthDevice, plus the proxy that makes the
 * call across processes. E wraps a binder, reusing a same-process implementation when the
 * descriptor matches, and the proxy's v sends transaction 1 with no arguments.
 */
package com.samsung.android.sdk.healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface g_2 extends IInterface {
    public HealthDevice v() throws RemoteException;

    public abstract class a_2 extends Binder implements g_2 {
        public static g_2 E(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IDeviceManager");
            // A null binder returns null here, which e_2 reports as a missing device manager.
            return (iInterface != null && iInterface instanceof g_2) ? (g_2) iInterface : new a_3(obj);
        }

        private static class a_3 implements g_2 {
            private IBinder a;

            a_3(IBinder remote) {
                this.a = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.a;
            }

            @Override
            public HealthDevice v() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                HealthDevice device = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDeviceManager");
                    this.a.transact(1, parcel, reply, 0);
                    reply.readException();
                    int result = reply.readInt();
                    // The service writes 1 before a device and 0 for none, so an empty reply
                    // yields null instead of a read of absent data.
                    if (0 != result) {
                        device = HealthDevice.CREATOR.createFromParcel(reply);
                    }
                    return device;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
