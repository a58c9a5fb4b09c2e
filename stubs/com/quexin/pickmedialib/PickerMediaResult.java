// Stand-in for pickmedialib's picker result (not served): the items the system picker returned.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PickerMediaResult {
    private final boolean success;
    private final List<MediaItem> items = new ArrayList<>();

    PickerMediaResult(int resultCode, Intent intent) {
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    items.add(new MediaItem(clip.getItemAt(i).getUri()));
                }
            } else if (intent.getData() != null) {
                items.add(new MediaItem(intent.getData()));
            }
        }
        success = !items.isEmpty();
    }

    /** RESULT_OK with at least one picked item. */
    public boolean isSuccess() {
        return success;
    }

    /** Number of picked items. */
    public int b() {
        return items.size();
    }

    public List<MediaItem> getResultData() {
        return items;
    }
}
