/*
 * Read-only view of a person, made up of identifiers, name parts, composed name variants with
 * optional degree and nobility flags, and a few contact and address values, all exposed through
 * getters only.
 */
package com.gallabex.messeinfo.contact.data;

public interface IPerson {
	Long getId();
	Long getPersonLink();

	String getDegree();
	String getNobility();
	String getFirstName();
	String getMiddleName();
	String getNobilityPrefix();
	String getLastName();
	String getMandate();

	String getName(boolean withDegree, boolean withNobility);
	String getName(boolean withDegree);
	String getName();

	String getName1(boolean withDegree);
	String getName1();

	String getName2(boolean withDegree);
	String getName2();

	String getName3(boolean withDegree);
	String getName3();

	String getEmail1();

	String getOrganisation();

	String getCity();

	String getZip();

	String getCountryId();
}
