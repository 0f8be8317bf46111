/*
 * Shows a live room's HTML description inside a WebView and also, as styled text with downloaded
 * images, inside a TextView. The HTML comes from the KEY_LIVE_ROOM_INFO argument that newInstance
 * sets. When the argument is empty, the fragment shows the empty layout's no-data state instead.
 * For the TextView, a worker thread parses the HTML, fetching each image through getUrlDrawable,
 * and a Handler created on the calling thread puts the result into the TextView. Images are scaled
 * to the screen width minus two dp_15 margins, keeping their aspect ratio.
 */
package cn.solmelio.dmggpt.ui.liveroom;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.solmelio.dmggpt.R;
import cn.solmelio.dmggpt.base.App;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ViewUtils;

import java.io.InputStream;
import java.net.URL;

public class LiveRoomNewInfoFragment extends JBaseFragment {

    TextView mTextView;

    WebView mTextInfo;

    EmptyLayout emptyLayout;

    private static final String KEY_LIVE_ROOM_INFO = "KEY_LIVE_ROOM_INFO";

    public static LiveRoomNewInfoFragment newInstance(String info) {
        LiveRoomNewInfoFragment fragment = new LiveRoomNewInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_LIVE_ROOM_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_live_room_new_info_layout;
    }

    @Override
    protected void initEventAndData() {
        mTextInfo = (WebView) findViewById(R.id.live_room_info);
        mTextView = (TextView) findViewById(R.id.live_room_txt_info);
        emptyLayout = (EmptyLayout) findViewById(R.id.empty_layout);
        // JavaScript, pinch zoom without on-screen controls, single-column layout and overview
        // mode let the wrapped HTML fit the screen width.
        WebSettings webSettings = mTextInfo.getSettings();//得到一个settings
        webSettings.setJavaScriptEnabled(true);//允许加载javascript
        mTextInfo.setWebViewClient(new WebViewClient());
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // In the TV module the empty layout gets a transparent background and its black mode.
        if(App.getInstance().isTvModule()){
            emptyLayout.setmBgColor(ContextCompat.getColor(requireContext(),R.color.transparent));
            emptyLayout.setBlack(true);
        }
        Bundle args = getArguments();
        String data = args.getString(KEY_LIVE_ROOM_INFO);
        if (!StringUtil.isEmpty(data)) {
            // Both views get the same HTML: the WebView gets it wrapped by getHtmlData, and the
            // TextView gets it raw through Html.fromHtml.
            emptyLayout.hideAllView();
            // A null base URL means relative links and image paths in the data have no base to
            // resolve against.
            mTextInfo.loadDataWithBaseURL(null, getHtmlData(data), "text/html", "utf-8", null);
            showRichHtmlWithImageUrl(mTextView, data);
        } else {
            emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    private void showRichHtmlWithImageUrl(final TextView textView, final String str) {
        // The handler is created here, on the thread that calls this method, so handleMessage
        // later runs on that thread and not on the worker.
        final MyHander myHander = new MyHander(textView);
        new Thread(new Runnable() {

            @Override
            public void run() {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String s) {
                        // Html.fromHtml calls this getter synchronously for each img src, so every
                        // image download happens on the worker thread before the Spanned is sent.
                        if (s == null) return null;
                        return getUrlDrawable(s);
                    }
                };
                Spanned sp = Html.fromHtml(str, imageGetter, null);

                Message message = new Message();
                message.what = 1;
                message.obj = sp;
                myHander.sendMessage(message);
            }
        }).start();
    }

    /**
     * Downloads the image with URL.openStream, decodes it, and sizes its bounds for the TextView.
     * It returns null on any exception, for example a malformed URL or a network failure.
     */
    private Drawable getUrlDrawable(String source) {
        try {
            URL url = new URL(source);
            Bitmap bitmap;
            try (InputStream is = url.openStream()) {
                bitmap = BitmapFactory.decodeStream(is);
            }
            Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
            int theWeight = drawable.getIntrinsicWidth();
            int theHeight = drawable.getIntrinsicHeight();
            // Example: an 800×600 image on a 1080-px screen where dp_15 is 45 px gives a width of
            // 1080 − 90 = 990 and a height of 990 × 600 / 800 = 742 after integer division. Images
            // without a positive intrinsic size keep their intrinsic bounds.
            if (theWeight > 0 && theHeight > 0) {
                int framePadding = ViewUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
                int height = framePadding * theHeight / theWeight;
                theHeight = height;
                theWeight = framePadding;
            }
            drawable.setBounds(0, 0, theWeight, theHeight);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Being a static class, the handler holds only the TextView and no reference to the fragment.
     */
    private static class MyHander extends Handler {

        TextView textView;

        MyHander(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The worker sends what = 1 with the parsed Spanned, which is the only message
                // this handler acts on.
                case 1:
                    if (textView != null) {
                        textView.setText((CharSequence) msg.obj);
                    }
                    break;
            }
        }
    }

    /**
     * 构建body数据
     */
    private String getHtmlData(String data) {
        // Wraps the fragment HTML in a full document with a UTF-8 meta tag, a device-width
        // viewport, and CSS that removes body padding and margins and stretches every img to 100%
        // width with auto height.
        String header = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>";
        header += "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"/>";
        header += "<style> body { width:100%; padding:0; margin:0; }</style>";
        header += "<style>img{ width:100%; height:auto; }</style></head><body>";
        String footer = "</body></html>";
        return header + data + footer;
    }


}
