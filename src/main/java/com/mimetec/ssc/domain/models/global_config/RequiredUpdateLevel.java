package com.mimetec.ssc.domain.models.global_config;

/**
 * Global config required update type
 *
 */
public enum RequiredUpdateLevel {
    /**
     * Mandatory update
     */
    MANDATORY,

    /**
     * Recommended update
     */
    RECOMMENDED,

    /**
     * No update
     */
    NO
}
