/*
 * Names five value types used for config service values.
 */
package com.mimetec.ssc.domain.models.configservice;

public enum ConfigServiceClassType {
    STRING,
    LONG,
    BOOLEAN,
    INT,
    DOUBLE
}
