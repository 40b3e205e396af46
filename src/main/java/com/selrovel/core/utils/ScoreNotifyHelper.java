/*
 * Shows the points earned at login: showLoginScore picks the continuous-login toast when the
 * login-days count is positive, or a plain score toast when it is zero, and shows nothing when
 * there is no popup notice or the count is negative. The plain toast text is built and shown
 * through AppUtils.runOnUiThread, so it can be called from any thread once AppUtils has been
 * initialised.
 */
package com.selrovel.core.utils;

import android.text.TextUtils;

import cn.torvavel.news.biz.core.dialog.ContinuousLoginToast;

import com.selrovel.core.R;
import com.selrovel.core.domain.ScoreNotify;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.ui.widget.ZBToast;

/**
 * 积分提示工具类
 */
public class ScoreNotifyHelper {


    /**
     * 显示登陆、连续登陆送积分
     *
     * @param loginBean 登陆Bean
     */
    public static void showLoginScore(ZBLoginBean loginBean) {

        if (loginBean != null && loginBean.getScore_notify() != null
                && loginBean.getScore_notify().isPopup() && loginBean.getLogin_days() > 0)
            ContinuousLoginToast.showContinuousLoginToast(AppUtils.getContext(), loginBean.getLogin_days(), loginBean.getScore_notify().getObtained());
        else if (loginBean != null && loginBean.getScore_notify() != null
                && loginBean.getScore_notify().isPopup() && loginBean.getLogin_days() == 0)
            showScoreNotify(loginBean.getScore_notify());

    }


    /**
     * 提示积分信息
     *
     * @param scoreNotify 积分提示Bean
     */
    private static void showScoreNotify(final ScoreNotify scoreNotify) {

        if (scoreNotify == null || scoreNotify == null || !scoreNotify.isPopup())
            return;

        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Builds the optional task line and then the signed score, e.g. task "Daily login"
                // with 5 points gives "Daily login\n+5分"; zero shows "+0分" and a negative value
                // shows its own minus sign.
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(scoreNotify.getTask()))
                    stringBuffer.append(scoreNotify.getTask()).append("\n");

                //添加符号
                if (scoreNotify.getObtained() >= 0) stringBuffer.append('+');

                stringBuffer.append(scoreNotify.getObtained()).append("分");

                ZBToast.showShort(AppUtils.getContext(),
                        stringBuffer,
                        R.mipmap.module_core_ic_toast_score_notify);
            }
        });

    }


}
