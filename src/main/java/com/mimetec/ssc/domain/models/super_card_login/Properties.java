/*
 * Empty Serializable type used for IdToken's properties field; it declares nothing to fill.
 */
package com.mimetec.ssc.domain.models.super_card_login;

import java.io.Serializable;

public class Properties implements Serializable {
}
