/*
 * Stand-in for PhotoPicker's preview screen, com.foamtrace.photopicker.PhotoPreviewActivity (a
 * GitHub library, not served on Maven Central). A plain screen: shows one photo of EXTRA_PHOTOS at
 * a time, starting at EXTRA_CURRENT_ITEM, with "上一张"/"下一张", "删除" (drops the shown photo) and
 * "完成", which returns RESULT_OK with the remaining paths under EXTRA_RESULT ("preview_result", the
 * key the app reads).
 */
package com.foamtrace.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PhotoPreviewActivity extends Activity {

    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_RESULT = "preview_result";

    private final ArrayList<String> paths = new ArrayList<String>();
    private int current;
    private ImageView image;
    private TextView label;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            paths.addAll(photos);
        }
        current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        label = new TextView(this);
        root.addView(label);
        image = new ImageView(this);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(button("上一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current - 1);
            }
        }));
        buttons.addView(button("下一张", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(current + 1);
            }
        }));
        buttons.addView(button("删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!paths.isEmpty()) {
                    paths.remove(current);
                    show(current);
                }
            }
        }));
        buttons.addView(button("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putStringArrayListExtra(EXTRA_RESULT, paths);
                setResult(RESULT_OK, data);
                finish();
            }
        }));
        root.addView(buttons);
        setContentView(root);
        show(current);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void show(int index) {
        current = Math.max(0, Math.min(index, paths.size() - 1));
        if (paths.isEmpty()) {
            label.setText("0/0");
            image.setImageDrawable(null);
            return;
        }
        label.setText((current + 1) + "/" + paths.size());
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(current)));
    }
}
