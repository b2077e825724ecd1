// Stand-in for Realm Java's io.realm.ImportFlag: options of copyToRealm (named as a type only).
package io.realm;

public enum ImportFlag {
}
