// Stand-in for MVPArms (me.jessyan:arms) integration.IRepositoryManager: the models' way to the
// Retrofit services.
package com.jess.arms.integration;

import android.content.Context;

public interface IRepositoryManager {
    <T> T obtainRetrofitService(Class<T> service);

    Context getContext();
}
