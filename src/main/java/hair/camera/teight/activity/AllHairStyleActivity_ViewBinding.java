/*
 * Fills AllHairStyleActivity's top bar and grid list from the layout. A missing id or a mismatched
 * type throws during construction.
 */
package hair.camera.teight.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class AllHairStyleActivity_ViewBinding implements Unbinder {
    @UiThread
    public AllHairStyleActivity_ViewBinding(AllHairStyleActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        // The view must be a RecyclerView, because initData sets its layout manager, decoration
        // and adapter.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    /**
     * Empty, so both fields stay set after unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
