package com.mimetec.barcodeprocessor.config.manager;

import com.mimetec.barcodeprocessor.util.HashMap;

/**
 * A {@link ConfigSource} implementation based on key-value-pairs set with the
 * {@link #setValue(String, Object) setValue} method.
 */
public class MapConfigSource implements ConfigSource {

    /**
     * One flat map: a section exists only as the dotted prefix of a key.
     */
    private HashMap<String, Object> values = new HashMap<String, Object>();

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.mimetec.barcodeprocessor.config.manager.ConfigSource#getSectionValue
     * (java.lang.String, java.lang.String)
     */
    @Override
    public Object getSectionValue(String section, String key) throws ConfigException {
        // Section values live under "section.key", so getSectionValue("db", "url") and
        // getValue("db.url") read the same entry.
        return values.get(section + "." + key);
    }

    /**
     * @see com.mimetec.barcodeprocessor.config.manager.ConfigSource#getValue(java.lang.String)
     */
    @Override
    public Object getValue(String key) throws ConfigException {
        return values.get(key);
    }

    /**
     * Sets a value for the specified key.
     * Mapped to {@link #setSectionValue(String, String, Object) setSectionValue}(key,null, val).
     * 
     * @param key
     *            the key
     * @param val
     *            the value
     */
    public void setValue(String key, Object val) {
        setSectionValue(key, null, val);
    }

    /**
     * 
     * @param section
     *            the config section
     * @param key
     *            the subkey name in the section
     * @param val
     *            the value to be set.
     */
    public void setSectionValue(String section, String key, Object val) {
        // A null or empty key stores under the bare section name. This is how setValue(key, val)
        // ends up under key itself, where getValue finds it.
        if (key == null || key.length() == 0) {
            values.put(section, val);
        } else {
            values.put(section + "." + key, val);
        }
    }
}
