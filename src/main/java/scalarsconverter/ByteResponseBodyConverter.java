/*
 * Parses a plain text body as a decimal Byte.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Byte. */
final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
    static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

    @Override
    public Byte convert(ResponseBody value) throws IOException {
        // Text outside -128..127 or with spaces, such as "128", throws NumberFormatException.
        return Byte.valueOf(value.string());
    }
}
