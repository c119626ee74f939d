package de.brirotra.core;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

/**
 * Adds delete tracking. The columns are insertable = false, so they are left out of inserts and
 * only ever written by updates.
 */
@MappedSuperclass
public abstract class DeleteTrackingEntity<PK>
extends EditTrackingEntity<PK>
implements IDeleteTrackingEntity
{
	private static final long serialVersionUID = 1L;


	/**
	 * The class this code is declared in, used for the field metadata.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Metadata of the field <code>deleteTime</code>.
	 */
	public static final FieldMetadata DELETE_TIME = new FieldMetadata(CLASS, "deleteTime");

	/**
	 * Metadata of the field <code>deleteUser</code>.
	 */
	public static final FieldMetadata DELETE_USER = new FieldMetadata(CLASS, "deleteUser");

	/**
	 * Time when the entity was deleted
	 */
	@Column(name = "DELETE_TIME", insertable = false)
	protected I18NTimestamp deleteTime;


	/**
	 * User who deleted the entity.
	 */
	@Column(name = "DELETE_USER", insertable = false)
	@Size(max = 200)
	protected String deleteUser;


	/**
	 * Default constructor
	 */
	protected DeleteTrackingEntity() {}


	// - copyValues -----------------------------------------------------------------------------------------------

	@Override
	protected void copyTrackingValuesFrom(AbstractEntity<?> sourceEntity) {
		// Superclass values are copied first. A source that is not a DeleteTrackingEntity leaves
		// deleteTime and deleteUser of this entity unchanged.
		super.copyTrackingValuesFrom(sourceEntity);
		if (sourceEntity instanceof DeleteTrackingEntity) {
			copyDeleteTrackingValuesFrom((DeleteTrackingEntity) sourceEntity);
		}
	}


	/**
	 * Copies <code>deleteTime</code> and <code>deleteUser</code> member variables of
	 * <code>sourceEntity</code> to <code>this</code>.
	 */
	private void copyDeleteTrackingValuesFrom(DeleteTrackingEntity<?> sourceEntity) {
		this.deleteTime = sourceEntity.deleteTime;
		this.deleteUser = sourceEntity.deleteUser;
	}


	@Override
	protected void copyTrackingValuesTo(AbstractEntity<?> targetEntity) {
		super.copyTrackingValuesTo(targetEntity);
		// Same rule in the other direction: a target without delete tracking only receives the
		// superclass values.
		if (targetEntity instanceof DeleteTrackingEntity) {
			copyDeleteTrackingValuesTo((DeleteTrackingEntity) targetEntity);
		}
	}


	private void copyDeleteTrackingValuesTo(DeleteTrackingEntity<?> targetEntity) {
		targetEntity.deleteTime = this.deleteTime;
		targetEntity.deleteUser = this.deleteUser;
	}


	// - deleteValues ------------------------------------------------------------------------------------------------

	/**
	 * Clears the tracking member variables of the entity.
	 *
	 * <B> ATTENTION: Overriding methods must call super.deleteTrackingValues()!</B>
	 **/
	@Override
	protected void deleteTrackingValues() {
		super.deleteTrackingValues();

		// Clearing both fields makes isDeleted() return false afterwards.
		deleteTime = null;
		deleteUser = null;
	}


	// - getDeleteTime, getDeleteUser, isDeleted ---------------------------------------------------------------------

	@Override
	public I18NTimestamp getDeleteTime() {
		return deleteTime;
	}


	@Override
	public String getDeleteUser() {
		return deleteUser;
	}


	@Override
	public boolean isDeleted() {
		// Either field alone marks the entity as deleted.
		if (deleteTime == null && deleteUser == null) {
			return false;
		}
		return true;
	}

}
