/*
 * Describes an organisation as a person-like record with up to four name lines, added to the
 * common fields of AbstractPersonVO. Validity is split in two: the superclass tracks its own
 * fields, and this class keeps a flag for the names. isValid needs both flags, and validate checks
 * only the part that is not yet valid and merges all failures into one exception. The name setters
 * clear the local flag. getName returns only the first line, while getNames joins all non-empty
 * lines.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;

public class OrganisationVO extends AbstractPersonVO {

	private static final long serialVersionUID = 1L;

	// Feldlängen
	public static final int MAX_LENGTH_NAME1 = 100;
	public static final int MAX_LENGTH_NAME2 = 100;
	public static final int MAX_LENGTH_NAME3 = 100;
	public static final int MAX_LENGTH_NAME4 = 100;

	// Feldbeschreibungen in Fehlermeldungen etc.
	public static final String FIELD_NAME1 = "name 1";
	public static final String FIELD_NAME2 = "name 2";
	public static final String FIELD_NAME3 = "name 3";
	public static final String FIELD_NAME4 = "name 4";

	/**
	 * Only the first name line is required; lines two to four may be null, and each line is
	 * checked against its 100-character maximum.
	 */
	public static final boolean NULL_ALLOWED_NAME1 = false;
	public static final boolean NULL_ALLOWED_NAME2 = true;
	public static final boolean NULL_ALLOWED_NAME3 = true;
	public static final boolean NULL_ALLOWED_NAME4 = true;

	/**
	 * Covers only the four name lines; the superclass keeps its own flag for the shared fields.
	 */
	private boolean valid = false;
	/**
	 * The names are public, so assigning them directly bypasses the setters and leaves the
	 * validity flag unchanged.
	 */
	public String name1;
	public String name2;
	public String name3;
	public String name4;

	public OrganisationVO() {
	}


	public OrganisationVO(
		Date newTime, Date editTime, Date deleteTime,
		String newUser, String editUser, String deleteUser,
		Long id, Long personLink, String syncId,
		String note,
		String language, String customerAccountNumber,
		String taxId, String vatId, boolean vatRegisteredCompany,
		BankVO bankVO, CreditCardVO creditCardVO, CreditCardAliasVO creditCardAliasVO,
		CommunicationVO communicationVO,
		int mainAddressNumber, int invoiceAddressNumber,
		ArrayList<AddressVO> addressVOs,
		String name1, String name2, String name3, String name4)
	{
		super(
				newTime, editTime, deleteTime, newUser, editUser, deleteUser,
				id, personLink, syncId,
				note, language,
				customerAccountNumber, taxId, vatId,
				vatRegisteredCompany, bankVO, creditCardVO, creditCardAliasVO, communicationVO,
				mainAddressNumber, invoiceAddressNumber, addressVOs
		);
		this.name1 = name1;
		this.name2 = name2;
		this.name3 = name3;
		this.name4 = name4;
	}


	public OrganisationVO(
			Date newTime, Date editTime,
			String newUser, String editUser,
			Long id, Long personLink, String syncId,
			String note,
			String language, String customerAccountNumber,
			String taxId, String vatId, boolean vatRegisteredCompany,
			BankVO bankVO, CreditCardVO creditCardVO, CreditCardAliasVO creditCardAliasVO,
			CommunicationVO communicationVO, 
			int mainAddressNumber, int invoiceAddressNumber,
			ArrayList<AddressVO> addressVOs,
			String name1, String name2, String name3, String name4)
		{
		// Delegates to the full constructor, passing null for the deletion time and the deletion
		// user.
		this(
				newTime, editTime, null, newUser, editUser, null,
				id, personLink, syncId,
				note, language,
				customerAccountNumber, taxId, vatId,
				vatRegisteredCompany, bankVO, creditCardVO, creditCardAliasVO, communicationVO,
				mainAddressNumber, invoiceAddressNumber, addressVOs,
				name1, name2, name3, name4
		);
	}

	
	@Override
	public boolean isValid() {
		if (super.isValid() && valid) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public void validate() throws InvalidValuesException {
		if (isValid()) {
			return;
		}
		InvalidValuesException ive = new InvalidValuesException();

		// The superclass is validated only when it is not yet valid. Its failures are merged into
		// this exception instead of being thrown at once, so name errors are still collected in
		// the same run.
		if (!super.isValid()) {
			try {
				super.validate();
			}
			catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		// validate this object
		if (!valid) {
			// Each line is checked with its own field label, null flag and maximum length, and the
			// result is added to the collected exception.
			ive.addInvalidValue(InvalidValue.checkString(name1, OrganisationVO.FIELD_NAME1, OrganisationVO.NULL_ALLOWED_NAME1, OrganisationVO.MAX_LENGTH_NAME1));
			ive.addInvalidValue(InvalidValue.checkString(name2, OrganisationVO.FIELD_NAME2, OrganisationVO.NULL_ALLOWED_NAME2, OrganisationVO.MAX_LENGTH_NAME2));
			ive.addInvalidValue(InvalidValue.checkString(name3, OrganisationVO.FIELD_NAME3, OrganisationVO.NULL_ALLOWED_NAME3, OrganisationVO.MAX_LENGTH_NAME3));
			ive.addInvalidValue(InvalidValue.checkString(name4, OrganisationVO.FIELD_NAME4, OrganisationVO.NULL_ALLOWED_NAME4, OrganisationVO.MAX_LENGTH_NAME4));
		}

		// throw exception if invalid
		if (ive.count() != 0) {
			throw ive;
		}
		// Reached only when neither part failed. If the superclass failed, the name flag stays
		// false even when the names passed, so the next call checks them again.
		valid = true;
	}


	@Override
	public OrganisationVO clone() {
		// Relies on the superclass clone returning an object of this class and adds no copying of
		// its own.
		OrganisationVO clone = (OrganisationVO) super.clone();
		return clone;
	}


	public String getSalutation(String language) {
		return getSalutation().getString(language);
	}

	public I18NString getSalutation() {
		return ContactLabel.defaultSalutation;
	}


	@Deprecated
	public I18NString getI18NSalutation() {
		return getSalutation();
	}
	
	
	@Override
	public String getName(boolean lastNameFirst) {
		// The ordering flag has no effect for organisations; the first name line is the name.
		return name1;
	}
	
	
	@Override
	public String getName() {
		return name1;
	}
	
	
	public String getName1() {
		return name1;
	}

	
	public String getName2() {
		return name2;
	}
	
	
	public String getName3() {
		return name3;
	}
	
	
	public String getName4() {
		return name4;
	}
	

	/**
	 * Builds the names (name1 first), separated with line breaks.
	 * If there are empty names, they are ignored.
	 * If there are no names, the method returns the empty string.
	 * @return String
	 */
	public String getNames() {
		// Lines that are null or empty by StringHelper's test are skipped, and a line break goes
		// only before a line that follows text already written. For example, name1 "Acme", an
		// empty name2, name3 "Sales" and a null name4 give "Acme\nSales".
		StringBuilder sb = new StringBuilder();
		
		if (StringHelper.isNotEmpty(name1)) {
			sb.append(name1);
		}
		
		if (StringHelper.isNotEmpty(name2)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name2);
		}
		
		if (StringHelper.isNotEmpty(name3)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name3);
		}
		
		if (StringHelper.isNotEmpty(name4)) {
			if (sb.length() > 0) {
				sb.append('\n');
			}
			sb.append(name4);
		}
		
		return sb.toString();
	}
	
	
	public void setName1(String value) {
		valid = false;
		name1 = value;
	}

	
	public void setName2(String value) {
		valid = false;
		name2 = value;
	}
	
	
	public void setName3(String value) {
		valid = false;
		name3 = value;
	}

	
	public void setName4(String value) {
		valid = false;
		name4 = value;
	}


	@Override
    public String toString() {
        StringBuilder buf = new StringBuilder(256);
        buf.append(this.getClass().getSimpleName());
        // id comes from the superclass, and only the first name line is shown.
        buf.append(" [id=").append(id).append(", ");
        buf.append("name1=").append(name1).append("]");
        return buf.toString();
    }
}
