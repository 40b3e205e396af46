/*
 * Decorates a response body so that each read from it is counted and reported to a listener.
 * source wraps the real source once in a counting ForwardingSource and caches the buffered result,
 * so every read goes through the same counter. The listener hears START_DOWN on the first read,
 * PROCESS_DOWN for each read that returns data, and FINISH_DOWN at end of stream.
 */
package com.selrovel.core.api.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 返回请求的拦截
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource bufferedSource;
    private Done progressState;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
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
        // Built once and reused, because wrapping again would restart the byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 包装这个序列需要的 IO流
     */
    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            //总共收到的字节
            long totalBytesRead = 0L;
            //本次请求需要的字节
            long contentLength = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // The length is fetched lazily; an unknown length of -1 is passed on to the
                // listener as is.
                if (contentLength == 0) {
                    contentLength = contentLength();
                }

                // End of stream returns -1, which must not lower the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;

                if (listener != null) {

                    if (progressState == null) {
                        progressState = Done.START_DOWN;
                        listener.onProgress(0, contentLength, progressState);
                    }

                    // e.g. reads of 8192 and 1808 bytes followed by -1 report PROCESS_DOWN 8192,
                    // PROCESS_DOWN 10000, then FINISH_DOWN 10000; any later read at end returns -1
                    // with no further callback.
                    if (bytesRead == -1)
                        if (progressState == Done.FINISH_DOWN) {
                            return bytesRead;
                        } else {
                            progressState = Done.FINISH_DOWN;
                        }
                    else
                        progressState = Done.PROCESS_DOWN;
                    listener.onProgress(totalBytesRead, contentLength, progressState);
                }

                return bytesRead;
            }
        };
    }

}
