package androidx.databinding;

/**
 * The app's binding component. The app's bindings use only static binding adapters, so it has
 * no members.
 */
public interface DataBindingComponent {
}
