/* Stand-in for EasyHttp (com.hjq.http; not served by any registry): only the members this app calls. */
package com.hjq.http.request;

import com.hjq.http.listener.OnUpdateListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request body that reports the percent written to an OnUpdateListener. */
final class ProgressBody extends RequestBody {

    private final RequestBody body;
    private final LifecycleCall lifecycleCall;
    private final OnUpdateListener<?> listener;

    ProgressBody(RequestBody body, LifecycleCall lifecycleCall, OnUpdateListener<?> listener) {
        this.body = body;
        this.lifecycleCall = lifecycleCall;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;
            private int lastProgress = -1;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                int progress = total > 0 ? (int) (written * 100 / total) : 0;
                if (total > 0 && progress != lastProgress) {
                    lastProgress = progress;
                    lifecycleCall.post(() -> listener.onUpdateProgressChange(progress));
                }
            }
        });
        body.writeTo(counting);
        counting.flush();
    }
}
