package logging.timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Static logging facade that forwards every call to all {@link Tree} instances in the forest.
 */
public abstract class LogRoot {
  /**
   * Shared empty array, so an unconfigured forest needs no allocation.
   */
  private static final Tree[] NO_TREES = new Tree[0];
  private static final List<Tree> trees = new ArrayList<>();

  /** Root tree that forwards each call to every tree in the forest. */
  private static final Tree rootTree = new Tree() {

    @Override public void verbose(String message, Object... args) {
      // The enhanced for reads forest once, so a concurrent replacement does not affect a loop
      // that is already running.
      for (Tree tree : forest) {
        tree.verbose(message, args);
      }
    }

    @Override public void debug(String message, Object... args) {
      for (Tree tree : forest) {
        tree.debug(message, args);
      }
    }

    @Override public void info(String message, Object... args) {
      for (Tree tree : forest) {
        tree.info(message, args);
      }
    }

    @Override public void warn(String message, Object... args) {
      for (Tree tree : forest) {
        tree.warn(message, args);
      }
    }
  };

  /**
   * Volatile so that a replaced array is seen by every thread. It starts empty, and while empty,
   * every logging call does nothing.
   */
  private static volatile Tree[] forest = NO_TREES;

  /**
   * Sets a one-time tag on every tree for the calling thread and returns the root tree.
   */
  public static Tree tag(String tag) {
    // Only trees in the forest at this moment get the tag, and only for the calling thread.
    for (Tree tree : forest) {
      tree.explicitTag.set(tag);
    }
      return rootTree;
  }

  /** Log a warning message with optional format args. */
  public static void warn(String message, Object... args) {
    rootTree.warn(message, args);
  }

  /** Log an info message with optional format args. */
  public static void info(String message, Object... args) {
    rootTree.info(message, args);
  }

  /** Log a debug message with optional format args. */
  public static void debug(String message, Object... args) {
    rootTree.debug(message, args);
  }

  /**
   * A destination for log messages; keeps an explicit tag per thread.
   */
  public static abstract class Tree {
    /**
     * Per thread, so a tag set on one thread is invisible to others.
     */
    final ThreadLocal<String> explicitTag = new ThreadLocal<>();


    /** Log a verbose message with optional format args. */
    public abstract void verbose(String message, Object... args);

    /** Log a debug message with optional format args. */
    public abstract void debug(String message, Object... args);

    /** Log an info message with optional format args. */
    public abstract void info(String message, Object... args);

    /** Log a warning message with optional format args. */
    public abstract void warn(String message, Object... args);

  }
}
