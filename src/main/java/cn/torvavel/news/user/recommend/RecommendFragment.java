/*
 * Shows proposal words in two four-column grids, news labels and cities, lets the user toggle
 * them, and submits the chosen ids or skips. The presenter loads the words in onActivityCreated
 * and feeds them to showRecommendWords. The finish and skip buttons call onSubmit and skip on it,
 * and it reports back through onSaveSuccess or showError. mSelectedWords is the shared state: it
 * starts with the words the server marked selected and changes with each tap. onDestroy clears the
 * presenter's subscriptions.
 */
package cn.torvavel.news.user.recommend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrovel.core.utils.AppUtils;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.flowables.GroupedFlowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;

public class RecommendFragment extends Fragment implements AdapterView.OnItemClickListener, RecommendContract.RecommendView {
    /**
     * Set through setPresenter before onActivityCreated; every action below assumes it is
     * non-null.
     */
    private RecommendContract.RecommendPresenter mPresenter;
    @BindView(R.id.recommend_city_gridView)
    GridView mCitiesView;
    @BindView(R.id.recommend_news_label_gridView)
    GridView mNewsLabelView;

    /**
     * Holds the bean objects themselves, so a tap changes the same instance that is shown in the
     * grid and found here.
     */
    private List<RecommendResponse.DataBean.ProposalWordListBean> mSelectedWords = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, container, false);
        ButterKnife.bind(this, view);

        // Both grids share one listener; the clicked bean is read from the adapter of whichever
        // grid fired.
        mCitiesView.setOnItemClickListener(this);
        mNewsLabelView.setOnItemClickListener(this);
        return view;
    }

    /**
     * Flips the bean's selected flag, redraws that grid and mirrors the change in mSelectedWords.
     * Tapping a word twice adds it and then removes it; removal finds the same instance, since the
     * bean class does not override equals.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RecommendResponse.DataBean.ProposalWordListBean wordsBean =
                (RecommendResponse.DataBean.ProposalWordListBean) parent.getAdapter().getItem(position);
        wordsBean.selected = !wordsBean.selected;
        ((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
        if (wordsBean.selected) {
            mSelectedWords.add(wordsBean);
        } else {
            mSelectedWords.remove(wordsBean);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until the activity exists, by which point RecommendActivity has attached
        // the presenter.
        mPresenter.loadData();
    }

    @Override
    public void setPresenter(RecommendContract.RecommendPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Walks the words once: the flatMap records each server-selected word into mSelectedWords
     * without changing the stream, and groupBy splits the stream by type. Each group's toList
     * emits only when the source list is exhausted, so each grid gets its complete list and
     * adapter in one step. fromIterable runs synchronously, so all of this happens on the calling
     * thread before the method returns.
     */
    @Override
    public void showRecommendWords(RecommendResponse.DataBean proposal_word_list) {
        Flowable.fromIterable(proposal_word_list.proposal_word_list)
                .flatMap(new Function<RecommendResponse.DataBean.ProposalWordListBean, Publisher<? extends RecommendResponse.DataBean.ProposalWordListBean>>() {
                    @Override
                    public Publisher<? extends RecommendResponse.DataBean.ProposalWordListBean> apply(@NonNull RecommendResponse.DataBean.ProposalWordListBean words) throws Exception {
                        if (words.selected) {
                            mSelectedWords.add(words);
                        }
                        return Flowable.just(words);
                    }
                })
                .groupBy(new Function<RecommendResponse.DataBean.ProposalWordListBean, Integer>() {
                    @Override
                    public Integer apply(@NonNull RecommendResponse.DataBean.ProposalWordListBean dataBean) throws Exception {
                        return dataBean.type;
                    }
                }).subscribe(new Consumer<GroupedFlowable<Integer, RecommendResponse.DataBean.ProposalWordListBean>>() {
            @Override
            public void accept(GroupedFlowable<Integer, RecommendResponse.DataBean.ProposalWordListBean> group) throws Exception {
                // A group whose getKey() is 1 fills the news-label grid and 2 fills the city grid; any
                // other value is shown nowhere.
                if (group.getKey() == 1) {
                    group.toList().subscribe(new Consumer<List<RecommendResponse.DataBean.ProposalWordListBean>>() {
                        @Override
                        public void accept(List<RecommendResponse.DataBean.ProposalWordListBean> newsWord) throws Exception {
                            RecommendLabelAdapter adapter = new RecommendLabelAdapter(newsWord);
                            mNewsLabelView.setAdapter(adapter);
                            mNewsLabelView.setNumColumns(4);
                        }
                    });
                } else if (group.getKey() == 2) {
                    group.toList().subscribe(new Consumer<List<RecommendResponse.DataBean.ProposalWordListBean>>() {
                        @Override
                        public void accept(List<RecommendResponse.DataBean.ProposalWordListBean> city) throws Exception {
                            RecommendLabelAdapter adapter = new RecommendLabelAdapter(city);
                            mCitiesView.setAdapter(adapter);
                            mCitiesView.setNumColumns(4);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Needs at least one selection; otherwise only a toast (请选择你想要的标签, asking the user to pick
     * labels) appears. Ids and contents are collected in selection order. Ids 3 and 7 become "3,7"
     * for onSubmit, and the contents, joined the same way, go to the analytics search field.
     */
    @OnClick(R.id.recommend_set_finish)
    public void onSelectedFinish(View view) {
        if (mSelectedWords == null || mSelectedWords.size() == 0) {
            Toast.makeText(AppUtils.getApplication(), "请选择你想要的标签", Toast.LENGTH_SHORT).show();
        } else {
            List<String> idList = new ArrayList<>(mSelectedWords.size());
            List<String> contentList = new ArrayList<>(mSelectedWords.size());
            for (int i = 0; i < mSelectedWords.size(); i++) {
                idList.add(String.valueOf(mSelectedWords.get(i).id));
                contentList.add(mSelectedWords.get(i).content);
            }
            String selectedWords = TextUtils.join(",", idList);
            mPresenter.onSubmit(view, selectedWords);
            Analytics.newBuilder(getContext(), "100009", "100009", "AppTabClick", false)
                    .setEventName("点击“完成”")
                    .setPageType("推荐设置页")
                    .setSearch(TextUtils.join(",", contentList))
                    .putPageType("推荐设置页")
                    .putClickTabName("推荐设置完成")
                    .build().send();
        }
    }

    /**
     * Hands the view to the presenter, which finishes the host activity, and then logs the
     * analytics event.
     */
    @OnClick(R.id.recommend_no_setting)
    public void noSetting(View view) {
        mPresenter.skip(view);
        Analytics.newBuilder(getContext(), "100010", "100010", "AppTabClick", false)
                .setEventName("点击“暂不设置”")
                .setPageType("推荐设置页")
                .putPageType("推荐设置页")
                .putClickTabName("暂不设置推荐")
                .build()
                .send();
    }

    /**
     * Shows 设置成功 (setting saved) and finishes the host activity; the presenter then also navigates
     * to the main screen.
     */
    @Override
    public void onSaveSuccess() {
        Toast.makeText(AppUtils.getApplication(), "设置成功", Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    /**
     * The error code is not shown.
     */
    @Override
    public void showError(String message, int code) {
        Toast.makeText(AppUtils.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * execute clears the presenter's CompositeDisposable, disposing a load still in flight so that
     * it cannot reach the views of a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.execute();
    }

    /**
     * Adapter over a fixed list; a null list shows as empty.
     */
    static class RecommendLabelAdapter extends BaseAdapter {
        private List<RecommendResponse.DataBean.ProposalWordListBean> items;

        public RecommendLabelAdapter(List<RecommendResponse.DataBean.ProposalWordListBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given and writes the word text and selected flag each
         * time, so a recycled row never keeps another word's state. notifyDataSetChanged after a
         * tap reruns this.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            RecommendResponse.DataBean.ProposalWordListBean item = items.get(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, null);
            }

            TextView selectView = (TextView) convertView.findViewById(R.id.item_recommend_content_view);
            selectView.setText(item.content);
            selectView.setSelected(item.selected);
            return convertView;
        }
    }
}
