// Stand-in for the camera SDK's marker annotation on its generated JNI proxy classes (com/belritra/datacapture/parser/**).
package com.belritra.datacapture.internal.sdk.annotations;

public @interface DjinniGenerated {}
