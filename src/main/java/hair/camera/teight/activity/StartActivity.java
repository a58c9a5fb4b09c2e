/*
 * Entry screen that waits for privacy consent before moving on. When the helper shows its dialog,
 * agreeing opens LauncherActivity and refusing only closes this screen; when no dialog is needed,
 * LauncherActivity opens at once.
 */
package hair.camera.teight.activity;

import kotlin.Pair;

import hair.camera.teight.base.BaseActivity;
import hair.camera.teight.view.PrivacyDialogHelper;

import mobile.audio.music.editing.R;

import org.jetbrains.anko.internals.AnkoInternals;

public final class StartActivity extends BaseActivity {
    public StartActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        // Returns false when no privacy dialog needs to be shown
        if (!PrivacyDialogHelper.showPrivacyDialogIfNeeded(this, new PrivacyDialogHelper.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                // Finishing right after the start removes this screen from the back stack, so Back
                // does not return to it.
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                StartActivity.this.finish();
            }

            @Override
            public void onRefuse() {
                StartActivity.this.finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            this.finish();
        }

    }
}
