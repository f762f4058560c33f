package app.tagmanager;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Weak reference to the throwable object with an identity semantic. The hash code of the
 * reference is the identity hash code of the throwable.
 */
final class ThrowableReference extends WeakReference<Throwable> {

  /** The memoized identity hash code of the throwable. */
  private final int identityHash;

  /**
   * Creates a new ThrowableReference with a weak reference to the throwable.
   *
   * @param throwable the throwable.
   * @throws NullPointerException when the throwable is null.
   */
  public ThrowableReference(Throwable throwable, ReferenceQueue<Throwable> ignored) {
    // The queue argument is ignored and null is passed on, so this reference is never enqueued.
    super(throwable, null);
    Objects.requireNonNull(throwable, "The referent cannot be null");
    // The hash is memoized because get() returns null once the throwable is collected. Without it,
    // the hash would change while the reference sits in a hash-based collection.
    identityHash = System.identityHashCode(throwable);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null || o.getClass() != ThrowableReference.class) {
      return false;
    } else if (this == o) {
      return true;
    }
    ThrowableReference reference = (ThrowableReference) o;
    // After both referents are cleared, two references with equal identity hashes compare equal.
    return identityHash == reference.identityHash && get() == reference.get();
  }

  @Override
  public final int hashCode() {
    return identityHash;
  }
}
