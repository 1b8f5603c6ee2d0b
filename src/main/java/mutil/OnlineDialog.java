package mutil;

import android.app.Activity;
import android.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 获取在线信息，取到就用对话框显示
 */
public class OnlineDialog {

    /**
     * The request runs off the UI thread and the dialog is posted back to it; a failed request or
     * a blank reply shows nothing.
     */
    public static void show(final Activity activity, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Both connecting and reading give up after 5 seconds, so the thread doesn't
                    // wait forever on a silent server.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        // Disconnects even when reading fails.
                        connection.disconnect();
                    }
                    final String message = out.toString("UTF-8").trim();
                    // A reply of only whitespace counts as empty and shows no dialog.
                    if (message.length() == 0) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have closed while the request was running.
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return; // its window is gone
                            }
                            new AlertDialog.Builder(activity)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .show();
                        }
                    });
                } catch (Exception e) {
                    // Any failure is only logged; the caller is never told.
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
