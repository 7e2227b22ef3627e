// Stand-in for Google Play services' GoogleSignIn. Google's sign-in and consent service is not
// rebuilt (plain): the account and the permissions granted are kept in this app's preferences, and
// requestPermissions asks the user in a plain dialog and gives the answer to the activity's
// onActivityResult (RESULT_OK or RESULT_CANCELED), as Google's consent screen does.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.Scope;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {

    private static final String PREFS = "google_sign_in";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_SCOPES = "scopes";
    private static final String LOCAL_ACCOUNT = "local account";

    private GoogleSignIn() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null if no one signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        SharedPreferences prefs = prefs(context);
        String email = prefs.getString(KEY_EMAIL, null);
        if (email == null) {
            return null;
        }
        Set<Scope> scopes = new HashSet<>();
        for (String uri : prefs.getStringSet(KEY_SCOPES, new HashSet<>())) {
            scopes.add(new Scope(uri));
        }
        return new GoogleSignInAccount(email, scopes);
    }

    /** The signed-in account, or an account not yet signed in that the extension's permissions are asked for. */
    public static GoogleSignInAccount getAccountForExtension(Context context, GoogleSignInOptionsExtension extension) {
        GoogleSignInAccount account = getLastSignedInAccount(context);
        return account != null ? account : new GoogleSignInAccount(LOCAL_ACCOUNT, new HashSet<>());
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account.getGrantedScopes().containsAll(extension.getImpliedScopes());
    }

    /** Asks the user to sign in and grant the extensions' permissions; an approval is kept. */
    public static void requestPermissions(Activity activity, int requestCode, GoogleSignInAccount account,
                                          GoogleSignInOptionsExtension... extensions) {
        Set<String> asked = new HashSet<>();
        for (GoogleSignInOptionsExtension extension : extensions) {
            for (Scope scope : extension.getImpliedScopes()) {
                asked.add(scope.getScopeUri());
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Google")
                .setMessage(String.join("\n", asked))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    SharedPreferences prefs = prefs(activity);
                    Set<String> granted = new HashSet<>(prefs.getStringSet(KEY_SCOPES, new HashSet<>()));
                    granted.addAll(asked);
                    prefs.edit()
                            .putString(KEY_EMAIL, account == null ? LOCAL_ACCOUNT : account.getEmail())
                            .putStringSet(KEY_SCOPES, granted)
                            .apply();
                    deliver(activity, requestCode, Activity.RESULT_OK);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> deliver(activity, requestCode, Activity.RESULT_CANCELED))
                .setOnCancelListener(dialog -> deliver(activity, requestCode, Activity.RESULT_CANCELED))
                .show();
    }

    /** The consent screen's answer, to the activity that asked (its onActivityResult). */
    private static void deliver(Activity activity, int requestCode, int resultCode) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
