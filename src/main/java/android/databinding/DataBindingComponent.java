package android.databinding;

/**
 * The data-binding component. Every binding adapter of the project is static, so it asks for no
 * instance.
 */
public interface DataBindingComponent {
}
