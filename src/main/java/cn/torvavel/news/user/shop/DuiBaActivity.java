/*
 * On create, this relay page shows a loading dialog and asks the mall login API for a mall url,
 * sending the redirect value of its launch URI. It then opens the shop page with that url and
 * closes itself. On any error it also closes, showing a toast only for one error code. Finishing
 * overrides the pending transition with zero animations.
 */
package cn.torvavel.news.user.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.torvavel.news.user.base.ScoreShopResponse;

import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.dialog.LoadingIndicatorDialog;
import com.selrovel.core.utils.AppUtils;

public class DuiBaActivity extends TempBrowserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the "redirect" query value of the launching data URI. With no intent or no data
        // URI it stays null, and null is still sent as the request parameter.
        String redirectUrl = getIntent() != null ? getIntent().getData() != null ? getIntent().getData().getQueryParameter("redirect") : null : null;

        LoadingIndicatorDialog dialog = new LoadingIndicatorDialog(getActivity());
        // The dialog stays up until the request either succeeds or fails; both callbacks dismiss
        // it.
        dialog.show();

        new GetTask<ScoreShopResponse.DataBean>(new EmptyCallback<ScoreShopResponse.DataBean>() {
            @Override
            public void onSuccess(ScoreShopResponse.DataBean data) {
                onDataLoaded(data);
            }

            public void onDataLoaded(ScoreShopResponse.DataBean data) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("data", data.url);
                // The url goes under "data", the extra ShopActivity reads as its start url.
                Router.with(DuiBaActivity.this).setExtras(bundle).toPath("/user/center/score/real/shop");
                DuiBaActivity.this.finish();
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                dialog.dismiss();
                // Only error code 50002 shows a toast, using the server message or a fixed
                // fallback when that message is empty. Every error still closes the page.
                if (errorCode == 50002) {
                    Toast.makeText(AppUtils.getApplication(), TextUtils.isEmpty(msg) ? "请求失败，请稍后再试!" : msg, Toast.LENGTH_SHORT).show();
                }
                DuiBaActivity.this.finish();
            }
        }) {

            @Override
            protected void onSetupParams(Object... args) {
                // args[0] is the redirectUrl given to exe below, which may be null.
                put("redirect", args[0]);
            }

            @Override
            protected String getApi() {
                return "/api/duiba/score_mall_login";
            }
        }.setTag(this).exe(redirectUrl);
    }

    @Override
    public void finish() {
        // Zero animation ids make the page close with no transition.
        overridePendingTransition(0, 0);
        super.finish();
    }

}
