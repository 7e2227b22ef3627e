// Stand-in for Fragmentation (me.yokeyword:fragmentationx) SupportFragment: an androidx Fragment
// that starts the next fragment over itself (hiding itself, on the back stack), pops, finds the
// fragment below it, and reports when it becomes visible or invisible to the user (resumed and not
// hidden).
package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean mIsSupportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!mIsSupportVisible && !isHidden()) {
            dispatchSupportVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIsSupportVisible) {
            dispatchSupportVisible(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isResumed() && mIsSupportVisible == hidden) {
            dispatchSupportVisible(!hidden);
        }
    }

    private void dispatchSupportVisible(boolean visible) {
        mIsSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
    }

    @Override
    public void onSupportVisible() {
    }

    @Override
    public void onSupportInvisible() {
    }

    @Override
    public final boolean isSupportVisible() {
        return mIsSupportVisible;
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Adds the fragment to this fragment's container over this one, on the back stack. */
    public void start(ISupportFragment toFragment) {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction()
                .add(getId(), (Fragment) toFragment, tag)
                .hide(this)
                .addToBackStack(tag);
        SupportHelper.commit(fm, ft, "start()");
    }

    /** Pops the top fragment of this fragment's FragmentManager off the back stack. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            SupportHelper.popBackStack(fm);
        }
    }

    public ISupportFragment getPreFragment() {
        return SupportHelper.getPreFragment(this);
    }
}
