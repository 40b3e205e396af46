/*
 * Decorates a request body so that each chunk written to the network is counted and reported to a
 * listener. writeTo wraps the given sink in a counting ForwardingSink, lets the real body write
 * through it, then flushes so every buffered byte reaches the counter. The listener hears START_UP
 * once, then PROCESS_UP for each chunk, and FINISH_UP when the count reaches the body length.
 */
package com.selrovel.core.api.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 请求体的拦截
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener listener;
    private BufferedSink bufferedSink;
    /**
     * Last reported state; it is null until the first write and is kept across writes of the same
     * body, so START_UP fires once per body object.
     */
    private Done progressState;
    /**
     * 請求的拦截,其实是装饰者模式
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo gets its own sink (a retried request writes the body again to a new one),
        // so the wrapping sink is created for each.
        bufferedSink = Okio.buffer(wrapSink(sink));

        requestBody.writeTo(bufferedSink);

        // Flushing pushes the buffered tail through the counting sink; without it the final
        // progress call would not fire here.
        bufferedSink.flush();
    }

    /**
     * 包装输出流,统计写入的字节数并回调进度
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            //已经写入了大少字节数
            long bytesWritten = 0L;
            //内容长度
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);

                // The length is looked up on the first write; a length of 0 makes this lookup
                // repeat, and an unknown length of -1 never equals bytesWritten, so FINISH_UP
                // never fires.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }

                bytesWritten += byteCount;

                if (listener != null) {

                    if (progressState == null) {
                        progressState = Done.START_UP;
                        listener.onProgress(0, contentLength, progressState);
                    }

                    // When the last chunk lands, e.g. 3000 of 3000 bytes, the listener gets 3000
                    // with the previous state and then 3000 again with FINISH_UP; at 1000 of 3000
                    // it gets PROCESS_UP.
                    if (bytesWritten == contentLength) {
                        listener.onProgress(bytesWritten, contentLength, progressState);
                        progressState = Done.FINISH_UP;
                    } else {
                        progressState = Done.PROCESS_UP;
                    }

                    listener.onProgress(bytesWritten, contentLength, progressState);
                }
            }
        };
    }

}
