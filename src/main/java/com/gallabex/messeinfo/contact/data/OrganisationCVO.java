/*
 * Wraps an OrganisationVO in the generic person container and exposes its names and addresses by
 * delegation. The salutation is always the fixed default label, whatever the organisation's data.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Organisation;

import jakarta.persistence.Transient;

public class OrganisationCVO extends AbstractPersonCVO<OrganisationVO> {

	private static final long serialVersionUID = 1L;

	
	/**
	 * Casts the shared settings field, so settings of another type stored through the base class
	 * fail here with a ClassCastException.
	 */
	public OrganisationCVOSettings getOrganisationCVOSettings() {
		return (OrganisationCVOSettings) settings;
	}
	
	public void setOrganisationCVOSettings(OrganisationCVOSettings settings) {
		this.settings = settings;
	}

	
	public OrganisationVO getOrganisationVO() {
		return getVO();
	}

	
	public void setOrganisationVO(OrganisationVO value) {
		setVO(value);
	}


	/**
	 * Adds nothing to the base copy; organisations carry no extra transient values.
	 */
	protected void copyTransientValuesInto(Organisation organisation) {
		super.copyTransientValuesInto(organisation);
	}
	

	@Override
	@Transient
	public String getSalutation(String language) {
		return getSalutation().getString(language);
	}

	
	@Override
	@Transient
	public I18NString getSalutation() {
		// Always the default salutation; the overload that takes a language reads its text from
		// this value.
		return ContactLabel.defaultSalutation;
	}
	

	@Override
	@Transient
	@Deprecated
	public I18NString getI18NSalutation() {
		return getSalutation();
	}


	@Override
	public AddressVO getMainAddress() {
		return getVO().getMainAddress();
	}


	@Override
	public AddressVO getInvoiceAddress() {
		return getVO().getInvoiceAddress();
	}
	
	
	@Override
	public String getName() {
		return getVO().getName();
	}

	
	public String getName1() {
		return getVO().getName1();
	}

	
	public String getName2() {
		return getVO().getName2();
	}
	
	
	public String getName3() {
		return getVO().getName3();
	}
	
	
	public String getName4() {
		return getVO().getName4();
	}
}
