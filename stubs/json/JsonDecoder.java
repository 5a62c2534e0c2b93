// Stand-in: a JSON decoder (Gson.fromJson into rs.solbera.lite.StreetRegistryPayload) under an alias name; hands on to Gson.
package json;

import java.io.Reader;

import com.google.gson.Gson;

import rs.solbera.lite.StreetRegistryPayload;

public final class JsonDecoder {
    private final Gson gson = new Gson();

    public Object decode(Reader reader) {
        return gson.fromJson(reader, StreetRegistryPayload.class);
    }
}
