/*
 * Helpers that index a collection by a derived key and merge two maps. A value comparator decides
 * whether a new value replaces an existing one.
 */
package com.cyroro.im.java.sdk.protocol;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

class MergeUtils {

  /**
   * Later values win when keys repeat, because put overwrites. An empty input returns an immutable
   * empty map, so callers must not add to that result.
   */
  static <K, V> Map<K, V> indexByKey(Collection<V> collection, KeyExtractor<K, V> extractor) {
    Map<K, V> result;
    if (!collection.isEmpty()) {
      result = new HashMap<>();
      for (V value : collection) {
        result.put(extractor.extractKey(value), value);
      }
    } else {
      result = Collections.emptyMap();
    }
    return result;
  }

  /**
   * Merge two maps by simple replacing of values. All values from second collection override values from first collection.
   */
  static <K, V> Map<K, V> mergeMaps(Map<K, V> oldMap, Map<K, V> newMap) {
    return mergeMapsBy(oldMap, newMap, MergeUtils::compareAsGreater);
  }

  /**
   * Always returns 1, which makes mergeMapsBy replace every existing value.
   */
  static int compareAsGreater(Object obj1, Object obj2) { return 1; }

  /**
   * Starts from a copy of oldMap. A new entry is stored when its key is absent or maps to null, or
   * when vc.compare(old, new) is greater than 0. For example, with old value 5 and new value 3, a
   * comparator returning old minus new gives 2, so the value is replaced. If both maps are empty,
   * an immutable empty map is returned.
   */
  static <K, V> Map<K, V> mergeMapsBy(Map<K, V> oldMap, Map<K, V> newMap, Comparator<V> vc) {
    Map<K, V> result;

    if (oldMap.isEmpty() && newMap.isEmpty()) {
      result = Collections.emptyMap();
    } else {
      result = new HashMap<>();
      result.putAll(oldMap);

      for (Map.Entry<K, V> newEntry : newMap.entrySet()) {
        boolean replace = true;
        V oldEntry = result.get(newEntry.getKey());

        if (oldEntry != null) {
          if (vc.compare(oldEntry, newEntry.getValue()) <= 0) {
            replace = false;
          }
        }

        if (replace) {
          result.put(newEntry.getKey(), newEntry.getValue());
        }
      }
    }

    return result;
  }

  interface KeyExtractor<K, V> {
    K extractKey(V value);
  }
}
