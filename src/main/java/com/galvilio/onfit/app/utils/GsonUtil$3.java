/*
 * Wraps List<Map<String, Object>> in a TypeToken subclass, so Gson can read a list of generic
 * maps.
 */
package com.galvilio.onfit.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

class GsonUtil$3 extends TypeToken<List<Map<String, Object>>> {
}
