/*
 * Keeps key/value pairs in two parallel arrays: hashes holds each key's hash in sorted order, and
 * keysAndValues holds the key of entry i at slot 2i and its value at 2i+1. Lookups binary-search
 * the hash array, then scan neighbouring entries with the same hash for an equal key. A miss
 * yields the bitwise complement of the insertion index, which put and the get, contains and remove
 * methods decode. Arrays of capacity 4 and 8 are recycled through static pools shared by every
 * instance and guarded by the ArrayPoolLock class lock. Mutating methods snapshot count and throw
 * ConcurrentModificationException if it changed while they ran.
 */
package app.collection;

import java.util.ConcurrentModificationException;
import java.util.Map;

public class SimpleArrayMap<K, V> {
  // Cached array pairs for capacity 4 (small) and 8 (large), at most 10 each.
  public static Object[] smallArrayPool = null;
  public static int smallArrayPoolSize = 0;
  public static Object[] largeArrayPool = null;
  /**
   * Number of live entries: only the first count hashes and the first 2*count key/value slots are
   * meaningful, while hashes.length is the capacity.
   */
  public int count = 0;
  /**
   * Starts as the shared empty arrays, so a new map holds no storage of its own until the first
   * put.
   */
  public Object[] keysAndValues = app.collection.ArrayHelpers.EMPTY_OBJECTS;
  public int[] hashes = app.collection.ArrayHelpers.EMPTY_INTS;
  /**
   * Number of arrays on largeArrayPool, read and changed only under the ArrayPoolLock lock.
   */
  public static int largeArrayPoolSize = 0;

  /**
   * Gives hashes capacity n and keysAndValues 2n slots. For n of 8 or 4 it pops the matching pool
   * when it is non-empty: the popped array's slot 0 becomes the new head, slot 1 supplies the hash
   * array, and both slots are nulled so no pool link stays in the map. Other sizes, or an empty
   * pool, get fresh arrays. Nothing is copied, so callers keep the old arrays and copy afterwards.
   */
  private void allocArrays(final int n) {
    if (n == 8) {
      synchronized (ArrayPoolLock.class) {
        if (largeArrayPool != null) {
          final Object[] keysAndValues = largeArrayPool;
          this.keysAndValues = keysAndValues;
          largeArrayPool = (Object[]) keysAndValues[0];
          hashes = (int[]) keysAndValues[1];
          keysAndValues[1] = keysAndValues[0] = null;
          --SimpleArrayMap.largeArrayPoolSize;
          return;
        }
      }
    } else if (n == 4) {
      synchronized (ArrayPoolLock.class) {
        if (smallArrayPool != null) {
          final Object[] keysAndValues2 = smallArrayPool;
          this.keysAndValues = keysAndValues2;
          smallArrayPool = (Object[]) keysAndValues2[0];
          hashes = (int[]) keysAndValues2[1];
          keysAndValues2[1] = keysAndValues2[0] = null;
          --SimpleArrayMap.smallArrayPoolSize;
          return;
        }
      }
    }
    hashes = new int[n];
    keysAndValues = new Object[n << 1];
  }

  /**
   * Searches the first n hashes and keeps the helper's sign convention, where a negative result
   * means no match; an out-of-range index during the search is rethrown as
   * ConcurrentModificationException.
   */
  private static int binarySearchHash(final int[] array, final int n, final int n2) {
    try {
      return app.collection.ArrayHelpers.binarySearch(array, n, n2);
    } catch (ArrayIndexOutOfBoundsException ex) {
      throw new ConcurrentModificationException();
    }
  }

