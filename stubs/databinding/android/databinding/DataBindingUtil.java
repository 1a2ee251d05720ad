/*
 * Stand-in for the Android data-binding runtime (no registry serves it): sets an activity's
 * layout and returns a binding that holds its root view. No generated binding classes exist here.
 */
package android.databinding;

import android.app.Activity;
import android.view.ViewGroup;

public class DataBindingUtil {

    public static ViewDataBinding setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return new ViewDataBinding(content.getChildCount() > 0 ? content.getChildAt(0) : content);
    }
}
