// Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo: the native schema of one class
// (named as a type only).
package io.realm.internal;

public class OsObjectSchemaInfo {
}
