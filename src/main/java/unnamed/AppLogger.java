/*
 * Static logging helper that funnels error, debug and info calls through one filter onto
 * android.util.Log, prefixing each message with the calling thread and source location. Nothing is
 * emitted unless enabled is true. Level then decides which calls pass, and error calls are also
 * appended to a daily text file when fileLogEnabled is true. The shorter overloads only fill in
 * defaultTag and a null Throwable.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppLogger {

	private static Boolean enabled = false;
	private static Boolean fileLogEnabled = false;

	private static String defaultTag = "tourismuser";


	/**
	 * 定义输出日志的级别
	 * */
	private static char level = 'v';

	private static int logFlag = 7; // 111

	private static String logDir;

	private static String logFilePrefix;

	private final static SimpleDateFormat timeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	private final static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	// Error

	public static void error(Object message) {
		error(defaultTag, message);
	}

	public static void error(String tag, Object message) {
		error(tag, message, null);
	}

	public static void error(String tag, Object message, Throwable t) {
		// message.toString() is called directly, so a null message throws; debug and info behave
		// the same way.
		logInternal(tag, message.toString(), t, 'e');
	}
	
	// Debug

	public static void debug(Object message) {
		debug(defaultTag, message);
	}

	public static void debug(String tag, Object message) {
		debug(tag, message, null);
	}

	public static void debug(String tag, Object message, Throwable t) {
		logInternal(tag, message.toString(), t, 'd');
	}
	
	//Info

	public static void info(Object message) {
		info(defaultTag, message);
	}

	public static void info(String tag, Object message) {
		info(tag, message, null);
	}

	public static void info(String tag, Object message, Throwable t) {
		logInternal(tag, message.toString(), t, 'i');
	}

	private static void logInternal(String tag, String msg, Throwable t,
			char type) {
		if (enabled) {
			// Level 'v' lets every type through, and a call matching no branch goes to Log.v, for
			// example debug while level is 'e'. Only errors reach the file, with the stack trace
			// written as text after the message.
			if ('e' == type && ('e' == level || 'v' == level)) {
				if (fileLogEnabled) {
					String exception = msg + (t == null ? "" : "\n"
							+ Log.getStackTraceString(t));
					appendToFile(type + "", tag, exception);
				}

				Log.e(tag, formatWithCaller(msg), t);
			} else if ('w' == type && ('w' == level || 'v' == level))
				Log.w(tag, formatWithCaller(msg), t);
			else if ('d' == type && ('d' == level || 'v' == level))
				Log.d(tag, formatWithCaller(msg), t);
			else if ('i' == type && ('d' == level || 'v' == level))
				Log.i(tag, formatWithCaller(msg), t);
			else
				Log.v(tag, formatWithCaller(msg), t);
		}
	}

	/**
	 * Returns the first stack frame that is not native, not in Thread and not from
	 * "AppLogger.java", as "[thread(id): File.java:line]". Returns null if every frame is skipped.
	 */
	private static String getCallerLocation() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements == null) {
			return null;
		}
		// Skipping frames until the first one outside this file makes the location point at the
		// code that called error, debug or info.
		for (StackTraceElement element : elements) {
			if (element.isNativeMethod()
					|| element.getClassName().equals(Thread.class.getName())
					|| element.getFileName().equals("AppLogger.java")) {
				continue;
			}
			return "[" + Thread.currentThread().getName() + "("
					+ Thread.currentThread().getId() + "): "
					+ element.getFileName() + ":" + element.getLineNumber()
					+ "]";
		}
		return null;
	}

	private static String formatWithCaller(String message) {
		String caller = getCallerLocation();
		if (caller != null) {
			return caller + " - " + message;
		} else {
			return message;
		}
	}

	/**
	 * synchronized so that concurrent calls neither interleave lines nor use the shared
	 * SimpleDateFormat instances at the same time. Each call appends one line,
	 * time:mode:tag:message, to a file named logFilePrefix followed by yyyy-MM-dd, so each day
	 * gets its own file.
	 */
	private synchronized static void appendToFile(String mode, String tag, String message) {

        Date now = new Date();
        String date = dateFormat.format(now);

        String content = timeFormat.format(now) + ":" + mode + ":" + tag + ":" + message;

        // The local shadows the field, hence AppLogger.logDir; the field must be set before file
        // logging, since new File with a null path throws.
        File logDir = new File(AppLogger.logDir);

        if (!logDir.exists()) {
        	logDir.mkdirs();
        }

        File file = new File(AppLogger.logDir, AppLogger.logFilePrefix + date);

        try {
            FileWriter fileWriter = new FileWriter(file, true);
            BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(content);
            bufferedWriter.newLine();
            bufferedWriter.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
	
}
