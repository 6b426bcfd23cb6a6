package app.core;

import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;
import android.webkit.WebSettings;

public final class WebViewDarkMode {
    public static final void applyDarkMode(WebView webView) {
        Configuration configurations = webView.getContext().getResources().getConfiguration();
        // 48 is the night-mode mask and 32 means night mode is on, so nothing changes outside dark
        // theme.
        if ((configurations.uiMode & 48) != 32) {
            return;
        }
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }
        // Runs independently of the FORCE_DARK branch, so both settings can be applied. The served
        // androidx.webkit (1.4.0) has no algorithmic darkening, so it is the framework's (API 33+).
        if (Build.VERSION.SDK_INT >= 33) {
            webView.getSettings().setAlgorithmicDarkeningAllowed(true);
        }
    }
}
