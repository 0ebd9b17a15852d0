package core.app.lib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/**
 * Opens app-store links in the store app.
 */
public final class UrlRouter {

    private UrlRouter() {
    }

    /** A view intent for the store's details page with the link's query (id, referrer...). */
    public static Intent buildIntent(Activity activity, Map<String, String> params) {
        Uri.Builder uri = new Uri.Builder().scheme("market").authority("details");
        for (Map.Entry<String, String> param : params.entrySet()) {
            uri.appendQueryParameter(param.getKey(), param.getValue());
        }
        return new Intent(Intent.ACTION_VIEW, uri.build());
    }

    public static void open(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }
}
