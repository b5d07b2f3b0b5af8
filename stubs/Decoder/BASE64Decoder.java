package Decoder;

import java.io.IOException;
import java.util.Base64;

/**
 * Stand-in for the Decoder.BASE64Decoder class of a Base64 library that the SDK was built with and
 * that no registry here serves. It hands on to java.util.Base64's MIME decoder, which takes line
 * breaks.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String data) throws IOException {
        try {
            return Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
