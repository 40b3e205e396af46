/*
 * Top bar for the score page. It gets its layout id to the base holder, keeps references to the
 * bar, title and back views, and lets callers set the title text and color.
 */
package cn.torvavel.news.user.score;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvavel.news.user.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.common.base.toolbar.holder.BaseTopBarHolder;

public class ScoreTopBarHolder extends BaseTopBarHolder {
    private FitWindowsFrameLayout titleBarLayout;
    private TextView titleView;
    private ImageView backView;

    public ScoreTopBarHolder(ViewGroup parent, Activity page) {
        super(parent, page);
        titleBarLayout = findView(R.id.layout_title_bar);
        titleView = findView(R.id.tv_top_bar_title);
        backView = findView(R.id.iv_top_bar_back);
        // Only the back icon is registered for clicks, through the base holder's click handling.
        setOnClick(R.id.iv_top_bar_back);
    }

    public ImageView getBackView() {
        return backView;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public FitWindowsFrameLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    @Override
    protected int getLayoutId() {
        // Supplies the layout the base holder uses; the ids looked up in the constructor are
        // expected to be in this layout.
        return R.layout.score_top_bar_layout;
    }
}
