/*
 * Shows the privacy and user agreement dialog until the user agrees once.
 * showPrivacyDialogIfNeeded checks a flag in the "privacy" preferences and builds a message whose
 * two titles are links to PrivacyActivity. Agreeing stores the flag and calls onAgree, while
 * refusing only calls onRefuse. When the method returns false no listener method is called, so the
 * caller must continue on its own.
 */
package hair.camera.teight.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hair.camera.teight.activity.PrivacyActivity;
import hair.camera.teight.utils.PrefsHelper;

/**
 * First-run privacy dialog. Agreeing is remembered, so the dialog is not shown again.
 */
public class PrivacyDialogHelper {
    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface PrivacyDialogListener {
        void onAgree();

        void onRefuse();
    }

    /**
     * Returns false when the user agreed before and no dialog is shown.
     */
    public static boolean showPrivacyDialogIfNeeded(Activity activity, PrivacyDialogListener listener) {
        PrefsHelper prefs = new PrefsHelper(activity, PREFS);
        // A stored true skips the dialog and the listener entirely.
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！请阅读");
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("和");
        appendLink(text, activity, "《用户协议》", 1);
        text.append("，同意后开始使用。");
        TextView message = new TextView(activity);
        // These padding values are raw pixels, not dp.
        message.setPadding(48, 32, 48, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be displayed but would not respond
        // to taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        // The dialog cannot be cancelled, so back or an outside tap cannot dismiss it without an
        // answer.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written only here, so after a refusal the dialog appears again
                    // on the next start.
                    prefs.putBoolean(KEY_AGREED, true);
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onRefuse())
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, Activity activity, String label, int type) {
        // The span runs from start to the length after append, so it covers exactly the label. The
        // caller passes 0 for the privacy policy title and 1 for the user agreement title.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
