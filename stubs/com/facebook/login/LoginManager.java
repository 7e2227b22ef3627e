// Stand-in for the Facebook SDK (com.facebook.login.LoginManager): Facebook's sign-in service
// cannot be reached here, so a sign-in attempt ends with onError on the registered callbacks; it
// never signs anyone in.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(callback);
    }

    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        ((CallbackManager.Impl) callbackManager).deliverError(new FacebookException("Facebook sign-in is not available"));
    }
}
