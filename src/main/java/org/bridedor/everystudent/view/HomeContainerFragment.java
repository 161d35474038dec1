/*
 * A container whose first child, placed without back stack, is HomeFragment.
 */
package org.bridedor.everystudent.view;

public class HomeContainerFragment extends ContainerFragment {

    @Override
    protected void init() {
        replaceFragment(new HomeFragment(), false);
    }
}
