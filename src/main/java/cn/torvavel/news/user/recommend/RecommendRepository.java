/*
 * Builds the network calls behind the recommended-word screen: a GET of the word list, offered
 * either wrapped in an RxJava Flowable or as a plain ApiTask bound to a caller's callback, and a
 * POST that saves chosen ids. The Flowable variant creates and runs its GetTask only when
 * subscribed, and feeds the task's success and error callbacks into the emitter. The ApiTask
 * variants come back unexecuted, so the caller decides when to run them and with which parameters.
 */
package cn.torvavel.news.user.recommend;

import com.selrovel.core.api.base.ApiTask;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

import java.util.List;

public class RecommendRepository implements RecommendContract.RecommendModel {
    @Override
    public Flowable request(String uid) {
        // Nothing is requested until a subscriber arrives, and each subscription builds and runs
        // its own GetTask; BUFFER holds the single item if the subscriber is not yet ready for it.
        return Flowable.create(new FlowableOnSubscribe<RecommendResponse.DataBean>() {
            @Override
            public void subscribe(@NonNull final FlowableEmitter<RecommendResponse.DataBean> emitter) throws Exception {
                GetTask<RecommendResponse.DataBean> getTask = new GetTask<RecommendResponse.DataBean>(new EmptyCallback() {

                    @Override
                    public void onSuccess(Object entity) {
                        final RecommendResponse.DataBean bean = (RecommendResponse.DataBean) entity;
                        handleBean(bean);
                    }

                    public void handleBean(RecommendResponse.DataBean bean) {
                        // Emits the one item and then completes; both are skipped once the
                        // subscriber has cancelled, so a late response is dropped.
                        if (!emitter.isCancelled()) {
                            emitter.onNext(bean);
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String message, int code) {
                        super.onError(message, code);
                        // Only the message reaches the stream, as the Throwable's message; the
                        // numeric code stays behind.
                        if (!emitter.isCancelled()) {
                            emitter.onError(new Throwable(message));
                        }
                    }
                }) {
                    @Override
                    protected void onSetupParams(Object... params) {

                    }

                    @Override
                    protected String getApi() {
                        return "/api/proposal_word/list";
                    }
                };
                getTask.exe();
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public ApiTask<RecommendResponse.DataBean> requestRecommendWords(EmptyCallback<RecommendResponse.DataBean> callback) {
        return new GetTask<RecommendResponse.DataBean>(callback) {
            @Override
            protected void onSetupParams(Object... params) {
            }

            @Override
            protected String getApi() {
                return "/api/proposal_word/list";
            }
        };
    }

    @Override
    public ApiTask<String> submitSelection(EmptyCallback<String> callback) {
        return new PostTask<String>(callback) {
            @Override
            protected void onSetupParams(Object... params) {
                // Whoever runs this task must pass at least one parameter: the first becomes the
                // ids field of the POST, and an empty parameter array throws
                // ArrayIndexOutOfBoundsException here.
                put("ids", params[0]);
            }

            @Override
            protected String getApi() {
                return "/api/proposal_word/save";
            }
        };
    }

    @Override
    public void saveSelectedWords(List<RecommendResponse.DataBean.ProposalWordListBean> selectedList) {

    }
}
