/*
 * Stand-in for the MeiQia customer-service SDK's chat screen (com.meiqia.meiqiasdk), which no
 * registry serves. A plain screen: it names the agent group the chat was routed to and reports
 * its lifecycle to MQConfig's callback; no messages are sent anywhere.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;
import com.meiqia.meiqiasdk.util.MQConfig;

public class MQConversationActivity extends Activity {

    public static final String EXTRA_GROUP_ID = "mq_group_id";
    public static final String EXTRA_SCHEDULE_RULE = "mq_schedule_rule";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服\n" + getIntent().getStringExtra(EXTRA_GROUP_ID));
        setContentView(text);
        MQActivityLifecycleCallback callback = MQConfig.getActivityLifecycleCallback();
        if (callback != null) callback.onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        MQActivityLifecycleCallback callback = MQConfig.getActivityLifecycleCallback();
        if (callback != null) callback.onActivityDestroyed(this);
        super.onDestroy();
    }
}
