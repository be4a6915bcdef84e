// Stand-in for the crop view library's crop modes (com.isseiaoki.simplecropview.FreeCropImageView), which no
// registry serves; the app only passes a mode to the image picker, whose own crop reads it.
package com.isseiaoki.simplecropview;

public class FreeCropImageView {

    public enum CropMode {
        CIRCLE
    }

    private FreeCropImageView() {
    }
}
