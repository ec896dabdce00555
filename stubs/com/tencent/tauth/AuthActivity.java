/*
 * Plain stand-in for the QQ SDK's sign-in page (com.tencent.tauth.AuthActivity), not served: the
 * user enters a QQ number and allows the sign-in, which answers RESULT_OK with openid and
 * access_token; back answers RESULT_CANCELED.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.UUID;

public class AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText number = new EditText(this);
        number.setHint("QQ号");
        number.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button allow = new Button(this);
        allow.setText("授权并登录");
        allow.setOnClickListener(v -> {
            String qq = number.getText().toString().trim();
            if (qq.isEmpty()) return;
            setResult(RESULT_OK, new Intent().putExtra("openid", "qq-" + qq)
                    .putExtra("access_token", UUID.randomUUID().toString()));
            finish();
        });
        root.addView(number);
        root.addView(allow);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }
}
