package androidx.databinding;

/** What the databinding compiler generates for the app: the binding adapters here are all static, so it has no getters. */
public interface DataBindingComponent {
}
