package androidx.databinding;

/**
 * Stands in for the interface the data binding compiler generates; empty, as the app has no
 * instance binding adapters.
 */
public interface DataBindingComponent {
}
