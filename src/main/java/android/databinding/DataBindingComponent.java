package android.databinding;

/**
 * Holder of instance binding adapters; the app declares none, so it has no members.
 */
public interface DataBindingComponent {
}
