/*
 * Defines a binder interface with three remote calls, plus the client-side proxy that performs
 * them. E turns an IBinder into an f_2, handing back the local object when the service lives in
 * the same process and otherwise wrapping the binder in a proxy. Each proxy method writes the
 * interface descriptor, then its arguments in call order, sends a numbered transaction, rethrows
 * any exception the service reported, and reads the reply. Both parcels are recycled in finally
 * blocks, so they return to the pool even when the transaction throws.
 */
package com.samsung.android.sdk.healthdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.samsung.android.sdk.internal.healthdata.HealthResultReceiver;
import com.samsung.android.sdk.internal.healthdata.InsertRequestImpl;

public interface f_2 extends IInterface {
    void C(String data, HealthResultReceiver resultReceiver, InsertRequestImpl request) throws RemoteException;

    ParcelFileDescriptor n(String key, String packageName, String deviceId, String startTime, String endTime) throws RemoteException;

    ParcelFileDescriptor q(String filePath, String key, String packageName) throws RemoteException;

    abstract class a_2 extends Binder implements f_2 {
        /**
         * A null binder yields null, and the instanceof check turns away a local object that does
         * not implement f_2.
         */
        public static f_2 E(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface("com.samsung.android.sdk.healthdata.IDataResolver");
            return (iInterface != null && iInterface instanceof f_2) ? (f_2) iInterface : new a_3(obj);
        }

        private static class a_3 implements f_2 {
            private IBinder a;

            a_3(IBinder remote) {
                this.a = remote;
            }

            @Override
            public void C(String key, HealthResultReceiver resultReceiver, InsertRequestImpl request) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(key);
                    // Each nullable parcelable is preceded by 1 or 0 so the service knows whether
                    // an object follows; passing null sends only the 0.
                    if (resultReceiver != null) {
                        parcel.writeInt(1);
                        resultReceiver.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }

                    if (request != null) {
                        parcel.writeInt(1);
                        request.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // Code 7 and the argument order must match what the service reads; flags 0
                    // make the call block until the reply arrives.
                    a.transact(7, parcel, reply, 0);
                    // Rethrows, on the caller's side, any exception the service wrote into the
                    // reply, before anything else is read.
                    reply.readException();
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return a;
            }

            @Override
            public ParcelFileDescriptor n(String key, String packageName, String deviceId, String startTime, String endTime) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ParcelFileDescriptor resultFileDescriptor = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(key);
                    parcel.writeString(packageName);
                    parcel.writeString(deviceId);
                    parcel.writeString(startTime);
                    parcel.writeString(endTime);
                    // Code 14 carries five strings, and each may be null because writeString
                    // accepts null.
                    a.transact(14, parcel, reply, 0);
                    reply.readException();
                    // A 0 flag means the service returned no descriptor, so the method returns
                    // null.
                    if (0 != reply.readInt()) {
                        resultFileDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(reply);
                    }
                    return resultFileDescriptor;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public ParcelFileDescriptor q(String filePath, String packageName, String permissionType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                ParcelFileDescriptor result = null;
                try {
                    parcel.writeInterfaceToken("com.samsung.android.sdk.healthdata.IDataResolver");
                    parcel.writeString(filePath);
                    parcel.writeString(packageName);
                    parcel.writeString(permissionType);
                    // The three strings go out in call order, and the service reads them by
                    // position under code 15.
                    a.transact(15, parcel, reply, 0);
                    reply.readException();

                    if (0 != reply.readInt()) {
                        result = ParcelFileDescriptor.CREATOR.createFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
