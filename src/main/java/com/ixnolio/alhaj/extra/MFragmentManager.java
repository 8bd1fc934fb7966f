/*
 * Wraps the activity's support FragmentManager to put fragments into the main_frame container: the
 * add methods stack a fragment on top and record a back-stack entry, setFragment replaces the
 * container's content without one, and removeAllFragments pops every entry. Exceptions from each
 * transaction are caught and printed, so a commit that throws, such as one made after the activity
 * saved its state, is dropped without reaching the caller.
 */
package com.ixnolio.alhaj.extra;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixnolio.alhaj.R;

/**
 * Helper that runs fragment transactions on the main frame of an activity
 */

public class MFragmentManager {
    private FragmentManager fragmentManager;
    private Context activity;

    public MFragmentManager(AppCompatActivity activity) {
        this.activity = activity;

        fragmentManager = activity.getSupportFragmentManager();
    }

    public void addFragment(Fragment fragment) {
        try {
            // The four animations are enter, exit, pop-enter and pop-exit; the same pair is used
            // for pushing and for popping.
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_left,
                    R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left)// animation
                    .add(R.id.main_frame, fragment).addToBackStack(null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addFragmentWithoutAnim(Fragment fragment) {
        try {
            // Same as addFragment but with no animation; Back still removes the fragment, because
            // the entry goes on the back stack.
            fragmentManager.beginTransaction()
                    .add(R.id.main_frame, fragment).addToBackStack(null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setFragment(Fragment fragment) {
        try {
            // Removes every fragment in the container and records no back-stack entry, so Back
            // does not bring the previous content back.
            fragmentManager.beginTransaction().replace(R.id.main_frame, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllFragments() {
        try {   // empty the back stack, popping to first level fragments
            // A null name with POP_BACK_STACK_INCLUSIVE pops all entries; the pop runs
            // asynchronously, and fragments added without a back-stack entry, such as those from
            // setFragment, remain.
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
