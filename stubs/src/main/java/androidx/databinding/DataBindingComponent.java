// Stand-in for androidx.databinding:databinding-runtime (not served by Maven Central): the app's binding adapters are all static, so the component has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
