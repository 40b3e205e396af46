/*
 * Wires InviteFriendActivity's annotated view fields and its share click handler to views found in
 * a root view, and undoes that wiring in unbind. The constructor writes straight into the
 * activity's package-visible fields, and unbind may run only once, because a second call throws.
 */
package cn.torvavel.news.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    private View shareView;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // With no root given, the window's decor view is searched, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
        this.target = target;

        View view;
        target.mQrView = Utils.findRequiredViewAsType(source, R.id.invite_friend_qr, "field 'mQrView'", ImageView.class);
        target.mInvitationCodeView = Utils.findRequiredViewAsType(source, R.id.invite_friend_code, "field 'mInvitationCodeView'", TextView.class);
        target.mNumOfInviteView = Utils.findRequiredViewAsType(source, R.id.invite_friend_num, "field 'mNumOfInviteView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.invite_friend_share, "method 'onShare'");
        shareView = view;
        // The debouncing listener drops taps that arrive before the previous one has been handled,
        // so a quick burst does not call onShare repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail fast instead of nulling the fields
        // twice.
        this.target = null;

        target.mQrView = null;
        target.mInvitationCodeView = null;
        target.mNumOfInviteView = null;

        // Removing the listener releases the anonymous class's reference to the activity held by
        // the button.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
