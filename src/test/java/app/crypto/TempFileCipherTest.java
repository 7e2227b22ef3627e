package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Decrypting a file in place through its "-tmp" copy. */
public class TempFileCipherTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void failedDecryptionKeepsTheEncryptedFile() throws IOException {
        File file = folder.newFile("record");
        byte[] encrypted = {1, 2, 3, 4};
        Files.write(file.toPath(), encrypted);
        // A cipher that opens (truncates) the target and then fails, as on a wrong key or I/O error
        TempFileCipher tempCipher = new TempFileCipher(new FileCipher() {
            @Override
            public void encrypt(String key, File source, File target) {
            }

            @Override
            public void decrypt(String key, File source, File target) {
                try {
                    new FileOutputStream(target).close();
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
                throw new IllegalStateException("decryption failed");
            }
        });
        try {
            tempCipher.decryptInPlace("key", file);
            fail("the failure was shown as success");
        } catch (IllegalStateException expected) {
        }
        assertArrayEquals(encrypted, Files.readAllBytes(file.toPath()));
        assertFalse(new File(file.getAbsolutePath() + "-tmp").exists());
    }
}
