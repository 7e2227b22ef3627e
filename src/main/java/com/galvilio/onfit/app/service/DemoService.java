package com.galvilio.onfit.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {

    /**
     * Empty override of the base hook init(); calling it does nothing.
     */
    @Override
    public void init() {
    }
}
