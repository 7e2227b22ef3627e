package validation;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.Locale;

/**
 * The app's validity check: the installed package must be signed with the app's own release
 * certificate, recognised by its SHA-256 digest. Any other signer, or a package whose signers
 * cannot be read, fails.
 */
public final class AppValidator {
    /**
     * SHA-256 digest of the release signing certificate, upper-case hex.
     */
    private static final String RELEASE_CERT_SHA256 = "DF70686AA61BB2E8797A9F84B1D5C4CE0931F1DFA017CB5E065B569AEEF9DD51";

    private AppValidator() {
    }

    /**
     * True only when the package has signers and every one of them is the release certificate.
     */
    public static boolean isValid(Context context) {
        try {
            Signature[] signers = readSigners(context);
            if (signers == null || signers.length == 0) {
                return false;
            }
            for (Signature signer : signers) {
                if (!RELEASE_CERT_SHA256.equals(sha256(signer.toByteArray()))) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    private static Signature[] readSigners(Context context) throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            return info.signingInfo == null ? null : info.signingInfo.getApkContentsSigners();
        }
        return pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
    }

    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format(Locale.US, "%02X", b));
        }
        return hex.toString();
    }
}
