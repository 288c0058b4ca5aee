package android.databinding;

/**
 * Written by hand in the form the data binding compiler generates: this app binds no
 * component-scoped adapters.
 */
public interface DataBindingComponent {
}
