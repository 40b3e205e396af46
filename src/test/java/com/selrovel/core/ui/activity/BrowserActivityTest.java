/*
 * Checks that BrowserActivity loads the URL passed either as a "data" extra or as the data Uri of
 * an ACTION_VIEW intent, and which object it registers under the JavaScript name "ltj". setUp
 * installs a session with account id 1001 and starts no server, so the bridge answers from local
 * session state. With import_native_js=1 on the link, the registered object is a ZBJsInterface,
 * and its answers go back to the page as a javascript: callback URL.
 */
package com.selrovel.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.selrovel.core.R;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.ui.widget.web.ZBJsInterface;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.webjs.WebJsBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowserActivityTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"s1\",\"account_id\":\"1001\"}", SessionBean.class));
    }

    /**
     * Builds the activity through setup and returns the web view's shadow, from which tests read
     * the last loaded URL and the registered interfaces.
     */
    private ShadowWebView open(Intent intent) {
        BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        ZBWebView webView = (ZBWebView) activity.findViewById(R.id.web_view);
        return shadowOf(webView);
    }

    @Test
    public void opensTheGivenUrlAndThePageReadsTheAccountThroughLtj() {
        String url = "https://www.news.example/a/1.html";
        ShadowWebView web = open(new Intent().putExtra("data", url));

        assertEquals(url, web.getLastLoadedUrl());
        WebJsBridge ltj = (WebJsBridge) web.getJavascriptInterface("ltj");
        assertEquals("1001", ltj.ltj_js_getAccountID());
    }

    @Test
    public void linkAskingForNativeJsGetsTheAppInterfaceAndItsCallback() {
        String url = "https://www.news.example/a/2.html?import_native_js=1";
        ShadowWebView web = open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

        assertEquals(url, web.getLastLoadedUrl());
        ZBJsInterface ltj = (ZBJsInterface) web.getJavascriptInterface("ltj");
        // The call returns nothing; its answer comes back as a callback URL loaded once the main
        // looper runs, so the looper is drained before the check.
        ltj.ltj_js_getRealAccountId();
        shadowOf(Looper.getMainLooper()).idle();
        // startsWith lets the URL carry trailing text after the call; the URL is also the failure
        // message.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:callback_ltj_js_getRealAccountId('1001')"));
    }
}
