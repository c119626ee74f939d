package com.gallabex.messeinfo.kernel.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.IValueObject;
import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.auth.DisplayUser;

import jakarta.persistence.Transient;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract base class for ValueObjects. It implements the interface
 * {@link IValueObject} and holds the time stamps and users of creation,
 * last change and deletion.
 *
 * @param <PrimaryKeyType>
 */
public abstract class AbstractVO<PrimaryKeyType> implements IValueObject<PrimaryKeyType>  {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());


	/**
	 * Created once at class load for the default locale and shared by all subclasses.
	 */
	protected static final Collator collator = Collator.getInstance();


	/**
	 * The time when the data set has been read. It is only read via
	 * {@link #getReadTime()} and copied by {@link #copyTimeAndUserFrom(AbstractVO)}.
	 */
	protected I18NTimestamp readTime;

	/**
	 * format constant to display only the time of a date
	 */
	public static final int TIME_ONLY = 0;

	/**
	 * format constant to display only the date
	 */
	public static final int DATE_ONLY = 1;

	/**
	 * format constant to display date and time
	 */
	public static final int DATE_AND_TIME = 2;

	/**
	 * format constant to display date and optional time
	 */
	public static final int DATE_AND_TIME_OPTIONAL = 3;

	/**
	 * Creation time. It may be null.
	 */
	public java.util.Date newTime;

	/**
	 * Time of the last change. It may be null.
	 */
	public java.util.Date editTime;

	/**
	 * Deletion time. It may be null.
	 */
	public java.util.Date deleteTime;

	/**
	 * User who created the data set. It may be null.
	 */
	public String newUser;

	/**
	 * User who changed the data set last. It may be null.
	 */
	public String editUser;

	/**
	 * User who deleted the data set. It may be null.
	 */
	public String deleteUser;


	/**
	 * Map for holding arbitrary properties. It is not serialized.
	 */
	private transient Map<Object, Object> transientMap = null;

	/**
	 * the default constructor does nothing special
	 */
	protected AbstractVO() {
	}

	/**
	 * Sets the edit time member to the given value.
	 *
	 * @param editTime
	 *            the date value for the member <code>editTime</code>.
	 */
	protected AbstractVO(Date editTime) {
		this.editTime = editTime;
	}

	/**
	 * Sets the new and edit time and user members to the given values.
	 *
	 * @param newTime
	 *            the date value for the member <code>newTime</code>.
	 * @param editTime
	 *            the date value for the member <code>editTime</code>.
	 * @param newUser
	 *            the user value for the member <code>newUser</code>.
	 * @param editUser
	 *            the user value for the member <code>editUser</code>.
	 */
	protected AbstractVO(Date newTime, Date editTime, String newUser, String editUser) {
		this.newTime = newTime;
		this.newUser = newUser;
		this.editTime = editTime;
		this.editUser = editUser;
	}

	/**
	 * the complete timestamp constructor.
	 *
	 * @param newTime
	 *            the date value for the member <code>newTime</code>.
	 * @param editTime
	 *            the date value for the member <code>editTime</code>.
	 * @param deleteTime
	 *            the date value for the member <code>deleteTime</code>.
	 * @param newUser
	 *            the user value for the member <code>newUser</code>.
	 * @param editUser
	 *            the user value for the member <code>editUser</code>.
	 * @param deleteUser
	 *            the user value for the member <code>deleteUser</code>.
	 */
	protected AbstractVO(Date newTime, Date editTime, Date deleteTime, String newUser, String editUser, String deleteUser) {
		this.newTime = newTime;
		this.editTime = editTime;
		this.deleteTime = deleteTime;
		this.newUser = newUser;
		this.editUser = editUser;
		this.deleteUser = deleteUser;
	}

	protected void copyFrom(AbstractVO<PrimaryKeyType> obj) {
		// Copies the delete fields but not readTime. The Dates are shared references, so mutating
		// one through either object affects both.
		this.newTime = obj.newTime;
		this.editTime = obj.editTime;
		this.deleteTime = obj.deleteTime;
		this.newUser = obj.newUser;
		this.editUser = obj.editUser;
		this.deleteUser = obj.deleteUser;
	}

	/**
	 * Static helper method for converting a collection of VOs in a HashMap with
	 * the keys being the primary keys of the VOs and the values the according
	 * VOs
	 */
	public static <PKType, VType extends AbstractVO<PKType>> HashMap<PKType, VType> abstractVOs2Map(Collection<VType> abstractVOs) {
		// A null collection yields an empty map, never null. For duplicate primary keys only the
		// last VO is kept. A null primary key becomes an ordinary null key, and a null element
		// throws NullPointerException.
		HashMap<PKType, VType> map = null;
		if (abstractVOs != null) {
			map = MapHelper.createHashMap(abstractVOs.size());
			for (VType abstractVO : abstractVOs) {
				map.put(abstractVO.getPrimaryKey(), abstractVO);
			}
		}
		else {
			map = MapHelper.createHashMap(0);
		}
		return map;
	}

	/**
	 * Static helper method for converting a collection of VOs in a LinkedHashMap with
	 * the keys being the primary keys of the VOs and the values the according
	 * VOs
	 */
	public static <PKType, VType extends AbstractVO<PKType>> LinkedHashMap<PKType, VType> abstractVOs2LinkedHashMap(Collection<VType> abstractVOs) {
		// The map's order follows the collection's iteration order. For a repeated key, the entry
		// keeps the position of its first occurrence but holds the last VO: [A(1), B(2), C(1)]
		// gives {1=C, 2=B}.
		LinkedHashMap<PKType, VType> map = null;
		if (abstractVOs != null) {
			map = MapHelper.createLinkedHashMap(abstractVOs.size());
			for (VType abstractVO : abstractVOs) {
				map.put(abstractVO.getPrimaryKey(), abstractVO);
			}
		}
		else {
			map = MapHelper.createLinkedHashMap(0);
		}
		return map;
	}

    /**
     * Returns a List of the PKs of all VOs in the given Collection
     */
    public static <PKType, VType extends AbstractVO<PKType>> List<PKType> getPKs(Collection<VType> abstractVOs) {
        // Unlike the map helpers, this returns null for a null collection. Null elements and null
        // keys are skipped, but duplicates are kept: [A(1), null, B(null), C(1)] gives [1, 1].
        List<PKType> pkList = null;
        if (abstractVOs != null) {
        	pkList = new ArrayList<PKType>(abstractVOs.size());
            for (VType abstractVO : abstractVOs) {
                if (abstractVO != null && abstractVO.getPrimaryKey() != null) {
                    pkList.add(abstractVO.getPrimaryKey() );
                }
            }
        }
        // return null if the collection that has been passed was null
        return pkList;
    }

	/**
	 * Returns the value of the member <code>readTime</code> of this object. It
	 * indicates the time of reading the data set.
	 *
	 * @return the value of <code>readTime</code>.
	 */
	public I18NTimestamp getReadTime() {
		return this.readTime;
	}


    /**
     * Copies the read time and the new and edit time and user from the given VO
     */
    public final void copyTimeAndUserFrom(AbstractVO<PrimaryKeyType> bean) {
        // readTime is copied, but deleteTime and deleteUser are not, the reverse of copyFrom. The
        // Date instances are shared with the source, not cloned.
        this.readTime = bean.readTime;
        this.newTime  = bean.newTime;
        this.newUser  = bean.newUser;
        this.editTime = bean.editTime;
        this.editUser = bean.editUser;
    }


	/**
	 * Clones this VO. The date members are cloned as well.
	 */
	@Override
	public AbstractVO clone() {
		try {
			@SuppressWarnings("unchecked")
			AbstractVO<PrimaryKeyType> clon = (AbstractVO<PrimaryKeyType>) super.clone();
			clon.readTime = readTime;
			clon.newTime = newTime != null ? (Date) newTime.clone() : null;
			clon.editTime = editTime != null ? (Date) editTime.clone() : null;
			clon.deleteTime = deleteTime != null ? (Date) deleteTime.clone() : null;
			return clon;
		}
		catch (CloneNotSupportedException e) {
			// cannot be
		}
		// Reached only after CloneNotSupportedException, in which case the caller gets null.
		return null;
	}

	/**
	 * the implementation of this method depends on the primary key of the
	 * concrete data bean.
	 */
	@Override
	abstract public PrimaryKeyType getPrimaryKey();


	/**
     * Uses {@link #getPrimaryKey()}
     *
     * @deprecated Use {@link #getId()} or {@link #getPrimaryKey()}
    */
    @Deprecated
	public PrimaryKeyType getPK() {
		return getPrimaryKey();
	}

    /**
     * Uses {@link #getPrimaryKey()}
    */
	public PrimaryKeyType getId() {
		return getPrimaryKey();
	}

	/**
	 * Returns the value of the member <code>newTime</code> of this object. The
	 * value may be null.
	 *
	 * @return the date on which the data set was inserted.
	 */
	public java.util.Date getNewTime() {
		return this.newTime;
	}

	/**
	 * Sets the value of the member <code>newTime</code> of this object.
	 *
	 * @param newTime
	 *            the date which should be used.
	 */
    public void setNewTime(java.util.Date newTime) {
        this.newTime = newTime;
    }

    /**
	 * Returns the value of the member <code>editTime</code> of this object. The
	 * value may be null.
	 *
	 * @return the date on which the data set was last changed
	 */
	public java.util.Date getEditTime() {
		return this.editTime;
	}

	/**
	 * Sets the value of the member <code>editTime</code> of this object to the
	 * current date.
	 */
	public void setEditTime() {
		this.editTime = new java.util.Date();
	}

	/**
	 * Sets the value of the member <code>editTime</code> of this object to the
	 * given date.
	 *
	 * @param value
	 *            the date which should be used.
	 */
	public void setEditTime(java.util.Date value) {
		this.editTime = value;
	}

	/**
	 * Returns the value of the member <code>deleteTime</code> of this object.
	 * The value may be null.
	 *
	 * @return the date on which the data set was deleted
	 */
	public java.util.Date getDeleteTime() {
		return this.deleteTime;
	}

	/**
	 * Sets the value of the member <code>deleteTime</code> of this object to
	 * the current date.
	 */
	public void setDeleteTime() {
		this.deleteTime = new java.util.Date();
	}

	/**
	 * Sets the value of member <code>deleteTime</code> for this object.
	 *
	 * @param value
	 *            the date on which the data set was deleted
	 */
	public void setDeleteTime(java.util.Date value) {
		this.deleteTime = value;
	}

	/**
	 * Returns true if the delete time is not null.
	 */
	public boolean isDeleted() {
		// Only deleteTime decides. A deleteUser without a deleteTime still counts as not deleted.
		if (deleteTime != null) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the value of the member <code>newUser</code> of this object. The
	 * value may be null.
	 *
	 * @return the username who created the data set
	 */
	public String getNewUser() {
		return this.newUser;
	}

	/**
	 * Decodes the new user string. Only if {@link #newUser} is not null, a
	 * DisplayUser object is returned for the user who created this data set.
	 *
	 * @return either null or the DisplayUser of the user who created this data
	 *         set
	 */
	public DisplayUser getNewDisplayUser() {
		DisplayUser displayUser = null;
		if (this.newUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.newUser);
		}

		return displayUser;
	}

	/** Does the same as {@link #getNewDisplayUser()}, but returns a String instead. */
	@Transient
	public String getNewDisplayUserStr() {
		// Returns "" rather than null when there is no user. @Transient keeps this derived value
		// out of JPA persistence; the same holds for the edit and delete variants.
		String result = "";
		DisplayUser displayUser = getNewDisplayUser();
		if (displayUser != null){
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Sets the value of the member <code>newUser</code> of this object.
	 *
	 * @param newUser
	 *            the value to set
	 */
	public void setNewUser(String newUser) {
		this.newUser = newUser;
	}

	/**
	 * Returns the value of the member <code>editUser</code> of this object. The
	 * value may be null.
	 *
	 * @return the username who modified the data set last
	 */
	public String getEditUser() {
		return this.editUser;
	}

	/**
	 * Decodes the edit user string. Only if {@link #editUser} is not null, a
	 * DisplayUser object is returned for the user who modified this data set
	 * last.
	 *
	 * @return either null or the DisplayUser of the user who modified this data
	 *         set last
	 */
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;
		if (this.editUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.editUser);
		}
		return displayUser;
	}

	/** Does the same as {@link #getEditDisplayUser()}, but returns a String instead. */
	@Transient
	public String getEditDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getEditDisplayUser();
		if (displayUser != null){
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Sets the value of the member <code>editUser</code> of this object.
	 *
	 * @param editUser
	 *            the value to set
	 */
	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}

	/**
	 * Returns the value of the member <code>deleteUser</code> of this object.
	 * The value may be null.
	 *
	 * @return the username of the user who deleted the data set
	 */
	public String getDeleteUser() {
		return this.deleteUser;
	}

	/**
	 * Decodes the delete user string. Only if {@link #deleteUser} is not null, a
	 * DisplayUser object is returned for the user who deleted this data set.
	 *
	 * @return either null or the DisplayUser of the user who deleted this data
	 *         set
	 */
	public DisplayUser getDeleteDisplayUser() {
		DisplayUser displayUser = null;
		if (this.deleteUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(this.deleteUser);
		}

		return displayUser;
	}


	/** Does the same as {@link #getDeleteDisplayUser()}, but returns a String instead. */
	@Transient
	public String getDeleteDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getDeleteDisplayUser();
		if (displayUser != null){
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Sets the value of the member <code>deleteUser</code> of this object.
	 *
	 * @param deleteUser
	 *            the value to set
	 */
	public void setDeleteUser(String deleteUser) {
		this.deleteUser = deleteUser;
	}

    /**
     * doNothing implementation of the validate method; may be overridden by subclasses.
     */
    @Override
    public void validate() throws InvalidValuesException {
        // return without any validation
    }


	/**
	 * Trims a string
	 *
	 * @param value
	 * @return trimmed version of the given string
	 */
	public static String trim(String value){
		return StringHelper.trim(value);
	}

	/**
	 * Trims the given language string by trimming all contained strings
	 *
	 * @param ls
	 *            the string to trim.
	 */
	public static void trim(LanguageString ls) {
		 if (ls != null) {
			 // Changes the given LanguageString in place; null is ignored.
			 ls.trim();
		 }
	}


	/**
	 * Returns the simple class name followed by the values of all non-static,
	 * non-final fields declared in the concrete class. The values are read via
	 * getters starting with the prefix 'get', 'is' or 'has'. Fields without
	 * such a getter are skipped.
	 *
	 * @return the field values with a \n between them
	 */
	@Override
	public String toString() {
		Class<?> thisClass = this.getClass();
		String className = thisClass.getName();
		int index = className.lastIndexOf('.');
		className = className.substring(index + 1);
		StringBuilder sb = new StringBuilder(className).append('\n');

		// getDeclaredFields covers only the concrete class, so inherited fields, including the
		// times and users here, are not listed. Each field starts with '\n', so the output is
		// "Foo\n\ncity=Bonn" with a blank line after the class name.
		Field[] fields = thisClass.getDeclaredFields();

		for (int idx = 0; idx < fields.length; ++idx) {
			int modifiers = fields[idx].getModifiers();
			// ignore constants
			if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
				try {
					String fieldName = fields[idx].getName();
					Method getter = null;
					try {
						// The getter name is the field name with its first character uppercased,
						// so field "city" needs getCity(), isCity() or hasCity(). getMethod finds
						// only public methods, inherited ones included.
						getter = thisClass.getMethod("get" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1), (Class[]) null);
					}
					catch (NoSuchMethodException e1) {
						try {
							getter = thisClass.getMethod("is" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1), (Class[]) null);
						}
						catch (NoSuchMethodException e2) {
							// If this lookup fails too, its NoSuchMethodException reaches the
							// outer catch and the field is left out.
							getter = thisClass.getMethod("has" + fieldName.toUpperCase().charAt(0) + fieldName.substring(1), (Class[]) null);
						}
					}
					Object value;
					// An exception thrown inside the getter is swallowed the same way, and the
					// field is skipped.
					value = getter.invoke((Object) this, (Object[]) null);
					sb.append('\n').append(fieldName).append("=").append(value);
				}
				// ignore fields that cannot be read but don't abort the entire
				// procedure
				catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException ex) {
				}
			}
		}

		return sb.toString();
	}

	/** hashCode of the primary key, 0 if it is null */
	@Override
	public int hashCode() {
        // The hash follows the primary key, so a VO's key must not change while it sits in a
        // hash-based collection. Otherwise it can no longer be found there.
        PrimaryKeyType pk = this.getPrimaryKey();
        if (pk != null) {
            return pk.hashCode();
        }
        else {
            return 0;
        }
	}

	/**
	 * Equality check based on the class and the primary key. Objects without
	 * primary key are only equal to themselves.
	 */
	@Override
	public boolean equals(Object other) {
        boolean result;
        if (this == other) {
            result = true;
        }
        else if (other == null) {
            result = false;
        }
        else if (this.getClass() != other.getClass()) {
            // Exact class comparison means a subclass instance never equals a parent-class
            // instance with the same key.
            result = false;
        }
        else {
            // with the instanceof operator unnecessary because we tested the class, use brutal cast
            AbstractVO<?> that = (AbstractVO<?>) other;

            // ID, the primary key, is the only information set for a identity
            final PrimaryKeyType thisPK  = this.getPrimaryKey();
            final Object         thatPK  = that.getPrimaryKey();

            // A missing key on either side gives false, so two VOs without keys are equal only if
            // they are the same instance. This matches hashCode returning 0 for them.
            if (thisPK != null && thatPK != null) {
                result = thisPK.equals(thatPK);
            }
            else {
                result = false;
            }
        }

        return result;
	}

    /**
     * Checks if the Collection contains a VO with the given primary key
     */
	public static <VType extends AbstractVO<?>> boolean containsPK(Long primaryKey, Collection<VType> abstractVOs) {
		boolean result = false;
		// The key is a Long, so a VO whose primary key is an Integer or a String never matches. A
		// null key or collection gives false, and a null element throws NullPointerException.
		if (primaryKey != null && abstractVOs != null) {
			for (VType abstractVO : abstractVOs) {
				if (primaryKey.equals( abstractVO.getPrimaryKey() ) ) {
					result = true;
					break;
				}
			}
		}
		return result;
	}


	/**
	 * Lazy getter to get the internal map. If it is null then it is created
	 * automatically.
	 *
	 * @return the internal map
	 */
	private Map<Object, Object> getMap() {
		// The field is transient, so after deserialization it is null and the map is recreated
		// empty. Properties set with put() do not survive serialization.
		if (transientMap == null) {
			transientMap = new HashMap<Object, Object>();
		}
		return transientMap;
	}


	/**
	 * Puts a new arbitrary object/property to the object map. You can use it
	 * like some kind of ad-hoc attribute.
	 *
	 * @param key
	 * @param value
	 */
	public void put(Object key, Object value) {
		getMap().put(key, value);
	}

	/**
	 * Returns the given object/property by the given key, or null if the key is
	 * not in the object map.
	 *
	 * @param key
	 */
	public Object get(Object key) {
		// Returns null both for an absent key and for a key stored with a null value.
		return getMap().get(key);
	}


	/**
	 * Returns a String representation of this instance as created by
	 * {@link VariablesProvider#getVariables}.
	 *
	 * @return the variables of this instance
	 */
	public String variables() {
		return VariablesProvider.getVariables(this);
	}

}
