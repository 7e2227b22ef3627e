// Stand-in for Google Play services' common.api.GoogleApiClient (named as a type only).
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
