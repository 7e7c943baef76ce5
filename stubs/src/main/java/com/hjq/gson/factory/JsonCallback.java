/* Stand-in for GsonFactory (com.hjq.gson.factory; not served by any registry): only the members this app calls. */
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told of a JSON value whose type does not fit the Java type it is read into. */
public interface JsonCallback {

    /**
     * @param typeToken the type that was expected
     * @param fieldName the JSON name of the value (the last part of its JSON path)
     * @param jsonToken what the JSON held instead
     */
    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
