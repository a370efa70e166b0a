/*
 * Parses a plain text body as a Float.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Float. */
final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
    static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

    @Override
    public Float convert(ResponseBody value) throws IOException {
        // Like Double parsing, but a value beyond float range, such as "1e39", becomes Infinity
        // rather than failing.
        return Float.valueOf(value.string());
    }
}
