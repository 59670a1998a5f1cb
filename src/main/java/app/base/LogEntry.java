package app.base;

/** One line of the crash handler's log. */
public class LogEntry {
}
