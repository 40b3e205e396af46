/*
 * Hosts the feedback screen. It inflates a layout that holds the feedback fragment, creates the
 * presenter and model that serve that fragment, and routes the send view's clicks to the fragment.
 * The presenter registers itself with the fragment in its constructor, so the activity keeps no
 * reference to it. The toolbar home item finishes the activity, and the back view injects a back
 * key event instead.
 */
package cn.torvavel.news.user.feedback;

import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zbjt.litangjia.R;
import com.selrovel.core.common.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in onCreate; the same view also gets the fragment as its click
     * listener there.
     */
    @BindView(cn.torvavel.news.user.R.id.feedback_send_view)
    TextView feedbackSendView;

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calling super lets the fragment machinery hand results to the fragment that started the
        // request, such as the media picker result handled in FeedbackFragment.
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(cn.torvavel.news.user.R.layout.module_user_content_feedback);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);
        // The fragment is declared in the layout, so it exists once setContentView returns; the
        // cast assumes that id holds a FeedbackFragment.
        FeedbackFragment fragment = (FeedbackFragment) getSupportFragmentManager().findFragmentById(cn.torvavel.news.user.R.id.feedback_fragment);
        // The result is not stored: the constructor hands the presenter to the fragment through
        // setPresenter.
        new FeedbackPresenterImpl(fragment, new FeedbackModel());
        // Send clicks go straight to FeedbackFragment.onClick, which validates the text and
        // submits.
        findViewById(cn.torvavel.news.user.R.id.feedback_send_view).setOnClickListener(fragment);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue = true;

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();

        } else {
            returnValue = super.onOptionsItemSelected(item);
        }

        return returnValue;
    }

    @OnClick(R.id.feedback_back_view)
    public void onBack() {
        // Returns at once; the key event is sent from a background thread.
        exitWithKey();
    }

    // Simulates a hardware back key press off the main thread
    public void exitWithKey() {
        new Thread() {
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    // A synthetic back press takes the same path as a hardware one, so the usual
                    // back handling of this activity applies.
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                }
            }
        }.start();
    }


    private boolean isKeyboardShowing() {
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = screenHeight - rect.bottom;
        return statusBarHeight != 0;
    }
}
