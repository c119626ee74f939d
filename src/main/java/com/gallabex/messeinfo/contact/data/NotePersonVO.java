package com.gallabex.messeinfo.contact.data;

import com.gallabex.util.EqualsHelper;

import java.io.Serializable;
import java.util.Objects;

public class NotePersonVO implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The integer value for the state of an added object
	 */
	public static final int STATE_ADDED   =  1;

	/**
	 * The integer value for the state of an old object. Please note that this value is 0.
	 */
	public static final int STATE_OLD     =  0;
	
	/**
	 * The integer value for the state of a deleted object
	 */
	public static final int STATE_DELETED = -1;
	

	protected Long personPK;
	
	/**
	 * Defaults to STATE_OLD (0), so a no-arg instance counts as unchanged.
	 */
	protected int state = STATE_OLD;

	
	/**
	 * Leaves personPK null, even though setPersonPK rejects null.
	 */
	public NotePersonVO() {
		
	}
	
	
	/**
	 * State is checked before personPK. Any state other than -1, 0 or 1 throws
	 * IllegalArgumentException, and so does a null personPK.
	 */
	public NotePersonVO(Long personPK, int state) {
		setState(state);
		setPersonPK(personPK);
	}


	public Long getPersonPK() {
		return personPK;
	}

	
	public void setPersonPK(Long personPK) {
		if (personPK == null) {
			throw new IllegalArgumentException("Parameter 'personPK' is null");
		}
		this.personPK = personPK;
	}
	
	
	public int getState() {
		return state;
	}

	
	public void setState(int state) {
		if (state != STATE_ADDED && state != STATE_OLD && state != STATE_DELETED) {
			throw new IllegalArgumentException("Parameter 'state' has invalid value: " + state);
		}
		
		this.state = state;
	}


	@Override
	public boolean equals(Object other) {
		if ( this == other ) {
			return true;
		}
		if (!(other instanceof NotePersonVO)) {
			return false;
		}

		NotePersonVO that = (NotePersonVO) other;

		if (
				EqualsHelper.isEqual(this.personPK, that.personPK) &&
				EqualsHelper.isEqual(this.state, that.state)
		) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return Objects.hash(personPK, state);
	}
}
