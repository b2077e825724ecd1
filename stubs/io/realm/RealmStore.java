// Part of the stand-in for Realm Java (io.realm): the objects of one realm file. All Realm
// instances of one file share its store. Every commit writes the objects, grouped by class, and
// the schema version to the file with Java serialization; an open reads the file again when it
// changed on disk since the store last wrote or read it.
package io.realm;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class RealmStore {

    /**
     * One store per file path for the whole process, so every Realm instance on every thread reads
     * and changes the same Java objects; Realm Java gives each thread its own managed objects.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final File file;
    private final long configVersion;
    private LinkedHashMap<String, ArrayList<RealmModel>> tables = new LinkedHashMap<>();
    private long schemaVersion;
    private long loadedModified = -1;
    private long loadedLength = -1;
    private int openCount;
    private boolean inTransaction;

    private RealmStore(File file, long configVersion) {
        this.file = file;
        this.configVersion = configVersion;
    }

    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getFile(), configuration.getSchemaVersion());
            STORES.put(configuration.getPath(), store);
        }
        synchronized (store) {
            if (!store.inTransaction) {
                store.reloadIfChanged();
            }
            store.openCount++;
        }
        return store;
    }

    static synchronized void migrate(RealmConfiguration configuration, RealmMigration migration) {
        RealmStore store = open(configuration);
        try {
            synchronized (store) {
                if (store.schemaVersion < configuration.getSchemaVersion()) {
                    if (migration != null) {
                        // The migration gets an empty DynamicRealm and stored objects stay as they
                        // are, only the version rises; Realm Java lets a migration change the
                        // schema and data.
                        migration.migrate(new DynamicRealm(), store.schemaVersion, configuration.getSchemaVersion());
                    }
                    store.schemaVersion = configuration.getSchemaVersion();
                    store.save();
                }
            }
        } finally {
            store.release();
        }
    }

    static synchronized boolean delete(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store != null && store.openCount > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.getPath());
        }
        STORES.remove(configuration.getPath());
        File file = configuration.getFile();
        // Only this one file is removed; Realm Java also deletes the lock and management files
        // beside it.
        return !file.exists() || file.delete();
    }

    synchronized void release() {
        openCount--;
        if (openCount <= 0) {
            openCount = 0;
            if (inTransaction) {
                cancelTransaction();
            }
        }
    }

    synchronized boolean isInTransaction() {
        return inTransaction;
    }

    synchronized void beginTransaction() {
        // Any open transaction on this file throws here, whichever thread or instance began it;
        // Realm Java throws only for the same instance and makes other threads wait for the write
        // lock.
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + file.getAbsolutePath());
        }
        reloadIfChanged();
        inTransaction = true;
    }

    synchronized void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        // Objects reached only through links become rows at commit, so a query inside the
        // transaction misses them; Realm Java adds them when the object is copied in.
        addLinkedObjects();
        save();
        inTransaction = false;
    }

    /** Drops the changes of the open transaction by reading the last commit back from the file. */
    synchronized void cancelTransaction() {
        inTransaction = false;
        // The stored objects are swapped for new ones read from the file, so objects held before
        // the cancel drop out of the store; in Realm Java the same managed objects show their old
        // values again.
        tables = new LinkedHashMap<>();
        loadedModified = -1;
        loadedLength = -1;
        reloadIfChanged();
    }

    synchronized void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    synchronized void add(RealmModel object) {
        ArrayList<RealmModel> table = table(object.getClass());
        if (!containsSame(table, object)) {
            fillEmptyLists(object);
            table.add(object);
        }
    }

    synchronized <E extends RealmModel> List<E> objectsOf(Class<E> clazz) {
        ArrayList<E> copy = new ArrayList<>();
        ArrayList<RealmModel> table = tables.get(clazz.getName());
        if (table != null) {
            for (RealmModel object : table) {
                copy.add(clazz.cast(object));
            }
        }
        return copy;
    }

    /** Deletes the objects and takes them out of every list and link that holds them. */
    synchronized void delete(List<? extends RealmModel> objects) {
        checkInTransaction();
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(objects);
        for (ArrayList<RealmModel> table : tables.values()) {
            table.removeIf(doomed::contains);
        }
        for (ArrayList<RealmModel> table : tables.values()) {
            for (RealmModel object : table) {
                for (Field field : fields(object.getClass())) {
                    Object value = get(field, object);
                    if (value instanceof List) {
                        ((List<?>) value).removeIf(doomed::contains);
                    } else if (value != null && doomed.contains(value)) {
                        set(field, object, null);
                    }
                }
            }
        }
    }

    synchronized void writeTo(File destination) {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(destination))) {
            write(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            E object = constructor.newInstance();
            fillEmptyLists(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " needs a constructor without arguments", e);
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' does not exist in class '" + object.getClass().getSimpleName() + "'.");
    }

    private ArrayList<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz.getName(), k -> new ArrayList<>());
    }

    /** Linked objects are rows of their own class, as in Realm, so queries on that class find them. */
    private void addLinkedObjects() {
        Set<Object> rows = Collections.newSetFromMap(new IdentityHashMap<>());
        for (ArrayList<RealmModel> table : tables.values()) {
            rows.addAll(table);
        }
        Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Object row : new ArrayList<>(rows)) {
            addLinks((RealmModel) row, rows, seen);
        }
    }

    private void addLinks(RealmModel object, Set<Object> rows, Set<Object> seen) {
        if (!seen.add(object)) {
            return;
        }
        if (rows.add(object)) {
            fillEmptyLists(object);
            table(object.getClass()).add(object);
        }
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                addLinks((RealmModel) value, rows, seen);
            } else if (value instanceof List) {
                for (Object element : (List<?>) value) {
                    if (element instanceof RealmModel) {
                        addLinks((RealmModel) element, rows, seen);
                    }
                }
            }
        }
    }

    /** A stored object's list is never null in Realm: an unset list reads as an empty one. */
    private static void fillEmptyLists(Object object) {
        for (Field field : fields(object.getClass())) {
            if (field.getType() == RealmList.class && get(field, object) == null) {
                set(field, object, new RealmList<>());
            }
        }
    }

    private static boolean containsSame(List<RealmModel> table, Object object) {
        for (RealmModel element : table) {
            if (element == object) {
                return true;
            }
        }
        return false;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void reloadIfChanged() {
        if (!file.exists()) {
            if (loadedLength != -1 || loadedModified != -1) {
                tables = new LinkedHashMap<>();
                schemaVersion = configVersion;
                loadedModified = -1;
                loadedLength = -1;
            } else if (tables.isEmpty()) {
                schemaVersion = configVersion;
            }
            return;
        }
        if (file.lastModified() == loadedModified && file.length() == loadedLength) {
            return;
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            read(in);
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot read the Realm file " + file.getAbsolutePath(), e);
        }
        loadedModified = file.lastModified();
        loadedLength = file.length();
    }

    private void save() {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        writeTo(file);
        loadedModified = file.lastModified();
        loadedLength = file.length();
    }

    private void write(OutputStream out) throws IOException {
        ObjectOutputStream objects = new ObjectOutputStream(out);
        objects.writeLong(schemaVersion);
        // A Java serialization stream, not the Realm file format, so Realm Java cannot open these
        // files.
        objects.writeObject(tables);
        objects.flush();
    }

    @SuppressWarnings("unchecked")
    private void read(InputStream in) throws IOException, ClassNotFoundException {
        ObjectInputStream objects = new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                try {
                    return Class.forName(desc.getName(), false, RealmStore.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    return super.resolveClass(desc);
                }
            }
        };
        schemaVersion = objects.readLong();
        tables = (LinkedHashMap<String, ArrayList<RealmModel>>) objects.readObject();
    }
}
