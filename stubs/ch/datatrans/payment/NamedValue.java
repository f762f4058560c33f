package ch.datatrans.payment;

/** Stand-in for the payment SDK's named value base (not in the tree): a value known by a name. */
class NamedValue {
    private final String name;

    NamedValue(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }
}
