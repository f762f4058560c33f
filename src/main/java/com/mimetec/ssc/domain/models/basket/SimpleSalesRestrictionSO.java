/*
 * Serializable sales restriction holding a question and its type code, sortable by that code into
 * a fixed order.
 */
package com.mimetec.ssc.domain.models.basket;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SimpleSalesRestrictionSO implements Serializable, Comparable<SimpleSalesRestrictionSO> {
    public String salesRestrictionValue;
    public String salesRestrictionTypeCode;
    public String questionText;
    public String questionTypeCode;
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Lower rank sorts first
    private int questionTypeRank(String questionTypeCode) {
        // A null code gets the same rank as any unknown code, so both sort last.
        if (questionTypeCode == null) {
            return 5;
        }
        // Fixed order: 02, then 01, then 03, then 00; rank 4 is never returned.
        switch (questionTypeCode) {
            case "02":
                return 0;
            case "01":
                return 1;
            case "03":
                return 2;
            case "00":
                return 3;
            default:
                return 5;
        }
    }

    @Override
    public int compareTo(SimpleSalesRestrictionSO q) {
        // Only the ranks are compared, so equal ranks give 0 whatever the other fields hold; for
        // example, codes 03 and 01 give ranks 2 and 1, so the result is 1.
        if (questionTypeRank(this.questionTypeCode) > questionTypeRank(q.questionTypeCode)) {
            return 1;
        }

        else if (questionTypeRank(this.questionTypeCode) < questionTypeRank(q.questionTypeCode)) {
            return -1;
        }

        return 0;
    }
}
