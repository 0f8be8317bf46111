/*
 * Places an exchange order for a Product taken from the intent. initEventAndData shows the name
 * and price and, for pick-up, hides the address field. commitOrder checks the contact fields,
 * sends addOrderForm and shows the server's message. On success it refreshes the user's points
 * through ShopUserScoreManager before closing.
 */
package com.tj.integralshop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.basesharelibrary.ToastTools;
import com.tj.integralshop.bean.Product;
import com.tj.integralshop.http.IntegralShopApi;
import com.tj.integralshop.manager.ShopUserScoreManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;

import org.xutils.common.Callback;

/**
 * 兑换确认: one piece of the commodity passed as "product", for the contact and, when it is sent
 * by express, the address given here. On success the points are refreshed, which redraws the
 * screens listening to them, and the page closes.
 */
public class OrderCommitActivity extends JBaseActivity {

    private Product product;
    private EditText etLinkMan;
    private EditText etPhone;
    private EditText etAddress;

    @Override
    protected int getLayout() {
        return R.layout.tjintegralshop_activity_order_commit;
    }

    @Override
    protected void initEventAndData() {
        // The product must be in the intent as a Serializable under "product", because every other
        // step of the screen reads it.
        product = (Product) getIntent().getSerializableExtra("product");
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_product_name)).setText(product.getName());
        // The price text depends on the exchange mode. For price 100 and money "9.9", mode 2 gives
        // "9.9元", mode 3 gives "100积分+9.9元" and any other mode gives "100积分".
        String price = product.getPrice() + "积分";
        if (product.getExchangeMode() == 2) {
            price = product.getMoneyStr() + "元";
        } else if (product.getExchangeMode() == 3) {
            price = price + "+" + product.getMoneyStr() + "元";
        }
        ((TextView) findViewById(R.id.tv_price)).setText(price);
        etLinkMan = findViewById(R.id.et_link_man);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        // 自提 (deliveryType 1) is picked up at the commodity's address, so no address is asked for.
        if (product.getDeliveryType() == 1) {
            etAddress.setVisibility(View.GONE);
        }
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder();
            }
        });
    }

    private void commitOrder() {
        String linkMan = etLinkMan.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // For pick-up the product's stored pick-up address is sent instead. If that address is
        // empty, the order is blocked with the same message as missing input.
        String address = product.getDeliveryType() == 1 ? product.getPickUpAddress() : etAddress.getText().toString().trim();
        // All three values are required after trimming, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(linkMan) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            ToastTools.showToast(mContext, "请填写完整的收货信息");
            return;
        }
        showDialog("正在提交");
        IntegralShopApi.addOrderForm(product.getId(), 1, address, linkMan, phone, product.getDeliveryType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                // The server's message is shown whether or not the order succeeded. Only a success
                // refreshes the points and closes the page.
                ToastTools.showToast(mContext, r.getMsg());
                if (r.isSuccess()) {
                    ShopUserScoreManager.getInstance().refreshUserScoreDetail(null);
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request keeps the page open with the form still filled in, so the user
                // can submit again.
                ToastTools.showToast(mContext, "网络错误，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the progress dialog opened before the
                // request is closed in each case.
                dismissDialog();
            }
        });
    }
}
