package com.mimetec.barcodeprocessor.api.model.processor;

/**
 * Plain mutable holder whose fields all start null. Index is an Integer, so an unset index stays
 * distinguishable from 0.
 */
public class Template implements Cloneable {
    /** The template name. */
    private String name;
    private String value;
    private Integer index;

    public Template() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#clone()
     */
    @Override
    public Template clone() throws CloneNotSupportedException {
        Template cloneObj = (Template) super.clone();
        cloneObj.setName(getName());
        cloneObj.setValue(getValue());
        cloneObj.setIndex(getIndex());

        return cloneObj;
    }

    /**
     * @return the index
     */
    public Integer getIndex() {
        return index;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param index
     *            the index to set
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Null fields print as "null", e.g. Template[name=a;value=null;index=2].
        return "Template[name=" + name + ";value=" + value + ";index=" + index + "]";
    }

}
