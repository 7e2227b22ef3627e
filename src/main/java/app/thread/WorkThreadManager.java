/*
 * Provides one shared background thread, built on Android's HandlerThread, that runs submitted
 * Task objects one at a time in the order they were posted. getInstance returns the lazily created
 * singleton, and init must run once before any post call.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

public class WorkThreadManager {

    private static WorkThreadManager instance;
    private static final Integer LOCK = 1;
    private static final Integer lockAlias = LOCK;
    public HandlerThread workThread;
    private HashMap taskIndex;
    private Handler mainHandler;
    private Handler workHandler;
    private HashMap keyedTasks;

    public interface Task {
        public void run2();
    }

    /**
     * Creation is guarded by the LOCK monitor so that concurrent first callers share a single
     * instance. This method does not call init.
     */
    public static WorkThreadManager getInstance() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new WorkThreadManager();
            }
        }
        return instance;
    }

    public void init() {
        taskIndex = new HashMap();
        keyedTasks = new HashMap();
        workThread = new HandlerThread("ICAFWorkThread");
        workThread.start();
        mainHandler = new Handler(Looper.getMainLooper());
        // getLooper blocks until the started thread has prepared its looper, so the work handler
        // is bound to the new thread.
        workHandler = new Handler(workThread.getLooper());
    }

    /**
     * workHandler is only assigned in init, so init must run before this is called.
     */
    public void post(final Task task) {
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                task.run2();
            }
        });
    }
}
