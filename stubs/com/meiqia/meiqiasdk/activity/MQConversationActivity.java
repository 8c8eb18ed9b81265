/*
 * Stand-in for the Meiqia chat SDK's conversation screen,
 * com.meiqia.meiqiasdk.activity.MQConversationActivity (not served on Maven Central). A plain
 * screen: a title, the messages typed in this session and a box to type one; nothing is sent to
 * any server, so no agent answers.
 */
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MQConversationActivity extends Activity {

    private TextView messages;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服");
        title.setTextSize(18);
        root.addView(title);
        messages = new TextView(this);
        root.addView(messages, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        input = new EditText(this);
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    messages.append((messages.length() > 0 ? "\n" : "") + "我: " + text);
                    input.setText("");
                }
            }
        });
        root.addView(send);
        setContentView(root);
    }
}
