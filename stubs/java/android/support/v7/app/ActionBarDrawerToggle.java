// Stand-in for the support library's ActionBarDrawerToggle (android.support.v7.app, not served):
// the toolbar's navigation button opens and closes the drawer and tells its state.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Toolbar;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    private final Activity activity;
    private final DrawerLayout drawerLayout;
    private final Toolbar toolbar;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActionBarDrawerToggle.this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    ActionBarDrawerToggle.this.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    ActionBarDrawerToggle.this.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    public void syncState() {
        // Only the content description follows the drawer here; the library class also draws and
        // animates the navigation icon.
        toolbar.setNavigationContentDescription(drawerLayout.isDrawerOpen(GravityCompat.START)
                ? closeDrawerContentDescRes : openDrawerContentDescRes);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }
}
