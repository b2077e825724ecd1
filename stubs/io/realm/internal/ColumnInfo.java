// Stand-in for Realm Java's io.realm.internal.ColumnInfo: column keys of a native table (named as
// a type only).
package io.realm.internal;

public abstract class ColumnInfo {
}
