// Stand-in for the androidx.databinding runtime (not served), written from the app's callers.
package androidx.databinding;

/**
 * Marker type that the generated bindings and mappers pass around. The app declares no binding
 * adapters that need an instance, so every caller passes null.
 */
public interface DataBindingComponent {
}
