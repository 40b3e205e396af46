/*
 * Wraps the top-bar layout returned by getLayoutId, holding its frame, title text, jump text and
 * back icon so a screen can retitle, recolor or read them. The back icon is registered with the
 * base holder's click handling in the constructor.
 */
package cn.torvavel.news.user.modify;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvavel.news.user.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.common.base.toolbar.holder.BaseTopBarHolder;

public class ModifyTopBar extends BaseTopBarHolder {
    private FitWindowsFrameLayout titleBarLayout;
    private TextView titleView;
    private TextView jumpView;
    private ImageView backView;

    /**
     * The views are looked up by id only after the superclass constructor has run, so all four
     * fields are set before any setter here can be called.
     */
    public ModifyTopBar(ViewGroup viewGroup, Activity activity){
        super(viewGroup,activity);
        titleBarLayout=(FitWindowsFrameLayout) findView(R.id.layout_title_bar);
        titleView=(TextView) findView(R.id.tv_top_bar_title);
        jumpView=(TextView) findView(R.id.iv_top_jump);
        backView=(ImageView) findView(R.id.iv_top_bar_back);
        setOnClick(R.id.iv_top_bar_back);
    }
    public ImageView getBackView(){
        return backView;
    }
    public void setTitleColor(int titleColor){
        titleView.setTextColor(titleColor);
    }

    public void setTitle(String titleText){
        titleView.setText(titleText);
    }

    public FitWindowsFrameLayout getTitleBarLayout() {
        return titleBarLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getJumpView() {
        return jumpView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_top_bar_layout;
    }

    /**
     * The argument goes to setBackgroundColor, so callers pass a packed ARGB color value rather
     * than a resource id.
     */
    public void setTitleBarBackground(int drawable){
        titleBarLayout.setBackgroundColor(drawable);
    }
}
