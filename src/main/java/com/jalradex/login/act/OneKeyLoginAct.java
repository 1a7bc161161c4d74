/*
 * Shows a routed login screen built entirely in code: a centred column with a notice that login
 * can't happen here, and a back button that closes the screen. It keeps no state and makes no
 * network calls.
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
 * 登录页（这里无法登录，只作说明）
 */
@Route(path = "/login/login/one/key")
public class OneKeyLoginAct extends AppCompatActivity {

    /**
     * The notice text shown in the middle of the screen.
     */
    public static final String NOT_AVAILABLE = "此处无法登录";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText(NOT_AVAILABLE);
        root.addView(text);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(back);
        // The whole view tree is created in code, so no layout resource is involved.
        setContentView(root);
    }
}
