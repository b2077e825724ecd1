// Stand-in for Realm Java's io.realm.internal.Row: a native table row (named as a type only).
package io.realm.internal;

public interface Row {
}