  // Pooled entries keep the next pooled array in slot 0 and the hash array in slot 1.
  private static void freeArrays(final int[] hashes, final Object[] keysAndValues,
      final int n) {
    // Only arrays whose hash capacity is exactly 8 or 4 are pooled, and only while that pool holds
    // fewer than 10; any other pair is simply dropped. n is the entry count, so slots 2 through
    // 2n-1 are cleared to release keys and values, while slots 0 and 1 receive the pool link and
    // the hash array.
    if (hashes.length == 8) {
      synchronized (ArrayPoolLock.class) {
        if (largeArrayPoolSize < 10) {
          keysAndValues[0] = SimpleArrayMap.largeArrayPool;
          keysAndValues[1] = hashes;
          for (int i = (n << 1) - 1; i >= 2; --i) {
            keysAndValues[i] = null;
          }
          SimpleArrayMap.largeArrayPool = keysAndValues;
          ++SimpleArrayMap.largeArrayPoolSize;
        }
      }
    } else if (hashes.length == 4) {
      synchronized (ArrayPoolLock.class) {
        if (SimpleArrayMap.smallArrayPoolSize < 10) {
          keysAndValues[0] = SimpleArrayMap.smallArrayPool;
          keysAndValues[1] = hashes;
          for (int j = (n << 1) - 1; j >= 2; --j) {
            keysAndValues[j] = null;
          }
          SimpleArrayMap.smallArrayPool = keysAndValues;
          ++SimpleArrayMap.smallArrayPoolSize;
        }
      }
    }
  }

  /**
   * Only grows: if capacity already reaches n, nothing changes. Otherwise new arrays come from
   * allocArrays, the first count entries are copied, and the old pair goes to freeArrays. For
   * example, 3 entries in capacity 4 with ensureCapacity(8) copy 3 hashes and 6 key/value slots
   * into capacity-8 arrays and pool the capacity-4 pair.
   */
  public void ensureCapacity(final int n) {
    final int count = this.count;
    final int[] hashes = this.hashes;
    if (hashes.length < n) {
      final Object[] keysAndValues = this.keysAndValues;
      allocArrays(n);
      if (this.count > 0) {
        System.arraycopy(hashes, 0, this.hashes, 0, count);
        System.arraycopy(keysAndValues, 0, this.keysAndValues, 0, count << 1);
      }
      freeArrays(hashes, keysAndValues, count);
    }
    // A count different from the snapshot means the map was changed by another caller during the
    // resize.
    if (this.count == count) {
      return;
    }
    throw new ConcurrentModificationException();
  }

  /**
   * Installs the shared empty arrays and zeroes count before pooling the old arrays, so the map no
   * longer refers to arrays that are already on a pool.
   */
  public void clear() {
    final int count = this.count;
    if (count > 0) {
      final int[] hashes = this.hashes;
      final Object[] keysAndValues = this.keysAndValues;
      this.hashes = app.collection.ArrayHelpers.EMPTY_INTS;
      this.keysAndValues = app.collection.ArrayHelpers.EMPTY_OBJECTS;
      this.count = 0;
      freeArrays(hashes, keysAndValues, count);
    }
    if (this.count <= 0) {
      return;
    }
    throw new ConcurrentModificationException();
  }

  public boolean containsKey(final Object o) {
    return this.indexOfKey(o) >= 0;
  }

  public boolean containsValue(final Object o) {
    return this.indexOfValue(o) >= 0;
  }

  /**
   * Finds key o, whose hash is n. After a hash hit it checks the found slot, then entries to its
   * right, then to its left, while their hash still equals n. On a miss it returns ~end, where end
   * is just past the run of equal hashes, so a new key lands after its collisions. For example,
   * hashes [3,5,5,7] and a new key with hash 5 return ~3. o must be non-null.
   */
  public int indexOfHash(final Object o, final int n) {
    final int count = this.count;
    // An empty map returns -1, which is ~0: insert at the start.
    if (count == 0) {
      return -1;
    }
    int binarySearchHash;
    if ((binarySearchHash = binarySearchHash(this.hashes, count, n)) < 0) {
      return binarySearchHash;
    }
    if (o.equals(this.keysAndValues[binarySearchHash << 1])) {
      return binarySearchHash;
    }
    int n2;
    for (n2 = binarySearchHash + 1; n2 < count && this.hashes[n2] == n; ++n2) {
      if (o.equals(this.keysAndValues[n2 << 1])) {
        return n2;
      }
    }
    for (int i = binarySearchHash - 1; i >= 0 && this.hashes[i] == n; --i) {
      if (o.equals(this.keysAndValues[i << 1])) {
        return i;
      }
    }
    return ~n2;
  }

