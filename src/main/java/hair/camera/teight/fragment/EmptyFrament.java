/*
 * A fragment with no behaviour of its own; it only supplies R.layout.fragment_empty to AdFragment.
 */
package hair.camera.teight.fragment;

import hair.camera.teight.ad.AdFragment;

import mobile.audio.music.editing.R;

public class EmptyFrament extends AdFragment {


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty;
    }


}
