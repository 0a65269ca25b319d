package androidx.databinding;

/**
 * Written by hand: the data binding compiler, which would generate it, is not run. The app has no
 * binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
