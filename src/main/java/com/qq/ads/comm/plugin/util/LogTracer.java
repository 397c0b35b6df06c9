/*
 * Every method forwards its arguments to gdtadv with a distinct numeric selector and a flag: 0
 * together with this for instance methods, and 1 for static ones. It then returns whatever the
 * matching get*result call yields, so the class holds no logic of its own. The constructor calls
 * init through the same path, so merely constructing an instance already reaches gdtadv.
 * SingletonHolder builds one instance when it is first loaded, while getInstance takes its
 * instance from gdtadv instead.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.report.ReportListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import yaq.gdtadv;

public class LogTracer {
	/**
	 * Decoded once, when the class is initialized.
	 */
	public static final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 10);

	public String[] keys;
	public String[] values;
	public String[] filters;
	public JSONObject config;
	public String[] tags;
	/**
	 * Concurrent collection types allow access from several threads without external locking.
	 */
	public CopyOnWriteArrayList<String> entries;
	public ConcurrentHashMap<String, Integer> counters;
	public boolean enabled;

	public LogTracer() {
		// Construction depends on gdtadv being usable, because init forwards to it immediately.
		init();
	}

	private void reportEvent(int type, String str, String str2, int level, ReportListener reportListener) {
		gdtadv.getVresult(278, 0, this, type, str, str2, level, reportListener);
	}

	private void putValue(String str, String str2) {
		gdtadv.getVresult(279, 0, this, str, str2);
	}

	private void writeLog(String str, String str2, String str3, int level) {
		gdtadv.getVresult(280, 0, this, str, str2, str3, level);
	}

	private boolean matchesFilter(int offset, StackTraceElement[] stackTraceElements, String str, String[] strArr, int depth) {
		return gdtadv.getZresult(281, 0, this, offset, stackTraceElements, str, strArr, depth);
	}

	/**
	 * Static forms take the tracer as an explicit argument and pass it to gdtadv as given, with
	 * flag 1 instead of 0.
	 */
	public static boolean checkFilter(LogTracer logTracer, int offset, StackTraceElement[] stackTraceElements, String str, String[] strArr, int depth) {
		return gdtadv.getZresult(282, 1, logTracer, offset, stackTraceElements, str, strArr, depth);
	}

	public static boolean checkStack(LogTracer logTracer, StackTraceElement[] stackTraceElements, String str, int depth) {
		return gdtadv.getZresult(283, 1, logTracer, stackTraceElements, str, depth);
	}

	private boolean matchesStack(StackTraceElement[] stackTraceElements, String str, int depth) {
		return gdtadv.getZresult(284, 0, this, stackTraceElements, str, depth);
	}

	private boolean appendStack(StackTraceElement[] stackTraceElements, StringBuilder sb, boolean full, String str) {
		return gdtadv.getZresult(285, 0, this, stackTraceElements, sb, full, str);
	}

	public static String[] getKeys(LogTracer logTracer) {
		return (String[]) gdtadv.getobjresult(286, 1, logTracer);
	}

	private void updateValue(String str, String str2) {
		gdtadv.getVresult(287, 0, this, str, str2);
	}

	private void writeRecord(String str, String str2, String str3, int level) {
		gdtadv.getVresult(288, 0, this, str, str2, str3, level);
	}

	public static LogTracer getInstance() {
		// Does not read SingletonHolder; the returned object comes from gdtadv's selector 289.
		return (LogTracer) gdtadv.getobjresult(289, 1);
	}

	private void addKey(String str) {
		gdtadv.getVresult(290, 0, this, str);
	}

	private void init() {
		gdtadv.getVresult(291, 0, this);
	}

	private void removeKey(String str) {
		gdtadv.getVresult(292, 0, this, str);
	}

	/**
	 * Counter reads and writes go through gdtadv keyed by the given string; this class performs no
	 * lookup in counters itself.
	 */
	public int getCount(String str) {
		return gdtadv.getIresult(293, 0, this, str);
	}

	public void clear() {
		gdtadv.getVresult(294, 0, this);
	}

	public void setCount(String str, int count) {
		gdtadv.getVresult(295, 0, this, str, count);
	}

	public int getTotal() {
		return gdtadv.getIresult(296, 0, this);
	}

	public int getLevel(String str) {
		return gdtadv.getIresult(297, 0, this, str);
	}

	public static class SingletonHolder {
		/**
		 * Created eagerly when SingletonHolder is first accessed; class initialization guarantees
		 * this happens once per class loader.
		 */
		public static LogTracer instance = new LogTracer();

		public static LogTracer get() {
			return instance;
		}
	}
}
