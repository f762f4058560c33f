/*
 * Mutable bean; all four fields are strings that stay null until set, the format and date pattern
 * included.
 */
package app.model;

/** One GS1 AI definition: name = AI code ("01"), code = AI name ("GTIN"), title = format ("n2+X14"), summary = date pattern. */
public class TextFields {
    private String name;
    private String code;
    private String title;
    private String summary;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
}
