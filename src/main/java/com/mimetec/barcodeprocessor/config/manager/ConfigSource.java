package com.mimetec.barcodeprocessor.config.manager;

/**
 * A source of configuration values.
 */
public interface ConfigSource {

    /**
     * Gets from this configuration-source the value, which is associated with the
     * configuration key and subkey, specified as key and section parameters.
     * 
     * @param section
     *            the config section
     * @param key
     *            the subkey name in the section
     * @return the config value
     * @throws ConfigException
     *             on configuration errors
     */
    Object getSectionValue(String section, String key) throws ConfigException;

    /**
     * Gets from this configuration-source the value, which is associated with the
     * configuration-key, specified as key parameter.
     * 
     * @param key
     *            the config key
     * @return the config value
     * @throws ConfigException
     *             on configuration errors
     */
    Object getValue(String key) throws ConfigException;
}
