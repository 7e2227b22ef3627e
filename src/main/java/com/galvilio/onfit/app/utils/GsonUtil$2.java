/*
 * Wraps HashMap<String, String> in a TypeToken subclass, so Gson can read that generic type at
 * runtime.
 */
package com.galvilio.onfit.app.utils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class GsonUtil$2 extends TypeToken<HashMap<String, String>> {
}
