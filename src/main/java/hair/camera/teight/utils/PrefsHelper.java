/*
 * Wraps one named SharedPreferences file opened in private mode for reading and writing int and
 * boolean values. Each call fetches the preferences from the context again.
 */
package hair.camera.teight.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    private final Context context;
    private final String prefs;

    public PrefsHelper(Context context, String prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    private SharedPreferences.Editor editor() {
        return prefs().edit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(prefs, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a following getInt
        // sees the new value but a disk write error is not reported.
        editor().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        editor().putBoolean(key, value).apply();
    }
}
