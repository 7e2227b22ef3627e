/*
 * Checks that when in-place decryption with the wrong key fails, the encrypted record on disk is
 * left byte for byte as it was.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Decrypting a file in place through its "-tmp" copy. */
public class TempFileCipherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedDecryptionKeepsTheEncryptedFile() throws Exception {
        File plain = folder.newFile("plain");
        Files.write(plain.toPath(), new byte[100]);
        File file = new File(folder.getRoot(), "record");
        new AesFileCipher().encrypt("right", plain, file);
        // A snapshot of the ciphertext, to compare with after the failed call.
        byte[] encrypted = Files.readAllBytes(file.toPath());

        try {
            new TempFileCipher(new AesFileCipher()).decryptInPlace("wrong", file);
            fail("the failure was shown as success");
        } catch (RuntimeException expected) {
        }
        // This runs after the expected exception too, so it checks the file on the failure path.
        assertArrayEquals(encrypted, Files.readAllBytes(file.toPath()));
    }
}
