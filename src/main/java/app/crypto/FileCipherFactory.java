/*
 * Dagger factory that builds a new TempFileCipher on each get call, wrapping whatever the injected
 * provider returns after casting it to FileCipher.
 */
package app.crypto;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FileCipherFactory implements Factory {
    private final Provider provider;

    public FileCipherFactory(Provider provider2) {
        this.provider = provider2;
    }

    public static FileCipherFactory create(Provider provider2) {
        return new FileCipherFactory(provider2);
    }

    @Override
    public TempFileCipher get() {
        return new TempFileCipher((FileCipher) this.provider.get());
    }
}
