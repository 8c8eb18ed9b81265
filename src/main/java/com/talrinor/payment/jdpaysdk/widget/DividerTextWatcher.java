/*
 * Reformats the edit's text after each change: separators are stripped, then reinserted wherever
 * the formatted length equals an entry in positions, and the cursor stays after the same number of
 * non-separator characters. With positions 4 and 9 and a space, "622200001" becomes "6222 0000 1".
 */
package com.talrinor.payment.jdpaysdk.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.talrinor.payment.jdpaysdk.widget.edit.CPEdit;

import java.util.ArrayList;

/**
 * 分隔符格式化: 把输入整理成在指定位置带分隔符的格式(如卡号 "6222 0000 1111 2222")
 */
public class DividerTextWatcher implements TextWatcher {

	private final CPEdit edit;
	/**
	 * 分隔符在格式化后文字中的下标
	 */
	private final ArrayList<Integer> positions;
	private final char separator;
	/**
	 * Set during the replace so the nested afterTextChanged call returns at once.
	 */
	private boolean formatting = false;

	public DividerTextWatcher(CPEdit edit, ArrayList<Integer> positions, char separator) {
		this.edit = edit;
		this.positions = positions;
		this.separator = separator;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting) {
			return;
		}
		String current = s.toString();
		// 光标前的有效字符数, 格式化后光标放在同样多的有效字符之后
		int cursor = edit.getSelectionEnd() < 0 ? current.length() : Math.min(edit.getSelectionEnd(), current.length());
		int before = 0;
		StringBuilder raw = new StringBuilder();
		for (int i = 0; i < current.length(); i++) {
			char c = current.charAt(i);
			if (c != separator) {
				raw.append(c);
				if (i < cursor) {
					before++;
				}
			}
		}
		StringBuilder formatted = new StringBuilder();
		int newCursor = -1;
		for (int i = 0; i < raw.length(); i++) {
			// A while loop lets adjacent positions add several separators in a row; separators
			// only go before a character, so none trail the text.
			while (positions.contains(formatted.length())) {
				formatted.append(separator);
			}
			if (i == before) {
				newCursor = formatted.length();
			}
			formatted.append(raw.charAt(i));
		}
		// The cursor was after the last character, so it goes to the end: "62220" with cursor 5
		// gives cursor 6 in "6222 0".
		if (newCursor < 0) {
			newCursor = formatted.length();
		}
		if (!formatted.toString().equals(current)) {
			formatting = true;
			// 数字键盘的输入过滤会滤掉分隔符: 格式化时不经过滤
			InputFilter[] filters = s.getFilters();
			s.setFilters(new InputFilter[0]);
			s.replace(0, s.length(), formatted);
			s.setFilters(filters);
			formatting = false;
			edit.setSelection(Math.min(newCursor, s.length()));
		}
	}
}
