package de.brirotra.finance.mollie;

import com.gallabex.time.I18NTimestamp;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

/**
 * A terminal as seen by one payment system setup. Identity rests on the primary key alone, so two
 * instances with the same key are equal even if their other fields differ.
 */
public class MollieTerminal implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *** META DATA ***

	/**
	 * Terminal ID
	 */
	public static final FieldMetadata TERMINAL_ID = new FieldMetadata(CLASS, "terminalId");

	/**
	 * Description
	 */
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");

	/**
	 * Status
	 */
	public static final FieldMetadata STATUS = new FieldMetadata(CLASS, "status");

	/**
	 * Brand
	 */
	public static final FieldMetadata BRAND = new FieldMetadata(CLASS, "brand");

	/**
	 * Model
	 */
	public static final FieldMetadata MODEL = new FieldMetadata(CLASS, "model");

	/**
	 * Serial number
	 */
	public static final FieldMetadata SERIAL_NUMBER = new FieldMetadata(CLASS, "serialNumber");

	/**
	 * Currency
	 */
	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");

	/**
	 * The profile the terminal is linked to.
	 */
	public static final FieldMetadata PROFILE_ID = new FieldMetadata(CLASS, "profileId");


	// *** MEMBERS ***

	// *** Primary key fields ***

	/**
	 * Primary key of the terminal.
	 * It has the values <code>terminalId + '-' + paymentSystemSetupId</code>
	 * or only <code>terminalId</code>, if {@link #paymentSystemSetupId} is <code>null</code>.
	 */
	private String primaryKey;

	/**
	 * ID of the payment system setup to which this mollie terminal is assigned.
	 * <code>null</code> for a copy created by {@link #copyWithoutPaymentSystemSetup()}.
	 */
	private Long paymentSystemSetupId;


	// *** Fields of the Mollie API of the terminal ***

	/**
	 * The unique identifier of the terminal.
	 */
	private String terminalId;

	/**
	 * The description of the terminal.
	 */
	private String description;

	/**
	 * The status of the terminal.
	 */
	private String status;

	/**
	 * The brand of the terminal.
	 */
	private String brand;

	/**
	 * The model of the terminal.
	 */
	private String model;

	/**
	 * The serial number of the terminal.
	 */
	private String serialNumber;

	/**
	 * The currency of the terminal.
	 */
	private String currency;

	/**
	 * The profile the terminal is linked to.
	 */
	private String profileId;

	/**
	 * The date and time the terminal was created.
	 */
	private I18NTimestamp createdAt;


	// *** CONSTRUCTORS ***
	public MollieTerminal(String terminalId, Long paymentSystemSetupId) {
		// Both parts are required, so a constructed terminal always has the composite key; a null
		// setup id only comes from copyWithoutPaymentSystemSetup().
		Objects.requireNonNull(terminalId);
		Objects.requireNonNull(paymentSystemSetupId);

		// Example: terminal "term_x" with setup 7 gives the key "term_x-7".
		StringBuilder buf = new StringBuilder(64);
		buf.append(terminalId);
		buf.append('-');
		buf.append(paymentSystemSetupId);
		this.primaryKey = buf.toString();
		this.terminalId = terminalId;
		this.paymentSystemSetupId = paymentSystemSetupId;
	}


	// *** METHODS ***
	@Override
	public int hashCode() {
		// Must use the same field as equals(); changing the key after the object is in a hash set
		// or map would lose it there.
		return Objects.hash(primaryKey);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		// instanceof also accepts subclasses, which then compare by key like any other terminal.
		if (!(obj instanceof MollieTerminal)) return false;
		MollieTerminal other = (MollieTerminal) obj;

		return Objects.equals(primaryKey, other.primaryKey);
	}

	@Override
	public MollieTerminal clone() {
		try {
			// Shallow copy: the copy shares the createdAt object with the original.
			return (MollieTerminal) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Cannot be reached while the class implements Cloneable.
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString() {
		// Only the fields that identify a terminal are printed; status, brand, model, serial
		// number, currency and createdAt are left out.
		StringBuilder buf = new StringBuilder(256);
		buf.append(getClass().getSimpleName());
		buf.append(" [\"");
		buf.append(description);
		buf.append("\"");
		buf.append(", ");
		buf.append("terminalId=");
		buf.append(terminalId);
		buf.append(", ");
		buf.append("paymentSystemSetupId=");
		buf.append(paymentSystemSetupId);
		buf.append(", ");
		buf.append("profileId=");
		buf.append(profileId);
		buf.append("]");
		return buf.toString();
	}


	/**
	 * Create a copy of this object and set the {@link #paymentSystemSetupId} to null.
	 * The primary key also changes so that it consists only of the terminal id.
	 *
	 * @return a copy of this {@link MollieTerminal} where the {@link #paymentSystemSetupId} is set to null.
	 */
	public MollieTerminal copyWithoutPaymentSystemSetup() {
		MollieTerminal copy = this.clone();
		copy.paymentSystemSetupId = null;
		// The copy is not equal to its source, because the keys differ. Copies of one terminal
		// taken from different setups are equal to each other, since each key is just the terminal
		// id.
		copy.primaryKey = terminalId;
		return copy;
	}


	// *** GETTER / SETTER ***
	public String getPrimaryKey() {
		return primaryKey;
	}

	public Long getPaymentSystemSetupId() {
		return paymentSystemSetupId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getProfileId() {
		return profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	public I18NTimestamp getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(I18NTimestamp createdAt) {
		this.createdAt = createdAt;
	}

}
