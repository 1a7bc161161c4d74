/*
 * Shows a membership purchase screen built in code: the caller's into_vip_tip extra as a heading,
 * a status line that starts as not a member, and a pay button. Pressing the button only swaps the
 * status line to the unavailable notice. No payment or network call happens, so membership never
 * changes here.
 */
package com.jalradex.login.act;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 开通会员页（这里没有支付：始终未开通）
 */
@Route(path = "/login/zf")
public class VipPayAct extends AppCompatActivity {

    public static final String NOT_AVAILABLE = "此处无法支付，会员未开通";

    /**
     * These are assigned in onCreate and stay null before it runs.
     */
    public TextView tipText;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        tipText = new TextView(this);
        String tip = getIntent().getStringExtra("into_vip_tip");
        // A missing extra becomes an empty string before display.
        tipText.setText(tip == null ? "" : tip);
        root.addView(tipText);
        statusText = new TextView(this);
        statusText.setText("未开通会员");
        root.addView(statusText);
        Button pay = new Button(this);
        pay.setText("立即开通");
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press sets the same text, so repeated presses change nothing further.
                statusText.setText(NOT_AVAILABLE);
            }
        });
        root.addView(pay);
        setContentView(root);
    }
}
