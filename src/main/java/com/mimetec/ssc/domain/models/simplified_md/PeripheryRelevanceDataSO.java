/*
 * Serializable set of seven periphery strings with no accessors defined here.
 */
package com.mimetec.ssc.domain.models.simplified_md;

import java.io.Serializable;

public class PeripheryRelevanceDataSO implements Serializable {
    private String pos;
    private String esl;
    private String scale;
    private String mobile;
    private String mobile_simple;
    private String omni_scale;
    private String lpp;
}
