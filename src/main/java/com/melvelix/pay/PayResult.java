/*
 * Parses a payment result string into its status and result fields, ignoring memo and anything
 * else. An empty input leaves both fields null.
 */
package com.melvelix.pay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：resultStatus={...};result={...};memo={...}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		// 只在下一个字段名之前的 ';' 处切分，result 内容里的 ';' 保留
		for (String param : rawResult.split(";(?=(resultStatus|result|memo)=\\{)")) {
			// For example, "resultStatus={9000};result={a;b};memo={}" splits into
			// "resultStatus={9000}", "result={a;b}" and "memo={}".
			if (param.startsWith("resultStatus={")) {
				resultStatus = getValue(param, "resultStatus");
			} else if (param.startsWith("result={")) {
				result = getValue(param, "result");
			}
		}
	}

	private static String getValue(String param, String key) {
		String prefix = key + "={";
		// The last '}' is used so that braces inside the value survive. Without any '}', the value
		// is "".
		int end = param.lastIndexOf("}");
		return end < prefix.length() ? "" : param.substring(prefix.length(), end);
	}

	/** 9000 支付成功，8000 结果确认中，其它为失败 */
	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
