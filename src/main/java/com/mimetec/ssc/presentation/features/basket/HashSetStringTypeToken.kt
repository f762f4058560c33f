/*
 * Gson type token that keeps the HashSet<String> generic type for deserialization.
 */
package com.mimetec.ssc.presentation.features.basket

import java.util.HashSet

import com.google.gson.reflect.TypeToken

class HashSetStringTypeToken : TypeToken<HashSet<String>>()
