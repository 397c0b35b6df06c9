/*
 * Drives SimpleArrayMap through growth to 23 entries, keys with equal hash codes and a null key.
 * It checks what put, get and remove return, the size, equality with a map filled in another
 * order, and reuse after clear.
 */
package app.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SimpleArrayMapTest {
    /** Keys whose hash codes collide. */
    private static final class Key {
        final String name;
        Key(String name) { this.name = name; }
        /**
         * Every Key hashes to 42, so "a" and "b" can only be told apart by equals.
         */
        @Override public int hashCode() { return 42; }
        @Override public boolean equals(Object o) { return o instanceof Key && ((Key) o).name.equals(name); }
    }

    @Test
    public void putGetRemoveAcrossGrowthCollisionsAndNullKeys() {
        SimpleArrayMap<Object, Integer> map = new SimpleArrayMap<>();
        for (int i = 0; i < 20; i++) {
            // put returns null for a key not yet present.
            assertNull(map.put("k" + i, i));
        }
        map.put(new Key("a"), 100);
        map.put(new Key("b"), 101);
        map.put(null, -1);
        // 20 strings + 2 Keys + the null key = 23.
        assertEquals(23, map.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(Integer.valueOf(i), map.get("k" + i));
        }
        assertEquals(Integer.valueOf(101), map.get(new Key("b")));
        assertEquals(Integer.valueOf(-1), map.get(null));
        // Replacing an existing key returns the old value, 5.
        assertEquals(Integer.valueOf(5), map.put("k5", 55));
        assertTrue(map.containsValue(55));
        // Removing "a" must leave "b", with the same hash, still reachable.
        assertEquals(Integer.valueOf(100), map.remove(new Key("a")));
        assertFalse(map.containsKey(new Key("a")));
        assertEquals(Integer.valueOf(101), map.get(new Key("b")));
        for (int i = 0; i < 20; i++) {
            map.remove("k" + i);
        }
        assertEquals(2, map.size());
        SimpleArrayMap<Object, Integer> other = new SimpleArrayMap<>();
        other.put(null, -1);
        other.put(new Key("b"), 101);
        // other holds the same two entries put in reverse order, and the test expects the maps to
        // be equal.
        assertEquals(other, map);
        map.clear();
        assertTrue(map.isEmpty());
        // A cleared map must still accept and find new entries.
        map.put("again", 1);
        assertEquals(Integer.valueOf(1), map.get("again"));
    }
}
