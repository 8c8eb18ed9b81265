/*
 * Watches the SMS content provider and, on each change, scans messages newer than the last
 * accepted time for a code, storing the newest one in the shared EventBusHolder. SmsReceiver works
 * on the same state object. Whichever finds a code first sets smsReceived, and both set it under a
 * lock on that object. Every exit path closes the cursor once it has been opened.
 */
package com.talrinor.payment.jdpaysdk.counter.base;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import com.talrinor.payment.jdpaysdk.config.SdkConfig;

/**
 * 短信数据库变化监听
 */
class SmsContentObserver extends ContentObserver {

    final EventBusHolder state;

    SmsContentObserver(EventBusHolder state, Handler handler) {
        super(handler);
        this.state = state;
    }

    private void closeCursor(Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns false and closes the cursor when no rows are left or the move fails, which ends the
     * do-while loop.
     */
    private boolean advanceCursor(Cursor c) {
        try {
            if (!c.moveToNext()) {
                closeCursor(c);
                return false;
            }
            return true;
        } catch (Exception e) {
            closeCursor(c);
            return false;
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        // Fast path: if already received by receiver, only stop
        synchronized (state) {
            if (state.smsReceived)
                return;
        }

        String[] projection = {"address", "body", "date"};
        // With no earlier code the window starts ten minutes back, since 600000 ms is 10 × 60 ×
        // 1000.
        long base = state.lastSmsTime > 0 ? state.lastSmsTime : (System.currentTimeMillis() - 600000);
        String selection = "date > " + base;
        Cursor cursor = null;
        try {
            cursor = SdkConfig.context.getContentResolver().query(state.smsUri, projection, selection, null, "date desc");
        } catch (Exception ignored) {
            closeCursor(cursor);
            return;
        }
        if (cursor == null)
            return;

        int addrCol;
        int bodyCol;
        int dateCol;
        try {
            if (!cursor.moveToFirst()) {
                closeCursor(cursor);
                return;
            }
            // Columns are invariant during iteration; query once per onChange
            addrCol = cursor.getColumnIndex("address");
            bodyCol = cursor.getColumnIndex("body");
            dateCol = cursor.getColumnIndex("date");
        } catch (Exception e) {
            closeCursor(cursor);
            return;
        }

        long latest = state.lastSmsTime;
        String chosenCode = null;

        do {
            try {
                String body = cursor.getString(bodyCol);
                String addr = cursor.getString(addrCol);
                long ts = cursor.getLong(dateCol);
                // Rows with an empty sender or no newer timestamp are skipped. Because latest only
                // rises and rows come date-descending, the code kept is from the newest matching
                // message.
                if (!TextUtils.isEmpty(addr) && ts > latest) {
                    String code = state.extractCode(addr, body);
                    if (!TextUtils.isEmpty(code)) {
                        chosenCode = code;
                        latest = ts;
                    }
                }
            } catch (Exception ignored) {
            }
        } while (advanceCursor(cursor));

        closeCursor(cursor);

        synchronized (state) {
            // smsReceived is checked again because the receiver may have published a code while
            // the query ran without the lock.
            if (!state.smsReceived && !TextUtils.isEmpty(chosenCode) && latest > 0) {
                state.smsCode = chosenCode;
                state.lastSmsTime = latest;
                state.notifyCodeReceived();
                state.smsReceived = true;
            }
        }
    }
}
