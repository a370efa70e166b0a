package scalarsconverter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/** Writes a String or primitive value as a plain text body. */
final class PrimitiveRequestBodyConverter<T> implements Converter<T, RequestBody> {
    static final PrimitiveRequestBodyConverter<Object> INSTANCE = new PrimitiveRequestBodyConverter<>();
    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }
}
