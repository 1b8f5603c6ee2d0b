// Stand-in for the support library's AppCompatActivity (android.support.v7.app, not served):
// a platform Activity whose support action bar is the platform one, set from a Toolbar;
// the default night mode of AppCompatDelegate is applied to its configuration.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toolbar;

public class AppCompatActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration night = new Configuration();
            night.uiMode = Configuration.UI_MODE_NIGHT_YES;
            applyOverrideConfiguration(night);
        }
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
