/*
 * Screen that hosts the service fragment under a top bar titled 服务 and wires that fragment to a
 * presenter backed by ServiceDataSourceImpl.
 */
package cn.torvavel.news.service;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;

/**
 * ServiceActivity
 */
public class ServiceActivity extends BaseActivity {

    private ServicePresenterImpl presenter;
    private static final int REQUEST_CODE = 0x3e9;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_service);
        ButterKnife.bind(this);

        // The fragment comes from the inflated layout. Building the presenter here sets it on the
        // fragment before the fragment's onActivityCreated, which runs after this method and calls
        // load.
        ServiceFragment serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentById(R.id.service_fragment);
        presenter = new ServicePresenterImpl(serviceFragment, new ServiceDataSourceImpl());

    }


    @Override
    protected View onCreateTopBar(ViewGroup viewGroup) {
        return TopBarFactory.createDefault(viewGroup, this, "服务").getView();
    }

    @Override
    public boolean isShowTopBar() {
        return true;
    }

}
