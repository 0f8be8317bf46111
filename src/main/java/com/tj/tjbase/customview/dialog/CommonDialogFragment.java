/*
 * Shows a configurable dialog whose settings travel inside a Parcelable Builder stored in the
 * fragment's arguments. Callers chain Builder setters and call build(), which fills in a default
 * style and wraps the Builder in a new fragment. onCreateView reads the Builder back, copies its
 * settings into fields, inflates the layout, runs the optional view observer, installs the
 * back-key handler, and binds click listeners by view id across every descendant view.
 * onActivityCreated runs after the view exists and applies the window settings those fields hold:
 * transparent background, animation, gravity, optional dim, size, and then ImmersionBar
 * full-screen mode. Closing goes through the Dialog object captured in onCreateDialog.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.R;
import com.tj.tjbase.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class CommonDialogFragment extends BaseDialogFragment {

    private int width;
    private int height;
    private boolean cancelTouchOut;
    private int resStyle;
    private boolean cancelable;
    private int gravity;
    /**
     * A negative value means no dim amount was requested, and the window's own dim setting is left
     * as it is.
     */
    private float disAmount = -1f;
    /**
     * Kept from onCreateDialog so that dismiss and hideDialog can close the window directly.
     */
    protected Dialog dialog = null;
    private List<ClickListenerBean> listenerBeans;
    private int x;
    private int y;
    private Builder builder;
    private boolean interceptKeyDown;

    /**
     * The key, the class's simple name, must match the one onCreateView uses to read the Builder
     * back.
     */
    private static CommonDialogFragment newsInstance(Builder builder) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(CommonDialogFragment.class.getSimpleName(), builder);
        CommonDialogFragment commonDialog = new CommonDialogFragment();
        commonDialog.setArguments(arguments);
        return commonDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fields read here were filled in onCreateView, which runs earlier in the DialogFragment
        // lifecycle.
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(cancelTouchOut); // 外部点击取消
        getDialog().setCancelable(cancelable);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setWindowAnimations(resStyle); // 添加动画
        WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
        lp.gravity = gravity;// 窗口位置设置
        // For example 0.6f sets that dim level and turns on FLAG_DIM_BEHIND, while the default -1f
        // skips both.
        if (disAmount >= 0) {
            lp.dimAmount = disAmount;
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        // Both sizes must be positive to take effect; width 300 with height 0 falls back to
        // MATCH_PARENT in both directions.
        if (width > 0 && height > 0) {
            lp.height = height;// 高度设置
            lp.width = width;
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度设置
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        }

        window.setAttributes(lp);
        // Lets the dialog window draw full-screen and shift its content when the soft keyboard
        // opens.
        ImmersionBar.with(this).keyboardEnable(true).fullScreen(true).init();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the Builder that newsInstance stored, so this fragment must be created through
        // build() or getArguments() has no entry.
        builder = getArguments().getParcelable(CommonDialogFragment.class.getSimpleName());
        this.height = builder.height;
        this.width = builder.width;
        this.listenerBeans = builder.listenerBeans;
        this.cancelTouchOut = builder.cancelTouchOut;
        this.resStyle = builder.resStyle;
        this.interceptKeyDown = builder.interceptKeyDown;

        // The layout takes its params from container but is not attached to it.
        mRootView = inflater.inflate(builder.resLayoutId, container, false);
        cancelable = builder.cancelable;
        gravity = builder.gravity;
        disAmount = builder.dimAmount;
        x = builder.x;
        y = builder.y;

        // Gives the caller the inflated root before listeners are bound, for filling in text or
        // extra wiring.
        if (builder.mListener != null) {
            builder.mListener.viewObserver(mRootView);
        }
        // getDialog() is already non-null here because the DialogFragment creates its dialog
        // before asking for the view.
        addKeyDownListener();
        initView();
        return mRootView;
    }

    @Override
    protected void initView() {
        if (mRootView == null) return;
        List<View> allChildViews = getAllChildViews((ViewGroup) mRootView);
        // For each registered id, the first matching view in depth-first order gets the listener
        // and the search stops; if two beans share an id, the later one replaces the earlier
        // listener. The root itself is not in the list, so it cannot be matched.
        for (int i = 0; i < listenerBeans.size(); i++) {
            for (int a = 0; a < allChildViews.size(); a++) {
                View view = allChildViews.get(a);

                // Views without an id report View.NO_ID, so a bean for an id missing from the
                // layout binds nothing.
                if (listenerBeans.get(i).ids == view.getId()) {
                    view.setOnClickListener(listenerBeans.get(i).listener);
                    // 找到了，跳出这个循环
                    break;
                }
            }
        }
        initRootView();
    }

    /**
     * Empty hook for subclasses, called after the click listeners are bound.
     */
    protected void initRootView() {

    }

    /**
     * 获取ViewGroup下所有的子View
     */
    private List<View> getAllChildViews(ViewGroup vg) {
        List<View> list = new ArrayList<>();
        // A null argument fails this test, so the result is an empty list rather than an
        // exception.
        if (vg instanceof ViewGroup) {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View view = vg.getChildAt(i);
                if (view instanceof ViewGroup) {
                    // A group's descendants go in before the group itself: for root[A[B], C] the
                    // list is B, A, C.
                    list.addAll(getAllChildViews((ViewGroup) view));
                }
                list.add(view);
            }
        }
        return list;
    }

    private void addKeyDownListener() {
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Returning true consumes the event, so with interceptKeyDown set the back
                        // key does not close the dialog; every other key passes through.
                        return interceptKeyDown;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * 显示dialog
     */
    @Override
    public void showDialog(FragmentManager fragmentManager) {
        // A destroyed manager can no longer run transactions, so the call returns silently.
        if (fragmentManager.isDestroyed()) return;
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Removing this fragment first lets show add it again under the same tag; any
            // exception from commit or show is printed and not rethrown.
            transaction.remove(this).commit();
            show(fragmentManager, CommonDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dialog Dismiss
     */
    @Override
    public void dismiss() {
        // Only the Dialog window is closed here; super.dismiss() is never called, and nothing
        // happens before onCreateDialog has run.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void hideDialog() {
        try {
            // Like dismiss, but skips a dialog that is not showing and swallows any exception
            // thrown while closing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback passed to build(listener) that receives the inflated root view once, in
     * onCreateView.
     */
    public interface ViewObserverListener {
        void viewObserver(View view);
    }

    @Override
    public View getView(int id) {
        // Valid only after onCreateView has inflated mRootView.
        return mRootView.findViewById(id);
    }

    public static class Builder implements Parcelable {
        /**
         * -1 means no style was chosen; build() swaps it for R.style.CustomProgressDialog.
         */
        private int resStyle = -1;
        private int height;
        private int width;
        private boolean cancelTouchOut;
        private boolean cancelable;
        private List<ClickListenerBean> listenerBeans = new ArrayList<>();
        private int resLayoutId;
        private ViewObserverListener mListener;
        private int gravity = Gravity.CENTER;
        private float dimAmount = -1f;
        private int x;
        private int y;
        private boolean interceptKeyDown;


        public Builder() {

        }

        /**
         * Fields must be read in exactly the order writeToParcel writes them, or every later value
         * would come out shifted.
         */
        protected Builder(Parcel in) {
            height = in.readInt();
            width = in.readInt();
            cancelTouchOut = in.readByte() != 0;
            cancelable = in.readByte() != 0;
            interceptKeyDown = in.readByte() != 0;
            resStyle = in.readInt();
            resLayoutId = in.readInt();
            gravity = in.readInt();
            listenerBeans = in.createTypedArrayList(ClickListenerBean.CREATOR);
            dimAmount = in.readFloat();
        }

        /**
         * 设置dialog 高度
         */
        public Builder setHeightPX(int height) {

            this.height = height;
            return this;
        }

        /**
         * 设置dialog宽度
         */
        public Builder setWidthPx(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeightDP( int height) {
            // Converts with the system display density and rounds to nearest: 33 dp at density 1.5
            // gives 49.5 + 0.5 = 50 px.
            this.height = (int) (height * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            return this;
        }

        public Builder setWidthDP( int width) {
            // Same rounding as setHeightDP, for the width.
            this.width = (int) (width * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            return this;
        }

        /**
         * @param resLayoutId 设置布局
         */
        public Builder setLayoutId(int resLayoutId) {
            this.resLayoutId = resLayoutId;
            return this;
        }

        /**
         * 设置位置
         *
         * @param gravity 位置
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }


        /**
         * 设置style
         *
         * @param style 样式
         */
        public Builder setStyle(int style) {
            this.resStyle = style;
            return this;
        }


        /**
         * touch事件
         */
        public Builder setCancelTouchOut(boolean cancelTouchOut) {
            this.cancelTouchOut = cancelTouchOut;
            return this;
        }

        /**
         * 设置Dialog是否可以被取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * 数字越大，窗口后面的值越暗
         */
        public Builder setDisAmount(float dimAmount) {
            // Values of 0 or more are applied with FLAG_DIM_BEHIND in onActivityCreated; negative
            // values leave the dim untouched.
            this.dimAmount = dimAmount;
            return this;
        }

        /**
         * 设置x
         */
        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        /**
         * 设置y
         */
        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * 是否拦截按键
         */
        public Builder setInterceptKeyDown(boolean interceptKeyDown) {
            this.interceptKeyDown = interceptKeyDown;
            return this;
        }

        /**
         * @param id       按钮资源
         * @param listener 点击事件
         */
        public Builder setListener(int id, View.OnClickListener listener) {
            // Beans are kept in call order and matched in that order by initView, so a repeated id
            // ends with the last listener given for it.
            listenerBeans.add(new ClickListenerBean(id, listener));
            return this;
        }

        /**
         * 创建一个dialog
         */
        public CommonDialogFragment build(ViewObserverListener listener) {
            // The default style is applied only when setStyle was never called.
            if (resStyle == -1) {
                setStyle(R.style.CustomProgressDialog);
            }
            // Only this overload sets the view observer; build() leaves it as it was.
            this.mListener = listener;
            return newsInstance(this);
        }

        /**
         * 创建dialog
         */
        public CommonDialogFragment build() {
            if (resStyle == -1) {
                setStyle(R.style.CustomProgressDialog);
            }
            return newsInstance(this);

        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract that Builder(Parcel) reads back.
            dest.writeInt(height);
            dest.writeInt(width);
            dest.writeByte((byte) (cancelTouchOut ? 1 : 0));
            dest.writeByte((byte) (cancelable ? 1 : 0));
            dest.writeByte((byte) (interceptKeyDown ? 1 : 0));
            dest.writeInt(resStyle);
            dest.writeInt(resLayoutId);
            dest.writeInt(gravity);
            dest.writeTypedList(listenerBeans);
            dest.writeFloat(dimAmount);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by getParcelable in onCreateView to rebuild a Builder from a Parcel.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    /**
     * Pairs a view id with the click listener that initView binds to the first view carrying that
     * id.
     */
    public static class ClickListenerBean implements Parcelable {
        public int ids;
        public View.OnClickListener listener;

        public ClickListenerBean(int ids, View.OnClickListener listener) {
            this.ids = ids;
            this.listener = listener;
        }

        protected ClickListenerBean(Parcel in) {
            // Reads the single int that writeToParcel writes.
            ids = in.readInt();
        }

        public static final Creator<ClickListenerBean> CREATOR = new Creator<ClickListenerBean>() {
            @Override
            public ClickListenerBean createFromParcel(Parcel in) {
                return new ClickListenerBean(in);
            }

            @Override
            public ClickListenerBean[] newArray(int size) {
                return new ClickListenerBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ids);
        }
    }
}