  /**
   * Equal when o is a SimpleArrayMap or a Map of the same size in which every key of this map maps
   * to an equal value; a null value matches only when the other side really contains the key. A
   * NullPointerException or ClassCastException from the other map's lookups is read as not equal.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o instanceof SimpleArrayMap) {
      final SimpleArrayMap simpleArrayMap = (SimpleArrayMap) o;
      if (this.size() != simpleArrayMap.size()) {
        return false;
      }
      try {
        for (int i = 0; i < this.count; ++i) {
          final Object key = this.keyAt(i);
          final Object value = this.valueAt(i);
          final Object value2 = simpleArrayMap.get(key);
          if (value == null) {
            if (value2 != null) {
              return false;
            }
            if (!simpleArrayMap.containsKey(key)) {
              return false;
            }
          } else if (!value.equals(value2)) {
            return false;
          }
        }
        return true;
      } catch (NullPointerException ex3) {
        return false;
      } catch (ClassCastException ex4) {
        return false;
      }
    }
    if (o instanceof Map) {
      final Map map = (Map) o;
      if (this.size() != map.size()) {
        return false;
      }
      try {
        for (int j = 0; j < this.count; ++j) {
          final Object key2 = this.keyAt(j);
          final Object value3 = this.valueAt(j);
          final Object value4 = map.get(key2);
          if (value3 == null) {
            if (value4 != null) {
              return false;
            }
            if (!map.containsKey(key2)) {
              return false;
            }
          } else if (!value3.equals(value4)) {
            return false;
          }
        }
        return true;
      } catch (NullPointerException ex) {
        return false;
      } catch (ClassCastException ex2) {
        return false;
      }
    }
    return false;
  }

  /**
   * A null key is stored with hash 0 and matched by identity rather than equals.
   */
  public int indexOfKey(final Object o) {
    return (o == null) ? indexOfNull() : indexOfHash(o, o.hashCode());
  }

  /**
   * Same search as indexOfHash for a null key: it binary-searches hash 0, checks the hit and its
   * equal-hash neighbours for a null key slot, and returns ~end on a miss.
   */
  public int indexOfNull() {
    final int count = this.count;
    if (count == 0) {
      return -1;
    }
    final int binarySearchHash = binarySearchHash(this.hashes, count, 0);
    if (binarySearchHash < 0) {
      return binarySearchHash;
    }
    if (this.keysAndValues[binarySearchHash << 1] == null) {
      return binarySearchHash;
    }
    int n;
    for (n = binarySearchHash + 1; n < count && this.hashes[n] == 0; ++n) {
      if (this.keysAndValues[n << 1] == null) {
        return n;
      }
    }
    for (int i = binarySearchHash - 1; i >= 0 && this.hashes[i] == 0; --i) {
      if (this.keysAndValues[i << 1] == null) {
        return i;
      }
    }
    return ~n;
  }

  public V get(final Object o) {
    final int index;
    if ((index = this.indexOfKey(o)) >= 0) {
      return (V) this.keysAndValues[(index << 1) + 1];
    }
    return null;
  }

  /**
   * Linear scan of the odd value slots in entry order, returning the first entry index holding an
   * equal value (or null for a null argument), or -1 if there is none.
   */
  public int indexOfValue(final Object o) {
    final int n = this.count * 2;
    final Object[] keysAndValues = this.keysAndValues;
    if (o == null) {
      for (int i = 1; i < n; i += 2) {
        if (keysAndValues[i] == null) {
          return i >> 1;
        }
      }
    } else {
      for (int j = 1; j < n; j += 2) {
        if (o.equals(keysAndValues[j])) {
          return j >> 1;
        }
      }
    }
    return -1;
  }

