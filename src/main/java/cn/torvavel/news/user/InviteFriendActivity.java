/*
 * Shows the user's invitation code and invite count, both read from query parameters of the Uri
 * that opened the screen, and lets the user share an invite link. onCreate stores nickName and
 * invitationCode, and onShare later encodes them into the share URL before sending a click
 * analytics event. The Unbinder from binding is released in onDestroy.
 */
package cn.torvavel.news.user;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;

import java.util.Locale;

public class InviteFriendActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the layout; these fields stay null until bind runs in onCreate
     * and are nulled again by unbind.
     */
    @BindView(R.id.invite_friend_num)
    TextView mNumOfInviteView;

    @BindView(R.id.invite_friend_code)
    TextView mInvitationCodeView;


    @BindView(R.id.invite_friend_qr)
    ImageView mQrView;
    /**
     * Kept from the launch Uri so onShare can build the link without reading the intent again.
     */
    private String nickName;
    private String invitationCode;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_user_activity_invite_friend);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the returned Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        Uri uri = getIntent().getData();
        nickName = uri.getQueryParameter("nickName");
        invitationCode = uri.getQueryParameter("invitationCode");
        mInvitationCodeView.setText(invitationCode);
        String numberOfInvitations = uri.getQueryParameter("numberOfInvitations");
        // A missing or empty count falls back to "0", so the status line shows zero friends
        // instead of an empty slot.
        if (TextUtils.isEmpty(numberOfInvitations)) {
            numberOfInvitations = "0";
        }
        String status = String.format(Locale.getDefault(), "您已成功邀请%s位好友", numberOfInvitations);
        mNumOfInviteView.setText(status);

    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        return TopBarFactory.createDefault(container, this, getResources()
                .getString(R.string.title_activity_invite_friend)).getView();
    }

    @OnClick(R.id.invite_friend_share)
    public void onShare() {
        // Uri.encode escapes both values, so spaces, '&' or non-ASCII characters in a nickname
        // cannot break the query string.
        String shareUrl = String.format(Locale.getDefault(), "https://share.example/page/invite.html?inviter=%s&invite_code=%s", Uri.encode(nickName), Uri.encode(invitationCode));
        UmengShareHelper.getInstance()
                .share3(
                        UmengShareBean.getInstance()
                                .setSingle(false)
                                .setTextContent("下载示例新闻，看新闻得积分好礼!")
                                .setTitle("看示例新闻,拿积分好礼")
                                .setNeedScored(false)
                                .setTargetUrl(shareUrl)
                );
        // Logged on each tap of the share button.
        Analytics.newBuilder(this, "800018", "800018",
                "AppTabClick", false).setEventName("\"推荐给好友\"→点击分享邀请码").setPageType("推荐给好友页")
                .putPageType("推荐给好友页").putClickTabName("分享邀请码")
                .build()
                .send();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item closes the screen; other items go to the base class.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields and the share button's listener; a second unbind would throw.
        unbinder.unbind();
    }
}
