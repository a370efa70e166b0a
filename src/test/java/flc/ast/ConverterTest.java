/*
 * Checks the two converter factories as a Retrofit instance combines them, running values through
 * the request and response converters that Retrofit picks for each type. Scalar types go out and
 * come back as plain text, a character body must hold exactly one character, other types are
 * encoded and decoded as JSON by Gson, and Gson rejects malformed bodies and bodies with trailing
 * content.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.stream.MalformedJsonException;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import gsonconverter.GsonConverterFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;
import retrofit2.Retrofit;
import scalarsconverter.ScalarsConverterFactory;

/** The converters as Retrofit joins them: ScalarsConverterFactory first, then Gson. */
public class ConverterTest {
    /**
     * No parameter or method annotations are passed, so each factory chooses a converter by the
     * type alone.
     */
    private static final Annotation[] NONE = new Annotation[0];

    static class Item {
        String name;
        int count;
    }

    /**
     * Retrofit asks the added factories in the order they were added and uses the first one that
     * returns a converter. Scalars therefore claims String and the primitive types before Gson,
     * and Gson gets every other type.
     */
    private static Retrofit retrofit(Gson gson) {
        // Retrofit.Builder.build needs a base URL, but these tests never send a request to it.
        return new Retrofit.Builder().baseUrl("http://content.example/")
                .addConverterFactory(new ScalarsConverterFactory())
                .addConverterFactory(new GsonConverterFactory(gson))
                .build();
    }

    /**
     * Returns the content type and the written text, separated by a space, for example
     * "text/plain; charset=UTF-8 42" for Integer 42.
     */
    private static String write(Retrofit retrofit, Type type, Object value) throws IOException {
        @SuppressWarnings("unchecked")
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) retrofit.requestBodyConverter(type, NONE, NONE);
        RequestBody body = converter.convert(value);
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return body.contentType() + " " + buffer.readUtf8();
    }

    private static Object read(Retrofit retrofit, Type type, String text) throws IOException {
        // Every body is labelled text/plain, and the JSON tests below still decode, so type
        // selection does not depend on the response media type.
        return retrofit.responseBodyConverter(type, NONE).convert(ResponseBody.create(MediaType.get("text/plain"), text));
    }

    @Test
    public void scalarsGoBothWaysAsPlainText() throws IOException {
        Retrofit retrofit = retrofit(new Gson());
        Object[][] cases = {
                {String.class, "hello world"}, {Boolean.class, true}, {boolean.class, false},
                {Byte.class, (byte) -7}, {Character.class, 'x'}, {char.class, 'y'},
                {Double.class, 2.5}, {Float.class, 1.25f}, {Integer.class, 42}, {int.class, -3},
                {Long.class, 1234567890123L}, {Short.class, (short) 300}};
        for (Object[] c : cases) {
            Type type = (Type) c[0];
            assertEquals("text/plain; charset=UTF-8 " + c[1], write(retrofit, type, c[1]));
            // Each round trip reads back String.valueOf of the value, for example "2.5" for a
            // Double or "x" for a Character, and must equal the value that was written.
            assertEquals(c[1], read(retrofit, type, String.valueOf(c[1])));
        }
    }

    @Test
    public void characterBodyMustBeOneCharacterLong() {
        Retrofit retrofit = retrofit(new Gson());
        // Both a two-character body and an empty body are rejected with an IOException, for the
        // boxed type and for the primitive type.
        assertThrows(IOException.class, () -> read(retrofit, Character.class, "ab"));
        assertThrows(IOException.class, () -> read(retrofit, char.class, ""));
    }

    @Test
    public void otherTypesAreLeftToGson() throws IOException {
        Retrofit retrofit = retrofit(new Gson());
        Item item = new Item();
        item.name = "scale";
        item.count = 3;
        // Gson writes the fields in their declared order, name before count.
        assertEquals("application/json; charset=UTF-8 {\"name\":\"scale\",\"count\":3}", write(retrofit, Item.class, item));
        Item read = (Item) read(retrofit, Item.class, "{\"name\":\"chord\",\"count\":5}");
        assertEquals("chord", read.name);
        assertEquals(5, read.count);
    }

    @Test
    public void gsonRefusesMalformedAndTrailingBodies() {
        // A strict Gson rejects the missing colon while parsing.
        assertThrows(MalformedJsonException.class, () -> read(retrofit(new Gson()), Item.class, "{\"name\" \"chord\"}"));
        Retrofit lenient = retrofit(new GsonBuilder().setLenient().create());
        // Even a lenient Gson parses only the first document, and the converter then rejects the
        // "{}" left over after it.
        JsonIOException e = assertThrows(JsonIOException.class, () -> read(lenient, Item.class, "{\"name\":\"chord\"} {}"));
        assertEquals("JSON document was not fully consumed.", e.getMessage());
    }
}
