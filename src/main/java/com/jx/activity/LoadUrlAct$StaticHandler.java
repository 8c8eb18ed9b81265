package com.jx.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.jx.widget.ShareWindows;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LoadUrlAct$StaticHandler extends Handler {
    private final WeakReference<Context> weakContext;

    private final WeakReference<LoadUrlAct> mParent;

    public LoadUrlAct$StaticHandler(Context mContext, LoadUrlAct activity) {
        this.weakContext = new WeakReference(mContext);
        this.mParent = new WeakReference(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = (Context) this.weakContext.get();
        final LoadUrlAct localFinalView = (LoadUrlAct) this.mParent.get();
        if ((context != null) && (localFinalView != null)) {
            String text = msg.getData().getString("value");
            try {
                Pattern pattern = Pattern.compile("<p>(.*)</p>");
                Matcher matcher = pattern.matcher(text);
                while (matcher.find()) {
                    text = matcher.group(1);
                }
                text = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(text).replaceAll("").trim();
                if (text.length() > 30) {
                    text = text.substring(0, 29) + "...";
                }
            } catch (Exception e) {
            }
            new ShareWindows(localFinalView, localFinalView.mTvTitle.getText().toString(), text, "http://image.shop.example/upload/logo.jpg", localFinalView.url).showShare();
            super.handleMessage(msg);
        }
    }
}
