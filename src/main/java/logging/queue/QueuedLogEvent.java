/*
 * Plain data holder for one captured logging call, which QueuedLogger fills through the setters
 * and then adds to its queue. The fields are package-private, and getLogger is the only getter.
 */
package logging.queue;

import org.slf4j.helpers.SubstituteLogger;

/**
 * One recorded logging call.
 */
public class QueuedLogEvent implements LogEvent {
    SubstituteLogger logger;
    /**
     * Milliseconds since the epoch, taken by QueuedLogger when the call was made.
     */
    long timestamp;
    String message;
    String threadName;
    String loggerName;
    Level level;
    /**
     * Holds the array reference exactly as passed in; it is null when the logging call had no
     * format arguments, as with error(msg).
     */
    Object[] arguments;
    Throwable throwable;

    public SubstituteLogger getLogger() {
        return logger;
    }

    public void setArguments(Object[] arguments) {
        this.arguments = arguments;
    }

    public void setLevel(Level level) {
        this.level = level;

    }

    public void setLogger(SubstituteLogger logger) {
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
