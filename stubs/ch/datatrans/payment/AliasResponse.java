package ch.datatrans.payment;

/** Stand-in for the payment SDK's alias answer (not in the tree): the alias and the masked card number. */
class AliasResponse {
    private final String alias;
    private final String maskedNumber;

    AliasResponse(String alias, String maskedNumber) {
        this.alias = alias;
        this.maskedNumber = maskedNumber;
    }

    String getAlias() {
        return alias;
    }

    String getMaskedNumber() {
        return maskedNumber;
    }
}
