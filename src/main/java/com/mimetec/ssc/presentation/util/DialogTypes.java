/*
 * DEFAULT_TYPE is the plain dialog; any other value selects a special look.
 */
package com.mimetec.ssc.presentation.util;

/** Special kinds of in-activity dialog a builder can ask for; the dialog picks its look by it. */
public enum DialogTypes {
    DEFAULT_TYPE,
    WEIGHTABLE_TYPE
}
