/*
 * Couples two profile keys and a relation type with an optional loaded related profile, and keeps
 * the relation's settings flag in step with whether that profile is set.
 */
package com.gallabex.messeinfo.profile;

import java.io.Serializable;

/**
 * A relation of a profile to another profile, e.g. an assistant, named by its type. The related
 * profile is filled where the ProfileRelationSettings ask for it.
 */
public class ProfileRelation implements Serializable {

	private static final long serialVersionUID = 1L;

	protected Long profilePK;

	protected Long relatedProfilePK;

	protected String relationType;

	protected Profile relatedProfile;

	/**
	 * How this relation was loaded; Profile.initSettings takes it over.
	 */
	protected ProfileRelationSettings profileRelationSettings = new ProfileRelationSettings();


	public ProfileRelation() {
	}


	public ProfileRelation(Long profilePK, Long relatedProfilePK, String relationType) {
		this.profilePK = profilePK;
		this.relatedProfilePK = relatedProfilePK;
		this.relationType = relationType;
	}


	public Long getProfilePK() {
		return profilePK;
	}


	public Long getRelatedProfilePK() {
		return relatedProfilePK;
	}


	public String getRelationType() {
		return relationType;
	}


	public Profile getRelatedProfile() {
		return relatedProfile;
	}


	public void setRelatedProfile(Profile relatedProfile) {
		this.relatedProfile = relatedProfile;
		// Recomputed on every call: setRelatedProfile(p) turns the flag on, and
		// setRelatedProfile(null) turns it off again.
		this.profileRelationSettings.withRelatedProfile = relatedProfile != null;
	}


	public ProfileRelationSettings getProfileRelationSettings() {
		return profileRelationSettings;
	}

}
