// Stand-in for the Samsung Health Data SDK's HealthPermissionManager: answers which permissions
// are granted and asks the user for more in a plain dialog (the stand-in for Samsung Health's
// permission screen).
package com.samsung.android.sdk.healthdata;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class HealthPermissionManager {

    private final HealthDataStore store;

    public HealthPermissionManager(HealthDataStore store) {
        this.store = store;
    }

    public enum PermissionType {
        READ, WRITE
    }

    public static class PermissionKey {

        private final String dataType;
        private final PermissionType permissionType;

        public PermissionKey(String dataType, PermissionType permissionType) {
            this.dataType = dataType;
            this.permissionType = permissionType;
        }

        public String getDataType() {
            return dataType;
        }

        public PermissionType getPermissionType() {
            return permissionType;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof PermissionKey)) {
                return false;
            }
            PermissionKey other = (PermissionKey) o;
            return Objects.equals(dataType, other.dataType) && permissionType == other.permissionType;
        }

        @Override
        public int hashCode() {
            return Objects.hash(dataType, permissionType);
        }
    }

    public static class PermissionResult extends HealthResultHolder.BaseResult {

        private final Map<PermissionKey, Boolean> resultMap;

        PermissionResult(int status, Map<PermissionKey, Boolean> resultMap) {
            super(status, resultMap.size());
            this.resultMap = resultMap;
        }

        public Map<PermissionKey, Boolean> getResultMap() {
            return resultMap;
        }
    }

    public Map<PermissionKey, Boolean> isPermissionAcquired(Set<PermissionKey> permissionKeys) {
        store.checkConnected();
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (HealthDataStore.GRANTED) {
            for (PermissionKey key : permissionKeys) {
                result.put(key, HealthDataStore.GRANTED.contains(key));
            }
        }
        return result;
    }

    /** Asks the user to allow or deny all the permissions; the answer comes in the result. */
    public HealthResultHolder<PermissionResult> requestPermissions(Set<PermissionKey> permissionKeys, Activity activity) {
        store.checkConnected();
        HealthResultHolder<PermissionResult> holder = new HealthResultHolder<>(null);
        StringBuilder message = new StringBuilder();
        for (PermissionKey key : permissionKeys) {
            message.append(key.getPermissionType()).append(": ").append(key.getDataType()).append('\n');
        }
        final boolean[] answered = {false};
        new AlertDialog.Builder(activity)
                .setTitle("Samsung Health")
                .setMessage(message.toString().trim())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    answered[0] = true;
                    holder.setResult(answer(permissionKeys, true));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    answered[0] = true;
                    holder.setResult(answer(permissionKeys, false));
                })
                .setOnDismissListener(dialog -> {
                    if (!answered[0]) {
                        holder.setResult(answer(permissionKeys, false));
                    }
                })
                .show();
        return holder;
    }

    private static PermissionResult answer(Set<PermissionKey> permissionKeys, boolean allowed) {
        Map<PermissionKey, Boolean> result = new HashMap<>();
        synchronized (HealthDataStore.GRANTED) {
            for (PermissionKey key : permissionKeys) {
                if (allowed) {
                    HealthDataStore.GRANTED.add(key);
                }
                result.put(key, HealthDataStore.GRANTED.contains(key));
            }
        }
        return new PermissionResult(HealthResultHolder.BaseResult.STATUS_SUCCESSFUL, result);
    }
}