  /**
   * Sums stored key hash XOR value hash over all entries, with 0 for a null value and 0 for a null
   * key. This matches the java.util.Map hashCode definition, so equal maps of either kind hash
   * alike.
   */
  @Override
  public int hashCode() {
    final int[] hashes = this.hashes;
    final Object[] keysAndValues = this.keysAndValues;
    final int count = this.count;
    int n = 0;
    int n2 = 1;
    int n3 = 0;
    while (n < count) {
      final Object o = keysAndValues[n2];
      n3 += (hashes[n] ^ ((o == null) ? 0 : o.hashCode()));
      ++n;
      n2 += 2;
    }
    return n3;
  }

  /**
   * Entry i's key sits in slot 2i; callers must keep 0 <= i < size().
   */
  public K keyAt(final int n) {
    return (K) this.keysAndValues[n << 1];
  }

  public boolean isEmpty() {
    return this.count <= 0;
  }

  public V removeAt(final int n) {
    final Object[] keysAndValues = this.keysAndValues;
    final int n2 = n << 1;
    final Object o = keysAndValues[n2 + 1];
    final int count = this.count;
    // A map with at most one entry pools its arrays and returns to the shared empty arrays.
    if (count <= 1) {
      freeArrays(this.hashes, keysAndValues, count);
      this.hashes = app.collection.ArrayHelpers.EMPTY_INTS;
      this.keysAndValues = app.collection.ArrayHelpers.EMPTY_OBJECTS;
      if (count != this.count) {
        throw new ConcurrentModificationException();
      }
      this.count = 0;
      return (V) o;
    }
    final int count2 = count - 1;
    final int[] hashes = this.hashes;
    // Shrink the backing arrays when they are mostly empty.
    if (hashes.length > 8 && count < hashes.length / 3) {
      // The new capacity is 1.5 times the old count, or 8 for small counts. For example, capacity
      // 30 holding 9 entries gives 9 < 10 and drops to 13; entries before and after n are then
      // copied around the gap.
      allocArrays((count > 8) ? (count + (count >> 1)) : 8);
      if (count != this.count) {
        throw new ConcurrentModificationException();
      }
      if (n > 0) {
        System.arraycopy(hashes, 0, this.hashes, 0, n);
        System.arraycopy(keysAndValues, 0, this.keysAndValues, 0, n2);
      }
      if (n < count2) {
        System.arraycopy(hashes, n + 1, this.hashes, n, count2 - n);
        System.arraycopy(keysAndValues, n + 1 << 1, this.keysAndValues, n2,
            count2 - n << 1);
      }
    } else {
      // Otherwise, entries after n shift left by one in place, and the last pair is nulled so the
      // arrays keep no stale references.
      if (n < count2) {
        System.arraycopy(hashes, n + 1, hashes, n, count2 - n);
        final Object[] keysAndValues2 = this.keysAndValues;
        System.arraycopy(keysAndValues2, n + 1 << 1, keysAndValues2, n2,
            count2 - n << 1);
      }
      final Object[] keysAndValues3 = this.keysAndValues;
      keysAndValues3[(count2 << 1)] = (keysAndValues3[(count2 << 1) + 1] = null);
    }
    if (count == this.count) {
      this.count = count2;
      return (V) o;
    }
    throw new ConcurrentModificationException();
  }

  /**
   * Replaces entry n's value in place and returns the old one; keys and hashes are untouched, so
   * the order holds.
   */
  public V setValueAt(final int n, final V v) {
    final int n2 = (n << 1) + 1;
    final Object[] keysAndValues = this.keysAndValues;
    final Object o = keysAndValues[n2];
    keysAndValues[n2] = v;
    return (V) o;
  }

