// What the data-binding compiler generates for this app, which declares no instance binding adapters.
package androidx.databinding;

/**
 * The component handed to the binding classes; empty, as the app's binding adapters are all static.
 */
public interface DataBindingComponent {
}
