// Stand-in for ObjectBox 3.4.0 (see BoxStore.java): the in-memory store has no transactions, so
// cursors are made without one.
package io.objectbox;

public class Transaction {
}
