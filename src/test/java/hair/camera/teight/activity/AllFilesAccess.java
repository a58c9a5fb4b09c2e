/*
 * Plays the system all-files access page for a screen under test. notGiven puts the
 * MANAGE_EXTERNAL_STORAGE app-op back at its default before the screen asks. answer then checks
 * the intent the screen launched, optionally allows the op, and delivers the page's result.
 */
package hair.camera.teight.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.shadows.ShadowActivity;

/** Answers the all-files access page a screen opened, as the phone does: the app-op, then the page's result. */
final class AllFilesAccess {
    private AllFilesAccess() {
    }

    /** A new install: the app-op at its default, the permission not granted. */
    static void notGiven(Context context) {
        setMode(context, AppOpsManager.MODE_DEFAULT);
    }

    /**
     * The result code is RESULT_CANCELED whether or not access was allowed, so the screen can
     * learn the outcome only by checking the app-op again.
     */
    static Intent answer(Activity screen, boolean allow) {
        ShadowActivity.IntentForResult page = shadowOf(screen).getNextStartedActivityForResult();
        // Also pops the plain started-activity queue, so later lookups see only intents started
        // after this page.
        assertEquals(page.intent, shadowOf(screen).getNextStartedActivity());
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, page.intent.getAction());
        assertEquals("package:mobile.audio.music.editing", page.intent.getDataString());
        if (allow) {
            setMode(screen, AppOpsManager.MODE_ALLOWED);
        }
        shadowOf(screen).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        return page.intent;
    }

    private static void setMode(Context context, int mode) {
        // The mode is stored for the app's own uid and package name, the pair the app-op check
        // looks up.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), mode);
    }
}
