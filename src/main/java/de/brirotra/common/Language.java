/*
 * JPA entity for the LANGUAGE table, keyed by a two-character code and holding a localized name as
 * a LanguageString. It extends DeleteTrackingEntity and implements SoftDeletable. The ID and NAME
 * constants describe its fields by name for validation metadata. clone gives the copy its own name
 * object via LanguageString.clone instead of the shared reference.
 */
package de.brirotra.common;

import com.gallabex.i18n.LanguageString;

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

@Entity
@Table(name = "LANGUAGE")
public class Language extends DeleteTrackingEntity<String> implements SoftDeletable {

	private static final long serialVersionUID = 1L;

	/** Current Class */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Fields =================================================================

	public static final FieldMetadata ID = new FieldMetadata(CLASS, "id");
	/**
	 * Validation requires exactly two characters, e.g. "de"; "deu" or "d" fail.
	 */
	@Id
	@NotNull
	@Size(min=2, max=2)
	protected String id;

	/**
	 * Refers to the field by its Java name "name", not the column name.
	 */
	public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
	@Column(name="NAME")
	@NotNull
	protected LanguageString name;


	// Constructors ===========================================================

	public Language() {
		super();
	}

	public Language(String id, LanguageString name) {
		super();
		this.id = id;
		this.name = name;
	}


	// Getters and Setters ====================================================

	@Override
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}


	public LanguageString getName() {
		return name;
	}

	/**
	 * @param language the language in which the name is returned
	 */
	public String getName(String language) {
		// Returns null instead of throwing when no name is set.
		if (name == null) {
			return null;
		}
		return name.getString(language);
	}

	public void setName(LanguageString name) {
		this.name = name;
	}


	// ========================================================================

	@Override
	public Language clone() {
		// Replaces the name reference with name.clone() so the two instances do not share one name
		// object; a null name stays null.
		Language clone = (Language) super.clone();
		if (name != null) {
			clone.name = name.clone();
		}
		return clone;
	}


	@Override
	public String toString() {
		return new StringBuilder(256)
			.append( this.getClass().getSimpleName() )
			.append(" [id=").append(this.id).append(", ")
			.append("name=").append(this.name)
			.append("]")
		.toString();
	}

}
