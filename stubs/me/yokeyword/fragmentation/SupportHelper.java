// Stand-in for Fragmentation (me.yokeyword:fragmentationx) SupportHelper and its transaction
// delegate: finding fragments in a FragmentManager and committing transactions (at once where the
// manager is idle, so callers and tests see the result).
package me.yokeyword.fragmentation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import me.yokeyword.fragmentation.exception.AfterSaveStateTransactionWarning;

public class SupportHelper {
    private SupportHelper() {
    }

    /** The last added fragment of that class, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ISupportFragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.getClass().getName().equals(fragmentClass.getName())) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** The last added ISupportFragment, or null. */
    public static ISupportFragment getTopFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The ISupportFragment added before this one in its FragmentManager, or null. */
    public static ISupportFragment getPreFragment(Fragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        if (fm == null) {
            return null;
        }
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.indexOf(fragment) - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof ISupportFragment) {
                return (ISupportFragment) fragments.get(i);
            }
        }
        return null;
    }

    /** The fragment the user sees and acts on: the last one that is resumed and not hidden. */
    static ISupportFragment getActiveFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                return (ISupportFragment) fragment;
            }
        }
        return null;
    }

    static void commit(FragmentManager fm, FragmentTransaction ft, String action) {
        reportStateLoss(fm, action);
        ft.commitAllowingStateLoss();
        executePending(fm);
    }

    static void popBackStack(FragmentManager fm) {
        reportStateLoss(fm, "pop()");
        if (!fm.isStateSaved() && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            executePending(fm);
        }
    }

    private static void reportStateLoss(FragmentManager fm, String action) {
        if (fm.isStateSaved() && Fragmentation.getDefault().getHandler() != null) {
            Fragmentation.getDefault().getHandler().onException(new AfterSaveStateTransactionWarning(action));
        }
    }

    /** Runs the queued transaction now unless the manager is already running transactions. */
    private static void executePending(FragmentManager fm) {
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException alreadyExecuting) {
            // The running execution picks the new transaction up before it returns.
        }
    }
}
