package hair.camera.teight.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

/**
 * Binds VideoFrament's views. Each of the four click ids below needs a case in
 * VideoFrament.onClick, otherwise the tap only shows the ad.
 */
public class VideoFrament_ViewBinding implements Unbinder {
  @UiThread
  public VideoFrament_ViewBinding(VideoFrament target, View source) {
    target.topBar = c.c(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.list1 = c.c(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.flFeed = c.c(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    View view;
    view = c.b(source, R.id.iv1, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c.b(source, R.id.iv2, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c.b(source, R.id.iv3, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = c.b(source, R.id.qib_more, "method 'onClick'");
    view.setOnClickListener(new b() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }
}
