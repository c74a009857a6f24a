// Stand-in for the support-library glue of the device's WebView APK, which the Robolectric host
// lacks: androidx.webkit loads this class from the WebView class loader to learn the WebView's
// features and to reach its settings. This one offers algorithmic darkening and keeps the flag.
package org.chromium.support_lib_glue;

import android.webkit.WebSettings;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.WeakHashMap;

public class SupportLibReflectionUtil {
    public static final Map<WebSettings, Boolean> ALGORITHMIC_DARKENING = new WeakHashMap<>();

    public static InvocationHandler createWebViewProviderFactory() {
        InvocationHandler converter = (proxy, method, args) -> {
            if (!method.getName().equals("convertSettings")) return null;
            WebSettings settings = (WebSettings) args[0];
            return (InvocationHandler) (p, m, a) -> {
                // Only records the flag; pages render as before, where a real WebView may darken
                // them.
                if (m.getName().equals("setAlgorithmicDarkeningAllowed"))
                    ALGORITHMIC_DARKENING.put(settings, (Boolean) a[0]);
                else if (m.getName().equals("isAlgorithmicDarkeningAllowed"))
                    return ALGORITHMIC_DARKENING.getOrDefault(settings, false);
                return null;
            };
        };
        return (proxy, method, args) -> {
            switch (method.getName()) {
                case "getSupportedFeatures":
                    // Advertises only this feature, where a real WebView lists many.
                    return new String[]{"ALGORITHMIC_DARKENING"};
                case "getWebkitToCompatConverter":
                    return converter;
                default:
                    return null;
            }
        };
    }
}
