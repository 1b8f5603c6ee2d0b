// Stand-in for the support library's AppCompatDelegate (android.support.v7.app, not served):
// keeps the app-wide night mode, which AppCompatActivity applies to its configuration.
package android.support.v7.app;

public class AppCompatDelegate {

    public static final int MODE_NIGHT_UNSPECIFIED = -100;
    public static final int MODE_NIGHT_YES = 2;

    private static int defaultNightMode = MODE_NIGHT_UNSPECIFIED;

    public static void setDefaultNightMode(int mode) {
        defaultNightMode = mode;
    }

    public static int getDefaultNightMode() {
        return defaultNightMode;
    }
}
