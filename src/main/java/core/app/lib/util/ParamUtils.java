package core.app.lib.util;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns maps into query-string text and URLs' queries back into maps.
 */
public final class ParamUtils {

    private ParamUtils() {
    }

    /** "a=1&b=x%20y", keys sorted; fits in a header value. */
    public static String encode(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(String.valueOf(entry.getValue())));
        }
        return text.toString();
    }

    /** The query parameters of the URL, decoded, in their order. */
    public static Map<String, String> parse(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
