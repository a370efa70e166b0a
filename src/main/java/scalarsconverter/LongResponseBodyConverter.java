/*
 * Parses a plain text body as a decimal Long.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Long. */
final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
    static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

    @Override
    public Long convert(ResponseBody value) throws IOException {
        // value.string() reads the whole body into memory; spaces or values beyond the long range
        // throw NumberFormatException.
        return Long.valueOf(value.string());
    }
}
