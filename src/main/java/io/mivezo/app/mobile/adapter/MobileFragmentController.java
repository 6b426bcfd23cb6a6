/*
 * Switches the container between the eSIM and data fragments without removing either. Each switch
 * hides what is visible in mobileFragmentContainer and shows the requested fragment, creating it
 * only the first time. Fragments are found again by their class's simple name, which serves as the
 * tag.
 */
package io.mivezo.app.mobile.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import io.mivezo.app.R;
import io.mivezo.app.mobile.data.fragment.DataFragmentController;
import io.mivezo.app.mobile.esim.fragment.ESimFragmentController;
import app.core.ReflectionHelper;

public final class MobileFragmentController {
    public final FragmentManager fragmentManager;

    public static enum MobileFragment {
        ESims,
        Data;
    }

    public MobileFragmentController(FragmentManager fragmentManager) {
        super();
        this.fragmentManager = fragmentManager;
    }

    /**
     * All steps go into one transaction, which is finished by the single call at the end. The
     * shown fragments in the container, if there are any, are handed to the transaction first.
     */
    public final void replaceFragment(Class<? extends Fragment> fragmentClass) {
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for(Fragment currentFragment : fragmentManager.getFragments()) {
            // A fragment added to a container reports that container's view id as its own id,
            // which is how this container's shown fragments are picked out.
            if(currentFragment.getId() == R.id.mobileFragmentContainer && !currentFragment.isHidden()) {
                transaction.hide(currentFragment);
            }
        }

        // For example, ESims, then Data, then ESims first adds the eSIM fragment, then hides it
        // and adds the data one, then hides data and shows the kept eSIM instance.
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentClass.getSimpleName());
        if(existingFragment == null) {
            transaction.add(R.id.mobileFragmentContainer, fragmentClass, null, fragmentClass.getSimpleName());
        }
        else {
            transaction.show(existingFragment);
        }

        // commit schedules the transaction instead of running it at once.
        transaction.commit();
    }

    public final void showMobileFragment(MobileFragment fragment) {
        switch(fragment.ordinal()) {
            case 0: {
                this.replaceFragment(ESimFragmentController.class);
                return;
            }
            case 1: {
                this.replaceFragment(DataFragmentController.class);
            }
        }
    }
}
