package hair.camera.teight.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import mobile.audio.music.editing.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    target.webView = c.c(source, R.id.webView, "field 'webView'", WebView.class);
    target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
  }
}
