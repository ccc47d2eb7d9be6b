/*
 * Thin wrappers over Android's Base64 using DEFAULT flags, so encoded output is padded and
 * line-wrapped.
 */
package com.melvelix.common.utils;

import android.util.Base64;

public final class Base64Util {

    public static String encode(byte[] binaryData){
        return Base64.encodeToString(binaryData,Base64.DEFAULT);
    }
    public static byte[] decode(String encoded){
       return Base64.decode(encoded,Base64.DEFAULT);
    }

}
