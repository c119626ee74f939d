/*
 * Persistent country entity keyed by its two-letter code. It holds a three-letter code, a
 * multilingual name, up to five multilingual region names, an alternative name list and
 * tax-related flags. Soft deletion and tracking come from the parent class. The static isEU
 * consults a fixed set of member codes and does not read the eu column, so the two can differ.
 * clone copies every multilingual field, so a copy can be edited without changing the original.
 */
package de.brirotra.common;

import com.gallabex.i18n.LanguageString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.SoftDeletable;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.util.Set;

/**
 * Entity of the table COUNTRY
 *
 */
@Entity
@Table(name="COUNTRY")
public class Country extends DeleteTrackingEntity<String> implements SoftDeletable {

	private static final long serialVersionUID = 1L;
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each descriptor names a Java field of this class, such as "alpha3", not its column, such as
	 * "ALPHA_3". Renaming a field therefore means updating its string here.
	 */
	public static final FieldMetadata ID                 = new FieldMetadata(CLASS, "id");
	public static final FieldMetadata ALPHA3             = new FieldMetadata(CLASS, "alpha3");
	public static final FieldMetadata NAME               = new FieldMetadata(CLASS, "name");
	public static final FieldMetadata REGION_1           = new FieldMetadata(CLASS, "region1");
	public static final FieldMetadata REGION_2           = new FieldMetadata(CLASS, "region2");
	public static final FieldMetadata REGION_3           = new FieldMetadata(CLASS, "region3");
	public static final FieldMetadata REGION_4           = new FieldMetadata(CLASS, "region4");
	public static final FieldMetadata REGION_5           = new FieldMetadata(CLASS, "region5");
	public static final FieldMetadata ALT_NAME_LIST      = new FieldMetadata(CLASS, "altNameList");
	public static final FieldMetadata EU                   = new FieldMetadata(CLASS, "eu");
	public static final FieldMetadata REVERSE_CHARGE       = new FieldMetadata(CLASS, "reverseCharge");
	public static final FieldMetadata VAT_RATE_E_SERVICE = new FieldMetadata(CLASS, "vatRateEService");


	// IDs of the countries that are members of the EU.
	public static final Set<String> EU_COUNTRY_IDS =
		CollectionsHelper.createUnmodifiableSet(
			"BE", "BG", "CZ", "DK", "DE", "EE", "IE", "GR", "ES", "FR", "HR",
			"IT", "CY", "LV", "LT", "LU", "HU", "MT", "NL", "AT", "PL", "PT",
			"RO", "SI", "SK", "FI", "SE"
		);


	/**
	 * Returns true if the country with the given {@code countryId} is in the EU.
	 */
	public static boolean isEU(String countryId) {
		// Case-sensitive lookup in the fixed set: "DE" gives true, while "de" and "CH" give false.
		return EU_COUNTRY_IDS.contains(countryId);
	}

	/**
	 * Leaves every field at its default. A persistence provider needs this no-argument constructor
	 * to build instances.
	 */
	public Country() {
		super();
	}


	public Country(String id, String alpha3, LanguageString name) {
		super();
		this.id = id;
		this.alpha3 = alpha3;
		this.name = name;
	}

	/**
	 * Country code according to ISO 3166-1
	 */
	@Id
	@NotNull
	@Size(min=2, max=2)
	protected String id;

	@Column(name="ALPHA_3")
	@NotNull
	@Size(min=3, max=3)
	protected String alpha3;

	@Column(name="NAME")
	@NotNull
	protected LanguageString name;

	/**
	 * Names of the regions inside the country.
	 * For example for Switzerland the regions are named "Cantons" (in English)
	 * or "Kantone" (in German).
	 */
	@Column(name="REGION_1")
	protected LanguageString region1;

	/**
	 * Like region1, each of region2 to region5 may be null, and clone copies each one separately.
	 */
	@Column(name="REGION_2")
	protected LanguageString region2;

	@Column(name="REGION_3")
	protected LanguageString region3;

	@Column(name="REGION_4")
	protected LanguageString region4;

	@Column(name="REGION_5")
	protected LanguageString region5;


	@Column(name="ALT_NAME_LIST")
	protected String altNameList;

	/**
	 * Primitive boolean, so a new instance starts as false and the field cannot hold null.
	 */
	@Column(name="EU")
	protected boolean eu;

	@Column(name="REVERSE_CHARGE")
	protected boolean reverseCharge;

	/**
	 * Stays null unless set, so callers must check it before doing arithmetic.
	 */
	@Column(name="VAT_RATE_E_SERVICE")
	protected BigDecimal vatRateEService;


	// ---------------------------------------------------------------------------------

	/*
	 *  Getter and Setter
	 */
	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAlpha3() {
		return alpha3;
	}

	public void setAlpha3(String alpha3) {
		this.alpha3 = alpha3;
	}

	public LanguageString getName() {
		return name;
	}

	/**
	 * Returns null when no name is set. Otherwise it delegates to LanguageString.getString for the
	 * requested language.
	 */
	public String getName(String language) {
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public void setName(LanguageString name) {
		this.name = name;
	}

	public LanguageString getRegion1() {
		return region1;
	}

	public void setRegion1(LanguageString region1) {
		this.region1 = region1;
	}

	public LanguageString getRegion2() {
		return region2;
	}

	public void setRegion2(LanguageString region2) {
		this.region2 = region2;
	}

	public LanguageString getRegion3() {
		return region3;
	}

	public void setRegion3(LanguageString region3) {
		this.region3 = region3;
	}

	public LanguageString getRegion4() {
		return region4;
	}

	public void setRegion4(LanguageString region4) {
		this.region4 = region4;
	}

	public LanguageString getRegion5() {
		return region5;
	}

	public void setRegion5(LanguageString region5) {
		this.region5 = region5;
	}

	public String getAltNameList() {
		return altNameList;
	}

	public void setAltNameList(String altNameList) {
		this.altNameList = altNameList;
	}

	public boolean isEu() {
		return eu;
	}

	public void setEu(boolean eu) {
		this.eu = eu;
	}

	public boolean isReverseCharge() {
		return reverseCharge;
	}

	public void setReverseCharge(boolean reverseCharge) {
		this.reverseCharge = reverseCharge;
	}

	public BigDecimal getVatRateEService() {
		return vatRateEService;
	}

	public void setVatRateEService(BigDecimal vatRateEService) {
		this.vatRateEService = vatRateEService;
	}


	// ---------------------------------------------------------------------------------


    @Override
    public Country clone() {
        // super.clone gives a shallow copy that shares the LanguageString objects. Each non-null
        // one is replaced below by its own clone, so later edits on the copy don't reach the
        // original.
        Country clone = (Country) super.clone();

        if (name != null) {
            clone.name = name.clone();
        }

        if (region1 != null) {
            clone.region1 = region1.clone();
        }
        if (region2 != null) {
            clone.region2 = region2.clone();
        }
        if (region3 != null) {
            clone.region3 = region3.clone();
        }
        if (region4 != null) {
            clone.region4 = region4.clone();
        }
        if (region5 != null) {
            clone.region5 = region5.clone();
        }

        return clone;
    }


	// ---------------------------------------------------------------------------------

    public String toString() {
		// Shows only the key and the name, and the name is appended through its own toString.
		return new StringBuilder(256)
				.append(getClass().getSimpleName())
				.append(" [id=")
				.append(id)
				.append(", ")
				.append("name=")
				.append(name)
				.append("]")
				.toString();
	}

}
