/*
 * Exists so organisation CVO builders have their own settings type, currently with only inherited
 * flags.
 */
package com.gallabex.messeinfo.contact.data;

/**
 * Option flags for building an {@link OrganisationCVO}. Organisations have no options of their
 * own beyond those of {@link AbstractPersonCVOSettings}.
 */
public class OrganisationCVOSettings extends AbstractPersonCVOSettings {

	private static final long serialVersionUID = 1L;
}
