/*
 * Reads a byte stream to its end as UTF-8 text and returns it in a StringBuilder, closing the
 * stream afterwards even if a read throws.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamUtils {

    /**
     * 按 UTF-8 读出全部文本，读完后关闭流
     */
    public static StringBuilder readStream(InputStream in) throws IOException {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        try {
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                // Appends only the len chars this read filled.
                builder.append(buffer, 0, len);
            }
        } finally {
            reader.close();
        }
        return builder;
    }
}
