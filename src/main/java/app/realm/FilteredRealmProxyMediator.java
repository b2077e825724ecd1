package app.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Util;
import io.realm.internal.c_2;
import io.realm.internal.n_2;
import io.realm.internal.o_2;
import io.realm.internal.p_2;
import io.realm.l0_2;
import io.realm.w_2;
import io.realm.x0_2;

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
public class FilteredRealmProxyMediator extends o_2 {

  private final o_2 delegate;
  private final Set<Class<? extends x0_2>> allowedClasses;

  /**
   * Creates a new mediator based on an existing one by filtering its classes.
   *
   * @param delegate mediator to decorate with filtering for the provided schema.
   * @param allowedClasses classes to allow, or to exclude if {@code skipConflictCheck} is
   *     {@code true}. Any class not allowed will cause a {@link IllegalArgumentException} when
   *     trying to use it with this filter.
   * @param skipConflictCheck {@code true} to allow every class of the delegate except
   *     {@code allowedClasses}; {@code false} to allow only those of {@code allowedClasses} that
   *     the delegate knows.
   */
  public FilteredRealmProxyMediator(
      o_2 delegate, Collection<Class<? extends x0_2>> allowedClasses, boolean skipConflictCheck) {
    this.delegate = delegate;
    // With a delegate knowing {A, B, C} and allowedClasses {B, D}: false keeps {B}, dropping D
    // because the delegate lacks it; true keeps {A, C}.
    Set<Class<? extends x0_2>> allowedClassSet = new HashSet<>();
    // A null delegate leaves the set empty, so every checked call then throws and r() returns
    // true.
    if (delegate != null) {
      Set<Class<? extends x0_2>> realmModelClasses = delegate.j();
      if (!skipConflictCheck) {
        for (Class<? extends x0_2> clazz : allowedClasses) {
          if (realmModelClasses.contains(clazz)) {
            allowedClassSet.add(clazz);
          }
        }
      } else {
        Iterator<Class<? extends x0_2>> modelClassIterator = realmModelClasses.iterator();
        Class<? extends x0_2> clazz = null;
        while (modelClassIterator.hasNext()) {
          clazz = modelClassIterator.next();
          if (!allowedClasses.contains(clazz)) {
            allowedClassSet.add(clazz);
          }
        }
      }
    }
    // Made unmodifiable because j() hands this same set to callers.
    this.allowedClasses = Collections.unmodifiableSet(allowedClassSet);
  }

  /**
   * Throws IllegalArgumentException for any class outside the filtered set; each checking override
   * calls this before touching the delegate.
   */
  private void checkAllowed(Class<? extends x0_2> clazz) {
    if (!allowedClasses.contains(clazz)) {
      throw new IllegalArgumentException(
          clazz.getSimpleName() + " is not part of the schema for this Realm");
    }
  }

  @Override
  public <E extends x0_2> E c(
      l0_2 realm,
      E object,
      boolean update,
      Map<x0_2, n_2> cache,
      Set<w_2> flags) {
    // The check uses the object's runtime class after passing it through Util.c, not a declared
    // type.
    checkAllowed(Util.c(object.getClass()));
    return delegate.c(realm, object, update, cache, flags);
  }

  @Override
  public c_2 d(
      Class<? extends x0_2> clazz, OsSchemaInfo osSchemaInfo) {
    checkAllowed(clazz);
    return delegate.d(clazz, osSchemaInfo);
  }

  @Override
  protected <T extends x0_2> Class<T> f(
      String className) {
    return delegate.e(className);
  }

  @Override
  public Map<Class<? extends x0_2>, OsObjectSchemaInfo> g() {
    // A new map is built on each call, holding only the delegate's entries whose class passes the
    // filter.
    Map<Class<? extends x0_2>, OsObjectSchemaInfo> map = new HashMap<>();
    for (Entry<Class<? extends x0_2>, OsObjectSchemaInfo> entry :
        delegate.g().entrySet()) {
      if (allowedClasses.contains(entry.getKey())) {
        map.put(entry.getKey(), entry.getValue());
      }
    }
    return map;
  }

  @Override
  public Set<Class<? extends x0_2>> j() {
    return allowedClasses;
  }

  @Override
  protected String m(
      Class<? extends x0_2> clazz) {
    checkAllowed(clazz);
    return delegate.l(clazz);
  }

  @Override
  protected boolean o(Class<? extends x0_2> clazz) {
    return delegate.n(clazz);
  }

  @Override
  public <E extends x0_2> boolean p(
      Class<E> clazz) {
    checkAllowed(Util.c(clazz));
    return delegate.p(clazz);
  }

  @Override
  public <E extends x0_2> E q(
      Class<E> clazz,
      Object baseRealm,
      p_2 row,
      c_2 schema,
      boolean readOnly,
      List<String> excludeFields) {
    checkAllowed(clazz);
    return delegate.q(clazz, baseRealm, row, schema, readOnly, excludeFields);
  }

  @Override
  public boolean r() {
    // With no delegate this answers true instead of forwarding.
    if (delegate == null) return true;
    return delegate.r();
  }

  @Override
  public <E extends x0_2> void s(l0_2 realm, E unmanagedObject, E managedObject, Map<x0_2, n_2> cache, Set<w_2> flags) {
    checkAllowed(Util.c(managedObject.getClass()));
    delegate.s(realm, unmanagedObject, managedObject, cache, flags);
  }
}
