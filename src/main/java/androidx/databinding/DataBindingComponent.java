package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate: it would hold a getter for each
 * class with non-static binding adapters, and all of the app's binding adapters are static.
 */
public interface DataBindingComponent {
}
