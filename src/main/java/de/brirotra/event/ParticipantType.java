/*
 * Soft-deletable JPA entity for a participant type with a multilingual name, an optional mnemonic,
 * an external id, a category and a flag that marks whether proof is required. isMnemonicEditable
 * decides editability from the id alone. clone gives the copy its own name object.
 * ParticipantTypeComparator orders these entities by name and then by id.
 */
package de.brirotra.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.DeleteTrackingEntity;
import de.brirotra.core.SoftDeletable;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.Mnemonic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;

@Entity
@Table(name="PARTICIPANT_TYPE")
public class ParticipantType extends DeleteTrackingEntity<Long> implements SoftDeletable {

	private static final long serialVersionUID = 1L;
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    /**
     * Each constant binds a field of this class by name, so renaming a field requires the matching
     * string to change.
     */
    public static final FieldMetadata NAME           = new FieldMetadata(CLASS, "name");
    public static final FieldMetadata MNEMONIC       = new FieldMetadata(CLASS, "mnemonic");
    public static final FieldMetadata EXTERNAL_ID    = new FieldMetadata(CLASS, "externalId");
    public static final FieldMetadata CATEGORY       = new FieldMetadata(CLASS, "category");
    public static final FieldMetadata PROOF_REQUIRED = new FieldMetadata(CLASS, "proofRequired");


    @Id
    @GeneratedValue(generator="Default")
    protected Long id;


	@Column
	@NotNull
    protected LanguageString name;

    
    /**
     * Allows at most 50 characters and is also checked by the custom mnemonic constraint; a null
     * value is not rejected here by NotNull.
     */
    @Column
    @Size(max = 50)
    @Mnemonic
    protected String mnemonic;


    @Column(name="EXTERNAL_ID")
    protected String externalId;


    @Column
    @Size(max = 100)
    protected String category;


    /**
     * Primitive boolean, so a new instance starts with false.
     */
    @Column(name="PROOF_REQUIRED")
    protected boolean proofRequired;


    // default Constructor
    public ParticipantType() {
    }


    public ParticipantType(LanguageString name) {
		this.name = name;
	}


	@Override
    public Long getId() {
        return id;
    }


	public LanguageString getName() {
		return name;
	}


    public String getName(String language) {
        if (name == null) {
            return null;
        }
        else {
        	return name.getString(language);
        }
    }


	public void setName(LanguageString name) {
		this.name = name;
	}


	public String getMnemonic() {
		return mnemonic;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	
	/**
	 * Returns if the mnemonic may be edited.
	 * 
	 * Only {@link ParticipantType}s with an id greater than 9999 have an editable mnemonic.
	 * 
	 * @return <b>true</b> if the mnemonic may be edited, <b>false</b> if not.
	 */
	public boolean isMnemonicEditable() {
		// A null id, for example on an unsaved entity, gives false. An id of 9999 gives false and
		// 10000 gives true.
		if (id != null) {
			if (9999L < id) {
				return true;
			}
		}
		
		return false;
	}


	public String getExternalId() {
		return externalId;
	}


	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}


	public String getCategory() {
		return category;
	}


	public void setCategory(String category) {
		this.category = category;
	}


	public boolean isProofRequired() {
		return proofRequired;
	}


	public void setProofRequired(boolean proofRequired) {
		this.proofRequired = proofRequired;
	}


	@Override
    public ParticipantType clone() {
        // Only the name is cloned deeply. The remaining fields declared here are immutable Strings
        // or a primitive, so the copy can share them with the original.
        ParticipantType clone = (ParticipantType) super.clone();

        if (name != null) {
            clone.name = name.clone();
        }

        return clone;
    }


    /**
     * Uses a fixed "Participant Type" label instead of the runtime class name that toString uses.
     */
    @Transient
    public String getCopyInfo() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("Participant Type");
        sb.append(" [id=")       .append(id);
        sb.append(", name=")     .append(name);
        sb.append("]");
        return sb.toString();
    }


	@Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);

        sb.append(getClass().getSimpleName());
        sb.append(" [id=")     .append(id);
        sb.append(", ")
          .append("name=")     .append(name);
        sb.append("]");

        return sb.toString();
    }
}
