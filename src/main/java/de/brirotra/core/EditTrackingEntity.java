/*
 * Extends the creation tracking of NewTrackingEntity with an optimistic-lock version and the time
 * and user of the last edit. On insert JPA calls prePersist, which first runs the superclass
 * stamping and then seeds the edit fields from the creation fields. On each update JPA calls
 * preUpdate, which restamps the edit fields unless doPreUpdate is cleared. The copy and delete
 * hooks run the superclass step first, so creation and edit values are moved or cleared together.
 */
package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.auth.DisplayUser;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

@MappedSuperclass
public abstract class EditTrackingEntity<PK> extends NewTrackingEntity<PK> implements IEditTrackingEntity {

	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public final static FieldMetadata VERSION     = new FieldMetadata(CLASS, "version");
	public final static FieldMetadata EDIT_TIME   = new FieldMetadata(CLASS, "editTime");
	public final static FieldMetadata EDIT_USER   = new FieldMetadata(CLASS, "editUser");


	/**
	 * Not persisted; setting it to false makes preUpdate leave editTime and editUser untouched on
	 * the next update.
	 */
	@Transient
	protected boolean doPreUpdate = true;

	/**
	 * JPA optimistic-lock version, maintained by the persistence provider on each update and
	 * copied or cleared along with the edit fields.
	 */
	@jakarta.persistence.Version
	protected Long version;

	@Column(name= "EDIT_TIME")
	protected I18NTimestamp editTime;

	@Size(max = 200)
	@Column(name= "EDIT_USER")
	protected String editUser;


	protected EditTrackingEntity() {
	}


	@Override
	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		super.copyTrackingValuesFrom(sourceEntity);

		// A source that only tracks creation leaves this entity's version and edit fields
		// unchanged.
		if (sourceEntity instanceof EditTrackingEntity) {
			copyEditTrackingValuesFrom( (EditTrackingEntity<?>) sourceEntity);
		}
	}


	private void copyEditTrackingValuesFrom(EditTrackingEntity<?> sourceEntity) {
		version = sourceEntity.version;
		editTime = sourceEntity.editTime;
		editUser = sourceEntity.editUser;
	}


	@Override
	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		super.copyTrackingValuesTo(targetEntity);

		if (targetEntity instanceof EditTrackingEntity) {
			copyEditTrackingValuesTo( (EditTrackingEntity<?>) targetEntity);
		}
	}


	private void copyEditTrackingValuesTo(EditTrackingEntity<?> targetEntity) {
		targetEntity.version 	= version;
		targetEntity.editTime 	= editTime;
		targetEntity.editUser 	= editUser;
	}


	@Override
	protected void deleteTrackingValues() {
		super.deleteTrackingValues();

		version		= null;
		editTime	= null;
		editUser	= null;
	}


	public Long getVersion() {
		return version;
	}


	@Override
	public I18NTimestamp getEditTime() {
		return editTime;
	}


	@Override
	public String getEditUser() {
		return editUser;
	}





	@Transient
	public DisplayUser getEditDisplayUser() {
		DisplayUser displayUser = null;
		if (editUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(editUser);
		}
		return displayUser;
	}


	@Transient
	public String getEditDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getEditDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}


	@Override
	@PrePersist
	public void prePersist() {
		super.prePersist();

		// This runs after the superclass has stamped newTime and newUser, so a fresh entity starts
		// with edit fields equal to its creation fields, while values set beforehand are kept.
		if (editTime == null) {
			editTime = newTime;
		}

		if (editUser == null) {
			editUser = newUser;
		}
	}


    @PreUpdate
    public void preUpdate() {
		// Each update overwrites the edit time and user, even if they were set by hand.
		if (doPreUpdate) {
			editTime = I18NTimestamp.now();
			editUser = getCurrentUserBean().getUser();
		}
    }

}
