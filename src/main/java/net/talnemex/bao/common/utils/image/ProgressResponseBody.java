/*
 * Wraps an OkHttp ResponseBody so that reading its content reports percentage progress to the
 * ImageLoadListener registered for its URL in ImageProgressListeners. Content type and length come
 * straight from the wrapped body, while source() wraps the wrapped stream once in a counting
 * ProgressSource. Each read adds its bytes to a running total and reports the percentage when the
 * length is known. At end of stream it removes the URL's listener from the registry.
 */
package net.talnemex.bao.common.utils.image;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private String url;
    private ResponseBody responseBody;
    private ImageLoadListener listener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.url = url;
        this.responseBody = responseBody;

        // Looked up only once here, so a listener registered after the body is created is never
        // called.
        listener = ImageProgressListeners.listeners.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Cached so repeated source() calls share one buffer and one running count; wrapping again
        // would restart totalBytesRead.
        if (bufferedSource == null) {
            ProgressSource pSource = new ProgressSource(responseBody.source());
            pSource.setUrl(url);
            bufferedSource = Okio.buffer(pSource);
        }

        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        long totalBytesRead = 0;
        private String url;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);

            // -1 marks end of stream and adds nothing to the total.
            totalBytesRead += bytesRead != -1 ? bytesRead : 0;
            long contentLength = responseBody.contentLength();
            // For example, 512 of 2048 bytes read gives 25.
            int progress = (int) (totalBytesRead * 100.0f / contentLength);
            if (listener != null) {

                //进度回调
                if (contentLength >= 0) {
                    listener.onLoadProgress(progress);
                }

                //完成后停止
                if (bytesRead == -1 && !TextUtils.isEmpty(url)) {
                    ImageProgressListeners.removeListener(url);
                }
            }

            return bytesRead;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
