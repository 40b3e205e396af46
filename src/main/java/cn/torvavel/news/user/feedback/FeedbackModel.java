/*
 * Sends user feedback in two stages: it uploads each image in the feedback list, then posts the
 * text along with the uploaded image URLs. The images go through compressAndUpload one after
 * another. Each one is compressed to a JPEG in external storage, then uploaded, and its remote URL
 * is stored back on the ImageItem. The ordered URL list is then zipped with the text into a
 * FeedbackPayload. Last, a PostTask sends the content and the URLs. If any compression or upload
 * fails, the whole Single fails and the post is never sent.
 */
package cn.torvavel.news.user.feedback;

import android.os.Environment;
import android.text.TextUtils;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.base.UploadTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.callback.ProgressCallback;
import com.selrovel.core.utils.ImageUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FeedbackModel implements FeedbackContract.ImageUploader {

    @Override
    /**
     * 发送反馈
     * 先上传图片，再提交反馈内容
     */
    public Single<String> submitFeedback(List<FeedbackItem> source, String text) {
        // zip waits for the image list and the text, so the feedback post only starts once every
        // image has finished uploading.
        return Single.zip(
                uploadImages(source),
                Single.just(text),
                new BiFunction<List<String>, String, FeedbackPayload>() {
                    @Override
                    public FeedbackPayload apply(@NonNull List<String> imageUrls, @NonNull String text) throws Exception {
                        FeedbackPayload payload = new FeedbackPayload();
                        payload.content = text;
                        // URLs are joined in upload order; two images give "a,b", and no images
                        // give an empty list that joins to an empty string.
                        payload.images = TextUtils.join(",", imageUrls);
                        return payload;
                    }
                }
        ).flatMap(new Function<FeedbackPayload, SingleSource<? extends String>>() {
            @Override
            public SingleSource<? extends String> apply(@NonNull FeedbackPayload payload) throws Exception {
                return postFeedback(payload.content, payload.images);
            }
        });
    }

    /**
     * Wraps the callback-style PostTask in a Single. On success it emits a fixed message instead
     * of the server's data; on failure it emits the server message, or a default message when that
     * message is empty.
     */
    public Single<String> postFeedback(final String text, final String imagesUrl) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final SingleEmitter<String> emitter) throws Exception {
                new PostTask<String>(new EmptyCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The disposal check keeps a late network callback from signalling a
                        // subscriber that has already gone.
                        if (!emitter.isDisposed()) {
                            emitter.onSuccess("反馈信息成功");
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception(TextUtils.isEmpty(message) ? "上传反馈内容出错!" : message));
                        }
                    }
                }) {
                    @Override
                    protected String getApi() {
                        return "/api/account/add_feedback";
                    }

                    @Override
                    protected void onSetupParams(Object... params) {
                        // The param positions match the argument order of exe(text, imagesUrl)
                        // below: the first is the content, the second is the comma-joined URLs.
                        put("content", params[0]);
                        put("images_url", params[1]);
                    }
                }.exe(text, imagesUrl);
            }
        });
    }

    /**
     * Only ImageItem entries are uploaded; other FeedbackItem kinds are skipped. concat subscribes
     * to the uploads one at a time and keeps their order, so the URL list matches the image order.
     * With no images, toList emits an empty list.
     */
    private Single<List<String>> uploadImages(List<FeedbackItem> source) {
        List<Flowable<String>> arrays = new ArrayList<>();
        for (FeedbackItem item : source) {
            if (item instanceof ImageItem) {
                arrays.add(compressAndUpload((ImageItem) item));
            }
        }
        return Flowable.concat(arrays).toList();
    }

    /**
     * Carries the zipped text and joined URLs from the zip step to the flatMap that posts them.
     */
    class FeedbackPayload{
        public String content;
        public String images;
    }

    /**
     * Compression runs synchronously inside the first mapper, so an UploadImageException thrown
     * there becomes an error on this Flowable. Compression still happens before uploadImage checks
     * for a cached remoteUrl.
     */
    private Flowable<String> compressAndUpload(ImageItem item) {

        return Flowable.just(item)
                .flatMap(new Function<ImageItem, Publisher<ImageItem>>() {// 先压缩图片
                    @Override
                    public Publisher<ImageItem> apply(@NonNull ImageItem item) throws Exception {
                        return Flowable.just(compressImage(item));
                    }
                })
                .flatMap(new Function<ImageItem, Publisher<String>>() { // 再上传图片
                    @Override
                    public Publisher<String> apply(@NonNull ImageItem image) throws Exception {
                        return uploadImage(image);
                    }
                });

    }

    /**
     * Writes a JPEG into "ztemp" under external storage, using a random 32-character hex name.
     * Sets compressedPath on the same item and returns it; if compression fails it throws
     * UploadImageException with localPath, so the fragment flags that image.
     */
    private ImageItem compressImage(ImageItem item) throws UploadImageException {

        // 保存文件的文件夹
        File file = new File(Environment.getExternalStorageDirectory(), "ztemp");
        // mkdir creates only the last directory level, under the external storage root.
        if (!file.exists()) {
            file.mkdir();
        }


        File targetFile = null;
        boolean compressed = false;
        try {
            // 压缩后的文件
            targetFile = new File(file, UUID.randomUUID().toString().replaceAll("-", "") + ".jpg");

            // Any exception from the file name or from the compression leaves compressed false,
            // which turns into the exception below.
            compressed = ImageUtils.compress(item.localPath, targetFile.getPath(), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (!compressed) {
            throw new UploadImageException("上传图片失败", item.localPath);
        }
        // compressedPath must be set here, because uploadImage sends the file at this path.
        item.compressedPath = targetFile.getPath();
        return item;
    }

    /**
     * 上传反馈图片
     *
     * @param item ImageItem
     */
    public Flowable<String> uploadImage(final ImageItem item) {
        // 已经上传过,直接返回远程地址
        if (!TextUtils.isEmpty(item.remoteUrl)) {
            // A remoteUrl kept from an earlier successful upload lets a repeated submit reuse it
            // instead of uploading again.
            return Flowable.just(item.remoteUrl);
        }

        // Bridges the callback-based UploadTask into a Flowable that emits one URL and then
        // completes; BUFFER holds that value if downstream has not requested it yet.
        return Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<String> emitter) throws Exception {
                new UploadTask<UploadImageResponse.DataBean>(new ProgressCallback<UploadImageResponse.DataBean>() {
                    @Override
                    public void onSuccess(UploadImageResponse.DataBean data) {
                        if (!emitter.isCancelled()) {
                            // Storing the URL on the item is what makes the early return above
                            // work on the next submit.
                            item.remoteUrl = data.url;
                            emitter.onNext(data.url);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        if (!emitter.isCancelled()) {
                            // The error carries localPath so the caller can tell which image
                            // failed.
                            emitter.onError(new UploadImageException(TextUtils.isEmpty(message) ? "上传图片失败" : message, item.localPath));
                        }
                    }
                }) {

                    @Override
                    protected void onSetupParams(Object... args) {

                    }

                    @Override
                    protected String getApi() {
                        return "/api/file/upload";
                    }
                }.putFile("file", item.compressedPath).exe();
            }
        }, BackpressureStrategy.BUFFER);
    }
}
