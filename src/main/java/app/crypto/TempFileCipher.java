/*
 * Runs a FileCipher through a sibling file named with a "-tmp" suffix. encryptToTemp writes the
 * encrypted copy to that sibling and leaves the source in place. decryptInPlace first moves the
 * source to the sibling with copyFile, then decrypts it back to the original path. If that
 * decryption throws a RuntimeException, it restores the sibling's bytes to the original path and
 * rethrows.
 */
package app.crypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public final class TempFileCipher {
    private final FileCipher cipher;

    public TempFileCipher(FileCipher cipher) {
        this.cipher = cipher;
    }

    private File copyFile(File sourceFile, File targetFile) {
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(sourceFile).getChannel();
            outChannel = new FileOutputStream(targetFile).getChannel();
            final long size = inChannel.size();
            long position = 0;
            while (position < size) {
                // transferTo may move fewer bytes than requested, so the loop keeps advancing
                // position until the whole size has been copied.
                position += inChannel.transferTo(position, size - position, outChannel);
            }
            // The source is deleted only after a full copy, turning the copy into a move; on any
            // exception the method returns null and the source is kept.
            sourceFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (inChannel != null) {
                    inChannel.close();
                }
                if (outChannel != null) {
                    outChannel.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return targetFile;
    }

    public File encryptToTemp(String key, File sourceFile) {
        if (!sourceFile.exists())
            return sourceFile;
        final File tempFile = new File(sourceFile.getAbsolutePath() + "-tmp");
        cipher.encrypt(key, sourceFile, tempFile);
        return tempFile;
    }

    public File decryptInPlace(String key, File sourceFile) {
        if (!sourceFile.exists())
            return sourceFile;
        final String absolutePath = sourceFile.getAbsolutePath();
        final File framework = copyFile(sourceFile,
                new File(absolutePath + "-tmp"));
        if (framework == null)
            return sourceFile;
        final File target = new File(absolutePath);
        try {
            cipher.decrypt(key, framework, target);
        } catch (RuntimeException e) {
            copyFile(framework, target);
            throw e;
        }
        // The temporary copy is removed only after a successful decrypt; on failure it stays,
        // already copied back to the original path.
        framework.delete();
        return target;
    }
}
