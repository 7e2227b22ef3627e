/*
 * Contract for turning a source file into an encrypted or decrypted target file under a string
 * key.
 */
package app.crypto;

import java.io.File;

public interface FileCipher {
    void encrypt(String key, File source, File target);

    void decrypt(String key, File source, File target);
}
