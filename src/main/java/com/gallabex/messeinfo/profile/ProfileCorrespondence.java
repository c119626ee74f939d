/*
 * Stores a profile's correspondence in its own table, adding nothing to AbstractCorrespondence
 * except a clone() typed as ProfileCorrespondence.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.AbstractCorrespondence;

import jakarta.persistence.Entity;
import jakarta.persistence.Inheritance;
import jakarta.persistence.InheritanceType;
import jakarta.persistence.Table;

@Entity
@Table(name = "PROFILE_CORRESPONDENCE")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ProfileCorrespondence extends AbstractCorrespondence {

	private static final long serialVersionUID = 2L;

	
	/**
	 * Narrows the return type so that callers get a ProfileCorrespondence without a cast.
	 */
	@Override
    public ProfileCorrespondence clone() {
		ProfileCorrespondence clone = (ProfileCorrespondence) super.clone();
		return clone;
	}
	
	
}
