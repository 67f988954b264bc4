/*
 * Computes an uppercase hex MD5 digest of a file by mapping the whole file into memory read-only
 * and feeding that buffer to MessageDigest. bytes2Hex does the hex conversion and also works on
 * any byte array.
 */
package com.welbedex.energymanagement.update.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 生成文件的md5校验值
     */
    public static String getFileMD5(File file) {
        // A missing file, and any read or digest failure below, all yield an empty string rather
        // than an exception.
        if (!file.exists())
            return "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileChannel ch = fis.getChannel();
            // Maps the full length as one region; an empty file maps zero bytes and gives the MD5
            // of no input.
            MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            return bytes2Hex(md5.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the stream also closes the channel obtained from it; an error while closing
            // is ignored.
            try {
                if (fis != null)
                    fis.close();
            } catch (IOException e) {
            }
        }
        return "";
    }

    /**
     * 字节数组转换成16进制字符串
     *
     * @param src 字节数组
     * @return 16进制字符串
     */
    public static String bytes2Hex(byte[] src) {
        // Two hex characters per byte, so a 16-byte MD5 digest gives a 32-character string.
        char[] res = new char[src.length << 1];
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        for (int i = 0, j = 0; i < src.length; i++) {
            // The mask drops sign-extended bits after the shift, e.g. byte 0xAB (-85) gives 'A'
            // here and 'B' on the next line.
            res[j++] = hexDigits[src[i] >>> 4 & 0x0f];
            res[j++] = hexDigits[src[i] & 0x0f];
        }
        return new String(res);
    }
}
