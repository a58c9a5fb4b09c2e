package hair.camera.teight.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

/**
 * Runs on the UI thread. It fills the target's fields from views under source, so ids topbar and
 * tvVersion must exist in about_ui.
 */
public class AboutActivity_ViewBinding implements Unbinder {
    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.tvVersion = c.c(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    }
}
