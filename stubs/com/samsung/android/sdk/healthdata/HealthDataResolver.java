// Stand-in for the Samsung Health Data SDK's HealthDataResolver: inserts records of a data type
// into the stand-in Samsung Health record, if writing that type was allowed.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class HealthDataResolver {

    private final HealthDataStore store;
    private final Handler handler;

    public HealthDataResolver(HealthDataStore store, Handler handler) {
        this.store = store;
        this.handler = handler;
    }

    public interface InsertRequest {

        void addHealthData(HealthData data);

        class Builder {

            private String dataType;

            public Builder setDataType(String dataType) {
                this.dataType = dataType;
                return this;
            }

            public InsertRequest build() {
                if (dataType == null) {
                    throw new IllegalStateException("No data type");
                }
                return new InsertRequestImpl(dataType);
            }
        }
    }

    static final class InsertRequestImpl implements InsertRequest {

        final String dataType;
        final List<HealthData> items = new ArrayList<>();

        InsertRequestImpl(String dataType) {
            this.dataType = dataType;
        }

        @Override
        public void addHealthData(HealthData data) {
            items.add(data);
        }
    }

    /** Stores the request's records; throws SecurityException if writing the type is not allowed. */
    public HealthResultHolder<HealthResultHolder.BaseResult> insert(InsertRequest request) {
        store.checkConnected();
        InsertRequestImpl insert = (InsertRequestImpl) request;
        HealthPermissionManager.PermissionKey key =
                new HealthPermissionManager.PermissionKey(insert.dataType, HealthPermissionManager.PermissionType.WRITE);
        synchronized (HealthDataStore.GRANTED) {
            if (!HealthDataStore.GRANTED.contains(key)) {
                throw new SecurityException("No permission to write " + insert.dataType);
            }
        }
        synchronized (HealthDataStore.INSERTED) {
            HealthDataStore.INSERTED.addAll(insert.items);
        }
        HealthResultHolder<HealthResultHolder.BaseResult> holder = new HealthResultHolder<>(handler);
        holder.setResult(new HealthResultHolder.BaseResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, insert.items.size()));
        return holder;
    }
}
