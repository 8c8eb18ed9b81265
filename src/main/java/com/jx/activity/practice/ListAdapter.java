/*
 * Adapts the popup's option strings from WrongSubjectActivity.list() to rows and marks one
 * selected row with a check image; rows are recycled through a holder kept in each view's tag.
 */
package com.jx.activity.practice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jx.R;

class ListAdapter extends BaseAdapter{
        /**
         * Index of the marked row; the one-argument constructor leaves it at 0, which marks the
         * first option.
         */
        private int selectPosition;
        final WrongSubjectActivity activity;

        public ListAdapter(WrongSubjectActivity activity) {
            this.activity = activity;
        }

        public ListAdapter(WrongSubjectActivity activity,int position) {
            this.activity = activity;
            this.selectPosition=position;
        }

        @Override
        public int getCount() {
            // list() builds a new list on every call, so the count, item and text lookups each
            // rebuild it.
            return activity.list().size();
        }

        @Override
        public Object getItem(int position) {
            return activity.list().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ListAdapterViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.pop_item, null);
                holder = new ListAdapterViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ListAdapterViewHolder) convertView.getTag();
            }
            holder.tvNumber.setText(activity.list().get(position));
            // Set on every bind, not only on inflate, because a recycled row may have been marked
            // earlier.
            holder.imvSelect.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
