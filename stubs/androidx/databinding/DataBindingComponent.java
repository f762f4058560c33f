// Stand-in for the interface the data-binding compiler generates (not run here); the app has no instance binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
