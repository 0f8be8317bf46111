/*
 * A modal message dialog with a text area, a close button and a confirm button, built from the
 * dialog_obtain_raffle layout. init inflates the layout, then lets xUtils fill the @ViewInject
 * fields and connect the @Event handlers, so setMessage works at any time after construction. Each
 * button dismisses the dialog first and then calls its listener. When no listener is set, the tap
 * only dismisses the dialog.
 */
package cn.solmelio.dmggpt.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ObtainRaffleDialog extends Dialog {

    @ViewInject(R.id.dialog_message)
    private TextView message;

    @ViewInject(R.id.smile_img)
    private ImageView smile_img;

    @ViewInject(R.id.btn_ok)
    private Button btn_ok;
    private Context mContext;

    /**
     * Both listeners are optional and are read at tap time, so they can be set before or after
     * show.
     */
    private OnClickPositiveListener onClickPositiveListener;
    private OnClickCloseListener onClickCloseListener;

    public ObtainRaffleDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ObtainRaffleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ObtainRaffleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * The no-title feature has to be requested before setContentView. Injection has to follow
     * inflation so that the message field and the button events resolve.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_obtain_raffle, null);
        setContentView(view);
        x.view().inject(this, view);
    }

    /**
     * The callback runs after dismiss, so it can safely open other UI.
     */
    @Event(R.id.btn_close)
    private void onClickClose(View view) {
        dismiss();
        if (null != onClickCloseListener) {
            onClickCloseListener.onClickClose();
        }
    }

    @Event(R.id.btn_ok)
    private void onClickOk(View view) {
        dismiss();
        if (null != onClickPositiveListener) {
            onClickPositiveListener.onClickPositive();
        }
    }

    /**
     * Uses the view that init injected during construction.
     */
    public void setMessage(String content) {
        message.setText(content);
    }

    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.onClickPositiveListener = listener;
    }

    public void setOnClickCloseListener(OnClickCloseListener onClickCloseListener) {
        this.onClickCloseListener = onClickCloseListener;
    }

    /**
     * Both are single-method interfaces, so callers can pass lambdas.
     */
    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }

}