  public V valueAt(final int n) {
    return (V) this.keysAndValues[(n << 1) + 1];
  }

  /**
   * If the key is present, replaces its value and returns the previous one. Otherwise it inserts
   * at the index decoded from the lookup and returns null.
   */
  public V put(final K k, final V v) {
    final int count = this.count;
    int n;
    int n2;
    int indexOfHash;
    if (k == null) {
      indexOfHash = this.indexOfNull();
      n = (n2 = 0);
    } else {
      n = k.hashCode();
      n2 = n;
      indexOfHash = this.indexOfHash(k, n2);
    }
    if (indexOfHash >= 0) {
      final int n3 = (indexOfHash << 1) + 1;
      final Object[] keysAndValues = this.keysAndValues;
      final Object o = keysAndValues[n3];
      keysAndValues[n3] = v;
      return (V) o;
    }
    indexOfHash = ~indexOfHash;
    final int[] hashes = this.hashes;
    // When full, the capacity grows from under 4 entries to 4, from 4 to 7 entries to 8, and from
    // 8 entries on to 1.5 times the count. For example, 8 becomes 12 and 12 becomes 18; sizes 4
    // and 8 may come from the pools.
    if (count >= hashes.length) {
      int n4;
      if (count >= 8) {
        n4 = (count >> 1) + count;
      } else {
        n4 = 4;
        if (count >= 4) {
          n4 = 8;
        }
      }
      final Object[] keysAndValues2 = this.keysAndValues;
      allocArrays(n4);
      if (count != this.count) {
        throw new ConcurrentModificationException();
      }
      if (this.hashes.length > 0) {
        System.arraycopy(hashes, 0, this.hashes, 0, hashes.length);
        System.arraycopy(keysAndValues2, 0, this.keysAndValues, 0, keysAndValues2.length);
      }
      freeArrays(hashes, keysAndValues2, count);
    }
    // Inserting before the end opens a gap by shifting the hashes and key/value pairs one place to
    // the right.
    if (indexOfHash < count) {
      final int[] hashes2 = this.hashes;
      System.arraycopy(hashes2, indexOfHash, hashes2, indexOfHash + 1, count - indexOfHash);
      final Object[] keysAndValues3 = this.keysAndValues;
      System.arraycopy(keysAndValues3, indexOfHash << 1, keysAndValues3,
          indexOfHash + 1 << 1, this.count - indexOfHash << 1);
    }
    final int count2 = this.count;
    // Also checks that the index fits the capacity before writing.
    if (count != count2 || indexOfHash >= this.hashes.length) {
      throw new ConcurrentModificationException();
    }
    this.hashes[indexOfHash] = n;
    final Object[] keysAndValues4 = this.keysAndValues;
    keysAndValues4[(indexOfHash << 1)] = k;
    keysAndValues4[(indexOfHash << 1) + 1] = v;
    this.count = count2 + 1;
    return null;
  }

  public V remove(final Object o) {
    final int index;
    if ((index = this.indexOfKey(o)) >= 0) {
      return this.removeAt(index);
    }
    return null;
  }

  public int size() {
    return this.count;
  }

  /**
   * A key or value that is this map itself prints as "(this Map)", which keeps toString from
   * recursing into itself; 28 characters per entry is only the initial buffer size.
   */
  @Override
  public String toString() {
    if (this.isEmpty()) {
      return "{}";
    }
    final StringBuilder sb = new StringBuilder(this.count * 28);
    sb.append('{');
    for (int i = 0; i < this.count; ++i) {
      if (i > 0) {
        sb.append(", ");
      }
      final Object key = this.keyAt(i);
      if (key != this) {
        sb.append(key);
      } else {
        sb.append("(this Map)");
      }
      sb.append('=');
      final Object value = this.valueAt(i);
      if (value != this) {
        sb.append(value);
      } else {
        sb.append("(this Map)");
      }
    }
    sb.append('}');
    return sb.toString();
  }
}
