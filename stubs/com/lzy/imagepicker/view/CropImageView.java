// Stand-in for the image picker's crop frame settings (com.lzy.imagepicker.view.CropImageView); only the frame
// shape is used by the app. The picker's own crop (ui.ImageGridActivity) reads it.
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
