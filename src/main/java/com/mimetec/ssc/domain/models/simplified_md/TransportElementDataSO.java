/*
 * Serializable transport envelope for one payload: operation type, content key, content type,
 * content version and the content string. Key, type and content have getters and setters, while
 * operation type and version have no accessors here and appear only in toString.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import java.io.Serializable;

public class TransportElementDataSO implements Serializable {
    private String operationType;
    private String contentKey;
    private String contentType;
    private String contentVersion;
    private String content;

    public String getContent() {
        return content;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // Each field starts on a new line, so the content value, printed in full, sits on its own
        // line in the output.
        return "TransportElementDataSO{"
            + "\noperationType='" + operationType + '\''
            + ",\ncontentKey='" + contentKey + '\''
            + ",\ncontentType='" + contentType + '\''
            + ",\ncontentVersion='" + contentVersion + '\''
            + ",\ncontent='" + content + '\''
            + '}';
    }
}
