/*
 * Static format checks for counter inputs. Each one is a full-string match against a precompiled
 * pattern, and null is always rejected.
 */
package com.talrinor.payment.jdpaysdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * 收银台输入项的格式校验(输入控件在提交前调用)
 */
public class RegexUtil {

	/** 短信验证码: 4到6位数字 */
	private static final Pattern CHECK_CODE = Pattern.compile("^\\d{4,6}$");
	/** 银行卡号: 12到19位数字 */
	private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");
	/** 安全码: 3位数字 */
	private static final Pattern CVV = Pattern.compile("^\\d{3}$");
	/** 有效期: MM/yy */
	private static final Pattern VALID_DATE = Pattern.compile("^(0[1-9]|1[0-2])/\\d{2}$");
	/** 身份证号: 15位数字, 或17位数字加一位数字或X */
	private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dX])$");
	/** 手机号: 1开头11位数字 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
	/** 姓名: 汉字或字母, 可含间隔点和空格 */
	private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z·\\. ]{0,35}$");
	/** 支付密码: 6到20位可见字符 */
	private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{6,20}$");
	/** 严格的支付密码: 6到20位, 同时含字母和数字 */
	private static final Pattern STRICT_PASSWORD = Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[\\x21-\\x7e]{6,20}$");

	/**
	 * Null is rejected before matching, and matches() needs the whole string to fit, so trailing
	 * characters fail.
	 */
	private static boolean matches(Pattern pattern, String value) {
		return value != null && pattern.matcher(value).matches();
	}

	/**
	 * Checks the 4 to 6 digit code pattern; for example 12345 passes and 123 fails.
	 */
	public static boolean isValid(String checkCode) {
		return matches(CHECK_CODE, checkCode);
	}

	public static boolean isValidBankCard(String cardNo) {
		return matches(BANK_CARD, cardNo);
	}

	public static boolean isValidCvv(String cvv) {
		return matches(CVV, cvv);
	}

	public static boolean isValidDate(String date) {
		return matches(VALID_DATE, date);
	}

	public static boolean isValidIdCard(String idCard) {
		return matches(ID_CARD, idCard);
	}

	public static boolean isValidMobile(String mobile) {
		return matches(MOBILE, mobile);
	}

	public static boolean isValidName(String name) {
		return matches(NAME, name);
	}

	/**
	 * strict adds lookaheads that demand at least one digit and one letter, so abcdef passes the
	 * plain check but fails the strict one.
	 */
	public static boolean isValidPassword(String password, boolean strict) {
		return matches(strict ? STRICT_PASSWORD : PASSWORD, password);
	}

	/**
	 * 出生日期: yyyyMMdd, 是真实存在且不晚于今天的日期
	 */
	public static boolean isValidBirthday(String birthday) {
		// The prefix check keeps years within 1900 to 2099 and requires exactly eight digits
		// before any date parsing.
		if (birthday == null || !birthday.matches("^(19|20)\\d{6}$")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Non-lenient parsing rejects impossible values such as month 13 or day 32 instead of
		// rolling them over.
		format.setLenient(false);
		try {
			Date date = format.parse(birthday);
			// A birthday of today passes, because its parsed midnight is not after the current
			// time; any future date fails.
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
