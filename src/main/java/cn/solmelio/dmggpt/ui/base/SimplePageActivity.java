package cn.solmelio.dmggpt.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.solmelio.dmggpt.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The screen the service entries (flash sale, shop, group buy, parking, ...) get when the code
 * gives them nothing to load: a back button, the page title and one text. Screens that load a
 * detail replace the text with setPageText.
 */
@ContentView(R.layout.activity_simple_page)
public abstract class SimplePageActivity extends BaseActivity {
    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.simple_page_text)
    private TextView textView;

    protected abstract String getPageTitle();

    protected abstract String getPageText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(getPageTitle());
        textView.setText(getPageText());
    }

    protected void setPageText(CharSequence text) {
        textView.setText(text);
    }

    @Event(R.id.back_btn)
    private void backClick(View view) {
        finish();
    }
}
