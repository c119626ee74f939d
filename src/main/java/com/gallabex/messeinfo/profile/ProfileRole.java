/*
 * JPA entity for the PROFILE_ROLE table that holds only a name; validate gathers problems into one
 * InvalidValuesException and throws it only when at least one check failed.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.HistoricalEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * A role a profile can have (see Profile.hasRole), identified by its name.
 */
@Entity
@Table(name = "PROFILE_ROLE")
public class ProfileRole extends HistoricalEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Capped at 100 characters by the column constraint.
	 */
	@Column(name = "NAME")
	@NotNull
	@Size(max = 100)
	protected String name;


	/**
	 * No-argument constructor that JPA needs when loading rows.
	 */
	public ProfileRole() {
	}


	/**
	 * Sets the inherited id directly; validate does not require an id.
	 */
	public ProfileRole(Long id, String name) {
		this.id = id;
		this.name = name;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	@Override
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		// The name is the only rule checked; the id is not checked.
		InvalidValue.checkString(ive, this, "name");
		if (ive.count() != 0) {
			throw ive;
		}
	}


	@Override
	public ProfileRole clone() {
		return (ProfileRole) super.clone();
	}


	@Override
	public String toString() {
		return "ProfileRole [id=" + id + ", name=" + name + "]";
	}

}
