/*
 * Displays the app's about page: a version line built locally, plus a logo, description and
 * official site that a server request's callback fills into the bound views. Empty description or
 * site fields from the server fall back to built-in text. In debuggable builds, tapping the logo
 * repeatedly opens a debug page, with a countdown toast on the last taps.
 */
package cn.torvavel.news.user.about;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.user.util.StringSpanUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zbjt.litangjia.R;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AboutActivity extends BaseActivity {

    @BindView(cn.torvavel.news.user.R.id.about_version_view)
    TextView mVersionView;

    @BindView(cn.torvavel.news.user.R.id.about_logo)
    ImageView mLogo;

	@BindView(cn.torvavel.news.user.R.id.about_desc)
	TextView mDescription;

    @BindView(cn.torvavel.news.user.R.id.about_url)
    TextView mOfficialUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.torvavel.news.user.R.layout.module_user_content_about);
        // Views must be bound before the request is issued, since its callback writes into them.
        ButterKnife.bind(this);
        new AboutRequest(new EmptyCallback<AboutResponse.DataBean>() {

            @Override
            public void onSuccess(AboutResponse.DataBean data) {
                showAbout(data);
            }
            public void showAbout(AboutResponse.DataBean dataBean) {
                // A null payload leaves the views as the layout defines them.
                if(dataBean==null){
                    return;
                }
                RequestOptions options = new RequestOptions();
                // The placeholder drawable is shown while the logo loads.
                options.placeholder(ContextCompat.getDrawable(AboutActivity.this, cn.torvavel.news.user.R.drawable.default_qr));
                Glide.with(AboutActivity.this).load(dataBean.about.logo_url).apply(options).into(mLogo);
                String url = TextUtils.isEmpty(dataBean.about.official_web_url) ? "http://www.official.example/" : dataBean.about.official_web_url;
                String description = TextUtils.isEmpty(dataBean.about.description) ? "示例应用是由示例主办单位等主办的示例客户端。" : dataBean.about.description;
                mDescription.setText(StringSpanUtils.createIndentSpan(description));
                mOfficialUrl.setText(url);
            }
        }).setTag(this).exe();
		// The version line does not depend on the request, so it is set at once, before any
		// response arrives.
		mVersionView.setText(String.format(Locale.getDefault(), "version %s\n示例传媒集团出品", AppInfoUtils.getVersionName()));

		// hidden entry to the debug page: tap the logo repeatedly in debuggable builds
		if(AppUtils.isDebuggable()) {
			findViewById(cn.torvavel.news.user.R.id.about_logo).setOnClickListener(new View.OnClickListener() {
				// The tap count lives in the listener. Trace: taps 1 to 4 raise it from 0 to 4
				// silently; taps 5 and 6 (count 4, then 5) toast 2 and then 1 remaining steps; tap
				// 7 finds the count equal to clickLimit 6, routes to the debug path and resets it,
				// and the increment leaves it at 1.
				int clickCount = 0;
				int clickLimit = 6;
				int hintThreshold = 3;

				@Override
				public void onClick(final View v) {
					if(clickCount == clickLimit) {
						Router.with(v.getContext())
								.toPath("/user/center/debug");
						clickCount = 0;
					}
					if(clickCount > hintThreshold) {
						Toast.makeText(getActivity(), "还有" + (clickLimit - clickCount) + "步进入开发模式",
								Toast.LENGTH_SHORT).show();
					}

					clickCount++;
					// Each tap starts its own one-minute timer that sets the count back to zero,
					// so all seven taps must land within a minute of the first.
					Observable.timer(1L, TimeUnit.MINUTES)
							.subscribe(new Consumer<Long>() {
								@Override
								public void accept(Long aLong) throws Exception {
									clickCount = 0;
								}
							});
				}
			});
		}
	}

    @Override
    protected View onCreateTopBar(ViewGroup rootView) {
        return TopBarFactory.createDefault(rootView, this, getResources()
                .getString(cn.torvavel.news.user.R.string.title_activity_about)).getView();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
