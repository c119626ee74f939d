package de.brirotra.core;

import com.gallabex.util.LambdaHelper;
import com.gallabex.util.MapHelper;

import jakarta.persistence.EmbeddedId;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Abstraction of an Entity object with a single attribute which is his primary key.
 *
 * @param <PK>  type of the primary key
 */
public abstract class AbstractEntity<PK>
extends Persistable
{

	private static final long serialVersionUID = 1L;

	/**
	 * equals() and hashCode() depend solely on this value. It must therefore stay stable while the
	 * entity sits in a hash-based collection.
	 */
	abstract public PK getId();

	/** Map for Strings/Objects which are not serialized with the entity. */
	private transient Map<Object, Object> transientMap = null;


	protected AbstractEntity() {}


	/**
	 * Returns a List of the IDs of the passed entity objects.
	 *
	 * ATTENTION: The order of the IDs does only correspond to the order of the entity objects in a linear collection.
	 * For example when the collection is a TreeSet it is *not* guaranteed that the order of IDs in the returned list
	 * and the entity collection match!
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> List<PK> getPrimaryKeyList(Collection<EntityType> entities) {
		// null IDs are omitted
		List<PK> primaryKeyList = LambdaHelper.mapOmitNulls(entities, e -> e.getId());
		return primaryKeyList;
	}

	/**
	 * Short alias for AbstractEntity.getPrimaryKeyList() to get the IDs of the passed entity objects.
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> List<PK> getPKs(Collection<EntityType> entities) {
		return getPrimaryKeyList(entities);
	}


	/**
	 * Converts a list of entities to a map from the ID to the entity.
	 * This is helpful to quickly map two collections of the same type based on the entity ID.
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> HashMap<PK, EntityType> getEntityMap(Collection<EntityType> entities) {
		Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");

		// On duplicate IDs the later entity replaces the earlier one, so the map can hold fewer
		// entries than the collection. Entities without an ID all share the null key.
		HashMap<PK, EntityType> map = new HashMap<>(MapHelper.calcCapacity(entities.size()));
		for (EntityType entity : entities) {
			map.put(entity.getId(), entity);
		}
		return map;
	}


	/**
	 * Converts a list of entities to a map from the ID to the entity, <em>preserving the order</em>.
	 * This is helpful to quickly map two collections of the same type based on the entity ID and if the order of the
	 * items is important.
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> LinkedHashMap<PK, EntityType> getEntityLinkedHashMap(Collection<EntityType> entities) {
		Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");

		// On a duplicate ID the later entity wins, but the key keeps the position of its first
		// occurrence.
		LinkedHashMap<PK, EntityType> map = new LinkedHashMap<>(MapHelper.calcCapacity(entities.size()));
		for (EntityType entity : entities) {
			map.put(entity.getId(), entity);
		}
		return map;
	}


	/**
	 * Checks if the passed collection contains an entity with the passed primary key (ID).
	 */
	public static <PK, EntityType extends AbstractEntity<PK>> boolean containsEntityWithId(Collection<EntityType> entities, PK id) {
		Objects.requireNonNull(entities, "Parameter 'entities' must not be null.");
		Objects.requireNonNull(id, "Parameter 'id' must not be null.");

		for (EntityType entity : entities) {
			// Entities whose ID is null never match, since id is non-null.
			if ( id.equals(entity.getId()) ) {
				return true;
			}
		}
		return false;
	}


//	-----------------------------------------------------------------------------------------------------------------------

	/**
	 * Creates a copy of this entity, including the ID
	 *
	 */
	@Override
	public AbstractEntity<PK> clone() {
		try {
			@SuppressWarnings("unchecked")
			AbstractEntity<PK> clone = (AbstractEntity<PK>) super.clone();
			return clone;
		}
		catch (final CloneNotSupportedException ex) {
			// Turns the checked exception into an unchecked one, so callers need no try block.
			throw new  RuntimeException(ex);
		}
	}


	/**
	 * hashcode() only uses the ID.
	 */
	@Override
	public int hashCode() {
		Object id = getId();
		if (id != null) {
			// All entities without an ID hash to 0. This matches equals(), which treats two
			// same-class entities without an ID as equal.
			return id.hashCode();
		}
		return 0;
	}


	/**
	 * equals() only uses the ID (and the class).
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (obj == null) {
			return false;
		}

		// Requires an exact class match. An instance of a subclass is never equal to a base class
		// instance, even with the same ID.
		if (getClass() != obj.getClass()) {
			return false;
		}

		Object pk = getId();
		@SuppressWarnings("unchecked")
		AbstractEntity<PK> other = (AbstractEntity<PK>) obj;

		// A null ID equals only another null ID.
		if (pk == null) {
			if (other.getId() != null) {
				return false;
			}
		}
		else if (!pk.equals(other.getId())) {
			return false;
		}

		return true;
	}


// 	-----------------------------------------------------------------------------------------------------------------------


	private Map<Object, Object> getMap() {
		// Created on first use. After deserialization the transient field is null again, so values
		// put before serialization are gone.
		if (transientMap == null) {
			transientMap = new HashMap<>();
		}
		return transientMap;
	}


	/**
	 * Puts a value into entity's attached transient Map (can contain strings, but also other Objects).
	 */
	public void put(Object key, Object value) {
		getMap().put(key, value);
	}


	/**
	 * Looks up the entity's attached transient Map and returns the value associated with the key.
	 *
	 * @return  the value associated with the key
	 */
	public Object get(Object key) {
		return getMap().get(key);
	}


// 	-----------------------------------------------------------------------------------------------------------------------

	/**
	 * Returns the name of the primary key property of <code>clazz</code>.
	 * This method returns the field name of a field annotated with <code>@Id</code>
	 * or the property name of a getter annotated with <code>@Id</code>
	 * or <code>null</code> if no Id field or method can be found in <code>clazz</code> or its superclasses.
	 *
	 * @param clazz Class (could be a java.lang.reflection.Proxy class)
	 * @return null if primary key is not found
	 */
	public static String getPrimaryKeyProperty(Class<?> clazz) {
		String fieldName = null;

		Class<?> currentClass = clazz;

		// Walks up from clazz until a match is found. A field annotation wins over a getter
		// annotation in the same class. Returns null when clazz is Object itself.
		while (fieldName == null && currentClass != Object.class) {

			// Try to find out the field that has the @Id Annotation
			for (final Field field : currentClass.getDeclaredFields()) {
				Id idAnnotation = field.getAnnotation(Id.class);
				if (idAnnotation != null) {
					fieldName = field.getName();
					break;
				}
			}

			// If no field with annotation @Id could be found, then try to find
			// the getter of a property that has the @Id annotation
			if (fieldName == null) {
				// getMethods() yields public methods including inherited ones, so a public getter
				// declared higher up is already found here. Only names starting with "get" count;
				// an annotated "isX" method is ignored.
				for (final Method method : currentClass.getMethods()) {
					Id idAnnotation = method.getAnnotation(Id.class);
					if (idAnnotation != null) {
						String methodName = method.getName();
						int pos = methodName.indexOf("get");
	
						if (methodName.length() > 3 && pos == 0) {
							methodName = methodName.substring(3);
							// For example "getId" becomes "id", while "getURL" stays "URL",
							// because decapitalize keeps names that start with two capitals.
							fieldName = Introspector.decapitalize(methodName);
							break;
						}
					}
				}
			}

			if (fieldName == null) {
				currentClass = currentClass.getSuperclass();
			}
		}

		// if the PK could not be found, then fieldName will be null
		return fieldName;
	}

	/**
	 * Returns if the primary key property of <code>clazz</code> is natural.
	 * A natural Primary Key is not annotated with @GeneratedValue.
	 *
	 * @param clazz Class (could be a java.lang.reflection.Proxy class)
	 * @return
	 *    - false if clazz does not have a PK
	 *    - false if field or method with annotation @Id is also annotated with @GeneratedValue
	 *    - true otherwise
	 */
	public static boolean isPrimaryKeyNatural(Class<?> clazz) {
		Boolean naturalPrimaryKey = null;

		Class<?> currentClass = clazz;

		while (naturalPrimaryKey == null && currentClass != Object.class) {

			// Try to find out the field that has the @Id or @EmbeddedId Annotation
			for (final Field field : currentClass.getDeclaredFields()) {
				Id idAnnotation = field.getAnnotation(Id.class);
				EmbeddedId embeddedIdAnnotation = field.getAnnotation(EmbeddedId.class);
				GeneratedValue generatedValueAnnotation = field.getAnnotation(GeneratedValue.class);

				// Fields accept @Id or @EmbeddedId, while the method scan below checks @Id only.
				if (idAnnotation != null || embeddedIdAnnotation != null) {

					if (generatedValueAnnotation != null) {
						naturalPrimaryKey = false;
					}
					else {
						naturalPrimaryKey = true;
					}

					break;
				}
			}

			// If no field with annotation @Id could be found, then try to find
			// a method that has the @Id annotation
			if (naturalPrimaryKey == null) {
				for (final Method method : currentClass.getMethods()) {
					Id idAnnotation = method.getAnnotation(Id.class);
					GeneratedValue generatedValueAnnotation = method.getAnnotation(GeneratedValue.class);

					if (idAnnotation != null) {
						naturalPrimaryKey = false;
						if (generatedValueAnnotation == null) {
							naturalPrimaryKey = true;
						}
						break;
					}
				}
			}

			// Moves up even after a match, but the loop condition then stops, so nothing further
			// is examined.
			currentClass = currentClass.getSuperclass();
		}

		if (naturalPrimaryKey == null) {
			naturalPrimaryKey = false;
		}

		return naturalPrimaryKey;
	}


	/**
	 * Returns the name of the DB table as given in the @Table annotation
	 */
	public static String getTableName(Class<?> clazz) {
		String tableName = null;

		// Without @Table, a class Event yields "EVENT".
		Table t = clazz.getAnnotation(Table.class);
		if (t != null) {
			tableName = t.name();
		}
		else {
			// without @Table the upper-case simple class name is used
			tableName = clazz.getSimpleName().toUpperCase();
		}

		return tableName;
	}

// 	-----------------------------------------------------------------------------------------------------------------------

}
