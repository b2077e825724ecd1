package app.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.Realm;
import io.realm.ImportFlag;
import io.realm.RealmModel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Wrapper class that decorates another mediator and restricts access to a subset of the classes
 * known.
 */
public class FilteredRealmProxyMediator extends RealmProxyMediator {

  private final RealmProxyMediator delegate;
  private final Set<Class<? extends RealmModel>> allowedClasses;

  /**
   * Creates a new mediator based on an existing one by filtering its classes.
   *
   * @param delegate mediator to decorate with filtering for the provided schema.
   * @param allowedClasses classes to allow, or to exclude if {@code exclude} is
   *     {@code true}. Any class not allowed will cause a {@link IllegalArgumentException} when
   *     trying to use it with this filter.
   * @param exclude {@code true} to allow every class of the delegate except
   *     {@code allowedClasses}; {@code false} to allow only those of {@code allowedClasses} that
   *     the delegate knows.
   */
  public FilteredRealmProxyMediator(
      RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses, boolean exclude) {
    this.delegate = delegate;
    // With a delegate knowing {A, B, C} and allowedClasses {B, D}: false keeps {B}, dropping D
    // because the delegate lacks it; true keeps {A, C}.
    Set<Class<? extends RealmModel>> allowedClassSet = new HashSet<>();
    // A null delegate leaves the set empty, so every checked call then throws and
    // transformerApplied() returns true.
    if (delegate != null) {
      Set<Class<? extends RealmModel>> realmModelClasses = delegate.getModelClasses();
      if (!exclude) {
        for (Class<? extends RealmModel> clazz : allowedClasses) {
          if (realmModelClasses.contains(clazz)) {
            allowedClassSet.add(clazz);
          }
        }
      } else {
        Iterator<Class<? extends RealmModel>> modelClassIterator = realmModelClasses.iterator();
        Class<? extends RealmModel> clazz = null;
        while (modelClassIterator.hasNext()) {
          clazz = modelClassIterator.next();
          if (!allowedClasses.contains(clazz)) {
            allowedClassSet.add(clazz);
          }
        }
      }
    }
    // Made unmodifiable because getModelClasses() hands this same set to callers.
    this.allowedClasses = Collections.unmodifiableSet(allowedClassSet);
  }

  /**
   * Throws IllegalArgumentException for any class outside the filtered set; each checking override
   * calls this before touching the delegate.
   */
  private void checkAllowed(Class<? extends RealmModel> clazz) {
    if (!allowedClasses.contains(clazz)) {
      throw new IllegalArgumentException(
          clazz.getSimpleName() + " is not part of the schema for this Realm");
    }
  }

  @Override
  public <E extends RealmModel> E copyOrUpdate(
      Realm realm,
      E object,
      boolean update,
      Map<RealmModel, RealmObjectProxy> cache,
      Set<ImportFlag> flags) {
    // The check uses the object's runtime class after passing it through
    // Util.getOriginalModelClass, not a declared type.
    checkAllowed(Util.getOriginalModelClass(object.getClass()));
    return delegate.copyOrUpdate(realm, object, update, cache, flags);
  }

  @Override
  public ColumnInfo createColumnInfo(
      Class<? extends RealmModel> clazz, OsSchemaInfo osSchemaInfo) {
    checkAllowed(clazz);
    return delegate.createColumnInfo(clazz, osSchemaInfo);
  }

  @Override
  protected <T extends RealmModel> Class<T> getClazzImpl(
      String className) {
    return delegate.getClazz(className);
  }

  @Override
  public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
    // A new map is built on each call, holding only the delegate's entries whose class passes the
    // filter.
    Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>();
    for (Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry :
        delegate.getExpectedObjectSchemaInfoMap().entrySet()) {
      if (allowedClasses.contains(entry.getKey())) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    return map;
  }

  @Override
  public Set<Class<? extends RealmModel>> getModelClasses() {
    return allowedClasses;
  }

  @Override
  protected String getSimpleClassNameImpl(
      Class<? extends RealmModel> clazz) {
    checkAllowed(clazz);
    return delegate.getSimpleClassName(clazz);
  }

  @Override
  protected boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
    return delegate.hasPrimaryKey(clazz);
  }

  @Override
  public <E extends RealmModel> boolean isEmbedded(
      Class<E> clazz) {
    checkAllowed(Util.getOriginalModelClass(clazz));
    return delegate.isEmbedded(clazz);
  }

  @Override
  public <E extends RealmModel> E newInstance(
      Class<E> clazz,
      Object baseRealm,
      Row row,
      ColumnInfo schema,
      boolean readOnly,
      List<String> excludeFields) {
    checkAllowed(clazz);
    return delegate.newInstance(clazz, baseRealm, row, schema, readOnly, excludeFields);
  }

  @Override
  public boolean transformerApplied() {
    // With no delegate this answers true instead of forwarding.
    if (delegate == null) return true;
    return delegate.transformerApplied();
  }

  @Override
  public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    checkAllowed(Util.getOriginalModelClass(managedObject.getClass()));
    delegate.updateEmbeddedObject(realm, unmanagedObject, managedObject, cache, flags);
  }
}
