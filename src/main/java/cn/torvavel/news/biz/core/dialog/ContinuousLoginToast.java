/*
 * Shows a long toast with a custom view that reports a consecutive-login streak and the points it
 * earned. For example, days 3 and score 10 produce the texts 连续登陆第3天 and +10分.
 */
package cn.torvavel.news.biz.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovel.core.R;

/**
 * 自定义连续登陆弹框
 */
public class ContinuousLoginToast {

    public static void showContinuousLoginToast(Context context, int days, int score) {
        Toast toast = new Toast(context);//实例化
        toast.setDuration(Toast.LENGTH_LONG);//设置显示时长
        View inflate = LayoutInflater.from(context).inflate(R.layout.continuous_dialog_layout, null);//inflate布局
        ((TextView) inflate.findViewById(R.id.continuous_score_content_view)).setText("连续登陆第" + days + "天");
        ((TextView) inflate.findViewById(R.id.continuous_score_view)).setText("+" + score + "分");
        // FILL gravity stretches the toast over the whole screen, and the fullscreen layout flag
        // lays its view out as if the status bar were hidden.
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setView(inflate);//添加为弹框的view
        toast.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        toast.show();
    }

}
