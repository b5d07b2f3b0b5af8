package com.peldario.sdk.core.tools;

/**
 * 3DES for the hidden asset config. By the project's rule that config stays hidden and no working
 * decoder is written, so decoding always fails; BXSDKUtils.decoderGameBase64 then returns "".
 */
public class Des3Util {

    /**
     * Never returns: key and data are not read, and every call throws.
     */
    public static byte[] ees3DecodeECB(byte[] key, byte[] data) throws Exception {
        throw new UnsupportedOperationException("the asset config stays hidden: no 3DES decoder is written");
    }
}
