package framework.common.base.util;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies made from files on disk.
 */
public final class FileBodyUtil {

    private FileBodyUtil() {
    }

    /** The file's bytes, typed by its name (e.g. image/png), or as plain octets. */
    public static RequestBody fromPath(String path) {
        String type = URLConnection.guessContentTypeFromName(path);
        return RequestBody.create(new File(path),
                MediaType.parse(type != null ? type : "application/octet-stream"));
    }
}
