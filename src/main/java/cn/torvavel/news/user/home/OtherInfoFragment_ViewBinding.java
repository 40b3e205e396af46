/*
 * ButterKnife binding for OtherInfoFragment. The constructor fills the fragment's four view fields
 * from source and wires three debounced click views to goToScore, gotofavorite and gotoService;
 * unbind clears both the fields and the listeners. The score-shop view is looked up once and
 * serves as both a field and a click target.
 */
package cn.torvavel.news.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class OtherInfoFragment_ViewBinding implements Unbinder {
  private OtherInfoFragment target;

  private View viewScoreShop;

  private View viewFavorite;

  private View viewService;

  @UiThread
  public OtherInfoFragment_ViewBinding(final OtherInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the id is absent from source, and uses the quoted
    // description in its message.
    target.mServiceView = Utils.findRequiredView(source, R.id.service_red, "field 'mServiceView'");
    target.mFavoriteView = Utils.findRequiredView(source, R.id.iv_user_center_other_favorite, "field 'mFavoriteView'");
    target.mScoreShopView = Utils.findRequiredView(source, R.id.iv_user_center_other_score_shop, "field 'mScoreShopView'");
    view = Utils.findRequiredView(source, R.id.user_center_other_score_shop, "field 'mScoreShopContainer' and method 'goToScore'");
    target.mScoreShopContainer = view;
    viewScoreShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_other_favorite, "method 'gotofavorite'");
    viewFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // gotofavorite and gotoService receive the tapped view, while goToScore takes no argument.
        target.gotofavorite(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_center_other_service, "method 'gotoService'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoService(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled. Nulling first makes a
    // repeated unbind throw.
    OtherInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceView = null;
    target.mFavoriteView = null;
    target.mScoreShopView = null;
    target.mScoreShopContainer = null;

    viewScoreShop.setOnClickListener(null);
    viewScoreShop = null;
    viewFavorite.setOnClickListener(null);
    viewFavorite = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
