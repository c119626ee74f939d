/*
 * Form field component that shows a localized control text the user must accept, such as consent
 * to a privacy policy. Instances come only from the static builders. The plain builder gives a
 * random UUID id and marks the field required, and the detailed one calls it first and then fills
 * the html id, field id, field type and text. validate runs bean validation, where text is
 * @NotNull, and clone gives the copy its own text.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.validation.constraints.NotNull;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class TermAndConditionComponent extends FieldComponent {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// ---------- Field Metadata ----------

	public static final FieldMetadata TEXT = new FieldMetadata(CLASS, "text");
	public static final FieldMetadata TEXT_BLOCK_HEIGHT = new FieldMetadata(CLASS, "textBlockHeight");

	// ---------- Instance Fields ----------

	/**
	 * Control text shown with the Component, e.g. 'I have taken notice of and agree to the privacy policy.'.
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString text;

	@XmlElement
	protected Integer textBlockHeight;


	private TermAndConditionComponent() {
		// This is private to enforce the usage of the static builder.
	}


	// ---------- Business methods ----------

	public static TermAndConditionComponent build() {
		TermAndConditionComponent component = new TermAndConditionComponent();
		component.id = UUID.randomUUID().toString();
		// Every built component starts with the string condition "true", so it is required unless
		// the condition is changed later.
		component.setRequiredCondition("true");
		return component;
	}


	public static TermAndConditionComponent build(String htmlId, String fieldId, FieldType fieldType, LanguageString text) {
		// Starting from build() keeps the random id and the required condition before the given
		// values are set.
		TermAndConditionComponent component = build();

		component.htmlId = htmlId;
		component.fieldId = fieldId;
		component.fieldType = fieldType;
		component.text = text;

		return component;
	}


	@Override
	public void validate() throws InvalidValuesException {
		// A component whose text is still null fails here, because text carries @NotNull.
		ValidationHelper.validate(this);
	}


	@Override
	public TermAndConditionComponent clone() {
		TermAndConditionComponent clone = (TermAndConditionComponent) super.clone();
		// The text is cloned so that editing the copy's LanguageString does not change the
		// original. textBlockHeight is an immutable Integer and can be shared.
		clone.text = LanguageString.cloneIfNotNull(this.text);
		return clone;
	}


	// ---------- Getters/Setters ----------

	public LanguageString getText() {
		return text;
	}


	public void setText(LanguageString text) {
		this.text = text;
	}


	/**
	 * Neither builder sets textBlockHeight, so it stays null until this setter assigns it.
	 */
	public Integer getTextBlockHight() {
		return this.textBlockHeight;
	}


	public void setTextBlockHight(Integer textBlockHight) {
		this.textBlockHeight = textBlockHight;
	}

}
