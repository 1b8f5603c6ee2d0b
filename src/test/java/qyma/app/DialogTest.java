package qyma.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    @Test
    public void neverShowStoresGoneAndTheDialogShowsNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog.ShowDialog(activity, activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The neutral button is expected to store gone = true in the "qyma" preferences.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSharedPreferences("qyma", Context.MODE_PRIVATE).getBoolean("gone", false));
        // After the reset, a non-null latest dialog could only come from the second call.
        ShadowAlertDialog.reset();
        Dialog.ShowDialog(activity, activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
