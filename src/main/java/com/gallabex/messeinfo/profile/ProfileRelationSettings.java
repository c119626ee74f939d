/*
 * One public flag, off by default, which ProfileRelation.setRelatedProfile switches on or off as
 * it sets the related profile.
 */
package com.gallabex.messeinfo.profile;

import java.io.Serializable;

/**
 * What is loaded with the relations of a profile: with withRelatedProfile the related profile of
 * each ProfileRelation is filled.
 */
public class ProfileRelationSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean withRelatedProfile = false;


	public ProfileRelationSettings() {
	}

}
