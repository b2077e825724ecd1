// Stand-in for Realm Java's io.realm.internal.OsSchemaInfo: the native schema (named as a type
// only).
package io.realm.internal;

public class OsSchemaInfo {
}
