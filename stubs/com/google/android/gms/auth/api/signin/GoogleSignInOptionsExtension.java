// Stand-in for Google Play services' GoogleSignInOptionsExtension: extra permissions asked at sign-in.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.List;

public interface GoogleSignInOptionsExtension {

    List<Scope> getImpliedScopes();
}
