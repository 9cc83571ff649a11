// Stand-in for the data-binding runtime's ViewDataBinding (not served by any registry): the base of
// the app's binding classes, with the members they call. It maps a layout's views to slots and
// runs a binding's executeBindings on the main thread after requestRebind.
package android.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new RebindRunnable();
    private boolean pendingRebind;

    /**
     * The arguments are dropped here, unlike the data-binding runtime's constructor, which keeps
     * the root view and component.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Runs the pending bindings now rather than at the rebind that requestRebind scheduled. */
    public void executePendingBindings() {
        synchronized (this) {
            pendingRebind = false;
        }
        uiHandler.removeCallbacks(rebindRunnable);
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executePendingBindings();
    }

    /** Schedules executePendingBindings on the main thread, once however often it is asked. */
    protected void requestRebind() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Posts to a main-thread Handler; the runtime waits for the next Choreographer frame
        // instead on newer APIs.
        uiHandler.post(rebindRunnable);
    }

    /** Keeps this binding on its root view. */
    protected void setRootTag(View root) {
        root.setTag(this);
    }

    /**
     * Slot 0 holds the root. A view goes to slot N when its tag is "binding_N", else to the slot
     * that viewsWithIds gives its id. A child of a slot that includes layouts whose tag names a
     * binding class is an included layout's root: it gets a binding of that class, put in the
     * include's slot (in the order of the includes), and its views are left to that binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void mapView(DataBindingComponent bindingComponent, View view, int index,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (index >= 0) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int[] includeSlots = includes != null && index >= 0 ? includes.indexes[index] : null;
        int included = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            String tag = child.getTag() instanceof String ? (String) child.getTag() : null;
            boolean slotTag = tag != null && tag.startsWith(BINDING_TAG_PREFIX);
            if (tag != null && !slotTag && includeSlots != null && included < includeSlots.length) {
                bindings[includeSlots[included++]] = createBinding(bindingComponent, child, tag);
            } else if (slotTag) {
                int slot = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
                mapView(bindingComponent, child, slot, bindings, includes, viewsWithIds);
            } else {
                int slot = viewsWithIds == null ? -1 : viewsWithIds.get(child.getId(), -1);
                mapView(bindingComponent, child, slot, bindings, includes, viewsWithIds);
            }
        }
    }

    private static ViewDataBinding createBinding(DataBindingComponent bindingComponent, View root,
            String bindingClass) {
        try {
            return (ViewDataBinding) Class.forName(bindingClass)
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(bindingComponent, root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no binding " + bindingClass + " to include", e);
        }
    }

    /**
     * For each slot that includes layouts, the slots their bindings go to. The included root's
     * tag names its binding class, so the layouts' names and ids are not needed.
     */
    protected static class IncludedLayouts {
        final int[][] indexes;

        public IncludedLayouts(int bindingCount) {
            indexes = new int[bindingCount][];
        }

        /**
         * layouts and layoutIds are ignored here; the runtime's IncludedLayouts keeps them and
         * finds each include by its layout tag.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.indexes[index] = indexes;
        }
    }

    private class RebindRunnable implements Runnable {
        @Override
        public void run() {
            executePendingBindings();
        }
    }
}
