/*
 * In-app keyboard that replaces the system input method for registered EditTexts. Registering
 * stores a mode and sets focus and click listeners that call showKeyboard, which makes the edit
 * current, hides the system keyboard, rebuilds keys only when the mode changes, and slides the
 * view in. Each key press goes through onKey by the button's label and edits the current edit's
 * text at its selection; the finish key hides the view and notifies the listener.
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全键盘: 代替系统输入法向注册过的编辑框输入, "完成"时通知监听者
 */
public class CPSecurityKeyBoard extends LinearLayout {

	private static final String KEY_DELETE = "删除";
	private static final String KEY_FINISH = "完成";

	/**
	 * An empty label becomes a disabled placeholder button.
	 */
	private static final String[][] NUMBER_KEYS = {
			{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", KEY_DELETE}};
	private static final String[][] ID_CARD_KEYS = {
			{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", KEY_DELETE}};
	private static final String[][] FULL_KEYS = {
			{"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
			{"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
			{"a", "s", "d", "f", "g", "h", "j", "k", "l"},
			{"z", "x", "c", "v", "b", "n", "m", KEY_DELETE}};

	private Activity activity = null;
	/**
	 * 注册的编辑框和各自的键盘模式
	 */
	private final Map<EditText, KeyBoardMode> modes = new HashMap<EditText, KeyBoardMode>();
	private EditText currentEdit = null;
	private KeyBoardMode currentMode = null;
	private boolean needAnim = true;
	private OnKeyBoardFinishListener finishListener = null;

	private final OnClickListener keyClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			onKey(((Button) v).getText().toString());
		}
	};

	public CPSecurityKeyBoard(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setVisibility(GONE);
	}

	public CPSecurityKeyBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setVisibility(GONE);
	}

	/**
	 * 绑定页面: 页面不弹系统输入法
	 */
	public void init(Activity activity) {
		this.activity = activity;
		if (activity != null) {
			// Keeps the system keyboard hidden for the whole window, not just for registered
			// edits.
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	/**
	 * 注册编辑框: 获得焦点或被点击时弹出本键盘
	 */
	public void registerEditText(final EditText edit, KeyBoardMode mode) {
		if (edit == null) {
			return;
		}
		// A null mode falls back to NUMBER; registering again replaces the mode and the edit's
		// existing focus and click listeners.
		modes.put(edit, mode != null ? mode : KeyBoardMode.NUMBER);
		edit.setShowSoftInputOnFocus(false);
		edit.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					showKeyboard(edit);
				}
			}
		});
		edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showKeyboard(edit);
			}
		});
	}

	/**
	 * 注册密码框: 数字和字母
	 */
	public void registerEditText(EditText edit) {
		registerEditText(edit, KeyBoardMode.PAY_PWD);
	}

	public void showKeyboard(EditText edit) {
		if (edit == null) {
			return;
		}
		KeyBoardMode mode = modes.get(edit);
		// An unregistered edit gets NUMBER stored, but no focus or click listeners.
		if (mode == null) {
			mode = KeyBoardMode.NUMBER;
			modes.put(edit, mode);
		}
		currentEdit = edit;
		if (!edit.isFocused()) {
			edit.requestFocus();
		}
		hideSystemInput(edit);
		// Keys are rebuilt only when the mode differs from the last built one or no keys exist, so
		// moving between edits of the same mode keeps the buttons.
		if (mode != currentMode || getChildCount() == 0) {
			buildKeys(mode);
		}
		if (getVisibility() != VISIBLE) {
			setVisibility(VISIBLE);
			if (needAnim) {
				// Slides up from its own height, or from 300 px before the view is measured, over
				// 200 ms, and only when going from hidden to visible.
				TranslateAnimation animation = new TranslateAnimation(0, 0, getHeight() > 0 ? getHeight() : 300, 0);
				animation.setDuration(200);
				startAnimation(animation);
			}
		}
	}

	public void hide() {
		setVisibility(GONE);
	}

	/**
	 * 清空当前编辑框
	 */
	public void clearInput() {
		if (currentEdit != null) {
			currentEdit.setText("");
		}
	}

	public void setNeedAnim(boolean needAnim) {
		this.needAnim = needAnim;
	}

	public void setOnKeyBordFinishLisener(OnKeyBoardFinishListener listener) {
		this.finishListener = listener;
	}

	private void hideSystemInput(EditText edit) {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		}
	}

	private void buildKeys(KeyBoardMode mode) {
		currentMode = mode;
		removeAllViews();
		// PAY_PWD uses the full layout, ID_CARD the digits with X, and every other mode, including
		// NUMERIC and MOBILE_PWD, the plain digit pad.
		String[][] rows = mode == KeyBoardMode.PAY_PWD ? FULL_KEYS : (mode == KeyBoardMode.ID_CARD ? ID_CARD_KEYS : NUMBER_KEYS);
		// Rows are 48 dp tall: at density 2.0 that is 96 px.
		int keyHeight = (int) (48 * getResources().getDisplayMetrics().density);
		Button finish = new Button(getContext());
		finish.setText(KEY_FINISH);
		finish.setOnClickListener(keyClickListener);
		// The finish key sits above the key rows at full width.
		addView(finish, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
		for (String[] row : rows) {
			LinearLayout line = new LinearLayout(getContext());
			line.setOrientation(HORIZONTAL);
			for (String key : row) {
				Button button = new Button(getContext());
				button.setText(key);
				button.setAllCaps(false);
				if (key.length() > 0) {
					button.setOnClickListener(keyClickListener);
				} else {
					button.setEnabled(false);
				}
				// Zero width with weight 1 splits each row evenly among its keys.
				line.addView(button, new LayoutParams(0, keyHeight, 1));
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, keyHeight));
		}
	}

	/**
	 * 按键: 向当前编辑框的光标处输入或删除, "完成"收起键盘并通知
	 */
	void onKey(String key) {
		// Keys are told apart by their label, so the delete and finish labels act as commands.
		if (KEY_FINISH.equals(key)) {
			hide();
			if (finishListener != null) {
				finishListener.onKeyBoardFinish();
			}
			return;
		}
		if (currentEdit == null) {
			return;
		}
		Editable text = currentEdit.getText();
		// Start and end are ordered and clamped at 0 because a selection can run backwards.
		int start = Math.max(0, Math.min(currentEdit.getSelectionStart(), currentEdit.getSelectionEnd()));
		int end = Math.max(0, Math.max(currentEdit.getSelectionStart(), currentEdit.getSelectionEnd()));
		if (currentEdit.getSelectionStart() < 0) {
			// With no cursor, shown by a negative selection, input goes to the end of the text.
			start = end = text.length();
		}
		if (KEY_DELETE.equals(key)) {
			// Example: in "1234" with selection 1 to 3, delete gives "14" and key 5 gives "154";
			// with a cursor at 2 and no selection, delete removes "2" and gives "134".
			if (start != end) {
				text.delete(start, end);
			} else if (start > 0) {
				text.delete(start - 1, start);
			}
		} else {
			text.replace(start, end, key);
		}
	}
}
