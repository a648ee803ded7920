/*
 * Holds the nextRequestWaitMillis value read from a JSON object by a. Parsing scans the top-level
 * fields, skips all others and returns at the first nextRequestWaitMillis it meets. Equality and
 * hashing depend on that one value.
 */
package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.BufferedReader;
import java.io.IOException;

public final class LogResponse {

    public final long nextRequestWaitMillis;

    public LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    public static LogResponse a(BufferedReader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    // The value may arrive as a JSON string or a number, and both become a long; a
                    // non-numeric string makes Long.parseLong throw NumberFormatException.
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new LogResponse(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return new LogResponse(jsonReader.nextLong());
                    }
                } else {
                    jsonReader.skipValue();
                }
            }
            // Reached only when the object ends without the field, which includes an empty object
            // {}.
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            // Closing the JsonReader also closes the BufferedReader that was passed in, on the
            // early return and on errors as well.
            jsonReader.close();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LogResponse) {
            LogResponse response = (LogResponse) obj;
            return nextRequestWaitMillis == response.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones and XORs in a constant; for 5000 the result is
        // 5000 ^ 1000003, and equal values always give equal hashes.
        return (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis) ^ 1000003;
    }

    @Override
    public String toString() {
        return "LogResponse{nextRequestWaitMillis=" + nextRequestWaitMillis + "}";
    }
}
