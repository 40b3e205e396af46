/*
 * Embeds the shared recommendation screen in the guide flow, feeding it data from a locally cached
 * recommendation response instead of a request. On first creation it adds a new RecommendFragment
 * to a child container; after recreation it reuses the one the child fragment manager restored. In
 * both cases it builds a fresh presenter whose skip first opens the main screen on the recommend
 * item, then runs the inherited behaviour.
 */
package com.torvavel.news.launcher.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.user.recommend.RecommendFragment;
import cn.torvavel.news.user.recommend.RecommendPresenterImpl;
import cn.torvavel.news.user.recommend.RecommendRepository;
import cn.torvavel.news.user.recommend.RecommendResponse;

import com.torvavel.news.launcher.R;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.JsonUtils;

import io.reactivex.Flowable;

public class GuideRecommendFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecommendFragment recommendFragment = (RecommendFragment) getChildFragmentManager().findFragmentById(R.id.guide_recommend_container);
        // After a configuration change the child fragment manager has already restored the
        // RecommendFragment, so a second one must not be added.
        boolean restored = recommendFragment != null;
        if (!restored) {
            recommendFragment = new RecommendFragment();
        }
        // The cached JSON is parsed once per onCreateView and the resulting bean is wrapped in a
        // data source, so the presenter works without going to the network.
        new RecommendPresenterImpl(recommendFragment, new RecommendDataSource(JsonUtils.fromJson(AppConfig.getInstance().getRecommendCache(), RecommendResponse.DataBean.class))) {
            @Override
            public void skip(View view) {
                // Navigation happens before the inherited skip so the main screen opens on the
                // recommend item whatever the base implementation then does.
                Router.from(view.getContext()).open("/launcher/main?item=recommend");
                super.skip(view);
            }
        };

        if (!restored) {
            // commit is asynchronous, so the add runs after this method has returned the inflated
            // root that contains the container.
            getChildFragmentManager().beginTransaction().add(R.id.guide_recommend_container, recommendFragment).commit();
        }
        View root = inflater.inflate(R.layout.launcher_fragment_guide_recommend, container, false);
        return root;
    }

    /**
     * Inner, not static, so it keeps a reference to the enclosing fragment.
     */
    class RecommendDataSource extends RecommendRepository {
        RecommendResponse.DataBean dataBean;

        public RecommendDataSource(RecommendResponse.DataBean dataBean) {
            this.dataBean = dataBean;
        }

        @Override
        public Flowable request(String id) {
            // Ignores id and replays the same cached bean on every request.
            return Flowable.just(dataBean);
        }
    }
}
