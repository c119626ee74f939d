package com.gallabex.messeinfo.kernel;

import com.gallabex.messeinfo.contact.AbstractPerson;
import com.gallabex.util.MapHelper;

import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.Temporal;
import jakarta.persistence.TemporalType;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This abstract base class supports entities that are not really deleted from the DB
 * but only marked as "deleted".
 *
 * Deletion can be initiated just by setting deleteTime and deleteUser of the
 * entity and then performing a normal update.
 *
 * If an entity should disappear from any results that are returned for display
 * purpose, client code must check whether deleteTime or deleteUser are not
 * <code>null</code>.
 */
@MappedSuperclass
public abstract class HistoricalEntity extends AbstractEntity2<Long> implements IEntity3 {
	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields HistoricalEntity itself, even when a subclass is loaded, so the
	 * metadata below always names fields declared in this class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public final static FieldMetadata ID = new FieldMetadata(CLASS, "id");
	public final static FieldMetadata DELETE_TIME = new FieldMetadata(CLASS, "deleteTime");
	public final static FieldMetadata DELETE_USER = new FieldMetadata(CLASS, "deleteUser");


	@Id
	@Column(name="ID")
	protected Long id;

	@Column(name="DELETE_TIME")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date deleteTime;

	@Column(name="DELETE_USER")
	@Size(max=200)
	protected String deleteUser;

	protected HistoricalEntity() {
		super();
	}

	/**
	 * Copies the audit times and users but never assigns id, so the copy does not carry the other
	 * entity's primary key from this constructor.
	 */
	protected HistoricalEntity(HistoricalEntity other) {
		super(other);
		this.newTime = other.newTime;
		this.editTime = other.editTime;
		this.deleteTime = other.deleteTime;
		this.newUser = other.newUser;
		this.editUser = other.editUser;
		this.deleteUser = other.deleteUser;
	}


	protected HistoricalEntity(final Date newTime, final Date editTime, final Date deleteTime, final String newUser,
			final String editUser, final String deleteUser) {
		this.newTime = newTime;
		this.editTime = editTime;
		this.deleteTime = deleteTime;
		this.newUser = newUser;
		this.editUser = editUser;
		this.deleteUser = deleteUser;
	}

	@Override
	@Transient
	public Long getPrimaryKey() {
		return this.id;
	}

	public Long getID() {
		return this.id;
	}

	@Transient
	public Long getId() {
		return this.id;
	}

	public void setID(final Long value) {
		this.id = value;
	}

	@Override
	public Date getDeleteTime() {
		return this.deleteTime;
	}

	/**
	 * Sets deleteTime. Does not perform an update!
	 */
	@Override
	public void setDeleteTime(final Date deleteTime) {
		this.deleteTime = deleteTime;
	}

	@Override
	public String getDeleteUser() {
		return this.deleteUser;
	}

	/**
	 * @return The current deleteUser transformed to DisplayUser. Null if user
	 *         is not set.
	 */
	@Transient
    public DisplayUser getDeleteDisplayUser() {
        DisplayUser displayUser = null;
        // A null deleteUser yields null without attempting to decode it.
        if (this.deleteUser != null) {
            displayUser = DisplayUser.fromEncodedDisplayUser(this.deleteUser);
        }
        return displayUser;
    }

    @Transient
    public String getDeleteDisplayUserStr() {
        // Returns an empty string, never null, when no delete user is set, so callers can display
        // the result directly.
        String result = "";
        DisplayUser displayUser = getDeleteDisplayUser();
        if (displayUser != null) {
            result = displayUser.getString();
        }
        return result;
    }

	/**
	 * Sets deleteUser. Does not perform an update!
	 */
	@Override
	public void setDeleteUser(final String deleteUser) {
		this.deleteUser = deleteUser;
	}

	/**
	 * Same fields as copyTimeAndUserFrom except readTime, which is left unchanged here; id is not
	 * copied either.
	 */
	public void copyFrom(HistoricalEntity otherEntity) {
		this.newTime = otherEntity.newTime;
		this.newUser = otherEntity.newUser;
		this.editTime = otherEntity.editTime;
		this.editUser = otherEntity.editUser;
		this.deleteTime = otherEntity.deleteTime;
		this.deleteUser = otherEntity.deleteUser;
	}

	/**
	 * Copy the time and user information from another {@link HistoricalEntity}
	 * to this entity.
	 *
	 * <b>does not</b> copy {@link #id}.
	 */
	public final void copyTimeAndUserFrom(HistoricalEntity otherEntity) {
	    // readTime is the only field this method copies beyond copyFrom.
	    this.readTime = otherEntity.readTime;

		this.newTime = otherEntity.newTime;
		this.newUser = otherEntity.newUser;
		this.editTime = otherEntity.editTime;
		this.editUser = otherEntity.editUser;
		this.deleteTime = otherEntity.deleteTime;
		this.deleteUser = otherEntity.deleteUser;
	}

   /**
    * Throws on a null collection. A null element throws NullPointerException, and with duplicate
    * primary keys the later element replaces the earlier one.
    */
   public static <VType extends HistoricalEntity> HashMap<Long, VType> abstractEntities3Map(Collection<VType> abstractEntities) {
        if (abstractEntities == null) {
            throw new IllegalArgumentException("Parameter 'abstractEntities' is null.");
        }

        HashMap<Long, VType> map = MapHelper.createHashMap(abstractEntities.size());
        for (VType abstractEntity : abstractEntities) {
            map.put(abstractEntity.getPrimaryKey(), abstractEntity);
        }

        return map;
    }

	/**
	 * <b>Do not call this method directly!</b> It is called by the entity manager.
	 */
	@Override
	@PreUpdate
	public void preUpdate() {
		// When the entity is marked as deleted, the edit time is not updated
		if (this.deleteTime == null && this.deleteUser == null) {
			// Either delete field on its own counts as deleted; only when both are null does the
			// superclass update logic run.
			super.preUpdate();
		}
	}

    /**
     * Returns null, not an empty list, for null input. Null persons and persons without an ID are
     * skipped, and order is preserved.
     */
    public static List<Long> getIDs(Collection<? extends AbstractPerson> abstractPersonList) {
        List<Long> idList = null;

        if (abstractPersonList != null) {
            idList = new ArrayList<Long>(abstractPersonList.size());

            for (AbstractPerson abstractPerson : abstractPersonList) {
                if (abstractPerson != null) {
                    Long id = abstractPerson.getID();
                    if (id != null) {
                        idList.add(abstractPerson.getID());
                    }
                }
            }
        }

        return idList;
    }

}
