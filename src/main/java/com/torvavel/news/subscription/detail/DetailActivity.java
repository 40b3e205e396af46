/*
 * Reads a column id from the launching intent's extras, or from the query string of its data URI
 * when there are no extras, and hosts a DetailFragment_new built from that id in detail_container.
 */
package com.torvavel.news.subscription.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.torvavel.news.subscription.R;
import com.selrovel.core.common.base.BaseActivity;

public class DetailActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subscription_activity_detail);

        Intent intent = getIntent();


        String id = null;

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
        } else {
            Uri uri = intent.getData();
            id = uri.getQueryParameter("id");
        }

        // Adding the fragment only on first creation avoids stacking a second copy after a
        // configuration change, because the fragment manager restores the existing one itself.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            DetailFragment_new fragment = DetailFragment_new.newInstance(id);
            transaction.add(R.id.detail_container, fragment);
            transaction.commit();
        }
    }


}
