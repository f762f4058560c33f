/*
 * Holder for two strings that are set once in the constructor and read through getFirst and
 * getSecond.
 */
package ch.datatrans.payment;

final class StringPair {
    private String first;
    private String second;

    StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    String getSecond() {
        return second;
    }

    String getFirst() {
        return first;
    }
}
