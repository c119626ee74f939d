/*
 * JPA entity for an event with a name, a mnemonic, begin and end dates, and an ordered list of
 * join rows that link it to participant types. The class-level comparison constraint and the field
 * constraints check the values during bean validation. setParticipantTypeIds rebuilds the join
 * rows from plain ids. getParticipantTypeIds and getParticipantTypes read the rows back, either as
 * ids or as resolved ParticipantType objects. The FieldMetadata constants name the fields of this
 * class by string.
 */
package de.brirotra.event;

import com.gallabex.time.I18NDate;
import com.gallabex.util.LambdaHelper;

import de.brirotra.core.EditTrackingEntity;
import de.brirotra.core.validation.Compare;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.MaxDate;
import de.brirotra.core.validation.MinDate;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Begin must not be after end; equal dates pass because orEqual is true. The message string names
 * an enum constant that supplies the text.
 */
@Entity
@Table(name = "EVENT")
@Compare(
	smallerProperty = "begin",
	greaterProperty = "end",
	orEqual = true,
	message = "enum:de.brirotra.event.validation.EventValidationMessage:BeginNotAfterEnd")
public class Event extends EditTrackingEntity<Long>  {

	private static final long serialVersionUID = 1L;

	/**
	 * The lookup yields the enclosing class, so each FieldMetadata constant refers to this class.
	 * Each string must match a field name exactly, or the metadata points at nothing.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
    public static final FieldMetadata NAME     = new FieldMetadata(CLASS, "name");
    public static final FieldMetadata MNEMONIC = new FieldMetadata(CLASS, "mnemonic");
    public static final FieldMetadata BEGIN    = new FieldMetadata(CLASS, "begin");
    public static final FieldMetadata END      = new FieldMetadata(CLASS, "end");


    @Id
    @GeneratedValue(generator="Default")
    protected Long id;


	@Column
	@NotNull
    @Size(max = 200)
    protected String name;


	@Column
    @NotNull
    @Size(max = 10)
    protected String mnemonic;


	@Column(name="BEGIN_DATE")
    @NotNull
    @MinDate(year = 1900)
    @MaxDate(year = 2100)
    protected I18NDate begin;


	@Column(name="END_DATE")
    @NotNull
    @Contemporary
    protected I18NDate end;

	
	/**
	 * The join rows own the association through their "event" property, and they are loaded in the
	 * order of the position that setParticipantTypeIds assigns.
	 */
	@OneToMany(mappedBy = "event")
    @OrderBy("position")
    protected List<EventParticipantType> eventParticipantTypes;


    // default Constructor
    public Event() {
    }


    /**
     * The id and the participant types stay null; the id is filled in only by the "Default"
     * generator.
     */
    public Event(String name, String mnemonic, I18NDate begin, I18NDate end) {
		this.name = name;
		this.mnemonic = mnemonic;
		this.begin = begin;
		this.end = end;
	}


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


	public String getMnemonic() {
		return mnemonic;
	}


	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}


	public I18NDate getBegin() {
		return begin;
	}


	public void setBegin(I18NDate begin) {
		this.begin = begin;
	}


	public I18NDate getEnd() {
		return end;
	}


	public void setEnd(I18NDate end) {
		this.end = end;
	}


    public List<EventParticipantType> getEventParticipantTypes() {
		return eventParticipantTypes;
	}


	public void setEventParticipantTypes(List<EventParticipantType> eventParticipantTypes) {
		this.eventParticipantTypes = eventParticipantTypes;
	}


	@Transient
    public List<Long> getParticipantTypeIds() {
        // Each join row becomes its participant type id, in list order.
        return LambdaHelper.map(eventParticipantTypes, EventParticipantType::getParticipantTypeId);
    }

    
    /**
     * Null input sets the row list to null. Otherwise the rows are rebuilt with consecutive
     * positions from 0, and duplicates are dropped so that the first occurrence wins; for example
     * [5, 3, 5] gives a row for 5 at position 0 and a row for 3 at position 1.
     */
    public void setParticipantTypeIds(List<Long> participantTypeIds) {
        if (participantTypeIds != null) {
        	if (eventParticipantTypes == null) {
        		eventParticipantTypes = new ArrayList<>(participantTypeIds.size());
        	}
        	else {
        		// The existing list instance is reused, so its old rows are removed and anyone who
        		// holds that list sees the new content.
        		eventParticipantTypes.clear();
        	}
        	
            int pos = 0;
            for (Iterator<Long> it = new LinkedHashSet<>(participantTypeIds).iterator(); it.hasNext();) {
                Long participantTypeId = it.next();
                
                // Each row takes this event's current id, which is still null on an event that has
                // not been given a generated id.
                EventParticipantType eventParticipantType = new EventParticipantType(id, participantTypeId);
                eventParticipantType.setPosition(pos++);
                eventParticipantTypes.add( eventParticipantType );
            }
        }
        else {
            eventParticipantTypes = null;
        }
    }


    @Transient
    public List<ParticipantType> getParticipantTypes() {
    	// Returns null when the rows are not loaded, or when the first row has no resolved
    	// ParticipantType. An empty row list is passed to the mapping. Only the first row is
    	// inspected before the whole list is mapped.
    	List<ParticipantType> participantTypes = null;
    	if (
    		// eventParticipantTypes initialized
    		eventParticipantTypes != null
    		&&
    		(
    		   // list of eventParticipantTypes empty
    		   eventParticipantTypes.isEmpty()
    		   ||
			   (
			   	   // first eventParticipantType has a ParticipantType
        		   eventParticipantTypes.get(0).getParticipantType() != null
			   )
    		)
    	) {
        	participantTypes = LambdaHelper.map(eventParticipantTypes, EventParticipantType::getParticipantType);
    	}
        return participantTypes;
    }


    @Override
    public Event clone() {
        // Only the superclass copy is used; no field is reassigned here afterwards.
        return (Event) super.clone();
    }


	@Override
    public String toString() {
        // Only the id, name and mnemonic are printed; the dates and the participant types are left
        // out.
        StringBuilder sb = new StringBuilder(256);

        sb.append(getClass().getSimpleName());
        sb.append(" [id=")     .append(id);
        sb.append(", ")
          .append("name=")     .append(name);
        sb.append(", ")
          .append("mnemonic=") .append(mnemonic);
        sb.append("]");

        return sb.toString();
    }
}
