/* Stand-in for the Android data-binding runtime (no registry serves it): a binding of a layout's root view. */
package android.databinding;

import android.view.View;

public class ViewDataBinding {

    private final View root;

    ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
