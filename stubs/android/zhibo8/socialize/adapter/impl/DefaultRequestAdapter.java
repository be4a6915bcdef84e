// Stand-in for the vendored share SDK's default download (android.zhibo8.socialize.adapter.impl.DefaultRequestAdapter):
// reads the url into a temporary file.
package android.zhibo8.socialize.adapter.impl;

import android.zhibo8.socialize.adapter.IRequestAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DefaultRequestAdapter implements IRequestAdapter {

    @Override
    public File getFile(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File file = null;
        try {
            file = File.createTempFile("share", ".tmp");
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }
}
