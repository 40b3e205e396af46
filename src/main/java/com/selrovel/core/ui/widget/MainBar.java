/*
 * Inflates the bar layout into this view and binds two dot views with ButterKnife. Clicks on four
 * child views all go to one handler, which picks an action by view id: the service and mine views
 * only log, search opens a screen by its route path, and the mode view flips night mode.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.R;
import com.selrovel.core.R2;
import com.selrovel.core.theme.ThemeUtils;
import com.selrovel.core.nav.Router;

public class MainBar extends FitWindowsFrameLayout {

    @BindView(R2.id.dot_service)
    View mDotService;
    @BindView(R2.id.dot_mine)
    View mDotMine;

    public MainBar(Context context) {
        this(context, null);
    }

    public MainBar(Context context, AttributeSet attrs) {
        // Passes -1 as the style attribute, and the three-argument constructor hands it on to the
        // parent layout.
        this(context, attrs, -1);
    }

    public MainBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing this as the parent attaches the inflated children directly under the bar.
        View root = LayoutInflater.from(context).inflate(R.layout.module_core_layout_main_bar, this);
        // Must run after inflation, or the dot views and click targets would not exist yet to be
        // found.
        ButterKnife.bind(this, root);
    }


    @OnClick({R2.id.iv_service, R2.id.iv_mine, R2.id.iv_search,R2.id.tv_ui_mode})
    public void onViewClicked(View view) {
        // The ids listed in @OnClick are compared here through R, and only those four views reach
        // this handler.
        if (view.getId() == R.id.iv_service) {
            Log.e("TAG", "onViewClicked 服务点击");
        } else if (view.getId() == R.id.iv_mine) {
            Log.e("TAG", "onViewClicked 我的点击");
        }else if(view.getId() == R.id.iv_search){
            Router.with(view.getContext()).navigate("/news/SearchActivity");
        }else if(view.getId() == R.id.tv_ui_mode){
            // Reads the current mode and sets its opposite, so each click toggles between day and
            // night.
            ThemeUtils.setNightMode(!ThemeUtils.isNightMode());
        }
    }
}
