/*
 * Captures logging calls instead of writing them out. Each error or trace method builds a
 * QueuedLogEvent stamped with the current time, the calling thread's name, the level and the
 * logger, and adds it to the queue given at construction. The message is stored unformatted, with
 * any arguments or throwable kept alongside it. The queue is shared with the caller, so concurrent
 * logging is only as thread-safe as the Queue implementation passed in.
 */
package logging.queue;

import java.util.Queue;

import org.slf4j.helpers.SubstituteLogger;

/**
 * Logger that records every call as an event on a queue.
 */
public class QueuedLogger implements logging.LoggerApi {
    SubstituteLogger logger;
    String name;
    Queue events;

    /**
     * Reads the name once from the SubstituteLogger, so a null logger throws NullPointerException
     * here.
     */
    public QueuedLogger(SubstituteLogger logger, Queue events) {
        super();
        this.logger = logger;
        this.name = logger.getName();
        this.events = events;
    }

    private void enqueue(Level level, logging.LogMarker marker, String msg,
                         Object[] args, Throwable t) {
        QueuedLogEvent event = new QueuedLogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(logger);
        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(msg);
        event.setArguments(args);
        event.setThrowable(t);
        event.setThreadName(Thread.currentThread().getName());
        events.add(event);
    }

    private void enqueueWithoutMarker(Level level, String msg,
                                      Object[] args, Throwable t) {
        enqueue(level, null, msg, args, t);
    }

    @Override
    public void error(String msg) {
        enqueueWithoutMarker(Level.ERROR, msg, null, null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isTraceEnabled() {
        // Always true, so callers that guard trace calls with this check never skip them, and
        // every trace call is queued.
        return true;
    }

    @Override
    public void trace(String msg) {
        enqueueWithoutMarker(Level.TRACE, msg, null, null);
    }

    @Override
    public void error(String format, Object arg1, Object arg2) {
        enqueueWithoutMarker(Level.ERROR, format, new Object[]{arg1, arg2}, null);
    }

    @Override
    public void trace(String msg, Object arg0) {
        enqueueWithoutMarker(Level.TRACE, msg, new Object[]{arg0}, null);

    }

    @Override
    public void error(String msg, Throwable t) {
        enqueueWithoutMarker(Level.ERROR, msg, null, t);
    }

    @Override
    public void trace(String msg, Object arg0, Object arg1) {
        enqueueWithoutMarker(Level.TRACE, msg, new Object[]{arg0, arg1}, null);
    }

    @Override
    public void trace(String msg, Throwable t) {
        enqueueWithoutMarker(Level.TRACE, msg, null, t);
    }

}
