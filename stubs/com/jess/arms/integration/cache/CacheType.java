// Stand-in for MVPArms (me.jessyan:arms) integration.cache.CacheType: the kinds of framework cache
// and how many entries each may hold.
package com.jess.arms.integration.cache;

import android.content.Context;

public interface CacheType {
    CacheType ACTIVITY_CACHE = context -> 80;

    CacheType FRAGMENT_CACHE = context -> 80;

    int calculateCacheSize(Context context);
}
