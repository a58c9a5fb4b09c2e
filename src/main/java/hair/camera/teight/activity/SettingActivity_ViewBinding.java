package hair.camera.teight.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class SettingActivity_ViewBinding implements Unbinder {
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    target.qib_user_notice = c.a(view = c.b(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'"), R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.viewClick(view);
      }
    });
    c.b(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.viewClick(view);
      }
    });
    c.b(source, R.id.policy, "method 'viewClick'").setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.viewClick(view);
      }
    });
    c.b(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.viewClick(view);
      }
    });
  }
}
