package AdCallbacks.internal;

/** The component handed to a mapper when it makes a binding (the binding adapters in use). */
public interface DataBindingComponent {
}
