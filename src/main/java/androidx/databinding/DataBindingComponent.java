package androidx.databinding;

/**
 * The app's binding component type. The app declares no instance binding adapters, so it has no
 * members; bindings only pass it through.
 */
public interface DataBindingComponent {
}
