/*
 * Shows a titled text in one of two modes: a plain rule page, or a message card when a time is
 * supplied. The text is rendered as HTML whose remote images are fetched off the main thread. The
 * static launchers pack the title, content and optional time into the intent, and initEventAndData
 * reads them back and picks the mode by whether time is empty. showRichHtmlWithImageUrl parses on
 * a worker thread, calling getUrlDrawable for each image. It then passes the resulting Spanned to
 * a MyHander built on the calling thread, which sets it on the target TextView.
 */
package com.tj.tjuser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;

import java.io.InputStream;
import java.net.URL;

public class TjUserIntegralRuleActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private TextView tvContent;
    private TextView tv_msg_title;
    private TextView tv_msg_time;
    private TextView tv_msg_content;
    private LinearLayout ll_msg_content;


    /**
     * Opens plain mode: no time extra is put, so initEventAndData reads a null time.
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the application
     * context.
     */
    public static void launchRuleActivity(Context context,String title ,String content){
        Intent intent = new Intent(context,TjUserIntegralRuleActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title",title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Opens message mode: a non-empty time switches the layout to the message card and fixes the
     * toolbar title.
     */
    public static void launchRuleActivity(Context context,String title ,String content,String time){
        Intent intent = new Intent(context,TjUserIntegralRuleActivity.class);
        intent.putExtra("content",content);
        intent.putExtra("title",title);
        intent.putExtra("time",time);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_integral_rule;
    }

    @Override
    protected void initEventAndData() {
        String content = getIntent().getStringExtra("content");
        String title = getIntent().getStringExtra("title");
        String time = getIntent().getStringExtra("time");
        wrapToolbar = findViewById(R.id.wrapToolbar);
        tvContent = findViewById(R.id.content);
        ll_msg_content = findViewById(R.id.ll_msg_content);
        tv_msg_title = findViewById(R.id.tv_msg_title);
        tv_msg_time = findViewById(R.id.tv_msg_time);
        tv_msg_content = findViewById(R.id.tv_msg_content);

        // TextUtils.isEmpty treats both null and "" as empty, so every launch through the
        // three-argument method lands here. The raw content is set first and stays visible until
        // the background HTML parse replaces it.
        if (TextUtils.isEmpty(time)){
            ll_msg_content.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
            wrapToolbar.setMainTitle(title);
            showRichHtmlWithImageUrl(tvContent,content);
        }else {
            ll_msg_content.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            tv_msg_content.setText(content);
            tv_msg_time.setText(Utils.getMessageTime(time));
            tv_msg_title.setText(title);

            // In message mode the passed title goes to the card heading, not to the toolbar.
            wrapToolbar.setMainTitle("我的消息");

            showRichHtmlWithImageUrl(tv_msg_content,content);

        }


        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

    }

    /**
     * 加载网络的富文本
     * @param textView
     * @param richText
     */
    private void showRichHtmlWithImageUrl(final TextView textView , final String richText ) {
        // The handler is created on the calling thread before the worker starts, so it binds to
        // that thread's Looper. handleMessage therefore runs there, where the TextView may be
        // updated.
        final MyHander myHander = new MyHander(textView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Html.fromHtml calls this getter synchronously for each img tag, and
                // getUrlDrawable opens a network stream. That is why the whole parse runs on the
                // worker thread.
                Html.ImageGetter imgGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String url) {
                        if (url != null) {
                            return getUrlDrawable(url);
                        } else {
                            return null;
                        }
                    }
                };
                Spanned spanned = Html.fromHtml(richText, imgGetter, null);

                Message msg = new Message();
                // MyHander only applies messages whose what is 1.
                msg.what = 1;
                msg.obj = spanned;
                myHander.sendMessage(msg);
            }

        }).start();
    }

    /**
     * 获取Url的Drawable
     * @param url
     * @return
     */
    private Drawable getUrlDrawable(String url) {
        Drawable drawables = null;
        try {
            Bitmap bitmap;
            try (InputStream is = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            Drawable drawable = new BitmapDrawable(getApplicationContext().getResources(), bitmap);
            int defaultWidth = drawable.getIntrinsicWidth();
            int defaultHeight = drawable.getIntrinsicHeight();
            if (defaultWidth > 0 && defaultHeight > 0) {
                int screenWidth = ViewUtils.getScreenWidth(getApplicationContext());
                // Every image with a known size is scaled, up or down, to the screen width minus
                // dp_15 on each side, keeping its aspect ratio. Example: a 600x300 image on a 1080
                // px screen with dp_15 at 45 px gives maxWidth 990 and height 300*990/600 = 495.
                // Multiplying before dividing keeps the integer result precise.
                int maxWidth = screenWidth - (getApplicationContext().getResources().getDimensionPixelSize(R.dimen.dp_15)*2);
                defaultHeight = defaultHeight * maxWidth / defaultWidth;
                defaultWidth = maxWidth;
            }
            drawable.setBounds(0, 0, defaultWidth, defaultHeight);
            drawables = drawable;

        } catch (Exception e) {
           e.printStackTrace();
        }
        return drawables;
    }

    private static class MyHander extends Handler{

        TextView textView;

        MyHander(TextView textView){
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1){ //判断消息码是1的时候是我们需要的消息
                if (null != textView){
                    textView.setText((Spanned) msg.obj);
                }
            }
        }
    }

}
