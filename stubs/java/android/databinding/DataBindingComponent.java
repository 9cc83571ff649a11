// Stand-in for the data-binding runtime's DataBindingComponent (not served by any registry): the
// type the binding classes take. The app has no binding adapters, so it declares no members.
package android.databinding;

public interface DataBindingComponent {
}
