// Stand-in for pickmedialib's picker request (not served): what to pick and how many.
package com.quexin.pickmedialib;

public class PickerMediaParameter {
    String type = "*/*";
    int max = 1;

    public PickerMediaParameter picture() {
        type = "image/*";
        return this;
    }

    /** The most items to pick. */
    public PickerMediaParameter p(int max) {
        this.max = max;
        return this;
    }
}
