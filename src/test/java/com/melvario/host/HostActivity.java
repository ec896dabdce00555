package com.melvario.host;

import com.melvario.libbase.ui.activity.BaseActivity;

/** A bare BaseActivity for tests of the base layers: it pushes itself on AppManager's stack. */
public class HostActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
