/*
 * Static helpers for the package, with no shared state: bit and byte-order arithmetic, hex and
 * NUL-terminated string decoding, file and directory deletion, MAC address comparison and
 * formatting, weight conversion and rounding, MD5 digests, zip extraction kept inside a target
 * directory, and two-way conversion between org.json trees and plain Map/List values. Only a few
 * methods call each other. deletePath picks deleteFile or deleteDirectory, and deleteDirectory
 * recurses into itself. kgToPounds rounds through roundToDecimals. unzip checks each entry with
 * isInsideDirectory. The JSON converters recurse into one another for nested objects and arrays.
 */
package cn.galvilio.icdevicemanager.common;

import cn.galvilio.icdevicemanager.model.other.ICConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICCommon {
    // Returns the bit of b at position offset (0 or 1).
    public static Integer getBit(Integer b, Integer offset) {
        // Masks one bit and shifts it back to position 0, e.g. b=6 (binary 110) with offset=1
        // gives (6 & 2) >> 1 = 1.
        int value = (b.intValue() & (1 << offset.intValue())) >> offset.intValue();
        // With offset 31 the masked value is negative, and the arithmetic shift yields -1, so the
        // sign is flipped to return 1.
        return Integer.valueOf(value < 0 ? -value : value);
    }

    /**
     * Reverses all four bytes: each 16-bit half is byte-swapped and the halves trade places, e.g.
     * 0x11223344 becomes 0x44332211.
     */
    public static int reverseBytesInt(int v) {
        // reverseBytesShort masks its input, so sign bits that v >> 16 brings in for negative v
        // never reach the result.
        return (reverseBytesShort(v >> 16) & 65535) | (reverseBytesShort(65535 & v) << 16);
    }

    /**
     * Swaps the two low bytes and drops everything above bit 15, e.g. 0x1234 gives 0x3412 and
     * 0x12345678 gives 0x7856.
     */
    public static int reverseBytesShort(int v) {
        return ((v & 65280) >> 8) | ((v & 255) << 8);
    }

    // Hex string with a space after every four bytes.
    public static String bytesToHex(byte[] bytes) {
        // A null array yields an empty string rather than an exception.
        if (bytes == null) {
            return "";
        }
        StringBuffer sbHexs = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // The & 255 maps signed bytes to 0..255, so -1 prints as FF and not as a sign-extended
            // value.
            sbHexs.append(String.format("%02X", Integer.valueOf(bytes[i] & 255)));
            // A space follows every fourth byte, so {1,2,3,4,5} gives "01020304 05". A length that
            // is a multiple of four leaves a trailing space.
            if ((i + 1) % 4 == 0) {
                sbHexs.append(" ");
            }
        }
        return sbHexs.toString();
    }

    public static boolean deletePath(String path) {
        File file = new File(path);
        // Returns false when nothing exists at path. Otherwise it returns the result of the
        // single-file or recursive directory deletion.
        if (!file.exists()) {
            return false;
        }
        return file.isFile() ? deleteFile(path) : deleteDirectory(path);
    }

    /**
     * Deletes the children depth-first and then the directory itself. At the first child that
     * fails, it stops and returns false, leaving the remaining entries and the directory in place.
     */
    public static boolean deleteDirectory(String dir) {
        String dirPath = dir.endsWith(File.separator) ? dir : dir + File.separator;
        File dirFile = new File(dirPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // listFiles gives null when the directory cannot be read. In that case no children are
        // removed and only the final delete of the directory is tried.
        File[] files = dirFile.listFiles();
        if (files != null) {
            File[] fileArr = files;
            int i = 0;
            int length = fileArr.length;
            while (true) {
                if (i >= length) {
                    break;
                }
                File file = fileArr[i];
                if (file.isFile()) {
                    flag = deleteFile(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else if (file.isDirectory()) {
                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
                i++;
            }
        }
        if (flag) {
            return dirFile.delete();
        }
        return false;
    }

    /**
     * Removes only regular files. A directory or a missing path returns false without touching
     * anything.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    public static String generateUuid() {
        // Gives 32 upper-case hex characters: the random UUID with its four hyphens removed.
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    // Decodes UTF-8 up to the first NUL byte.
    public static String bytesToStringUntilNul(byte[] bytes) {
        // Null or empty input gives an empty string.
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        try {
            int len = bytes.length;
            int i = 0;
            while (true) {
                // len stays at the full array length when no zero byte is found, so the whole
                // array is decoded; e.g. {0x41, 0x42, 0, 0x43} decodes as "AB".
                if (i >= bytes.length) {
                    break;
                } else if (bytes[i] == 0) {
                    len = i;
                    break;
                } else {
                    i++;
                }
            }
            return new String(bytes, 0, len, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static ICConstant.ICBFAType toBfaType(int type) {
        // Maps a numeric type code to its enum constant. Code 21 has no case, so it falls to the
        // default along with every value outside 1..42.
        switch (type) {
            case 1:
                return ICConstant.ICBFAType.ICBFATypeWLA01;
            case 2:
                return ICConstant.ICBFAType.ICBFATypeWLA02;
            case 3:
                return ICConstant.ICBFAType.ICBFATypeWLA03;
            case 4:
                return ICConstant.ICBFAType.ICBFATypeWLA04;
            case 5:
                return ICConstant.ICBFAType.ICBFATypeWLA05;
            case 6:
                return ICConstant.ICBFAType.ICBFATypeWLA06;
            case 7:
                return ICConstant.ICBFAType.ICBFATypeWLA07;
            case 8:
                return ICConstant.ICBFAType.ICBFATypeWLA08;
            case 9:
                return ICConstant.ICBFAType.ICBFATypeWLA09;
            case 10:
                return ICConstant.ICBFAType.ICBFATypeWLA10;
            case 11:
                return ICConstant.ICBFAType.ICBFATypeWLA11;
            case 12:
                return ICConstant.ICBFAType.ICBFATypeWLA12;
            case 13:
                return ICConstant.ICBFAType.ICBFATypeWLA13;
            case 14:
                return ICConstant.ICBFAType.ICBFATypeWLA14;
            case 15:
                return ICConstant.ICBFAType.ICBFATypeWLA15;
            case 16:
                return ICConstant.ICBFAType.ICBFATypeWLA16;
            case 17:
                return ICConstant.ICBFAType.ICBFATypeWLA17;
            case 18:
                return ICConstant.ICBFAType.ICBFATypeWLA18;
            case 19:
                return ICConstant.ICBFAType.ICBFATypeWLA19;
            case 20:
                return ICConstant.ICBFAType.ICBFATypeWLA20;
            case 22:
                return ICConstant.ICBFAType.ICBFATypeWLA22;
            case 23:
                return ICConstant.ICBFAType.ICBFATypeWLA23;
            case 24:
                return ICConstant.ICBFAType.ICBFATypeWLA24;
            case 25:
                return ICConstant.ICBFAType.ICBFATypeWLA25;
            case 26:
                return ICConstant.ICBFAType.ICBFATypeWLA26;
            case 27:
                return ICConstant.ICBFAType.ICBFATypeWLA27;
            case 28:
                return ICConstant.ICBFAType.ICBFATypeWLA28;
            case 29:
                return ICConstant.ICBFAType.ICBFATypeWLA29;
            case 30:
                return ICConstant.ICBFAType.ICBFATypeWLA30;
            case 31:
                return ICConstant.ICBFAType.ICBFATypeWLA31;
            case 32:
                return ICConstant.ICBFAType.ICBFATypeWLA32;
            case 33:
                return ICConstant.ICBFAType.ICBFATypeWLA33;
            case 34:
                return ICConstant.ICBFAType.ICBFATypeWLA34;
            case 35:
                return ICConstant.ICBFAType.ICBFATypeWLA35;
            case 36:
                return ICConstant.ICBFAType.ICBFATypeWLA36;
            case 37:
                return ICConstant.ICBFAType.ICBFATypeWLA37;
            case 38:
                return ICConstant.ICBFAType.ICBFATypeWLA38;
            case 39:
                return ICConstant.ICBFAType.ICBFATypeWLA39;
            case 40:
                return ICConstant.ICBFAType.ICBFATypeWLA40;
            case 41:
                return ICConstant.ICBFAType.ICBFATypeWLA41;
            case 42:
                return ICConstant.ICBFAType.ICBFATypeWLA42;
            default:
                return defaultBfaType();
        }
    }

    /**
     * Fallback returned by toBfaType for codes without a case of their own.
     */
    public static ICConstant.ICBFAType defaultBfaType() {
        return ICConstant.ICBFAType.ICBFATypeWLA01;
    }

    public static long currentTimeSeconds() {
        // Unix time in whole seconds; the integer division drops the milliseconds.
        return System.currentTimeMillis() / 1000;
    }

    // Matches two MAC addresses either directly or with reversed byte order.
    public static boolean isSameMacAddress(String mac1, String mac2) {
        // Colons are stripped and letters upper-cased, so "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF"
        // compare equal.
        String normalized1 = mac1.replaceAll(":", "").toUpperCase();
        String normalized2 = mac2.replaceAll(":", "").toUpperCase();
        // Anything that is not exactly 12 characters after stripping is rejected, e.g. a MAC
        // written with dashes.
        if (normalized1.length() != 12 || normalized2.length() != 12) {
            return false;
        }
        if (normalized1.equalsIgnoreCase(normalized2)) {
            return true;
        }
        // Otherwise byte i of the first must equal byte 5 - i of the second, so 112233445566
        // matches 665544332211.
        for (int i = 0; i < 6; i++) {
            if (!normalized1.substring(i * 2, (i * 2) + 2).equalsIgnoreCase(normalized2.substring(((5 - i) * 2) + 0, (((5 - i) * 2) + 0) + 2))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Converts recursively: JSONObject elements become Maps, JSONArray elements become Lists, and
     * others are kept as they are.
     */
    public static List jsonArrayToList(JSONArray array) {
        Object value;
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                value = array.get(i);
                if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                value = null;
            }
            // Only a failed read leaves value null here; JSONObject.NULL sentinels are kept as
            // list elements.
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    public static Map jsonObjectToMap(JSONObject jsonObject) {
        HashMap map = new HashMap();
        // A null object gives an empty map, not null.
        if (jsonObject == null) {
            return map;
        }
        Iterator ite = jsonObject.keys();
        while (ite.hasNext()) {
            String key = (String) ite.next();
            Object value = null;
            try {
                value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    value = jsonObjectToMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = jsonArrayToList((JSONArray) value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static double kgToPounds(double kg, int scale) {
        // Multiplies by the pounds-per-kilogram factor and then rounds, e.g. 10 kg at scale 1
        // gives 220.46 after scaling, cut to 220, and the fraction 0.46 is below 0.49, so the
        // result is 22.0.
        return roundToDecimals(2.204622507095337d * kg, scale);
    }

    public static double truncateToOneDecimal(double value) {
        // Truncates toward zero instead of rounding: 3.79 gives 3.7 and -3.79 gives -3.7.
        return ((int) (10.0d * value)) / 10.0d;
    }

    // Rounds up when the dropped fraction is at least 0.49.
    public static double roundToDecimals(double x, int scale) {
        // Scales by 10^scale, truncates, and adds one when the dropped part reaches the threshold,
        // e.g. x=1.237 at scale 2 gives 123.7, cut to 123, and the fraction 0.7 adds one, giving
        // 1.24.
        int tempInt = (int) Math.pow(10.0d, scale);
        double tempDouble = tempInt * x;
        int cutInt = (int) tempDouble;
        // For negative x the dropped part is negative and never reaches the threshold, so -1.237
        // at scale 2 gives -1.23.
        double rounded = (double) (cutInt + (tempDouble - ((double) cutInt) >= 0.49f ? 1 : 0));
        return rounded / (1.0d * tempInt);
    }

    public static byte[] md5(byte[] bytes) {
        // Returns null for null or empty input and when MD5 is unavailable; otherwise the 16-byte
        // digest.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(bytes);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean unzip(String fileName, String saveFileName) {
        // Returns false without touching the disk if either path contains "..", or if the archive
        // does not exist. An IOException anywhere later also gives false.
        if (fileName.contains("..") || saveFileName.contains("..")) {
            return false;
        }
        if (!new File(fileName).exists()) {
            return false;
        }
        try {
            // The canonical form of the target directory is the base that each entry's resolved
            // output path is checked against.
            File baseDir = new File(saveFileName + "/").getCanonicalFile();
            ZipFile zipFile = new ZipFile(fileName);
            Enumeration enumeration = zipFile.entries();
            while (true) {
                if (!enumeration.hasMoreElements()) {
                    break;
                }
                ZipEntry file = (ZipEntry) enumeration.nextElement();
                String entryName = file.getName();
                String outPath = saveFileName + "/" + entryName;
                // Entries that resolve outside the target directory are skipped
                if (!entryName.contains("../") && isInsideDirectory(baseDir, new File(outPath))) {
                    InputStream in = zipFile.getInputStream(file);
                    // The parent of the output path is created, with any missing ancestors, before
                    // the file is opened.
                    File parent = new File(outPath.substring(0, outPath.lastIndexOf(47)));
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    File outFile = new File(outPath);
                    // Entries whose output path is already a directory are not written as files.
                    if (!outFile.isDirectory()) {
                        OutputStream fileout = new FileOutputStream(outPath);
                        byte[] buffer = new byte[1024];
                        // Copies in 1 KB chunks until read returns 0 or -1.
                        while (true) {
                            int len = in.read(buffer);
                            if (len <= 0) {
                                break;
                            }
                            fileout.write(buffer, 0, len);
                        }
                        in.close();
                        fileout.close();
                    }
                }
            }
            // True means every entry was visited; skipped entries do not change the result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean isInsideDirectory(File baseDir, File file) throws IOException {
        // Adds a trailing separator to the base so that a sibling such as /data/outx is not
        // accepted for the base /data/out.
        String base = baseDir.getPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    // Normalizes a MAC address to upper case with ':' between bytes.
    public static String formatMacAddress(String macIn) {
        // Strips existing colons and puts one after every two characters, then deletes the final
        // one, e.g. "aabbccddeeff" gives "AA:BB:CC:DD:EE:FF".
        String mac = macIn.replaceAll(":", "").toUpperCase();
        StringBuffer sb = new StringBuffer(16);
        for (int i = 0; i < mac.length() / 2; i++) {
            sb.append(mac.substring(i * 2, (i + 1) * 2));
            sb.append(":");
        }
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Builds the JSON text by hand. Maps and Lists recurse, and Strings are quoted and escaped by
     * JSONObject.quote. Every other element is appended through its toString, so numbers and
     * booleans appear bare.
     */
    public static String listToJson(List value) {
        if (value == null) {
            // A null list serializes as an empty array.
            return "[]";
        }
        StringBuffer json = new StringBuffer(32);
        json.append("[");
        Integer cnt = 0;
        int size = value.size();
        for (Object elm : value) {
            if (elm instanceof Map) {
                elm = mapToJson((Map) elm);
            } else if (elm instanceof List) {
                elm = listToJson((List) elm);
            } else if (elm instanceof String) {
                elm = JSONObject.quote((String) elm);
            }
            json.append(elm);
            // A comma follows every element except the last.
            if (cnt.intValue() != size - 1) {
                json.append(",");
            }
            cnt = Integer.valueOf(cnt.intValue() + 1);
        }
        json.append("]");
        return json.toString();
    }

    /**
     * Mirrors listToJson for objects, with quoted keys in the map's own iteration order; a null
     * map gives "{}".
     */
    public static String mapToJson(Map value) {
        if (value == null) {
            return "{}";
        }
        StringBuffer json = new StringBuffer(32);
        json.append("{");
        Integer cnt = 0;
        int size = value.size();
        // Keys are cast to String, so a map with keys of another type fails here with
        // ClassCastException.
        for (String key : (Set<String>) value.keySet()) {
            Object elm = value.get(key);
            if (elm instanceof Map) {
                elm = mapToJson((Map) elm);
            } else if (elm instanceof List) {
                elm = listToJson((List) elm);
            } else if (elm instanceof String) {
                elm = JSONObject.quote((String) elm);
            }
            json.append(JSONObject.quote(key) + ":" + elm);
            if (cnt.intValue() != size - 1) {
                json.append(",");
            }
            cnt = Integer.valueOf(cnt.intValue() + 1);
        }
        json.append("}");
        return json.toString();
    }

    public static int safeParseInt(String str) {
        // Null or non-numeric text returns -1, the same value that the text "-1" parses to.
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static boolean ensureDirectory(String path) {
        // Returns true if anything already exists at path, even a plain file. Otherwise it returns
        // whether mkdirs created the directory and its parents.
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }
}
