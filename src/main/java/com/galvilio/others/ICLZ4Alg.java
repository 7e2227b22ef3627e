package com.galvilio.others;

import com.galvilio.icbodyfatalgorithms.ICBodyFatAlgorithms;

/**
 * lz4 compression algorithm
 */
public class ICLZ4Alg {

    /**
     * Use the LZ4 algorithm to compress data
     *
     * @param data             Data to be compressed
     * @param compressionLevel Compression level
     * @return Compressed data
     */
    public static byte[] compress(byte[] data, int compressionLevel) {
        // Null or empty data, or a level outside 0 to 12, returns null without loading the native
        // library.
        if (data == null || data.length == 0 || compressionLevel < 0 || compressionLevel > 12) {
            return null;
        }
        loadNativeLibrary();
        return native_compress(data, compressionLevel);
    }

    private static native byte[] native_compress(byte[] data, int compressionLevel);

    /**
     * 加载本地库
     */
    private static void loadNativeLibrary() {
        // This shares the lock and flag of ICBodyFatAlgorithms, so the library loads at most once
        // for both classes.
        synchronized (ICBodyFatAlgorithms.lock) {
            if (!ICBodyFatAlgorithms.isLoaded) {
                //Load library files
                System.loadLibrary("ICBodyFatAlgorithms");
                //Set as loaded
                ICBodyFatAlgorithms.isLoaded = true;
            }
        }
    }

}
