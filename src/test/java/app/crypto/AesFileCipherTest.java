/*
 * Checks that decrypting with the wrong key throws, rather than returning normally after writing a
 * partial output file.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Encrypting a file to another and decrypting it back with AES.
 */
public class AesFileCipherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void decryptingWithAnotherKeyFailsInsteadOfLeavingATruncatedFile() throws Exception {
        // 5000 bytes whose values cycle through every byte value.
        byte[] plain = new byte[5000];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) i;
        }
        File source = folder.newFile("plain");
        Files.write(source.toPath(), plain);
        // The output files are not created here; the cipher writes them itself.
        File encrypted = new File(folder.getRoot(), "encrypted");
        File decrypted = new File(folder.getRoot(), "decrypted");
        AesFileCipher cipher = new AesFileCipher();
        // A round trip with the right key comes first, so the later failure can only come from the
        // key.
        cipher.encrypt("right", source, encrypted);
        cipher.decrypt("right", encrypted, decrypted);
        assertArrayEquals(plain, Files.readAllBytes(decrypted.toPath()));

        try {
            // This reuses the same output file. Only a RuntimeException counts as a pass, and if
            // nothing is thrown, the message reports how many bytes were left.
            cipher.decrypt("wrong", encrypted, decrypted);
            fail("a bad padding was reported as done, leaving " + decrypted.length() + " of "
                    + plain.length + " bytes");
        } catch (RuntimeException expected) {
        }
    }
}
