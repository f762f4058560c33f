package com.mimetec.barcodeprocessor.config.manager;

/**
 * An exception used by {@link ConfigSource}.
 */
public class ConfigException extends RuntimeException {

}
