/*
 * Plugs an OkHttp Call.Factory into Glide as the loader that turns GlideUrl models into input
 * streams. The factory passes one Call.Factory to every loader it builds, and each buildLoadData
 * call pairs that factory with the URL in an OkHttpStreamFetcher.
 */
package net.talnemex.bao.common.utils.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    /**
     * Width, height and options are ignored, and the GlideUrl itself serves as the source key.
     */
    @Override public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                                         Options options) {
        return new LoadData<>(model, new OkHttpStreamFetcher(callFactory, model));
    }

    /**
     * Accepts every GlideUrl, so once registered this loader claims all of them.
     */
    @Override public boolean handles(GlideUrl url) {
        return true;
    }

    public static class OkHttpLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile lets the double-checked initialisation below publish a fully built client to
         * other threads.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory callFactory;
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (OkHttpLoaderFactory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }
        /**
         * All factories created this way share one lazily created client.
         */
        public OkHttpLoaderFactory() {
            this(getInternalClient());
        }
        public OkHttpLoaderFactory(Call.Factory client) {
            this.callFactory = client;
        }
        @Override public ModelLoader<GlideUrl, InputStream> build(
                MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }
        /**
         * Does nothing, so the shared client is left open.
         */
        @Override public void teardown() {
        }
    }
}
