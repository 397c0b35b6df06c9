/*
 * Declares a tagged logging contract with verbose, debug, info, warn and error levels; verbose and
 * error also have overloads taking a Throwable.
 */
package app.report.common.core;

/**
 * Log output by tag and message.
 */
public interface BaseAdView {

   void verbose(String tag, String msg);

   void verbose(String tag, String msg, Throwable thr);

   void debug(String tag, String msg);

   void info(String tag, String msg);

   void warn(String tag, String msg);

   void error(String tag, String msg);

   void error(String tag, String msg, Throwable thr);
}
