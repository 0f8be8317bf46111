// Stand-in for lib_zxing (not the library): the QR scan screen; no camera scanning here, it says so and scans nothing.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("扫码不可用");
        setContentView(text);
        setResult(RESULT_CANCELED);
    }
}
