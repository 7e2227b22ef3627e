/*
 * Encrypts or decrypts a whole file with AES under a key derived from a string. Each encrypt or
 * decrypt call first rebuilds both ciphers from the key through initCiphers, which gets the key
 * spec from createKey. The source file is then streamed through a CipherOutputStream or
 * CipherInputStream by copyStream into the target file. If cipher setup fails, both ciphers are
 * left null and the call returns before any file is opened. Errors while opening files are
 * printed, while read or write errors during copying surface as a RuntimeException.
 */
package app.crypto;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public final class AesFileCipher implements FileCipher {
    /**
     * Both ciphers are overwritten on every encrypt or decrypt call, so they always reflect the
     * most recent key passed in.
     */
    private Cipher encryptCipher;
    private Cipher decryptCipher;

    // Derives a repeatable AES key by seeding SHA1PRNG with the given key
    private SecretKeySpec createKey(String key) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        SecureRandom keyGen = SecureRandom.getInstance("SHA1PRNG");
        keyGen.setSeed(key.getBytes("UTF-8"));
        KeyGenerator kg = KeyGenerator.getInstance("AES");
        // The 128-bit key bytes are drawn from the seeded generator, so a file can only be
        // decrypted with the same key string that encrypted it.
        kg.init(128, keyGen);
        Key sk = kg.generateKey();
        SecretKeySpec sks = new SecretKeySpec(sk.getEncoded(), "AES");
        return sks;
    }

    private void initCiphers(String key) {
        try {
            SecretKeySpec secretKey = createKey(key);
            encryptCipher = Cipher.getInstance("AES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            decryptCipher = Cipher.getInstance("AES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception e) {
            encryptCipher = null;
            decryptCipher = null;
            e.printStackTrace();
        }
    }

    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes ownership of both streams and closes them in finally, so callers must not reuse them;
     * closing the cipher output stream is what writes the final padded block.
     */
    private void copyStream(InputStream is, OutputStream out) {
        byte buf[] = new byte[1024];
        int len;
        try {
            // Copies in 1024-byte chunks until read returns -1 at end of input.
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            try {
                is.close();
                out.flush();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void encrypt(String key, File source_file, File target_file) {
        initCiphers(key);
        if (encryptCipher == null) {
            return;
        }
        CipherOutputStream cipherOut = null;
        try {
            // If opening either file throws, the catch closes whatever cipher stream was already
            // built; once copyStream runs, it does the closing.
            cipherOut = new CipherOutputStream(
                    new FileOutputStream(target_file), encryptCipher);
            copyStream(new FileInputStream(source_file), cipherOut);
        } catch (IOException e) {
            closeQuietly(cipherOut);
            e.printStackTrace();
        }
    }

    @Override
    public void decrypt(String key, File source_file, File target_file) {
        initCiphers(key);
        if (decryptCipher == null) {
            return;
        }
        CipherInputStream cipherIn = null;
        try {
            // Decryption wraps the source in a CipherInputStream, the mirror of encrypt, so the
            // plain bytes are what copyStream writes to the target.
            cipherIn = new CipherInputStream(
                    new FileInputStream(source_file), decryptCipher);
            InputStream in = cipherIn;
            copyStream(in, new FileOutputStream(target_file));
        } catch (IOException e) {
            closeQuietly(cipherIn);
            e.printStackTrace();
        }
    }
}
