/*
 * Wires SettingActivity's views. It binds the top bar and the notice switch icon, then gives the
 * switch and three other views a debouncing click listener that forwards to viewClick. All lookups
 * are required, so a layout missing any of these ids fails when binding.
 */
package hair.camera.teight.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // The found view is kept in the local variable so the listener below attaches to the same
    // object stored in the field.
    target.qib_user_notice = Utils.castView(view = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'"), R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not toggle
    // twice or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
    Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
    Utils.findRequiredView(source, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
    Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.viewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
