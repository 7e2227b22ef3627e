// Stand-in for Google Fit's HistoryClient. The Google Fit service is not rebuilt (plain): data sets
// the account may write are kept in this process.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class HistoryClient {

    /** What was inserted so far (the stand-in service's record). */
    static final List<DataSet> INSERTED = new ArrayList<>();

    private final GoogleSignInAccount account;

    HistoryClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /** Stores the data set if the account may write its data type; fails otherwise. */
    public Task<Void> insertData(DataSet dataSet) {
        if (account == null) {
            return Task.forException(new SecurityException("Not signed in"));
        }
        if (!account.getGrantedScopes().contains(FitnessOptions.scope(dataSet.getDataType(), FitnessOptions.ACCESS_WRITE))) {
            return Task.forException(new SecurityException("No permission to write " + dataSet.getDataType()));
        }
        synchronized (INSERTED) {
            INSERTED.add(dataSet);
        }
        return Task.forResult(null);
    }
}
