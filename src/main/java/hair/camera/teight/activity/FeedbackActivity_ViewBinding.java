/*
 * Fills FeedbackActivity's top bar and three text boxes from the layout and attaches the submit
 * handler to btnSubmit. Any missing id throws during construction.
 */
package hair.camera.teight.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.etContent1 = Utils.findRequiredViewAsType(source, R.id.etContent1, "field 'etContent1'", EditText.class);
        target.etContent2 = Utils.findRequiredViewAsType(source, R.id.etContent2, "field 'etContent2'", EditText.class);
        // The description string appears in the exception if btnSubmit is missing from the layout.
        View source2 = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClick'");
        // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
        // double tap reaches onViewClick once.
        source2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The clicked view is passed through, so onViewClick's id check sees btnSubmit.
                target.onViewClick(view);
            }
        });
    }

    /**
     * Empty: neither the fields nor the click listener are cleared on unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
