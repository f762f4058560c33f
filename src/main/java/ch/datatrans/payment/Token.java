package ch.datatrans.payment;

final class Token {
    private final String value;

    Token(String value) {
        this.value = value;
    }

    String getValue() {
        return this.value;
    }
}
