/*
 * Parses a plain text body as a decimal Integer.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Integer. */
final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
    static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

    @Override
    public Integer convert(ResponseBody value) throws IOException {
        // Text beyond the int range, such as "2147483648", or with surrounding spaces throws
        // NumberFormatException.
        return Integer.valueOf(value.string());
    }
}
