/*
 * Parses a plain text body as a Double.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Double. */
final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
    static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

    @Override
    public Double convert(ResponseBody value) throws IOException {
        // Surrounding whitespace is ignored and "NaN" or "Infinity" parse; malformed text throws
        // NumberFormatException.
        return Double.valueOf(value.string());
    }
}
