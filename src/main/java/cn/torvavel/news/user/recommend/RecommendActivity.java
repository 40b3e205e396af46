/*
 * Hosts the recommendation fragment declared in its layout, attaches a presenter backed by a
 * repository to it, and supplies a top bar with the recommend title.
 */
package cn.torvavel.news.user.recommend;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;

public class RecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend2);
        // The presenter's constructor hands itself to the fragment through setPresenter. This must
        // happen here, before the fragment's onActivityCreated calls loadData.
        RecommendFragment fragment = (RecommendFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_fragment);
        new RecommendPresenterImpl(fragment, new RecommendRepository());
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getResources().getString(R.string.title_activity_recommend)).getView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home action closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
