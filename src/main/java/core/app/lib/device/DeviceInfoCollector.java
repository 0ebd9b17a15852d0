package core.app.lib.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Map;

/**
 * Fills maps with facts about this device and app, for the headers of web pages.
 */
public class DeviceInfoCollector {

    private final Context context;

    /** listener: not used; callers pass null. */
    public DeviceInfoCollector(Context context, Object listener) {
        this.context = context;
    }

    public void fillDeviceId(Map<String, Object> map) {
        map.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public void fillDeviceProperty(Map<String, Object> map) {
        map.put("brand", Build.BRAND);
        map.put("model", Build.MODEL);
        map.put("osVersion", Build.VERSION.RELEASE);
        map.put("sdkInt", Build.VERSION.SDK_INT);
    }

    public void fillAppName(Map<String, Object> map) {
        map.put("packageName", context.getPackageName());
        map.put("appName", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
    }
}
