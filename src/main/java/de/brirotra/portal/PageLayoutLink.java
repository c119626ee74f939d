/*
 * Holds one link of a page layout: a target, label, description and tooltip as LanguageStrings,
 * plus an HTML id, a condition string and a new-tab flag. PageLayout keeps a list of these and
 * stores it as XML, wrapped in a PageLayoutLinkList, through its LINKS_XML column, so the JAXB
 * annotations here decide what survives a save and reload. Bean-validation annotations mark the
 * required fields, and validate() passes the whole object to ValidationHelper. Equality and hash
 * code cover all seven fields, and clone() copies the LanguageString fields instead of sharing
 * them, which PageLayout relies on when it deep-clones its link list.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.core.validation.HtmlId;
import de.brirotra.exception.InvalidValuesException;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PageLayoutLink implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The class is looked up at runtime so the FieldMetadata constants below can refer to it
	 * without naming it as a literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// **********************************************************************
	// *                       Fields for Validation Properties
	// **********************************************************************

	public static final FieldMetadata GLOBAL_LINK = new FieldMetadata(CLASS, "globalLink");

	/**
	 * Each constant names a field by its string, so it must be renamed by hand together with the
	 * field it refers to.
	 */
	public static final FieldMetadata DESCRIPTION = new FieldMetadata(CLASS, "description");

	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");

	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");

	public static final FieldMetadata OPEN_IN_NEW_TAB = new FieldMetadata(CLASS, "openInNewTab");

	public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");

	public static final FieldMetadata CONDITION = new FieldMetadata(CLASS, "condition");

	// **********************************************************************
	// *                       Fields
	// **********************************************************************

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString globalLink;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString description;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString label;


	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString tooltip;


	@NotNull
	@XmlElement
	@HtmlId
	protected String htmlId;


	@XmlElement
	protected String condition;


	@XmlElement
	protected boolean openInNewTab;


	// **********************************************************************
	// *                       Constructors & Methods
	// **********************************************************************

	public PageLayoutLink() {
		// JAXB builds instances through this no-arg constructor, so a stored link whose XML lacks
		// an openInNewTab element comes back with true.
		openInNewTab = true;
	}


	public PageLayoutLink(LanguageString link, LanguageString label) {
		this.globalLink = link;
		this.label = label;
		this.openInNewTab = true;
	}


	// **********************************************************************
	// *                       Getters & Setters
	// **********************************************************************

	/**
	 * @see #globalLink
	 */
	public LanguageString getGlobalLink() {
		return globalLink;
	}

	/**
	 * @see #globalLink
	 */
	public void setGlobalLink(LanguageString link) {
		this.globalLink = link;
	}


	/**
	 * @see #description
	 */
	public LanguageString getDescription() {
		return description;
	}

	/**
	 * @see #description
	 */
	public void setDescription(LanguageString description) {
		this.description = description;
	}


	/**
	 * @see #label
	 */
	public LanguageString getLabel() {
		return label;
	}

	/**
	 * @see #label
	 */
	public void setLabel(LanguageString label) {
		this.label = label;
	}


	/**
	 * @see #tooltip
	 */
	public LanguageString getTooltip() {
		return tooltip;
	}

	/**
	 * @see #tooltip
	 */
	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	/**
	 * @see #openInNewTab
	 */
	public boolean isOpenInNewTab() {
		return openInNewTab;
	}

	/**
	 * @see #openInNewTab
	 */
	public void setOpenInNewTab(boolean openInNewTab) {
		this.openInNewTab = openInNewTab;
	}


	/**
	 * @see #htmlId
	 */
	public String getHtmlId() {
		return htmlId;
	}

	/**
	 * @see #htmlId
	 */
	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	/**
	 * @see #condition
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * @see #condition
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}


	// **********************************************************************
	// *                       Other
	// **********************************************************************

	/**
	 * @return <code>true</code> if all values of this {@link PageLayoutLink} are empty
	 */
	public boolean isEmpty() {
		// openInNewTab is left out of this check, so a link whose only setting is the flag still
		// counts as empty; blank LanguageStrings and empty strings count the same as null.
		if (
			LanguageString.isEmpty(globalLink) &&
			LanguageString.isEmpty(description) &&
			LanguageString.isEmpty(label) &&
			LanguageString.isEmpty(tooltip) &&
			StringHelper.isEmpty(htmlId) &&
			StringHelper.isEmpty(condition)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash uses the same seven fields as equals(), so links that are equal also hash
		// alike; the order of the steps differs from equals() but has no effect on the result.
		result = prime * result + ((condition == null) ? 0 : condition.hashCode());
		result = prime * result + ((htmlId == null) ? 0 : htmlId.hashCode());
		result = prime * result + ((globalLink == null) ? 0 : globalLink.hashCode());
		result = prime * result + ((description == null) ? 0 : description.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((tooltip == null) ? 0 : tooltip.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode returns for true and false.
		result = prime * result + (openInNewTab ? 1231 : 1237);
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
		// Comparing exact classes means an instance of a subclass never equals a plain
		// PageLayoutLink, so equals() stays symmetric.
		if (getClass() != obj.getClass()) {
			return false;
		}

		PageLayoutLink other = (PageLayoutLink) obj;

		if (!EqualsHelper.isEqual(globalLink, other.globalLink)) {
			return false;
		}
		if (!EqualsHelper.isEqual(description, other.description)) {
			return false;
		}
		if (!EqualsHelper.isEqual(label, other.label)) {
			return false;
		}
		if (!EqualsHelper.isEqual(tooltip, other.tooltip)) {
			return false;
		}

		if (this.openInNewTab != other.openInNewTab) {
			return false;
		}

		if (!EqualsHelper.isEqual(htmlId, other.htmlId)) {
			return false;
		}

		if (!EqualsHelper.isEqual(condition, other.condition)) {
			return false;
		}

		return true;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public PageLayoutLink clone() {
		PageLayoutLink clone;

		try {
			// super.clone copies every field by reference; the strings are immutable and the
			// boolean is a primitive, so only the four LanguageString fields are passed through
			// cloneIfNotNull, which keeps a null field null.
			clone = (PageLayoutLink) super.clone();

			clone.globalLink = LanguageString.cloneIfNotNull(globalLink);
			clone.description = LanguageString.cloneIfNotNull(description);
			clone.label = LanguageString.cloneIfNotNull(label);
			clone.tooltip = LanguageString.cloneIfNotNull(tooltip);

		} catch (CloneNotSupportedException e) {
			// Since the class implements Cloneable, Object.clone does not throw here; the checked
			// exception is wrapped so that clone() declares none.
			throw new RuntimeException(e);
		}

		return clone;
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Only the link, label and htmlId are printed, so two links that differ only in their
		// other fields look the same in logs.
		return new StringBuilder()
			.append( getClass().getSimpleName() )
			.append(" [")
			.append("link=").append(globalLink).append(", ")
			.append("label=").append(label).append(", ")
			.append("htmlId=").append(htmlId)
			.append("]")
			.toString();
	}

}
