package app.crypto;

public final class FileCipherFactory implements T0.b_2 {
    private final Z0.a_2 provider;

    public FileCipherFactory(Z0.a_2 provider2) {
        this.provider = provider2;
    }

    public static FileCipherFactory create(Z0.a_2 provider2) {
        return new FileCipherFactory(provider2);
    }

    @Override
    public TempFileCipher get() {
        return new TempFileCipher((FileCipher) this.provider.get());
    }
}
