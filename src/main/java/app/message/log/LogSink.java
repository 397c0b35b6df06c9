/*
 * One method receives each log record: level, tag, message and optional throwable.
 */
package app.message.log;

/**
 * 支持向日志显示组件打印日志
 */
public interface LogSink {

    void log(int level, String tag, String msg, Throwable t);
}
