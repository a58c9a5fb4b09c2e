/*
 * Binds HairStyleActivity's views from the given root view: each field is looked up by id and
 * cast, and the two gender layouts get click listeners that forward to the activity's onClick. The
 * required lookups fail when an id is missing or its view has another type, so the layout must
 * contain all nine ids.
 */
package hair.camera.teight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class HairStyleActivity_ViewBinding implements Unbinder {
  @UiThread
  public HairStyleActivity_ViewBinding(HairStyleActivity target, View source) {
    target.tvBoy = Utils.findRequiredViewAsType(source, R.id.tvBoy, "field 'tvBoy'", TextView.class);
    target.tvGirl = Utils.findRequiredViewAsType(source, R.id.tvGirl, "field 'tvGirl'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layoutBoy, "field 'layoutBoy' and method 'onClick'");
    target.layoutBoy = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just passed on, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutGirl, "field 'layoutGirl' and method 'onClick'");
    target.layoutGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.ivBoy, "field 'ivBoy'", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.ivGirl, "field 'ivGirl'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Empty, so the fields keep their views after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
