/*
 * Shows the amount to pay and a pay-type radio group; the confirm button maps the checked button
 * to 1 or 2 and passes it to the listener without dismissing the dialog.
 */
package cn.solmelio.dmggpt.ui.liveroom.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;

/**
 * Asks how to pay the amount: WeChat Pay (1) or Alipay (2). "确认支付" (reward_pay_sure) hands
 * the choice to the listener.
 */
public class RewardPayDialog extends Dialog {

    public interface RewardPayClickListener {
        void onClick(View v, int payType);
    }

    public RewardPayDialog(Activity activity, int styleType, String amount, RewardPayClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_room_reward_pay_dialog);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText("支付金额：" + amount + "元");
        RadioGroup rgPay = findViewById(R.id.rg_pay_type);
        // Any state other than the Alipay button checked, including none checked (id -1), yields
        // 1, WeChat Pay.
        findViewById(R.id.reward_pay_sure).setOnClickListener(v ->
                listener.onClick(v, rgPay.getCheckedRadioButtonId() == R.id.rb_pay_alipay ? 2 : 1));
    }
}
