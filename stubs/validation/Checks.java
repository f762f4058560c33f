package validation;

/** Stand-in for the payment SDK's argument checks (not in the tree). */
public final class Checks {
    private Checks() {}

    public static void requireNotNull(Object value, String message) {
        if (value == null) throw new IllegalArgumentException(message);
    }

    /** A field that a payment method needs: missing, it fails naming the method, the class and the field. */
    public static void requireField(Object value, String owner, String field, Object methodType) {
        if (value == null) throw new IllegalArgumentException(methodType + ": " + owner + "." + field + " is required");
    }
}
