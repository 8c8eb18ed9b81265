/*
 * A compound vertical item that inflates its layout into itself and exposes a top label, a bottom
 * label and a grid, so callers can fill them in directly.
 */
package com.jx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StageTaskView extends LinearLayout {
	private Context mContext;
	private GridViewForScrollView gridView;
	private TextView tvTop,tvBottom;
	public StageTaskView(Context context) {
		// This delegates with null attributes, so both constructors share one inflation path.
		this(context,null);
	}


	public StageTaskView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Because attachToRoot is true, the layout's children become children of this view, which
		// is why findViewById below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.stagetask_item, this,
				true);
		
		mContext = context;
		
		tvTop = (TextView)findViewById(R.id.tv_top);
		tvBottom = (TextView)findViewById(R.id.tv_bottom);
		gridView = (GridViewForScrollView)findViewById(R.id.gridview);
		
	}
	
	public GridViewForScrollView getGridView(){
		return gridView;
	}


	public TextView getTvBottom() {
		return tvBottom;
	}


	public TextView getTvTop() {
		return tvTop;
	}

}
