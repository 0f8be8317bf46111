/*
 * Shows a modal notice without a title that stays open when the user touches outside it. The close
 * button only dismisses it. The OK button dismisses it and then opens the phone bind or modify
 * screen through TJUserProviderImplWrap, using the context given to the constructor. xUtils
 * injection in init connects the @Event methods to the buttons of the inflated layout.
 */
package cn.solmelio.dmggpt.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

import cn.solmelio.dmggpt.R;

import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import org.xutils.view.annotation.Event;
import org.xutils.x;

public class BindPhoneDialog extends Dialog {

    private Context mContext;

    public BindPhoneDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BindPhoneDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    protected BindPhoneDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    /**
     * requestWindowFeature must be called before setContentView, or Android throws. Injection must
     * come after inflation so that the button ids can be found in the view.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_bind_phone_notice, null);
        setContentView(view);
        x.view().inject(this, view);
    }

    @Event(R.id.btn_close)
    private void onClickClose(View view) {
        dismiss();
    }

    @Event(R.id.btn_ok)
    private void onClickOk(View view) {
        // Dismisses first, then launches the bind activity with the context that each constructor
        // keeps.
        dismiss();
        TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(mContext);
    }

}
