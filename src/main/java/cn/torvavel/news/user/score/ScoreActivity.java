/*
 * Hosts the points screen: it inflates a layout that already contains the ScoreFragment, then
 * connects that fragment to a presenter backed by ScoreDataSourceImpl.
 */
package cn.torvavel.news.user.score;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseActivity;

/**
 * 我的积分
 */
public class ScoreActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_activity_score);
        ScoreFragment myScoreFragment = (ScoreFragment) getSupportFragmentManager().findFragmentById(R.id.score_fragment);
        // The presenter object is not kept here; the fragment calls loadData on its presenter in
        // onActivityCreated, so it must have been handed one through setPresenter by then.
        new ScorePresenterImpl(myScoreFragment, new ScoreDataSourceImpl());
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        ScoreTopBarHolder topBarHolder = new ScoreTopBarHolder(container, this);
        topBarHolder.setTitle("我的积分");
        return topBarHolder.getView();
    }

}
