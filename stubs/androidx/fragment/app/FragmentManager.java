// Stand-in for androidx FragmentManager (not served here): adds and removes an activity's fragments and moves them with its lifecycle.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity activity;
    final List<Fragment> fragments = new ArrayList<>();
    int state;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag != null && tag.equals(fragment.mTag))
                return fragment;
        }
        return null;
    }

    /** Adds the fragment on the next turn of the main looper, as a commit does, with no container. */
    void addLater(Fragment fragment, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> add(fragment, tag, null));
    }

    void add(Fragment fragment, String tag, ViewGroup container) {
        if (activity.isDestroyed() || fragments.contains(fragment))
            return;
        fragment.mActivity = activity;
        fragment.mManager = this;
        fragment.mTag = tag;
        fragments.add(fragment);
        fragment.onAttach(activity);
        // Saved state is always null, as this stub never saves or restores fragment state;
        // androidx passes the saved Bundle to these callbacks when restoring a fragment.
        fragment.onCreate(null);
        fragment.mView = fragment.onCreateView(fragment.onGetLayoutInflater(null), container, null);
        if (fragment.mView != null) {
            if (container != null)
                container.addView(fragment.mView);
            fragment.onViewCreated(fragment.mView, null);
            fragment.viewCreated();
        }
        moveTo(fragment, state);
    }

    void remove(Fragment fragment) {
        if (!fragments.remove(fragment))
            return;
        moveTo(fragment, CREATED);
        if (fragment.mView != null) {
            fragment.onDestroyView();
            if (fragment.mView.getParent() instanceof ViewGroup)
                ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
            fragment.mView = null;
        }
        fragment.onDestroy();
        fragment.onDetach();
        fragment.mActivity = null;
    }

    static void moveTo(Fragment fragment, int target) {
        if (target >= STARTED && !fragment.mStarted) {
            fragment.mStarted = true;
            fragment.onStart();
        }
        if (target >= RESUMED && !fragment.mResumed) {
            fragment.mResumed = true;
            fragment.onResume();
        }
        if (target < RESUMED && fragment.mResumed) {
            fragment.mResumed = false;
            fragment.onPause();
        }
        if (target < STARTED && fragment.mStarted) {
            fragment.mStarted = false;
            fragment.onStop();
        }
    }

    void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments))
            moveTo(fragment, newState);
    }

    void destroyAll() {
        for (Fragment fragment : new ArrayList<>(fragments))
            remove(fragment);
    }
}
