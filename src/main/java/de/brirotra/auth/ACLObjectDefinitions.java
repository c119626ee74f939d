/*
 * Defines the fixed catalogue of ACLObject constants and the short constraint type codes they use,
 * and looks them up by object name. getACLObject fills a name-to-object map from ACL_OBJECTS on
 * its first call and answers every later lookup from that map. Because the method is synchronized,
 * the map is built once and never read while it is half filled. A new constant can only be found
 * by name once it is also added to ACL_OBJECTS.
 */
package de.brirotra.auth;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ACLObjectDefinitions implements Serializable {

	private static final long serialVersionUID = 1L;

	// Constraint types
	public static final String CONSTRAINT_TYPE_EVENT             = "e";
	public static final String CONSTRAINT_TYPE_PROFILE           = "pr";
	public static final String CONSTRAINT_TYPE_PARTICIPANT       = "pa";
	public static final String CONSTRAINT_TYPE_PERSON_LINK       = "pl";
	public static final String CONSTRAINT_TYPE_HOTEL             = "h";
	public static final String CONSTRAINT_TYPE_PROGRAMME_POINT   = "pp";
	public static final String CONSTRAINT_TYPE_HOTEL_CONTINGENT  = "hc";
	public static final String CONSTRAINT_TYPE_REPORT            = "r";

	// Object for Applications
	public static final ACLObject APPLICATION = new ACLObject("Application", null);

	public static final ACLObject ADMINISTRATION = new ACLObject("Administration", null);

	public static final ACLObject USER_ACCOUNT = new ACLObject("UserAccount", null);

	public static final ACLObject USER_GROUP = new ACLObject("UserGroup", null);

	public static final ACLObject ACL = new ACLObject("ACL", null);

	/**
	 * An empty array, unlike the null used above, makes this object unequal to one with the same
	 * name and null constraint types.
	 */
	public static final ACLObject PROFILE_MASTER_DATA = new ACLObject("ProfileMasterData", new String[]{});

	/**
	 * Profile is the one object here with two constraint type codes, profile and person link.
	 */
	public static final ACLObject PROFILE = new ACLObject("Profile", new String[]{CONSTRAINT_TYPE_PROFILE, CONSTRAINT_TYPE_PERSON_LINK});

	// Object for Events
	public static final ACLObject EVENT_FULL = new ACLObject("EventFull", new String[]{CONSTRAINT_TYPE_EVENT});

	public static final ACLObject EVENT = new ACLObject("Event", new String[]{CONSTRAINT_TYPE_EVENT});

	public static final ACLObject PORTAL = new ACLObject("Portal", new String[]{CONSTRAINT_TYPE_EVENT});

	public static final ACLObject PARTICIPANT = new ACLObject("Participant", new String[]{CONSTRAINT_TYPE_EVENT});

	public static final ACLObject ACCOUNTANCY = new ACLObject("Accountancy", new String[]{CONSTRAINT_TYPE_EVENT});

	public static final ACLObject FORM_EDIT_BY_EVENT = new ACLObject("FormEditByEvent", new String[]{CONSTRAINT_TYPE_EVENT});

	/**
	 * Each object in this group uses the event constraint type and also appears in ACL_OBJECTS, so
	 * any of them can be looked up by name.
	 */
	public static final ACLObject[] EVENT_ACL_OBJECTS = {
		EVENT_FULL,
		EVENT,
		PORTAL,
		PARTICIPANT,
		FORM_EDIT_BY_EVENT
	};

	// Object for Hotels
	public static final ACLObject HOTEL = new ACLObject("Hotel", null);

	// Object for ParticipantType
	public static final ACLObject PARTICIPANT_TYPE = new ACLObject("ParticipantType", null);

	// Object for File Reports
	public static final ACLObject REPORT = new ACLObject("Report", new String[]{ CONSTRAINT_TYPE_REPORT });

	// Aggregated List
	public static final ACLObject[] ACL_OBJECTS = {
		APPLICATION,
		ADMINISTRATION,
		PROFILE_MASTER_DATA,
		PROFILE,
		USER_ACCOUNT,
		USER_GROUP,
		ACL,
		EVENT_FULL,
		EVENT,
		PORTAL,
		PARTICIPANT,
		FORM_EDIT_BY_EVENT,
		HOTEL,
		PARTICIPANT_TYPE,
		ACCOUNTANCY,
		REPORT
	};


	/**
	 * Stays null until the first getACLObject call, and is read and written only inside that
	 * synchronized method.
	 */
	private static Map<String,ACLObject> aclObjectMap = null;

	/**
	 * Keys by the object's name string, so a later object with the same name would replace the
	 * earlier one.
	 */
	private static void putACLObjectMap(ACLObject aclObject) {
		aclObjectMap.put(aclObject.object, aclObject);
	}


	/**
	 * Returns the {@link ACLObject} object according to the given aclObjectName.
	 * @param aclObjectName name of the ACLObject as String
	 * @return ACLObject
	 */
	public static synchronized ACLObject getACLObject(String aclObjectName) {
		// Example: getACLObject("Event") returns EVENT, while an unknown or null name returns
		// null, because HashMap.get finds no entry.
		if (aclObjectMap == null) {
			aclObjectMap = new HashMap<>();
			for (int i = 0; i < ACL_OBJECTS.length; i++) {
				putACLObjectMap( ACL_OBJECTS[i] );
			}
		}
		return aclObjectMap.get(aclObjectName);
	}

}
