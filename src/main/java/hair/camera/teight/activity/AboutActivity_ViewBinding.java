/*
 * Fills AboutActivity's top bar and version label from the inflated layout, failing if either id
 * is missing or has the wrong type.
 */
package hair.camera.teight.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        // The quoted text names the field in the exception thrown when the lookup fails.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }

    /**
     * Nothing is cleared here, so the target's fields stay set after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
