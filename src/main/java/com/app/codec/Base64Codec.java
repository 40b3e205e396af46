/*
 * Converts bytes to and from Base64 text over the usual 64-character alphabet with '=' padding.
 * encode packs each 3-byte group into four 6-bit indices. decode maps every character back to its
 * index, and decodeGroup rebuilds up to three bytes from each four, with the output shortened by
 * the padding count.
 */
package com.app.codec;

public class Base64Codec {

    public static String encode(byte[] bytes, int length) {
        char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ "
                .toCharArray();
        String encoded = "";

        if (length == 0) {
            encoded = "";
        } else {
            StringBuffer strBuff = new StringBuffer("");
            // Positions at or past length read as 0, so only the first length bytes of the array
            // are encoded.
            for (int j = 0; j < length; j += 3) {

                byte b2 = bytes[j];
                byte b3 = 0;
                byte b4 = 0;

                if ((j + 1) >= length)
                    b3 = 0;
                else
                    b3 = bytes[j + 1];

                if ((j + 2) >= length)
                    b4 = 0;
                else
                    b4 = bytes[j + 2];

                strBuff.append(alphabet[(b2 >> 2) & 0x3F]);
                strBuff.append(alphabet[(((b2 << 4) & 0x30) + ((b3 >> 4) & 0xf))]);
                // One real byte in the last group gives two characters plus "==", and two give
                // three plus "=". For length 4, j=0 yields four characters and j=3 yields two plus
                // "==", eight in all.
                if ((j + 2) < length) {
                    strBuff.append(alphabet[(((b3 << 2) & 0x3c) + ((b4 >> 6) & 0x3))]);
                    strBuff.append(alphabet[b4 & 0x3f]);
                } else if ((j + 1) < length) {
                    strBuff.append(alphabet[(((b3 << 2) & 0x3c) + ((b4 >> 6) & 0x3))]);
                    strBuff.append('=');
                } else {
                    strBuff.append('=');
                    strBuff.append('=');
                }
            }
            encoded = strBuff.toString();
        }
        return encoded;
    }

    private static void decodeGroup(byte[] bytes, byte[] outData, int offset) {
        outData[offset] = (byte) (((bytes[0] << 2) | (bytes[1] >>> 4)));
        if (offset + 1 < outData.length) {
            outData[offset + 1] = (byte) (((bytes[1] & 0xf) << 4) | (bytes[2] >>> 2));
        }
        if (offset + 2 < outData.length) {
            outData[offset + 2] = (byte) (((bytes[2] & 0x3) << 6) | bytes[3]);
        }
    }

    public static byte[] decode(String data) {
        if ((data.length() % 4) != 0)
            throw new RuntimeException("valid   Base64   codes   have   a   multiple   of   4   characters ");

        int numberQuanta = data.length() / 4;
        int temp = 0;
        if (data.endsWith("=="))
            temp = 2;
        else if (data.endsWith("="))
            temp = 1;
        // Padding shrinks the result: 8 characters ending in one "=" give 2*3-1 = 5 bytes.
        byte[] bytes = new byte[numberQuanta * 3 - temp];
        String code = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/ ";
        byte[] dtemp = new byte[4];

        for (int i = 0; i < numberQuanta; i++) {
            for (int j = 0; j < dtemp.length; j++) {
                // '=' is absent from the alphabet, so indexOf gives -1, which is clamped to 0.
                // decodeGroup then skips writes past the array end, which drops the bytes that
                // padding stood for.
                dtemp[j] = (byte) Math.max(0, (code.indexOf(data.charAt((i * 4 + j)))));
            }
            decodeGroup(dtemp, bytes, i * 3);
        }
        return bytes;
    }
}
