/*
 * Static logging helper that writes to Android's Log, with every public entry point going through
 * log and then print. Output is gated by one flag, computed once at class load from whether a
 * marker file exists at a fixed path under external storage, so debug, info, warn and error
 * entries are all silent unless that file is present. Each entry uses one fixed tag built from the
 * class's own tag and version, and carries the caller's tag inside the message.
 */
package com.smart.app.jijia.novel;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * 调试日志类
 */

public class DebugLogUtil {
	private static boolean debug = TextUtils.isEmpty("Smart_System_Environment_Config/Jijia_JJNovel_Debug") || new File(Environment.getExternalStorageDirectory(), "Smart_System_Environment_Config/Jijia_JJNovel_Debug").exists();
	private static String tag = "jjFreeNovel";
	private static String version = "2.0.0.i";

	public static void debug(String tag, String msg) {
		if (isDebugEnabled()) {
			log(tag, msg, LOG_LEVEL.DEBUG, "");
		}
	}

	public static void debugFormat(String tag, String format, Object... args) {
		if (isDebugEnabled()) {
			String msg = String.format(format, args);
			log(tag, msg, LOG_LEVEL.DEBUG, "");
		}
	}

	public static void error(String tag, String msg) {
		errorWithExtra(tag, msg, "");
	}

	public static void errorWithExtra(String tag, String msg, String extraMsg) {
		log(tag, msg, LOG_LEVEL.ERROR, extraMsg);
	}

	private static String formatMessage(String tag, String msg) {
		return new StringBuilder(tag).append(" --> ").append(msg).toString();
	}

	/**
	 * With the fields as set this returns "jjFreeNovel --> 2.0.0.i" for every entry, whatever tag
	 * the caller passed.
	 */
	private static String buildTag() {
		return new StringBuilder(tag).append(" --> ").append(version).toString();
	}

	public static void info(String tag, String msg) {
		log(tag, msg, LOG_LEVEL.INFO, "");
	}

	public static boolean isDebugEnabled() {
		return debug;
	}

	private static void log(String tag, String msg, LOG_LEVEL level, String extraMsg) {
		String finalTag = buildTag();
		// The extra text is appended after a space only when non-empty, so error("A", "x") prints
		// "A --> x" and errorWithExtra("A", "x", "y") prints "A --> x y".
		String finalMsg = formatMessage(tag, TextUtils.isEmpty(extraMsg) ? msg : msg + " " + extraMsg);
		print(finalTag, finalMsg, level);
	}

	public static void logError(String tag, String msg) {
		error(tag, msg);
	}

	public static void warn(String tag, String msg) {
		log(tag, msg, LOG_LEVEL.WARN, "");
	}

	public static void warn(String tag, String format, Object... args) {
		log(tag, String.format(format, args), LOG_LEVEL.WARN, "");
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void logFormat(String tag, String format, Object... args) {
		debugFormat(tag, format, args);
	}

	public static void a(String tag, String msg) {
		debug(tag, msg);
	}

	public static void b(String tag, String format, Object... args) {
		debugFormat(tag, format, args);
	}

	public static boolean isDebug() {
		return isDebugEnabled();
	}

	private static void print(final String tag, final String logString, final LOG_LEVEL level) {
		// Each level checks the flag again, so error, info and warn, whose callers skip the check,
		// are still suppressed; VERBOSE has no case and prints nothing.
		switch (level) {
			case DEBUG:
				if (isDebugEnabled()) {
					Log.d(tag, logString);
				}
				break;

			case ERROR:
				if (isDebugEnabled()) {
					Log.e(tag, logString);
				}
				break;

			case INFO:
				if (isDebugEnabled()) {
					Log.i(tag, logString);
				}
				break;

			case WARN:
				if (isDebugEnabled()) {
					Log.w(tag, logString);
				}
				break;
		}
	}

	private enum LOG_LEVEL {
		ERROR,
		WARN,
		INFO,
		DEBUG,
		VERBOSE
	}
}
