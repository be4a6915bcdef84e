// Stand-in for the vendored share SDK's download port (android.zhibo8.socialize.adapter.IRequestAdapter): how the
// SDK gets a local file for an image url.
package android.zhibo8.socialize.adapter;

import java.io.File;

public interface IRequestAdapter {
    /** A local file with the url's content, or null. */
    File getFile(String url);
}
