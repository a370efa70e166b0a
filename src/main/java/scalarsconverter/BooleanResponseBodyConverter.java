/*
 * Turns a plain text body into a Boolean.
 */
package scalarsconverter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/** Reads the body text as Boolean. */
final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
    static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

    @Override
    public Boolean convert(ResponseBody value) throws IOException {
        // Boolean.valueOf never throws: only "true" in any case gives true, while "1" or " true"
        // give false.
        return Boolean.valueOf(value.string());
    }
}
