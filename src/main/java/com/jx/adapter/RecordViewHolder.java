/*
 * Caches a record row's number TextView and holds its adapter.
 */
package com.jx.adapter;

import android.widget.TextView;

class RecordViewHolder {
    TextView tv;
    final RecordAdapter adapter;

    RecordViewHolder(RecordAdapter adapter) {
        this.adapter = adapter;
    }
}
