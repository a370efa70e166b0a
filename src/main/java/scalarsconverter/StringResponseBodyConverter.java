/*
 * Converts a Retrofit response body to a String holding its whole text unchanged.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as it is. */
final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        // OkHttp decodes with the charset named in the Content-Type header, or UTF-8 when none is
        // given.
        return value.string();
    }
}
