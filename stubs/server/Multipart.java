// Stands in for the app's backend: the multipart/form-data reader of the server stand-in's uploads.
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body into its parts, by name. The body is read as ISO-8859-1, which
 * maps each byte to one char, so binary content survives the split unchanged.
 */
class Multipart {

    static class Part {
        String contentType = "";
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    static Map<String, Part> parse(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        if (!boundary.find()) {
            return parts;
        }
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + boundary.group(1)))) {
            if (!chunk.startsWith("\r\n")) {
                continue; // the preamble or the closing "--"
            }
            int end = chunk.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = chunk.substring(2, end);
            String content = chunk.substring(end + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Part part = new Part();
            Matcher type = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(headers);
            if (type.find()) {
                part.contentType = type.group(1);
            }
            part.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), part);
        }
        return parts;
    }
}
