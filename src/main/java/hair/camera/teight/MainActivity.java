/*
 * Hosts five bottom tabs and switches their fragments. initData binds each tab view to showTab
 * with its array index and opens tab 0. showTab builds one transaction that adds the chosen
 * fragment on first use, shows it and hides every other added fragment. fragments and tabIds are
 * parallel arrays, so entry i of both must belong to the same tab.
 */
package hair.camera.teight;

import android.graphics.Color;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import hair.camera.teight.base.BaseActivity;
import hair.camera.teight.fragment.EmptyFrament;
import hair.camera.teight.fragment.HomeFrament;
import hair.camera.teight.fragment.SettingFragment;
import hair.camera.teight.fragment.Tab3Frament;
import hair.camera.teight.fragment.VideoFrament;

import mobile.audio.music.editing.R;

/**
 * Main screen: bottom tabs, one fragment shown at a time. A tab's fragment is added on its first
 * showing and hidden, not destroyed, when another tab is chosen.
 */
public class MainActivity extends BaseActivity {
    private final Fragment[] fragments = {new HomeFrament(), new Tab3Frament(), new EmptyFrament(),
            new VideoFrament(), new SettingFragment()};
    private final int[] tabIds = {R.id.tab_home, R.id.tab_category, R.id.tab_empty, R.id.tab_video, R.id.tab_setting};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        for (int i = 0; i < tabIds.length; i++) {
            // This is copied to a final local so that each lambda captures its own tab index
            // instead of the loop counter.
            int index = i;
            findViewById(tabIds[i]).setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // The isAdded check stops a second add of the same fragment when a tab is chosen
                // again.
                if (!fragments[i].isAdded()) {
                    transaction.add(R.id.fragment_container, fragments[i]);
                }
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
            TextView tab = findViewById(tabIds[i]);
            // Every label is recoloured on each call, so only the chosen tab stays pink and the
            // others turn grey.
            tab.setTextColor(Color.parseColor(i == index ? "#FF3FA6" : "#767575"));
        }
        transaction.commit();
    }
}
