/*
 * Builds five constant strings when the class loads: the first goes to TEXT and the next four fill
 * TEXTS in order. One loop decodes every input the same way, and a state variable decides which
 * field or slot receives the result and which input comes next.
 */
package ch.datatrans.payment;

/**
 * Collection of obfuscated string constants, decoded when the class is loaded.
 */
class ObfuscatedStrings {

    private static final String TEXT;
    private static final String[] TEXTS;

    static {
        String[] decoded = new String[4];
        String first = null;
        int slot = 0;
        // The state walks 3, -1, 0, 1, 2: state 3 stores into first, then -1, 0, 1 and 2 store
        // into decoded slots 0, 1, 2 and 3, and state 2 leaves the outer loop, so exactly five
        // strings are produced.
        int state = 3;
        String encoded = "";
        outer:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int index = 0;
            int decode;
            if (length <= 1) {
                decode = 1;
            } else {
                decode = 0;
            }
            while (true) {
                if (decode != 0) {
                    int next = index;
                    while (true) {
                        char c = chars[index];
                        int keyIndex = next % 5;
                        // Each character is XORed with the key chosen by its position modulo 5,
                        // one character per pass of the inner loop.
                        chars[index] = (char) (c ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 98 : 47 : 62 : 38 : 107));
                        next++;
                        if (length != 0) {
                            break;
                        }
                        index = length;
                    }
                    index = next;
                    decode = 0;
                    continue;
                }
                // Once every character has been processed, the string is interned and routed by
                // the current state.
                if (length <= index) {
                    String value = new String(chars).intern();
                    if (state != 0) {
                        if (state != 1) {
                            if (state == 2) {
                                decoded[slot] = value;
                                break outer;
                            }
                            if (state == 3) {
                                first = value;
                                state = -1;
                                encoded = "";
                                break;
                            }
                            decoded[slot] = value;
                            encoded = "";
                            state = 0;
                            slot = 1;
                        } else {
                            decoded[slot] = value;
                            encoded = "";
                            state = 2;
                            slot = 3;
                        }
                    } else {
                        decoded[slot] = value;
                        encoded = "";
                        slot = 2;
                        state = 1;
                    }
                    break;
                }
                decode = 1;
            }
        }
        TEXT = first;
        TEXTS = decoded;
    }
}
