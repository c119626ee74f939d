/*
 * JPA entity for a group of events with a multilingual name and an optional multilingual
 * description. The language-specific getters resolve a single string from these values. clone
 * gives the copy its own LanguageString objects. getCopyInfo and toString build short labels from
 * the id and the name.
 */
package de.brirotra.event;

import com.gallabex.i18n.LanguageString;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.FieldMetadata;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

import java.lang.invoke.MethodHandles;

@Entity
@Table(name="EVENT_GROUP")
public class EventGroup extends EditTrackingEntity<Long>  {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Fixed id 0, marking the group that is treated as the default one.
	 */
	public static final Long DEFAULT_EVENT_GROUP_ID = Long.valueOf(0);
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    public static final FieldMetadata NAME = new FieldMetadata(CLASS, "name");
    public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");


    @Id
    @GeneratedValue(generator="Default")
    protected Long id;


	@Column
	@NotNull
    protected LanguageString name;


	@Column
    protected LanguageString description;


    // default Constructor
    public EventGroup() {
    }


    public EventGroup(LanguageString name) {
		this.name = name;
	}


	@Override
    public Long getId() {
        return id;
    }


	public LanguageString getName() {
		return name;
	}


    /**
     * Returns null when no name is set; otherwise the LanguageString resolves the text for the
     * given language.
     */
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


	public LanguageString getDescription() {
		return description;
	}


    /**
     * Same pattern as getName(String): a missing description yields null instead of a lookup.
     */
    public String getDescription(String language) {
        if (description == null) {
            return null;
        }
        else {
        	return description.getString(language);
        }
    }


	public void setDescription(LanguageString description) {
		this.description = description;
	}


    @Override
    public EventGroup clone() {
        // After the superclass copy, the name and the description are replaced with their own
        // clones. Editing the copy's texts therefore leaves the original's LanguageString objects
        // untouched.
        EventGroup clone = (EventGroup) super.clone();

        if (name != null) {
            clone.name = name.clone();
        }

        if (description != null) {
            clone.description = description.clone();
        }

        return clone;
    }


	/**
	 * Uses a fixed "Event Group" label, whereas toString uses the runtime class name.
	 */
	@Transient
    public String getCopyInfo() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("Event Group");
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
