package logging.queue;

import org.slf4j.helpers.e_2;

/**
 * One recorded logging call.
 */
public class QueuedLogEvent implements LogEvent {
    /**
     * Fields are package-private, so code in logging.queue reads them directly; only the logger
     * has a getter.
     */
    e_2 logger;
    long timestamp;
    String message;
    String threadName;
    String loggerName;
    Level level;
    Object[] arguments;
    Throwable throwable;

    public e_2 getLogger() {
        return logger;
    }

    /**
     * Stores the array reference as given; QueuedLogger always passes either a fresh array or
     * null.
     */
    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;

    }

    public void setLogger(e_2 logger) {
        this.logger = logger;
    }

    public void setLoggerName(String loggerName) {
        this.loggerName = loggerName;

    }

    public void setMarker(logging.LogMarker marker) {
        // the marker is not stored
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
