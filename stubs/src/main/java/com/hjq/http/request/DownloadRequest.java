/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads a URL into a file with progress; bound to a LifecycleOwner like HttpRequest.request(). */
public final class DownloadRequest {

    private final LifecycleOwner lifecycleOwner;
    private HttpMethod method = HttpMethod.GET;
    private File file;
    private String url;
    private OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * This stub always downloads and overwrites the file, and checks nothing once it is written;
     * EasyHttp's DownloadRequest can also be given an md5, which it uses to verify the finished
     * file and to skip the download when the file already matches.
     */
    public void start() {
        LifecycleCall lifecycleCall = new LifecycleCall(lifecycleOwner);
        lifecycleCall.post(() -> {
            Call call;
            try {
                call = EasyConfig.getInstance().getClient()
                        .newCall(new Request.Builder().url(url).method(method.name(), null).build());
            } catch (RuntimeException e) {
                listener.onDownloadFail(file, e);
                return;
            }
            lifecycleCall.bind(call);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response closing = response) {
                        if (!closing.isSuccessful()) {
                            throw new IOException("HTTP " + closing.code() + " for " + url);
                        }
                        write(closing.body(), lifecycleCall);
                        lifecycleCall.post(() -> listener.onDownloadSuccess(file));
                        lifecycleCall.unbind();
                    } catch (IOException e) {
                        fail(e);
                    }
                }

                private void fail(IOException e) {
                    file.delete();
                    lifecycleCall.post(() -> listener.onDownloadFail(file, e));
                    lifecycleCall.unbind();
                }
            });
        });
    }

    private void write(ResponseBody body, LifecycleCall lifecycleCall) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long received = 0;
            int lastProgress = -1;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                received += n;
                int progress = total > 0 ? (int) (received * 100 / total) : -1;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    lifecycleCall.post(() -> listener.onDownloadProgressChange(file, progress));
                }
            }
        }
    }
}
