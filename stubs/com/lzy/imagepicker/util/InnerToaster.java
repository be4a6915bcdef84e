// Stand-in for the image picker fork's message hook (com.lzy.imagepicker.util.InnerToaster): the app's toaster
// shows the picker's messages; without one the picker falls back to a plain Toast.
package com.lzy.imagepicker.util;

import android.content.Context;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;

public class InnerToaster {

    public interface IToaster {
        void show(String message);

        void show(int resId);
    }

    private InnerToaster() {
    }

    public static void show(Context context, String message) {
        IToaster toaster = ImagePicker.getInstance().getIToaster();
        if (toaster != null) {
            toaster.show(message);
        } else if (context != null) {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
