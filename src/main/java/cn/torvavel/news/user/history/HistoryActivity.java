/*
 * Hosts the browsing-history screen. It sets up a default top bar with the history title and
 * inflates the layout that holds the HistoryFragment. It then links that fragment to a new
 * HistoryPresenterImpl, which sets itself on the fragment as its presenter.
 */
package cn.torvavel.news.user.history;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import cn.torvavel.news.user.R;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;

public class HistoryActivity extends BaseActivity {
    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, getResources().getString(R.string.title_activity_history)).getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_history);


        // The fragment has to be created by the layout inflated above, or this lookup finds
        // nothing for the presenter to attach to.
        HistoryFragment fragment = (HistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.history_fragment);
        // Create the presenter
        new HistoryPresenterImpl(fragment, new HistoryPresenter());
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = false;
        // The toolbar home button closes the screen; every other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        }
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
