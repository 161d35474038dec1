/*
 * Base fragment that hosts a stack of child fragments in the content view of layout_container.
 * Subclasses override init, which runs each time the view is inflated, to place their first child.
 * replaceFragment swaps children, and popFragment undoes the last swap that was put on the back
 * stack.
 */
package org.bridedor.everystudent.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.bridedor.everystudent.R;
import org.bridedor.everystudent.databinding.LayoutContainerBinding;

public class ContainerFragment extends Fragment {

    private LayoutContainerBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_container, container, false);
        init();
        return binding.getRoot();
    }

    protected void init() {
        // Overridden by subclasses to show their first fragment
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        // Replaces the current child in R.id.content. Without addToBackStack the replacement
        // cannot be popped.
        transaction.replace(R.id.content, fragment);
        transaction.commit();

        // Run the committed transaction right away
        getChildFragmentManager().executePendingTransactions();
    }

    public boolean popFragment() {
        boolean handled = false;
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so a true result only says there was an entry to pop.
            getChildFragmentManager().popBackStack();
            handled = true;
        }
        return handled;
    }
}
