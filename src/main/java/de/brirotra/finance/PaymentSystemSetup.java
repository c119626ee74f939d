package de.brirotra.finance;

import com.gallabex.util.StringHelper;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.PostLoad;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

/**
 * setupData is write-only from the application side. Its column is not updatable, so it is written
 * only on insert, and postLoad clears it after every load. Callers check isSetupDataAvailable
 * instead of reading it.
 */
@Entity
@Table(name="PAYMENT_SYSTEM_SETUP")
public class PaymentSystemSetup extends EditTrackingEntity<Long> {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Resolves to this class itself, so the FieldMetadata below refer to PaymentSystemSetup.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------------------------------------------------------------------------------
	// Validation Fields
	// ---------------------------------------------------------------------------------

	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	/**
	 * These strings must equal the field names below. The compiler does not check them, so
	 * renaming a field requires changing the string too.
	 */
	public static final FieldMetadata PAYMENT_SYSTEM = new FieldMetadata(CLASS, "paymentSystem");
	public static final FieldMetadata PAYMENT_SYSTEM_ID = new FieldMetadata(CLASS, "paymentSystemId");
	public static final FieldMetadata TEST_ENVIRONMENT = new FieldMetadata(CLASS, "testEnvironment");
	public static final FieldMetadata SETUP_DATA = new FieldMetadata(CLASS, "setupData");


	// ---------------------------------------------------------------------------------
	// Persistent properties
	// ---------------------------------------------------------------------------------


	/** Primary key in the database (ID) */
	@Id
    @GeneratedValue(generator = "Default")
    protected Long id;

	/** A user-defined name */
	@Column(name="NAME")
	@NotNull
	@Size(max=100)
	protected String name;

	/** The payment system supported */
	@Column(name="PAYMENT_SYSTEM")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected PaymentSystem paymentSystem;

	/** The ID of the account at the payment system */
	@Column(name="PAYMENT_SYSTEM_ID")
	@NotNull
	protected String paymentSystemId;

	/** True if this setup is for a test environment. */
	@Column(name="TEST")
	protected boolean testEnvironment;

	/**
	 * Secret setup data. The column is not updatable and the value is cleared in {@link #postLoad()},
	 * so it is never returned after loading.
	 */ 
	@Column(name = "SETUP_DATA", updatable = false)
	private String setupData;
	
	
	/**
	 * True if the setupData String was not empty when loaded.
	 * We need this as setupData is cleared in @PostLoad.
	 */
	@Transient
	private boolean setupDataAvailable;
	
	
	// ---------------------------------------------------------------------------------

	/**
	 * Default constructor.
	 */
	public PaymentSystemSetup() {
	}
	
	
	/**
	 * setupData and setupDataAvailable are not set here. setupDataAvailable stays false until an
	 * instance is loaded.
	 */
	public PaymentSystemSetup(String name, PaymentSystem paymentSystem, String paymentSystemId, boolean testEnvironment) {
		this.name = name;
		this.paymentSystem = paymentSystem;
		this.paymentSystemId = paymentSystemId;
		this.testEnvironment = testEnvironment;
	}

	
	// ---------------------------------------------------------------------------------

	@PostLoad
	private void postLoad() {
		// In order to store the information that the setupData String is available, as it will be null in any case.
		setupDataAvailable = StringHelper.isNotEmpty(setupData);

		// do not keep the secret data after loading
		setupData = null;
	}

	
	// ---------------------------------------------------------------------------------
	
	@Override
	public Long getId() {
		return id;
	}


	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}


	public void setPaymentSystem(PaymentSystem paymentSystem) {
		this.paymentSystem = paymentSystem;
	}


	public String getPaymentSystemId() {
		return paymentSystemId;
	}


	public void setPaymentSystemId(String paymentSystemId) {
		this.paymentSystemId = paymentSystemId;
	}


	public boolean isTestEnvironment() {
		return testEnvironment;
	}


	public void setTestEnvironment(boolean testEnvironment) {
		this.testEnvironment = testEnvironment;
	}


	public void setSetupData(String setupData) {
		this.setupData = setupData;
	}


	/**
	 * @return  the setupDataAvailable
	 */
	public boolean isSetupDataAvailable() {
		// Reflects only the state at load time. A new, unloaded instance always reports false.
		return setupDataAvailable;
	}
	
	
	// ---------------------------------------------------------------------------------

	/**
	 * Gets a URL prefix to be used for the various Easy Checkout API calls.
	 */
	public String getEasyCheckoutApiUrl() {
		String apiUrl;
		// Test and production use different hosts. The prefix has no trailing slash, so appended
		// paths start with "/".
		if (isTestEnvironment()) {
			apiUrl = "https://test.api.dibspayment.eu/v1";
		}
		else {
			apiUrl = "https://api.dibspayment.eu/v1";
		}
		return apiUrl;
	}
	

	// ---------------------------------------------------------------------------------

	@Override
	public PaymentSystemSetup clone() {
	    return (PaymentSystemSetup) super.clone();
	}

	
	// ---------------------------------------------------------------------------------

	@Override
	public String toString() {
        // Only id, name and paymentSystem are printed. paymentSystemId and setupData are left out.
        return new StringBuilder(256)
            .append(getClass().getSimpleName())
            .append(" [id=").append( id ).append(", ")
            .append("name=").append( name ).append(", ")
            .append("paymentSystem=").append( paymentSystem )
            .append("]")
            .toString();
	}

}
