/*
 * Wraps a request body as a named multipart form part.
 */
package framework.common.base.util;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart form parts for uploads.
 */
public final class MultipartUtil {

    private MultipartUtil() {
    }

    public static MultipartBody.Part createPart(String name, RequestBody body) {
        // The name is also used as the filename, so an "image" part is sent with the filename
        // "image".
        return MultipartBody.Part.createFormData(name, name, body);
    }
}
