package app.core;

import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public final class WebViewDarkMode {
    public static final void applyDarkMode(WebView webView) {
        Configuration configurations = webView.getContext().getResources().getConfiguration();
        // 48 is the night-mode mask and 32 means night mode is on, so nothing changes outside dark
        // theme.
        if ((configurations.uiMode & 48) != 32) {
            return;
        }
        if (WebViewFeatures.isFeatureSupported("FORCE_DARK")) {
            WebSettings webViews = webView.getSettings();
            WebFeature forceDark = WebViewFeatureInternal.FORCE_DARK;
            // The feature check above can pass while the installed WebView APK lacks support. In
            // that case this throws instead of silently skipping.
            if (!forceDark.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) BoundaryReflection.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) WebViewGlue.LAZY.provider.compatConverter).convertSettings(webViews)))
                    .setForceDark(2);
        }
        // Runs independently of the FORCE_DARK branch, so both settings can be applied on API 29
        // and above.
        if (Build.VERSION.SDK_INT >= 29 && WebViewFeatures.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings webViews = webView.getSettings();
            if (!WebViewFeatureInternal.ALGORITHMIC_DARKENING.isSupportedByWebView()) {
                throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
            }
            ((WebSettingsBoundaryInterface) BoundaryReflection.castToSuppLibClass(WebSettingsBoundaryInterface.class,
                    ((WebkitToCompatConverterBoundaryInterface) WebViewGlue.LAZY.provider.compatConverter).convertSettings(webViews)))
                    .setAlgorithmicDarkeningAllowed(true);
        }
    }
}
