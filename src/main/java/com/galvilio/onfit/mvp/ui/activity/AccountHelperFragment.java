/*
 * Shows a small helper screen with a fixed title and two actions: one opens BfaChangeFragment, the
 * other pops this fragment. setupData, setData and component setup are empty, so the screen holds
 * no data and no injected objects.
 */
package com.galvilio.onfit.mvp.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvilio.onfit.R;
import com.galvilio.onfit.app.base.SurperFragment;
import com.jess.arms.di.component.AppComponent;

public class AccountHelperFragment extends SurperFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void setupData() {

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // A fixed literal, unlike other screens in this package that resolve titles through
        // ViewHelper with a key.
        toolbarTitle.setText("功能辅助");
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_helper, container, false);
    }

    @OnClick({R.id.bfa_change, R.id.back})
    public void onViewClicked(View v) {
        // Both ids share one handler; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.bfa_change:
                start(BfaChangeFragment.newInstance());
                break;
            case R.id.back:
                pop();
                break;
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

}
