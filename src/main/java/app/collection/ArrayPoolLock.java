package app.collection;

/** The lock that guards SimpleArrayMap's shared array pools. */
final class ArrayPoolLock {
    private ArrayPoolLock() {
    }
}
