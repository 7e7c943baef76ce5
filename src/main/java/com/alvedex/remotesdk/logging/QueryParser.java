package com.alvedex.remotesdk.logging;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the parameters of a query "k=v&k=v", alone or after the "?" of a URL. Names and values
 * are percent-decoded; "+" is kept as it is, so Base64 values survive. A pair without "=" is
 * skipped, and a repeated name keeps its last value.
 */
public class QueryParser {
    private final Map<String, String> params = new HashMap<>();

    public QueryParser(String text) {
        if (text == null) {
            return;
        }
        int question = text.indexOf('?');
        int equals = text.indexOf('=');
        // A "?" counts as the start of the query only when it comes before the first "=".
        String query = question >= 0 && (equals < 0 || question < equals) ? text.substring(question + 1) : text;
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                params.put(Uri.decode(pair.substring(0, split)), Uri.decode(pair.substring(split + 1)));
            }
        }
    }

    /** Null when the parameter is absent. */
    public String getParam(String name) {
        return params.get(name);
    }

    public String getParam(String name, String defaultValue) {
        String value = params.get(name);
        return value == null ? defaultValue : value;
    }
}
