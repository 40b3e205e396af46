/*
 * Binds and unbinds the fragment's RecyclerView field. The constructor finds article_recyclerView
 * in the given root view and stores it in the fragment, and unbind clears it.
 */
package com.torvavel.news.subscription.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavel.news.subscription.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment fragment;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment fragment, View source) {
    this.fragment = fragment;

    // Required fields
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.article_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.fragment;
    // A second unbind throws, because the first call nulls the fragment reference before clearing
    // the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.mRecyclerView = null;
  }
}
