/*
 * Holds one page link as a serializable, JAXB-mapped value object with seven properties: an HTML
 * id, a localized label and tooltip, a visibility condition expression, a next-page target, and a
 * description for each of those two. The annotated constraints are not checked on assignment. They
 * are checked only when validate() hands the object to ValidationHelper, which may throw
 * InvalidValuesException. equals and hashCode both cover all seven fields. clone re-copies the two
 * LanguageString fields. The FieldMetadata constants name each property by owning class and field
 * name.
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
public class PageLink implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the enclosing class without writing its literal, and each FieldMetadata
	 * below uses it as the owner of the named field.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/** a descriptor class.field declaration */
	public static final FieldMetadata HTML_ID = new FieldMetadata(CLASS, "htmlId");

	/** a descriptor class.field declaration */
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");

	/** a descriptor class.field declaration */
	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");

	/** a descriptor class.field declaration */
	public static final FieldMetadata VISIBLE_CONDITION = new FieldMetadata(CLASS, "visibleCondition");

	/** a descriptor class.field declaration */
	public static final FieldMetadata VISIBLE_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "visibleConditionDescription");

	/** a descriptor class.field declaration */
	public static final FieldMetadata NEXT_PAGE = new FieldMetadata(CLASS, "nextPage");

	/** a descriptor class.field declaration */
	public static final FieldMetadata NEXT_PAGE_DESCRIPTION = new FieldMetadata(CLASS, "nextPageDescription");


	@NotNull
	@XmlElement
	@HtmlId
	protected String htmlId; 			// not NULL


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;


	/**
	 * Holds an expression string rather than a boolean; PortalConstants lists predefined
	 * expressions such as "true", "false" or checks on primaryKey.
	 */
	@XmlElement
	protected String visibleCondition;


	@XmlElement
	protected String visibleConditionDescription;


	@XmlElement
	protected String nextPage;


	@XmlElement
	protected String nextPageDescription;


	/**
	 * JAXB needs empty constructor
	 */
	public PageLink() {
	}


	public PageLink(String htmlId, LanguageString label) {
		this.htmlId = htmlId;
		this.label   = label;
	}


	public String getHtmlId() {
		return htmlId;
	}


	public void setHtmlId(String htmlId) {
		this.htmlId = htmlId;
	}


	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public LanguageString getTooltip() {
		return tooltip;
	}


	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public String getVisibleCondition() {
		return visibleCondition;
	}


	public void setVisibleCondition(String visibleCondition) {
		this.visibleCondition = visibleCondition;
	}


	public String getVisibleConditionDescription() {
		return visibleConditionDescription;
	}


	public void setVisibleConditionDescription(String description) {
		this.visibleConditionDescription = description;
	}


	public String getNextPage() {
		return nextPage;
	}


	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}


	public String getNextPageDescription() {
		return nextPageDescription;
	}


	public void setNextPageDescription(String nextPageDescription) {
		this.nextPageDescription = nextPageDescription;
	}


	/**
	 * Returns true only when every one of the seven fields is null or empty; for example, a link
	 * with only a tooltip set returns false, and a label counts as empty through its own
	 * isEmpty().
	 */
	public boolean isEmpty() {
		if (
				StringHelper.isEmpty(htmlId) &&
				(label == null || label.isEmpty()) &&
				(tooltip == null || tooltip.isEmpty())  &&
				StringHelper.isEmpty(visibleCondition) &&
				StringHelper.isEmpty(visibleConditionDescription) &&
				StringHelper.isEmpty(nextPage) &&
				StringHelper.isEmpty(nextPageDescription)
			) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * Delegates all checking to the constraint annotations on the fields, so adding a rule means
	 * annotating a field, not editing this method.
	 */
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Each field is folded in with multiplier 31 in the same order equals compares them, and a
		// null field contributes 0.
		result = prime * result + ((htmlId == null) ? 0 : htmlId.hashCode());
		result = prime * result + ((label == null) ? 0 : label.hashCode());
		result = prime * result + ((tooltip == null) ? 0 : tooltip.hashCode());
		result = prime * result + ((visibleCondition == null) ? 0 : visibleCondition.hashCode());
		result = prime * result + ((visibleConditionDescription == null) ? 0 : visibleConditionDescription.hashCode());
		result = prime * result + ((nextPage == null) ? 0 : nextPage.hashCode());
		result = prime * result + ((nextPageDescription == null) ? 0 : nextPageDescription.hashCode());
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
		// Comparing getClass() rather than using instanceof means an instance of a subclass never
		// equals a plain PageLink, even with identical fields.
		if (getClass() != obj.getClass()) {
			return false;
		}
		PageLink other = (PageLink) obj;
		if (!EqualsHelper.isEqual(htmlId, other.htmlId)) {
			return false;
		}
		if (!EqualsHelper.isEqual(label, other.label)) {
			return false;
		}
		if (!EqualsHelper.isEqual(tooltip, other.tooltip)) {
			return false;
		}
		if (!EqualsHelper.isEqual(visibleCondition, other.visibleCondition)) {
			return false;
		}
		if (!EqualsHelper.isEqual(visibleConditionDescription, other.visibleConditionDescription)) {
			return false;
		}
		if (!EqualsHelper.isEqual(nextPage, other.nextPage)) {
			return false;
		}
		if (!EqualsHelper.isEqual(nextPageDescription, other.nextPageDescription)) {
			return false;
		}

		return true;
	}


	@Override
	public PageLink clone() {
		try {
			// super.clone copies every field reference; Strings are immutable so sharing them is
			// harmless, while label and tooltip are reassigned below instead of keeping the
			// references super.clone left.
			PageLink clone = (PageLink) super.clone();
			clone.label = LanguageString.cloneIfNotNull(label);
			clone.tooltip = LanguageString.cloneIfNotNull(tooltip);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so Object.clone does not throw here; the checked
			// exception is wrapped so clone() needs no throws clause.
			throw new RuntimeException(e);
		}
	}


	@Override
	public String toString() {
		// Only htmlId and label appear in the text; the other five fields are left out.
		return new StringBuilder("htmlId=")
				.append(getHtmlId())
				.append(", name=")
				.append(getLabel())
				.append("]")
				.toString();
	}
}
