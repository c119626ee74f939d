/*
 * Holds one page section's settings (a generated id, an HTML id, a frame flag and a companion
 * flag, a multilingual header, and a visibility condition with its description) along with the
 * ordered list of components it contains. Instances come from the build factories, which assign a
 * random UUID as id. XML binding reads and writes only the annotated fields. equals and hashCode
 * rest on the id alone, while clone gives the copy its own header and component list.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.persistence.Transient;
import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * A Section can contain several Components.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso(Component.class)
public class Section
implements IdProvider, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Section itself, so the metadata constants below are tied to this class without
	 * naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    /**
     * Each constant pairs this class with a field name held as a string, so a renamed field needs
     * its string updated too.
     */
    public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");
    public static final FieldMetadata COMPANION_CONTEXT = new FieldMetadata(CLASS, "companionContext");
    public static final FieldMetadata SHOW_FRAME = new FieldMetadata(CLASS, "showFrame");
    public static final FieldMetadata HEADER = new FieldMetadata(CLASS, "header");
    public static final FieldMetadata VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition");
    public static final FieldMetadata VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");
    public static final FieldMetadata COMPONENT_LIST = new FieldMetadata(CLASS, "componentList");


	//****************************************************************************************************************
	// FIELDS
	//

	@NotNull
	@XmlAttribute
	protected String id;


	/**
	 * Set through build(htmlId, header) or the setter; validate reports it when null and applies
	 * the HtmlId constraint.
	 */
	@NotNull
	@XmlAttribute
	@HtmlId
	protected String htmlId;


	@XmlAttribute
	protected boolean companionContext = false;


	/**
	 * Defaults to true, so the frame is shown unless it is switched off.
	 */
	@XmlElement
	protected boolean showFrame = true;


	/**
	 * getDisplayLabel derives its text from this value, and clone gives the copy its own instance.
	 */
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString header;


	@XmlElement
	protected String visibleCondition;


	@XmlElement
	protected String visibleConditionDescription;


	@Valid
	@XmlElementWrapper(name = "components")
	@XmlElementRef
	protected List<Component> componentList;


	//****************************************************************************************************************
	// FACTORY METHODS
	//

	private Section() {
		// Noop
	}


	/**
	 * A new random UUID is assigned each time, so separately built sections differ under equals.
	 */
	public static Section build() {
		Section section = new Section();
		section.id = UUID.randomUUID().toString();
		return section;
	}


	/**
	 * Calls build() first so the id exists, then stores htmlId and header as given without
	 * checking them; call validate to check.
	 */
	public static Section build(String htmlId, LanguageString header) {
		Section section = build();
        section.htmlId = htmlId;
        section.header = header;
        return section;
	}


	//****************************************************************************************************************
	// GETTER & SETTER
	//

	@Override
	public String getId() {
		return id;
	}


	/**
	 * Changing the id changes equals and hashCode, so do not change it while the section sits in a
	 * hash-based collection.
	 */
	public void setId(String id) {
		this.id = id;
	}


	public String getHtmlId() {
		return htmlId;
	}


	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	public boolean isCompanionContext() {
		return companionContext;
	}


	public void setCompanionContext(boolean companionContext) {
		this.companionContext = companionContext;
	}


	public boolean isShowFrame() {
		return showFrame;
	}


	public void setShowFrame(boolean showFrame) {
		this.showFrame = showFrame;
	}


	public LanguageString getHeader() {
		return header;
	}


	public void setHeader(LanguageString header) {
		this.header = header;
	}


	public String getVisibleCondition() {
		return visibleCondition;
	}


	public void setVisibleCondition(String condition) {
		this.visibleCondition = condition;
	}


	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}


	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}


	public List<Component> getComponentList() {
		// Creates the list on first access so callers can add components to the returned list,
		// which is the live field and not a copy.
		if (componentList == null) {
			componentList = new ArrayList<>();
		}
		return componentList;
	}


	public void setComponentList(List<Component> componentList) {
		// Stores the reference as given; a null is replaced by a new list on the next
		// getComponentList call.
		this.componentList = componentList;
	}


	@Transient
	public Component getComponent(String htmlId) {
		// A null htmlId throws NullPointerException at once instead of matching nothing.
		Objects.requireNonNull(htmlId);
		// Reads the field directly, so a lookup never creates the list. The scan is linear and
		// returns the first matching component, or null when there is no list or no match.
		if (componentList != null) {
			for (Component component : componentList) {
				if ( component.getHtmlId().equals(htmlId) ) {
					return component;
				}
			}
		}
		return null;

	}


	//****************************************************************************************************************
	// PUBLIC METHODS
	//

	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		String labelStr = null;
		if ( header != null ) {
			// The header string is treated as HTML. It is turned into plain text, its line breaks
			// are removed, and it is cut if longer than 50 characters.
			String html = header.getString();
			// Umwandeln in Text
			if (html != null) {
				labelStr = HtmlHelper.html2Text(html);
				labelStr = StringHelper.removeLineBreak(labelStr);
				// Cut
				if ( labelStr != null && labelStr.length() > 50 ) {
					// Example: a 70-character text keeps its first 50 characters plus one ellipsis
					// character, 51 in total, while a text of exactly 50 characters stays
					// unchanged.
					labelStr = labelStr.substring(0, 50) + '\u2026';  // horizontal ellipsis (3 dots)
				}
			}
		}

		// Falls back to the localized generic section label when there is no header, the header
		// has no string, or the converted text is empty.
		if ( StringHelper.isNotEmpty(labelStr) ) {
			displayLabel.append(labelStr);
		}
		else {
			displayLabel.append(PortalI18N.Section.getString());
		}

		return displayLabel.toString();
	}


	public boolean isEmpty() {
		// True only when every listed field is null or empty; companionContext and showFrame are
		// not considered. Because build assigns an id, a freshly built section returns false.
		if ( StringHelper.isEmpty(id) &&
			 StringHelper.isEmpty(htmlId) &&
			 LanguageString.isEmpty(header) &&
			 StringHelper.isEmpty(visibleCondition) &&
			 StringHelper.isEmpty(visibleConditionDescription) &&
			 CollectionsHelper.empty(componentList) ) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Validates the values of this instance based on the annotations
	 * @throws InvalidValuesException
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	//****************************************************************************************************************
	// OVERRIDDEN METHODS
	//

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Uses the id alone, to agree with equals; a null id gives 31.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance never equals a Section with the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Section other = (Section) obj;
		// Only ids are compared, so two sections with the same id are equal even if every other
		// field differs.
		if (!EqualsHelper.isEqual(this.id, other.id)) {
			return false;
		}
		return true;
	}


	@Override
	public Section clone() {
		try {
			// super.clone first copies every field by reference. header and componentList are then
			// replaced so the copy and the original do not share them. The id is copied, so the
			// clone equals the original.
			Section clone = (Section) super.clone();

			clone.header = LanguageString.cloneIfNotNull(this.header);
            clone.componentList = CloneHelper.deepCloneList(this.componentList);

			return clone;
		}
		catch (CloneNotSupportedException e) {
			// Not expected, since the class implements Cloneable; wrapping the checked exception
			// lets clone declare no throws clause.
			throw new RuntimeException(e);
		}
	}


	@Override
	public String toString() {
		// Shows only htmlId and header; the id and the components are left out.
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append( getHtmlId() )
			.append(", header=").append( getHeader() )
			.append("]")
			.toString();
	}

}
