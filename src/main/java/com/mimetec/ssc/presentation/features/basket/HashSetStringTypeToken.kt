package com.mimetec.ssc.presentation.features.basket

import java.util.HashSet

import reflection.TypeCapture

/**
 * Subclassing keeps HashSet<String> as the generic supertype, so it can be read at runtime despite
 * erasure.
 */
class HashSetStringTypeToken : TypeCapture<HashSet<String>>()
