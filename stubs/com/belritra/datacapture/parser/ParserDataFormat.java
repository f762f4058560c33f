// Stand-in for the camera SDK's parser data-format enum; the project's parser JNI proxies only pass it through.
package com.belritra.datacapture.parser;

public enum ParserDataFormat {}
