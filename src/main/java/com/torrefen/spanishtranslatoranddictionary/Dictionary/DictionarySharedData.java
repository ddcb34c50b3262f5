/*
 * Holds two mutable, static sets of strings, words and meanings, that any class can reach; as
 * HashSets they keep each value once and have no order.
 */
package com.torrefen.spanishtranslatoranddictionary.Dictionary;

import java.util.HashSet;
import java.util.Set;

public class DictionarySharedData {
    public static Set<String> words = new HashSet<String>();
    public static Set<String> meanings = new HashSet<String>();
}
