/*
 * Converts a Retrofit response body to a Short by parsing its whole text.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Short. */
final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
    static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

    @Override
    public Short convert(ResponseBody value) throws IOException {
        // Short.valueOf throws NumberFormatException for text that is not a decimal number in the
        // short range, such as "40000" or " 5".
        return Short.valueOf(value.string());
    }
}
