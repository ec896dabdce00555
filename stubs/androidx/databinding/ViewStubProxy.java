// Stand-in for the androidx.databinding runtime (not served), written from the app's callers.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Holds a ViewStub of a binding layout. Once the stub is inflated, getViewStub returns null and,
 * if the inflated layout is itself a binding layout, getBinding returns its binding.
 */
public class ViewStubProxy {

    private ViewStub viewStub;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    onStubInflated(stub, inflated);
                }
            });
        }
    }

    /** Sets the binding that owns the stub; an inflated binding runs its bindings after that one. */
    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    /** The stub, or null once it has been inflated. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    /** The binding of the inflated layout, or null before inflation or for a plain layout. */
    public ViewDataBinding getBinding() {
        return binding;
    }

    private void onStubInflated(ViewStub stub, View inflated) {
        viewStub = null;
        DataBindingComponent component = containingBinding == null ? null : containingBinding.bindingComponent;
        binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
        if (binding != null) {
            binding.setContainingBinding(containingBinding);
        }
    }
}
