/*
 * Declares the main binder interface of the health service and its client proxy. Besides calls
 * returning a Bundle or an Intent, two methods hand back further binder interfaces: i yields the
 * device manager used by e_2, and z yields the data resolver of f_2, each wrapped through that
 * interface's own E. Every proxy method follows one pattern: the interface descriptor, then
 * arguments in order with a 1/0 flag before each nullable parcelable, then a blocking transact
 * under a fixed code, readException, and finally an optional flagged result. Results are read
 * before the finally blocks recycle the parcels.
 */
package com.samsung.android.sdk.healthdata;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;

public interface h_2 extends IInterface {
    Bundle y(String data, Bundle bundle) throws RemoteException;

    Bundle s(Bundle bundle) throws RemoteException;

    Bundle u(String data, int dimIndex) throws RemoteException;

    /**
     * Unlike the other calls, this signature has no throws clause, so callers are not forced to
     * catch the remote failures it can still raise.
     */
    Intent d(String data, HealthResultReceiver resultReceiver, Bundle bundle);

    void g(String data, HealthResultReceiver resultReceiver, long n) throws RemoteException;

    g_2 i() throws RemoteException;

    f_2 z() throws RemoteException;

    abstract class a_2 extends Binder implements h_2 {

        /**
         * Returns null for a null binder; a same-process implementation registered under the
         * descriptor is returned directly, and any other binder is proxied.
         */
        public static h_2 E(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IHealth");
            return (iInterface != null && iInterface instanceof h_2) ? (h_2) iInterface : new a_3(obj);
        }

        private static class a_3 implements h_2 {
            private IBinder a;

            a_3(IBinder iBinder) {
                a = iBinder;
            }

            @Override
            public Bundle y(String name, Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    parcel.writeString(name);
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Transaction codes belong to this interface's descriptor, so 14 here does not
                    // clash with f_2's code 14.
                    a.transact(14, parcel, reply, 0);
                    reply.readException();
                    // A 0 flag gives a null Bundle rather than an empty one.
                    if (0 != reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            @Override
            public Intent d(String name, HealthResultReceiver resultReceiver, Bundle bundle) {
                // The outer try encloses parcel setup and the nested finally, so any Throwable,
                // checked or not, leaves unchanged through sneakyThrow.
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Intent resultIntent = null;
                    try {
                        parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                        parcel.writeString(name);
                        if (resultReceiver != null) {
                            parcel.writeInt(1);
                            resultReceiver.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        if (bundle != null) {
                            parcel.writeInt(1);
                            bundle.writeToParcel(parcel, 0);
                        } else {
                            parcel.writeInt(0);
                        }
                        // Code 13 sends the name, the flagged receiver and the flagged bundle, in
                        // that order.
                        a.transact(13, parcel, reply, 0);
                        reply.readException();
                        if (0 != reply.readInt()) {
                            resultIntent = Intent.CREATOR.createFromParcel(reply);
                        }
                    } finally {
                        reply.recycle();
                        parcel.recycle();
                    }
                    return resultIntent;
                } catch (Throwable throwable) {
                    // The RemoteException is not declared here, so it is rethrown unchecked.
                    throw sneakyThrow(throwable);
                }
            }

            @Override
            public void g(String name, HealthResultReceiver resultReceiver, long time) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    parcel.writeString(name);
                    if (resultReceiver != null) {
                        parcel.writeInt(1);
                        resultReceiver.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // The long is written after the receiver block, so the service reads it last.
                    parcel.writeLong(time);
                    // The reply is awaited even though nothing is returned, so readException can
                    // still surface remote errors.
                    a.transact(12, parcel, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public g_2 i() throws RemoteException {

                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                g_2 deviceManager = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    a.transact(4, parcel, reply, 0);
                    reply.readException();
                    // readStrongBinder may give null, which E passes through as null; e_2 then
                    // reports that the device manager is missing.
                    deviceManager = g_2.a_2.E(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return deviceManager;
            }

            @Override
            public Bundle s(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Code 10 sends only the flagged bundle, with no name string.
                    a.transact(10, parcel, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public Bundle u(String name, int dimIndex) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle result = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    parcel.writeString(name);
                    parcel.writeInt(dimIndex);
                    // Code 2 sends the name and an int index; the reply flag decides between a
                    // Bundle and null.
                    a.transact(2, parcel, reply, 0);
                    reply.readException();
                    if (0 != reply.readInt()) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return result;
            }

            @Override
            public f_2 z() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                f_2 resolver = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IHealth");
                    a.transact(5, parcel, reply, 0);
                    reply.readException();
                    // Wrapped through f_2's own E, so the resolver may be a local object, a proxy,
                    // or null if no binder came back.
                    resolver = f_2.a_2.E(reply.readStrongBinder());
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
                return resolver;
            }

            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
