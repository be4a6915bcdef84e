/*
 * Stream and file helpers for reading text in a chosen charset, copying bytes between streams and
 * files, and closing quietly. Ownership differs between methods. getText, both copy overloads that
 * take a stream, write(InputStream, File) and consumeInputStream close the streams they are given.
 * read(InputStream) and inputStream2String leave the caller's stream open. Copy loops stop on a
 * read result of zero or less, whereas inputStream2String and consumeInputStream stop only at -1.
 */
package net.brironor.bao.uitls;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class IOUtils {

    /**
     * Reads line by line and appends '\n' after each line, so "a\r\nb" becomes "a\nb\n". Any error
     * is printed and the text read so far is returned, and input is closed either way.
     */
    public static String getText(InputStream input, String charsetName) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        try {
            InputStreamReader isr = new InputStreamReader(input, charsetName);
            br = new BufferedReader(isr);
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s).append('\n');
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        } finally {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


    public static void write(InputStream is, File desFile) throws IOException {
        InputStream bis = null;
        OutputStream bos = null;
        try {
            FileOutputStream fos = new FileOutputStream(desFile);
            bis = new BufferedInputStream(is);
            bos = new BufferedOutputStream(fos);
            byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = bis.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
        } finally {
            if (bis != null) {
                bis.close();
            }
            if (bos != null) {
                bos.close();
            }
        }
    }

    @SuppressWarnings("unused")
    public static String read(File file, Charset charset) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis, charset);
        BufferedReader reader = new BufferedReader(isr);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static byte[] read(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int len;
        while ((len = in.read(buf)) > 0) {
            os.write(buf, 0, len);
        }
        return os.toByteArray();
    }

    @SuppressWarnings("unused")
    public static void write(File file, String content, Charset charset) throws Exception {
        FileOutputStream fos = new FileOutputStream(file);
        try {
            OutputStreamWriter writer = new OutputStreamWriter(fos, charset);
            writer.write(content);
            // Flushing and closing the writer pushes its encoded bytes into fos, and the finally
            // close also covers an exception thrown by the writer.
            writer.flush();
            writer.close();
        } finally {
            close(fos);
        }
    }


    /**
     * Both streams are closed here even on failure, so callers must not reuse them afterwards.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } finally {
            close(in);
            close(out);
        }
    }

    public static void copy(InputStream in, File out) throws FileNotFoundException, IOException {
        // The new FileOutputStream is closed by the copy above.
        copy(in, new FileOutputStream(out));
    }

    @SuppressWarnings("unused")
    public static void copy(File in, File out) throws IOException {
        FileInputStream fis = new FileInputStream(in);
        try {
            copy(fis, out);
        } finally {
            // fis is already closed inside copy, but this close covers a failure while opening the
            // output file, which happens before copy runs.
            close(fis);
        }
    }

    /**
     * Swallows IOException silently, whereas close below catches any Exception and prints it.
     */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {

                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String inputStream2String(InputStream in) throws IOException {
        if (null == in) {
            return "";
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            bytes.write(b, 0, n);
        }
        // Decodes with the platform default charset, not one chosen by the caller.
        return new String(bytes.toByteArray());
    }

    public static void consumeInputStream(InputStream is) throws IOException {
        if (is == null) return;

        byte[] bytes = new byte[1024];
        try {
            // Drains the stream to end of data, discarding the bytes, before closing it.
            while (is.read(bytes) != -1) {
            }
        } finally {
            close(is);
        }
    }

}
