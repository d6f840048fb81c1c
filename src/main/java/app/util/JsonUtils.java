/*
 * Returns the given JSONObject unchanged, typed as Object, for use as a request body.
 */
package app.util;

import org.json.JSONObject;

public final class JsonUtils {

    /** The request body is the JSON text itself. */
    public static Object toRequestBody(JSONObject json) {
        return json;
    }
}
