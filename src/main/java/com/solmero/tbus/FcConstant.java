package com.solmero.tbus;

public class FcConstant {

	/** 调试模式（友盟等 SDK 的日志开关） */
	public static final boolean DEBUG_MODE = false;
}
