/*
 * One singleton performs all fragment transactions through the support FragmentManager. Every
 * public path goes through two helpers. begin sets a transition inflated from the given resource
 * as the fragment's enter transition, unless the resource is 0. commit uses
 * commitAllowingStateLoss, so a commit after the activity has saved its state does not throw but
 * may be lost on restore. Tags double as back-stack entry names and default to the fragment's
 * class name.
 */
package presenter;

import android.transition.TransitionInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The fragment navigator shared by the activity and every screen: puts a screen into a container of the activity,
 * with an optional transition or animation. add/show keep the previous screen on the back stack; replace puts the new
 * screen in the place of the one shown (see replaceFragment).
 */
@Singleton
public class ScanNumberPresenter {

    @Inject
    public ScanNumberPresenter() {
    }

    public void addFragment(FragmentActivity activity, int containerId, Fragment fragment) {
        // Defaults: the class name as tag and entry name, and no transition.
        addFragment(activity, containerId, fragment.getClass().getName(), 0, fragment);
    }

    public void addFragment(FragmentActivity activity, int containerId, String tag, int transition, Fragment fragment) {
        commit(begin(activity, transition, fragment).add(containerId, fragment, tag).addToBackStack(tag));
    }

    public void replaceFragment(FragmentActivity activity, int containerId, String tag, Fragment fragment) {
        replaceFragment(activity, containerId, tag, 0, fragment);
    }

    /**
     * In the place of the screen shown: at the root it stays at the root; over a screen added on top of another (the
     * menu) it gets a back-stack entry of its own, named tag, so back returns there; else it takes over the shown
     * screen's entry, under that entry's name (a loader's result in the loader's place).
     */
    public void replaceFragment(FragmentActivity activity, int containerId, String tag, int transition, Fragment fragment) {
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = begin(activity, transition, fragment).setReorderingAllowed(true).replace(containerId, fragment, tag);
        // With an empty back stack the new screen becomes the root and gets no entry, so back is
        // not handled by the fragment manager.
        int count = manager.getBackStackEntryCount();
        if (count == 0) {
            commit(transaction);
            return;
        }
        int shown = 0;
        // Counts the fragments currently held in the target container; more than one means a
        // screen was added over another.
        for (Fragment added : manager.getFragments()) {
            shown += added.getId() == containerId ? 1 : 0;
        }
        if (shown > 1) {
            commit(transaction.addToBackStack(tag));
        } else {
            // Example: the stack holds A and B, with only B shown. B's entry is popped, then C
            // replaces it under B's name, so back from C goes to A. popBackStack is queued, and
            // the commit after it runs later in order, so the replace applies to the popped state.
            FragmentManager.BackStackEntry top = manager.getBackStackEntryAt(count - 1);
            manager.popBackStack(top.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            commit(transaction.addToBackStack(top.getName()));
        }
    }

    public void showFragment(FragmentActivity activity, int containerId, String tag, Fragment fragment) {
        showFragmentWithTransition(activity, containerId, tag, 0, fragment);
    }

    public void showFragment(FragmentActivity activity, int containerId, int transition, Fragment fragment) {
        showFragmentWithTransition(activity, containerId, fragment.getClass().getName(), transition, fragment);
    }

    public void showFragmentWithTransition(FragmentActivity activity, int containerId, String tag, int transition, Fragment fragment) {
        // Unlike replaceFragment, this always pushes a new entry, so back restores the replaced
        // screen.
        commit(begin(activity, transition, fragment).replace(containerId, fragment, tag).addToBackStack(tag));
    }

    public void showWithAnimation(FragmentActivity activity, int containerId, String tag, int enterAnim, int exitAnim, Fragment fragment) {
        // The same pair serves both directions: the enter and exit anims also play as pop enter
        // and pop exit on back.
        commit(activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, enterAnim, exitAnim)
                .replace(containerId, fragment, tag).addToBackStack(tag));
    }

    /**
     * Pops the back stack down to the entry named tag (flags as FragmentManager.popBackStack) at once, so that a screen
     * put in place next finds the entry it lands on.
     */
    public void popBackStackTo(FragmentActivity activity, int flags, int exitAnim, String tag) {
        // Immediate, unlike the queued pop in replaceFragment, so the stack has already changed
        // when this returns.
        activity.getSupportFragmentManager().popBackStackImmediate(tag, flags);
    }

    private FragmentTransaction begin(FragmentActivity activity, int transition, Fragment fragment) {
        if (transition != 0) {
            fragment.setEnterTransition(TransitionInflater.from(activity).inflateTransition(transition));
        }
        return activity.getSupportFragmentManager().beginTransaction();
    }

    private void commit(FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
    }
}
