/*
 * Static helpers over the default SharedPreferences, short toasts, the active network and one
 * shared progress dialog. Every preference value is a string, so callers parse numbers such as the
 * points total themselves.
 */
package qualerix.makemoneyfreecash.makemoneyfreegiftcards.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class AppUtils {
    private static ProgressDialog progressDialog;

    public static String getPreference(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void savePreference(Context context, String key, String value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // getPreference right after it sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    public static void showNoInternet(Context context) {
        showToast(context, "No Internet Connection");
    }

    public static void showProgress(Context context, String message) {
        // Dismissing the old dialog first keeps at most one dialog referenced. Otherwise an older
        // one would stay on screen with nothing left to close it.
        hideProgress();
        progressDialog = ProgressDialog.show(context, null, message);
    }

    public static void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }
}
