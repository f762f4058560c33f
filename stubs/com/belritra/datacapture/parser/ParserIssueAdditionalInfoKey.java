// Stand-in for the camera SDK's parser-issue info key enum; the project's parser JNI proxies only pass it through.
package com.belritra.datacapture.parser;

public enum ParserIssueAdditionalInfoKey {}
