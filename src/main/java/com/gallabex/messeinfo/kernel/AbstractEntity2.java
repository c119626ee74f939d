package com.gallabex.messeinfo.kernel;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.MapHelper;

import de.brirotra.auth.CurrentUser;
import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PostLoad;
import jakarta.persistence.PostPersist;
import jakarta.persistence.PostUpdate;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.persistence.Version;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Abstract super class for all entity classes that have the fields
 * <ul>
 *  <li>newTime</li>
 *  <li>newUser</li>
 *  <li>editTime</li>
 *  <li>editUser</li>
 *  </ul>
 * <p>
 * Furthermore, it has a so called "version" property "editTime" which is used for optimistic locking.
 * </p>
 * <p>
 * This class implements the {@link IEntity} interface
 * which declares a few standard methods like {@link #getPrimaryKey()} and {@link #equals(Object)}
 * that lazily are used through this code base.
 * If an entity class doesn't extend any of the other abstract kernel entity classes,
 * it should extend this class.
 * </p>
 * <p>
 * The type parameter {@code PrimaryKeyType} states which is the type of the primary key.
 * It allows us to use generics based on the {@link IEntity} interface.
 * </p>
 * <p>
 * The subclasses must declare a method that is annotated with {@code @Id}, e.g.
 * </p>
 * &#64;Id<br/>
 * public Long getId() {<br/>
 * return id;<br/>
 * }
 *
 *
 * @param <PrimaryKeyType>
 *            The type of the primary key of this entity.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class AbstractEntity2<PrimaryKeyType>
extends AbstractEntity<PrimaryKeyType>
implements IEntity2<PrimaryKeyType> {

	private static final long serialVersionUID = 1L;

    /**
     * Resolves to AbstractEntity2 itself, so the metadata below refers to fields declared in this
     * class, not in subclasses.
     */
    private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    /**
     * Metadata for the field {@link #newTime}
     */
    public static final FieldMetadata NEW_TIME = new FieldMetadata(CLASS, "newTime");

    /**
     * Metadata for the field {@link #newUser}
     */
    public static final FieldMetadata NEW_USER = new FieldMetadata(CLASS, "newUser");

    /**
     * Metadata for the field {@link #editTime}
     */
    public static final FieldMetadata EDIT_TIME = new FieldMetadata(CLASS, "editTime");

    /**
     * Metadata for the field {@link #editUser}
     */
    public static final FieldMetadata EDIT_USER = new FieldMetadata(CLASS, "editUser");



	@Column(name="NEW_TIME")
    @Temporal(TemporalType.TIMESTAMP)
    @NotNull
	protected Date newTime;

	@Column(name="NEW_USER")
	@Size(max=200)
	@NotNull
	protected String newUser;

	/**
	 * This is the optimistic-lock version. checkSameEntitiesSameEditTimes relies on it to detect
	 * modified entities.
	 */
	@Column(name="EDIT_TIME")
	@NotNull
	@Version
    @Temporal(TemporalType.TIMESTAMP)
	protected Date editTime;

	@Column(name="EDIT_USER")
	@Size(max=200)
	@NotNull
	protected String editUser;


	// Helper fields

	/**
	 * @see {@link #getReadTime()}
	 */
    @Transient
	protected I18NTimestamp readTime;


	/**
	 * Default constructor.
	 */
	protected AbstractEntity2() {
		super();
	}


	/**
	 * Copy-Constructor.
	 * Copies all fields.
	 */
	@SuppressWarnings("unchecked")
	protected AbstractEntity2(AbstractEntity2<?> other) {
		super(other);
		this.newTime  = other.newTime;
		this.newUser  = other.newUser;
		this.editTime = other.editTime;
		this.editUser = other.editUser;
	}


	/**
	 * Parameter order is times first, then users, which differs from the field order.
	 */
	protected AbstractEntity2(Date newTime, Date editTime, String newUser, String editUser) {
		super();
		this.newTime = newTime;
		this.editTime = editTime;
		this.newUser = newUser;
		this.editUser = editUser;
	}


	/**
	 * @see IEntity2#getNewTime()
	 */
	@Override
	public Date getNewTime() {
		return newTime;
	}


	/**
	 * @see IEntity2#setNewTime(java.util.Date)
	 */
	@Override
	public void setNewTime(Date newTime) {
		this.newTime = newTime;
	}


	/**
	 * @see IEntity2#getNewUser()
	 */
	@Override
	public String getNewUser() {
		return newUser;
	}


	/**
	 * Builds the new {@link DisplayUser} instance based on the value of the <code>newUser</code> property
	 * of this Entity.
	 * @return {@link DisplayUser} or <code>null</code> if new User is undefined.
	 */
	public DisplayUser getNewDisplayUser() {
		DisplayUser displayUser = null;

		if (newUser != null) {
			// newUser holds an encoded display user, not a plain name.
			displayUser = DisplayUser.fromEncodedDisplayUser(newUser);
		}

		return displayUser;
	}


	/**
	 * Builds a String describing the new user of this Entity for being displayed. <br/>
	 * The returned Strings are intended to be text representations of user names only.
	 * As far as this method is concerned, the String mustn't contain references to these users, like
	 * <code>&lt;a href="..."</code><br/>
	 *
	 * The method is supposed to work even in cases where some attributes of the instance are not yet set.
	 * The handling of <code>null</code> values can be handled by the methods that build the Strings
	 * used by this method.
	 *
	 * @return a String describing the user who created this Entity. Is never <code>null</code>.
	 */
	public String getNewDisplayUserStr() {
		String result = "";

		DisplayUser displayUser = getNewDisplayUser();

		if (displayUser != null) {
			result = displayUser.getString();
		}

		return result;
	}


	/**
	 * @see IEntity2#setNewUser(String)
	 */
	@Override
	public void setNewUser(String newUser) {
		this.newUser = newUser;
	}


	/**
	 * @see IEntity2#getEditTime()
	 */
	@Override
	public Date getEditTime() {
		return editTime;
	}


	/**
	 * @see IEntity2#setEditTime(java.util.Date)
	 */
	@Override
	public void setEditTime(Date editTime) {
		this.editTime = editTime;
	}


	/**
	 * @see IEntity2#getEditUser()
	 */
	@Override
	public String getEditUser() {
		return editUser;
	}


	/**
	 * Builds the edit {@link DisplayUser} instance based on the value of the <code>editUser</code> property
	 * of this Entity.
	 * @return {@link DisplayUser} or <code>null</code> if edit User is undefined.
	 */
	@Transient
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;

		if (editUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(editUser);
		}

		return displayUser;
	}


	/**
	 * Builds a String describing the edit user of this Entity for being displayed. <br/>
	 * The returned Strings are intended to be text representations of user names only.
	 * As far as this method is concerned, the String mustn't contain references to these users, like
	 * <code>&lt;a href="..."</code><br/>
	 *
	 * The method is supposed to work even in cases where some attributes of the instance are not yet set.
	 * The handling of <code>null</code> values can be handled by the methods that build the Strings
	 * used by this method.
	 *
	 * @return a String describing the edit user responsible for the last change. Is never <code>null</code>.
	 */
	public String getEditDisplayUserStr() {
		String result = "";

		DisplayUser displayUser = getEditDisplayUser();

		if (displayUser != null) {
			result = displayUser.getString();
		}

		return result;
	}


	/**
	 * @see IEntity2#setEditUser(String)
	 */
	@Override
	public void setEditUser(String editUser) {
		this.editUser = editUser;
	}

	/**
	 * Same effect as copyTimeAndUserFrom, but subclasses may override this one.
	 */
	public void copyFrom(AbstractEntity2<PrimaryKeyType> that) {
		this.newTime = that.newTime;
		this.newUser = that.newUser;
		this.editTime = that.editTime;
		this.editUser = that.editUser;
	}


	/**
	 * Copies new time, new user, edit time and edit user from the given entity.
	 */
	public final void copyTimeAndUserFrom(AbstractEntity2<PrimaryKeyType> that) {
		this.newTime = that.newTime;
		this.newUser = that.newUser;
		this.editTime = that.editTime;
		this.editUser = that.editUser;
	}


	/**
	 * Returns a HashMap of <code>abstractEntities</code> with the primary keys of the entities as keys.
	 *
	 * @param abstractEntities  Collection of entities.
	 * @return  Map of entities collected from <code>abstractEntities</code>. Key is the primary key.
	 *
	 */
	public static <PKType, VType extends AbstractEntity2<PKType>> HashMap<PKType, VType> abstractEntities2Map(Collection<VType> abstractEntities) {
		// Unlike getEntityMap, a null collection is rejected here.
		if (abstractEntities == null) {
			throw new IllegalArgumentException("Parameter 'abstractEntities' is null.");
		}

		HashMap<PKType, VType> map = MapHelper.createHashMap(abstractEntities.size());
		for (VType appointment : abstractEntities) {
			// Duplicate keys collapse into one entry. The size check in
			// checkSameEntitiesSameEditTimes relies on this.
			map.put(appointment.getPrimaryKey(), appointment);
		}
		return map;
	}


	/**
	 * Compare two collections of {@link AbstractEntity2}. They are considered to be equal in case that both collections
	 * contains the same entities identified by their primary keys (i.e. same size and same objects with same
	 * primary keys in the collection ). Note, that only the primary key and the Edit Time are compared within an entity
	 * to a primary key with the same value in the other collection.
	 *
	 * @param entityCol0  Collection of entities to compare.
	 * @param entityCol1  Collection of entities to compare.
	 *
	 * @return true if both collection are equal, otherwise false
	 */
	public static boolean checkSameEntitiesSameEditTimes(Collection<? extends AbstractEntity2> entityCol0,
			Collection<? extends AbstractEntity2> entityCol1) {

		// If the same collection is given. >> success
		if (entityCol0 == entityCol1) {
			return true;
		}

		// if both collection are empty >> success
		if (CollectionsHelper.empty(entityCol0) && CollectionsHelper.empty(entityCol1)) {
			return true;
		}

		// if only one collection is empty >> failure
		if (!CollectionsHelper.empty(entityCol0) && CollectionsHelper.empty(entityCol1)
				|| CollectionsHelper.empty(entityCol0) && !CollectionsHelper.empty(entityCol1)) {
			return false;
		}

		// if collections are of different size >> failure
		if (entityCol0.size() != entityCol1.size()) {
			return false;
		}

		Map<Object, ? extends AbstractEntity2> entity0PKMap = AbstractEntity2.abstractEntities2Map(entityCol0);
		Map<Object, ? extends AbstractEntity2> entity1PKMap = AbstractEntity2.abstractEntities2Map(entityCol1);

		// if collections have different primary keys or not enough distinct primary keys >> failure
		if (entity0PKMap.size() != entity1PKMap.size()) {
			return false;
		}

		for (AbstractEntity2 entity1 : entityCol1) {
			AbstractEntity2 entity0 = entity0PKMap.get(entity1.getPrimaryKey());

			// if entity0 not set -> not contained in collection entityCol0 >> failure
			if (entity0 == null) {
				return false;
			}
			else {
				// if entities to not have the same edit time -> entity has been modified >> failure
				Date editTime0 = entity0.getEditTime();
				Date editTime1 = entity1.getEditTime();
				// Different version timestamps mean the entity was changed in between.
				if (!EqualsHelper.isEqual(editTime0, editTime1)) {
					return false;
				}
			}
		}

		return true;
	}


	/**
	 * The name used by JNDI to identify {@link CurrentUser} on Jboss server.
	 */
	private static final String CURRENT_USER_BEAN_LOOKUP_NAME =
		"java:app/brirotra-ejb-impl/" + CurrentUser.class.getSimpleName() +
		"!" + CurrentUser.class.getName();


	/**
	 * @return the {@link CurrentUser} of the current server session
	 * @throws RuntimeException if the bean could not be looked up
	 */
	protected CurrentUser getCurrentUserBean() {
		try {
			Hashtable<String, String> jndiProperties = new Hashtable<>();
			jndiProperties.put(Context.URL_PKG_PREFIXES, "org.jboss.ejb.client.naming");
			final Context context = new InitialContext(jndiProperties);

			final CurrentUser currentUser = (CurrentUser) context.lookup(CURRENT_USER_BEAN_LOOKUP_NAME);
			return currentUser;
        } catch (NamingException e) {
            // Called from the persistence callbacks, so a lookup failure aborts the insert or
            // update and marks the transaction for rollback.
            throw new RuntimeException(e);
        }
	}


	public I18NTimestamp getReadTime() {
		return readTime;
	}


	/**
	 * Refreshed after every load, insert and update, so it marks when this instance last matched
	 * the database.
	 */
	@PostLoad
	@PostPersist
	@PostUpdate
	private void setReadTime() {
		readTime = I18NTimestamp.now();
	}


	/**
	 * Callback method from the persistence framework.<br/>
	 */
	@PrePersist
    public void prePersist() {

		// Wenn newTime nicht gesetzt, hole jetzt aktuelle Uhrzeit
		if (newTime == null) {
			// newTime is set before editTime so that editTime can take it over. Both fields then
			// refer to the same Date instance.
			Date now = new Date();
			// Beim naechsten Mal ist newTime gesetzt
			setNewTime(now );
		}

		// Wenn editTime nicht gesetzt, setze dieselbe Uhrzeit
		if (editTime == null) {
			setEditTime(newTime);
		}

		// The user bean is looked up only when newUser is missing. An entity with both users
		// preset persists without any JNDI lookup.
		if (newUser == null) {
			String user = getCurrentUserBean().getEncodedDisplayUser();

			// Beim naechsten Mal ist newUser gesetzt
			setNewUser(user);
		}

		// Wenn editUser nicht gesetzt, setze denselben Benutzer
		if (editUser == null) {
			// Runs after newUser has been filled, so editUser never stays null here.
			setEditUser(newUser);
		}
    }


	/**
	 * Callback method from the persistence framework
	 * Sets time and user
	 */
	@PreUpdate
    public void preUpdate() {
		// Always overwrites edit time and edit user, even if the caller set them, and always needs
		// the user bean.
		Date now  = new Date();
		setEditTime(now);

		String user = getCurrentUserBean().getEncodedDisplayUser();

		setEditUser(user);
    }


}
