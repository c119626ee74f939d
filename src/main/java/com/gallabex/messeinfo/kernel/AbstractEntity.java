package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.kernel.data.VariablesProvider;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.LambdaHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.TypeHelper;

import jakarta.persistence.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Hibernate;

/**
 * <p>
 * Abstract super class for all entity classes.
 * </p>
 *
 *
 * @param <PrimaryKeyType>
 *            The type of the primary key of this entity.
 */
public abstract class AbstractEntity<PrimaryKeyType>
implements IEntity<PrimaryKeyType> {

	private static final long serialVersionUID = 1L;

	/**
	 * Collator instance provided for Data Object Sort
	 */
	protected static final Collator collator = Collator.getInstance();


	/**
	 * Arbitrary data that can be attached to this Data Object, e.g. a wrapper
	 * that holds this Data Object, so that the wrapper can be obtained from it.
	 */
	private Object data = null;


	/**
	 * Default constructor.
	 */
	protected AbstractEntity() {
		super();
	}


	/**
	 * Copy-Constructor.
	 * Copies all fields.
	 */
	@SuppressWarnings("unchecked")
	protected AbstractEntity(AbstractEntity other) {
		// Only the data reference is taken over, so both instances share one data object. The
		// transient map starts empty in the copy.
		this.data = other.data;
	}


	/**
	 * Returns a list of all primary keys of the given list of Entities.<br/>
	 *
	 * This method treats null values by omitting them,
	 * as they can occur in operations where <i>outer joins</i> appear.
	 *
	 * @param entityList Must not be <code>null</code>.
	 *
	 * @returns List of primary keys of all entities in the list <code>entityList</code>.
	 *          The list may be empty.
	 */
	public static <PKType> List<PKType> getPrimaryKeyList(Collection<? extends AbstractEntity<PKType>> entityList) {
		// Null primary keys are dropped, so the result can be shorter than entityList.
		List<PKType> primaryKeyList = LambdaHelper.mapOmitNulls(entityList, e -> e.getPrimaryKey());

		return primaryKeyList;
	}


	/**
	 * An alias for {@link #getPrimaryKeyList(Collection)}.
	 */
	public static <PKType> List<PKType> getPKs(Collection<? extends AbstractEntity<PKType>> entityList) {
		return getPrimaryKeyList(entityList);
	}


	/**
	 * Returns primary key of entity or <code>null</code> if entity is <code>null</code>.
	 *
	 * @param entity A possibly <code>null</code> entity.
	 * @return The primary key.
	 */
	public static Object getPrimaryKey(AbstractEntity<?> entity) {
		Object pk = null;
		if (entity != null) {
			pk = entity.getPrimaryKey();
		}
		return pk;
	}


	/**
	 * An alias for {@link #getPrimaryKey(AbstractEntity)}.
	 */
	public static Object getPK(AbstractEntity<?> entity) {
		return getPrimaryKey(entity);
	}


	/**
	 * Returns the hashCode of the primary key.
	 * If the primary key is <code>null</code> a hashCode of 0 is returned.
	 */
	@Override
	public int hashCode() {
		// The hash depends only on the primary key. Changing the key while the entity sits in a
		// hash-based collection makes it unfindable there. All unsaved entities hash to 0.
		PrimaryKeyType pk = getPrimaryKey();
		if (pk != null) {
			return pk.hashCode();
		}
		else {
			return 0;
		}
	}


	/**
	 * {@inheritDoc}
	 */
    @SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public boolean equals(Object obj) {
	    boolean result;

	    // Runtime classes must match exactly, so an instance of a subclass or proxy class is never
	    // equal to an instance of the base class with the same key.
	    if (this == obj) {
	        result = true;
	    }
	    else if (obj == null) {
	        result = false;
	    }
	    else if (getClass() != obj.getClass()) {
	        result = false;
	    }
	    else {
	        AbstractEntity<?> that = (AbstractEntity) obj;
	        PrimaryKeyType thisPK = this.getPrimaryKey();
	        Object thatPK = that.getPrimaryKey();
	        // A null key on either side gives false, so an entity without a key equals only
	        // itself.
	        result = thisPK != null && thatPK != null && thisPK.equals(thatPK);
	    }

	    return result;
	}


	/**
	 * Returns <code>true</code>, if both given entities have the same, not <code>null</code>,
	 * primary key or both primary keys are <code>null</code> (also if the entities are <code>null</code>),
	 * otherwise <code>false</code>.
	 * <p>
	 * Unlike {@link #equals(Object)} the classes of the entities are not compared.
	 * </p>
	 *
	 * @param entity0  Left entity. May be <code>null</code>.
	 * @param entity1  Right entity. May be <code>null</code>.
	 * @return  Returns true, if both primary keys are <code>null</code> or both are the same, not <code>null</code>
	 *  primary key.
	 *
	 * @see #getPrimaryKey(AbstractEntity)
	 * @see #equals(Object)
	 * @see #getPrimaryKey()
	 */
	public static boolean samePrimaryKey(AbstractEntity<?> entity0, AbstractEntity<?> entity1) {
		boolean samePK = false;

		Object pk0 = null;
		if (entity0 != null) {
			pk0 = entity0.getPrimaryKey();
		}

		Object pk1 = null;
		if (entity1 != null) {
			pk1 = entity1.getPrimaryKey();
		}

		if (pk0 != null && pk1 != null) {
			samePK = pk0.equals(pk1);
		}
		else {
			// Unlike equals, two null keys count as the same here, including two null entities.
			samePK = pk0 == null && pk1 == null;
		}

		return samePK;
	}


	/**
	 * Returns a HashMap of entities with the primary keys of the entities as keys.
	 *
	 * @param entityCol  Collection of entities.
	 * @return  Map of entities collected from <code>entityCol</code>. Key is the primary key.
	 *  The returned map is never <code>null</code>; it might be empty.
	 *
	 * @see #getEntityLinkedHashMap(Collection)
	 */
	public static <PKType, VType extends AbstractEntity<PKType>> HashMap<PKType, VType> getEntityMap(Collection<VType> entityCol) {
		HashMap<PKType, VType> hashMap = null;
		if (entityCol != null) {
			hashMap = MapHelper.createHashMap(entityCol.size());
			for (VType entity : entityCol) {
				// Entities with the same key overwrite each other, and the last one wins. A null
				// element throws NullPointerException.
				hashMap.put(entity.getPrimaryKey(), entity);
			}
		}
		else {
			hashMap = MapHelper.createHashMap(0);
		}
		return hashMap;
	}


	/**
	 * Returns a Map of entities with the primary keys of the entities as keys.
	 * The order of the entries is determined by the order of the given entity collection.
	 *
	 * @param entityCol  Collection of entities.
	 * @return  Map of entities collected from <code>entityCol</code>. Key is the primary key.
	 *  The returned map is never <code>null</code>; it might be empty.
	 */
	public static <PKType, VType extends AbstractEntity<PKType>> LinkedHashMap<PKType, VType> getEntityLinkedHashMap(Collection<VType> entityCol) {
		LinkedHashMap<PKType, VType> linkedHashMap = null;
		if (entityCol != null) {
			// A later duplicate key replaces the value but keeps the position of the first
			// occurrence.
			linkedHashMap = MapHelper.createLinkedHashMap(entityCol.size());
			for (VType entity : entityCol) {
				linkedHashMap.put(entity.getPrimaryKey(), entity);
			}
		}
		else {
			linkedHashMap = MapHelper.createLinkedHashMap(0);
		}
		return linkedHashMap;
	}


	/**
	 * Returns metadata of a field based on the JPA metadata of the instance class of <code>this</code>.
	 * @param fieldName The name of a field in <code>this</code>'s instance class.
	 * @return The annotated JPA column metadata of field with name <code>fieldName</code>.
	 * May be <code>null</code>.
	 */
	public Column getColumn(String fieldName) {
		Class<?> someClass = getClass();

		return getColumn(someClass, fieldName);
	}


	/**
	 * Returns metadata of a field of a given class, based on the JPA metadata.
	 * If no metadata for <code>fieldName</code> is found in <code>someClass</code>, then
	 * the super class is searched and so on, until the field is found
	 * or the end of a super classes chain has been reached.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return The annotated JPA column metadata of field with name <code>fieldName</code>.
	 * May be <code>null</code>.
	 */
	public static Column getColumn(Class<?> someClass, String fieldName) {
		Column column = null;

		if (fieldName != null && fieldName.length() > 0) {
			// Methodname = getFieldName()
			StringBuilder methodName = new StringBuilder(fieldName.length() + 3);
			methodName.append("get");
			methodName.append(Character.toUpperCase(fieldName.charAt(0)));
			if (fieldName.length() > 1) {
				methodName.append(fieldName.substring(1));
			}

			try {
				// As long there is no field data or we reached the end of
				// the class hierarchy, search for field and method data
				while (column == null && someClass != Object.class) {

					// Get column from Field
					try {
						Field field = someClass.getDeclaredField(fieldName);
						column = field.getAnnotation(Column.class);
					}
					catch (Exception e) {
						// if the field wasn't found, someClass.getDeclaredField(fieldName)
						// throws an exception, which is ok in this case
					}


					// Get column from method
					if (column == null) {
						try {
							Method method = someClass.getDeclaredMethod(methodName.toString());
							column = method.getAnnotation(Column.class);
						}
						catch (Exception e) {
							// if the method wasn't found, someClass.getDeclaredMethod(methodName)
							// throws an exception, which is ok in this case
						}
					}

					// If no data was found, go to the super class
					if (column == null) {
						someClass = someClass.getSuperclass();
					}
				}
			}
			catch (Exception e) {
				System.err.println(e.getMessage());
				e.printStackTrace();
			}
		}
		else {
			System.err.println("Parameter fieldName must not be null or empty");
		}

		return column;
	}



	/**
	 * Returns the maximum length of the database column of this entity
	 * and the given field.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return Maximum length of database column.
	 */
	public static int getLength(Class<?> someClass, String fieldName) {
		// 255 applies when no @Column is found. A found column reports its own length, which is
		// 255 when unset by JPA default.
		int length = 255;
		Column column = getColumn(someClass, fieldName);

		if (column != null) {
			length = column.length();
		}

		return length;
	}


	/**
	 * Returns if this entity  can be null.
	 *
	 * @param fieldName The name of a field in <code>this</code>'s instance class.
	 * @return <code>true</code>, if field can be null,
	 *         <code>false</code>, if field can not be null and
	 *         <code>null</code>, if no value found.
	 */
	public Boolean isFieldNullable(String fieldName) {
		return this.isFieldNullable(this.getClass(), fieldName);
	}


	/**
	 * Returns if the database column can be null.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return <code>true</code>, if field can be null,
	 *         <code>false</code>, if field can not be null and
	 *         <code>null</code>, if no value found.
	 */
	public static Boolean isFieldNullable(Class<?> someClass, String fieldName) {
		Boolean nullable = null;
		Column column = getColumn(someClass, fieldName);

		if (column != null) {
			nullable = column.nullable();
		}

		return nullable;
	}


	/**
	 * Returns the maximum value of the database column of this entity and
	 * the given field.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return Maximum value of numeric database column.
	 */
	public static long getMax(Class<?> someClass, String fieldName) {
		long max = Long.MAX_VALUE;
		Column column = getColumn(someClass, fieldName);

		if (column != null) {
			int scale = column.scale();
			// Derived from scale: scale 3 gives 10^3 - 1 = 999. Scale 0 (the JPA default) gives 0.
			max =  ((long) Math.pow(10, scale) - 1);
		}

		return max;
	}


	/**
	 * Returns the minimum value of the database column of this entity and
	 * the given field.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return Minimum value of numeric database column.
	 */
	public static long getMin(Class<?> someClass, String fieldName) {
		// Symmetric bound. With no column this is -Long.MAX_VALUE, which still fits in a long.
		return -getMax(someClass, fieldName);
	}


	/**
	 * Returns the maximum value of the database column as type int.
	 *
	 * @param someClass The instance class or one of it's super classes.
	 * @param fieldName The name of a field in <code>someClass</code>'s instance class.
	 * @return Maximum value of numeric database column.
	 *
	 * @see #getMax(Class, String)
	 */
	public static int getMaxAsInt(Class<?> someClass, String fieldName) {
		int maxAsInt = Integer.MAX_VALUE;

		long maxAsLong = getMax(someClass, fieldName);
		// Larger values are clamped. Example: scale 10 gives 9,999,999,999, which stays at
		// Integer.MAX_VALUE.
		if (maxAsLong < maxAsInt) {
			maxAsInt = (int) maxAsLong ;
		}

		return maxAsInt;
	}


	/**
	 * <p>{@inheritDoc}</p>
	 * <p>
	 * The visibility of the inherited protected Object#clone method is raised to public
	 * and the return class is changed to match the actual parent class.
	 * </p>
	 */
	@SuppressWarnings("unchecked")
	@Override
	public AbstractEntity clone() {
		try {
			// Object.clone copies fields shallowly, so the clone shares data and, if already
			// created, the transient map with this instance.
			AbstractEntity<PrimaryKeyType> clone = (AbstractEntity<PrimaryKeyType>) super.clone();
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// cloning is not supported: return null
			return null;
		}
	}


    /**
     * Returns the <code>data</code> property which is used as described at the field.
     */
    public Object getData() {
        return data;
    }


    /**
     * Sets the <code>data</code> property which is used as described at the field.
     */
    public void setData(Object data) {
        this.data = data;
    }



    // Values for transient map

    /**
     * This is a convenience map. It might be used by client to cache transient,
     * often calculated values. It is declared to be transient and will not be serialized.
     *
     */
    private transient Map<Object, Object> transientMap = null;


    private Map<Object, Object> getMap() {
    	// Created lazily. After deserialization the transient field is null again, so cached
    	// values start empty.
    	if (transientMap == null) {
    		transientMap = new HashMap<>();
    	}
		return transientMap;
	}


	/**
     * Stores the <code>value</code> in the internal Map with a given <code>key</code>,
     * so that it can be retrieved using the same <code>key</code>
     * @param key
     * @param value
     */
    public void put(Object key, Object value) {
    	getMap().put(key, value);
    }


    /**
     * Returns the <code>Object</code> with the given key <code>key</code>.
     * For this method to work, the value <code>key</code> has to be inserted before
     * using the {@link #put}.
     * @param key
     * @return the <code>Object</code> with the given <code>key</code>
     */
    public Object get(Object key) {
    	return getMap().get(key);
    }


    /**
	 * @return All variables with values of this entity as a list of entries
	 * of the form "&lt;variable&gt; = &lt;value&gt;".
	 * Every entry is ended and separated by a newline.
	 */
    public String variables() {
		return VariablesProvider.getVariables(this);
    }


	/**
     * Checks if the given <code>object</code> can be cloned.
     * <code>object</code> can be cloned, if <code>object</code> is not null and
     * <code>object</code> is either not a Hibernate class or is initialized.
     *
     * @param object  an object. May be <code>null</code>.
     *
	 * @return true, if {@code object} is neither Null nor a lazy object that is not yet initialized.
	 */
	public static boolean isCloneable(Object object) {
		// Deep-cloning an uninitialized lazy proxy or collection would force it to load, which
		// fails outside an open session. Such objects are passed through instead.
		boolean isCloneable =
			(object != null)
			&&
			(!TypeHelper.isHibernateClass(object)
			 || Hibernate.isInitialized(object))
			;

		return isCloneable;
	}


	/**
	 * Creates a deep clone of <code>collection</code> using {@link CloneHelper}, if <code>collection</code> is
	 * neither NULL nor not initialized lazy-loading yet, otherwise the <code>collection</code> is returned.
	 */
	public static <T> Collection<T> cloneCollection(Collection<T> collection) {
		// When not cloneable, the original reference (or null) comes back, so callers may still
		// hold a shared instance.
		if (isCloneable(collection)) {
			return CloneHelper.deepCloneCollection(collection);
		}
		return collection;
	}

	/**
	 * Creates a deep clone of <code>list</code> using {@link CloneHelper}, if <code>list</code> is
	 * neither NULL nor not initialized lazy-loading yet, otherwise the <code>list</code> is returned.
	 */
	public  static <T> List<T> cloneCollection(List<T> list) {
		if (isCloneable(list)) {
			return CloneHelper.deepCloneList(list);
		}
		return list;
	}

	/**
	 * Creates a deep clone of <code>arrayList</code> using {@link CloneHelper}, if <code>arrayList</code> is
	 * neither NULL nor not initialized lazy-loading yet, otherwise the <code>arrayList</code> is returned.
	 */
	public static <T> ArrayList<T> cloneArrayList(ArrayList<T> arrayList) {
		if (isCloneable(arrayList)) {
			return CloneHelper.deepCloneArrayList(arrayList);
		}
		return arrayList;
	}

	/**
	 * Creates a deep clone of <code>hashSet</code> using {@link CloneHelper}, if <code>hashSet</code> is
	 * neither NULL nor not initialized lazy-loading yet, otherwise the <code>hashSet</code> is returned.
	 */
	public static <T> HashSet<T> cloneHashSet(HashSet<T> hashSet) {
		if (isCloneable(hashSet)) {
			return CloneHelper.deepCloneHashSet(hashSet);
		}
		return hashSet;
	}

	/**
	 * Creates a deep clone of <code>hashMap</code> using {@link CloneHelper}, if <code>hashMap</code> is
	 * neither NULL nor not initialized lazy-loading yet, otherwise the <code>hashMap</code> is returned.
	 */
	public static <K, V> HashMap<K, V>  cloneHashMap(HashMap<K, V> hashMap) throws CloneNotSupportedException {
		if (isCloneable(hashMap)) {
			return CloneHelper.deepCloneHashMap(hashMap);
		}
		return hashMap;
	}

	/**
	 * Creates a deep clone of <code>linkedHashMap</code> using {@link CloneHelper}, if <code>linkedHashMap</code>
	 * is neither NULL nor not initialized lazy-loading yet, otherwise the <code>linkedHashMap</code> is returned.
	 */
	public static <K, V> LinkedHashMap<K, V> cloneLinkedHashMap(LinkedHashMap<K, V> linkedHashMap) throws CloneNotSupportedException {
		if (isCloneable(linkedHashMap)) {
			return CloneHelper.deepCloneLinkedHashMap(linkedHashMap);
		}
		return linkedHashMap;
	}


}
