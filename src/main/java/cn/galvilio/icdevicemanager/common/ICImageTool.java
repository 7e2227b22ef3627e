/*
 * Turns an Android Bitmap into one byte package. The image is scaled to the requested size if
 * needed and each pixel is packed into 16-bit RGB565. The pixel bytes are cut into blocks of whole
 * rows, and each block is LZ4-compressed, or kept raw when compression does not make it smaller. A
 * fixed header, an image descriptor, a table of per-block flags, lengths and 16-byte-unit offsets,
 * and the blocks padded to 16-byte multiples are written in that order into an ICStreamBuffer. An
 * MD5 of everything written so far and 16 fill bytes close the package.
 */
package cn.galvilio.icdevicemanager.common;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.galvilio.others.ICLZ4Alg;

import java.util.ArrayList;
import java.util.List;

public class ICImageTool {
    // Encodes a bitmap as RGB565, split into LZ4-compressed blocks, with header and MD5 trailer.
    public static byte[] convertBitmapToBytes(Bitmap bitmap, int width, int height, boolean swapBytes) {
        if (bitmap == null) {
            return null;
        }
        // A zero dimension returns null before any work is done.
        if (width == 0 || height == 0) {
            return null;
        }
        Bitmap tempBitmap = bitmap;
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            tempBitmap = Bitmap.createScaledBitmap(tempBitmap, width, height, true);
        }
        int tempInt5 = width * height;
        int tempInt6 = tempInt5 * 4;
        int[] pixels = new int[tempInt5];
        tempBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Sized for the uncompressed pixel data plus 1024 bytes for headers and tables.
        ICStreamBuffer bufParser = ICStreamBuffer.allocate(tempInt5 * 2 + 1024);
        // All multi-byte fields written through bufParser are little-endian; the pixel bytes below
        // are ordered by hand instead.
        bufParser.setBigEndian(false);
        // Fixed 48-byte leading header, written verbatim.
        bufParser.writeBytes(new byte[]{79, 77, 79, 70, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 48, 0, 0, 0, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 111, 109, 95, 114, 101, 115, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // Two bytes per pixel, e.g. 240x240 gives 57600 pixels and 115200 bytes.
        int tempInt1 = ((tempInt6 / 4) * 2);
        byte[] temBufImg = new byte[tempInt1];
        int tempInt2 = 0;
        for (int i = 0; i < tempInt5; i++) {
            int j = pixels[i];
            int red = Color.red(j);
            int green = Color.green(j);
            int blue = Color.blue(j);
            // Keeps the top 5 bits of red in bits 15-11, the top 6 of green in bits 10-5 and the
            // top 5 of blue in bits 4-0, e.g. pure red gives 0xF800 and white gives 0xFFFF.
            int d = ((green & 252) << 3) | (((red & 248) << 8) & 63488) | ((blue & 255) >> 3);
            // swapBytes exchanges the two bytes before storing, so 0xF800 becomes 0x00F8.
            if (swapBytes) {
                int lowByte = d & 255;
                int highByte = d >> 8;
                d = (highByte & 255) | ((lowByte & 255) << 8);
            }
            // Each pixel is stored high byte first, so pure red without swapping is stored as F8
            // 00.
            int k = tempInt2 + 1;
            temBufImg[tempInt2] = (byte) (d >> 8);
            tempInt2 = k + 1;
            temBufImg[k] = (byte) (d & 255);
        }
        // Width goes to bit 10 and height to bit 21, OR-ed with 4, e.g. 240x240 gives 0x1E03C004.
        bufParser.writeInt((width << 10) | (height << 21) | 0 | 4);
        bufParser.writeShort((short) 0);
        bufParser.writeShort((short) 0);
        bufParser.writeInt(0);
        // Four fixed bytes written verbatim after the descriptor fields.
        bufParser.writeByte((byte) 80);
        bufParser.writeByte((byte) 65);
        bufParser.writeByte((byte) 68);
        bufParser.writeByte((byte) 3);
        // Block size is width * 10 bytes, clamped to 128..1024
        int blockBytesLimit = (width * 10) < 128 ? 128 : width * 10;
        if (blockBytesLimit > 1024) {
            blockBytesLimit = 1024;
        }
        // The limit is divided by half the width, e.g. width 240 has its limit clamped from 2400
        // to 1024, and 1024 / 120 gives 8 rows per block.
        int rowsPerBlock = blockBytesLimit / (width / 2);
        // Ceiling division: 240 rows at 8 per block gives 30 blocks, and 250 rows gives 32.
        int tempInt4 = height / rowsPerBlock;
        if (height % rowsPerBlock != 0) {
            tempInt4++;
        }
        // Bytes per uncompressed block, e.g. 240 * 8 * 2 = 3840.
        int tempInt7 = width * rowsPerBlock * 2;
        byte[] temSubBuf = null;
        byte[] temlastBuf = new byte[8];
        // The block table header holds the block byte size, rows per block, block count and 8 zero
        // bytes.
        bufParser.writeShort((short) tempInt7);
        bufParser.writeShort((short) rowsPerBlock);
        bufParser.writeInt(tempInt4);
        bufParser.writeBytes(temlastBuf);
        int blockOffset = 0;
        List<byte[]> mpCompress = new ArrayList<>(tempInt4);
        for (int x = 0; x < tempInt4; x++) {
            int posTemBufImg = tempInt7 * x;
            temSubBuf = new byte[tempInt7];
            // The last block copies only the bytes left and the rest stays zero, so each block
            // given to the compressor has full size; e.g. 250 rows leaves 2 real rows in block 32.
            System.arraycopy(temBufImg, posTemBufImg, temSubBuf, 0, posTemBufImg + tempInt7 > tempInt1 ? tempInt1 - posTemBufImg : tempInt7);
            byte[] compressed = ICLZ4Alg.compress(temSubBuf, 12);
            // One failed compression aborts the whole conversion with null.
            if (compressed == null) {
                return null;
            }
            int compressedLen = compressed.length;
            int fg = 0;
            // Store the block raw when compression does not shrink it
            if (compressedLen >= tempInt7) {
                fg = 1;
                compressedLen = tempInt7;
            } else {
                temSubBuf = compressed;
            }
            // Each block is zero-padded to a multiple of 16 bytes, e.g. a 1000-byte block gets 8
            // extra bytes, making 1008.
            int remainder = compressedLen % 16;
            if (remainder != 0) {
                byte[] tempBuf = new byte[temSubBuf.length + (16 - remainder)];
                System.arraycopy(temSubBuf, 0, tempBuf, 0, temSubBuf.length);
                mpCompress.add(tempBuf);
            } else {
                mpCompress.add(temSubBuf);
            }
            // Block descriptor: raw flag, length and offset in 16-byte units
            bufParser.writeInt(fg << 31 | compressedLen << 19 | blockOffset);
            // The offset advances by the padded size in 16-byte units, e.g. 1000 bytes adds 63.
            blockOffset += remainder == 0 ? compressedLen / 16 : (compressedLen / 16) + 1;
        }
        // The table takes 4 bytes per block and is padded to 16 bytes, e.g. 30 blocks write 120
        // bytes and then 8 zeros.
        int headerRemainder = (tempInt4 * 4) % 16;
        if (headerRemainder != 0) {
            int count = 16 - headerRemainder;
            for (int i3 = 0; i3 < count; i3++) {
                bufParser.writeByte((byte) 0);
            }
        }
        // Blocks follow in table order, so each stored offset points at its own block.
        for (byte[] tempValue : mpCompress) {
            bufParser.writeBytes(tempValue);
        }
        // The digest covers every byte written so far, headers included, and is appended after
        // them.
        byte[] digest = ICCommon.md5(bufParser.toByteArray());
        bufParser.writeBytes(digest);
        for (int i = 0; i < 16; i++) {
            bufParser.writeByte((byte) 238);
        }
        return bufParser.toByteArray();
    }
}
