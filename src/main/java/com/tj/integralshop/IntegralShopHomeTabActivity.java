/*
 * Activity that only supplies the shop home layout and does nothing in its event and data setup.
 */
package com.tj.integralshop;

import com.tj.tjbase.base.JBaseActivity;

public class IntegralShopHomeTabActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_integral_shop_home;
    }

    @Override
    protected void initEventAndData() {

    }
}
