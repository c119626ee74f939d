/*
 * Creates a programme booking component whose table column headings and fully-booked label start
 * from the defaults of the inherited field constants, each turned into a multilingual string for
 * the requested languages. The first build factory sets a random UUID id and these defaults; the
 * second also stores htmlId and currency. clone extends the inherited copy by giving the clone its
 * own programme point id list and its own copy of every message, column name and label string.
 * getDisplayLabel reads a localized name keyed by this class's name.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NStringHelper;
import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.util.CloneHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class AdditionalProgrammeBookingComponent
	extends ProgrammeBookingComponent {

	private static final long serialVersionUID = 1L;

	//****************************************************************************************************************
	// FACTORY METHODS
	//

	private AdditionalProgrammeBookingComponent() {
		super();
	}


	public static AdditionalProgrammeBookingComponent build(Collection<String> languages) {
		AdditionalProgrammeBookingComponent component = new AdditionalProgrammeBookingComponent();
		// The id is set here because the inherited constructors leave it null, while validation
		// requires it.
		component.id = UUID.randomUUID().toString();

		// One builder serves every heading below; it is given "en" and the requested languages,
		// and each build call turns one field constant's default into a LanguageString.
		LanguageStringBuilder languageStringBuilder = new LanguageStringBuilder("en", languages);

		component.setBookColumnName( languageStringBuilder.build(FIELD_BOOK_COLUMN_NAME.getDefault()));

		component.setProgrammeColumnName( languageStringBuilder.build(FIELD_PROGRAMME_COLUMN_NAME.getDefault()));
		component.setDetailColumnName( languageStringBuilder.build(FIELD_DETAIL_COLUMN_NAME.getDefault()));
		component.setAvailableSeatsColumnName( languageStringBuilder.build(FIELD_AVAILABLE_SEATS_COLUMN_NAME.getDefault()));
		component.setNetAmountColumnName( languageStringBuilder.build(FIELD_NET_AMOUNT_COLUMN_NAME.getDefault()));
		component.setTaxRateColumnName( languageStringBuilder.build(FIELD_TAX_RATE_COLUMN_NAME.getDefault()));
		component.setTaxAmountColumnName( languageStringBuilder.build(FIELD_TAX_AMOUNT_COLUMN_NAME.getDefault()));
		component.setGrossAmountColumnName( languageStringBuilder.build(FIELD_GROSS_AMOUNT_COLUMN_NAME.getDefault()));
		component.setSubtotalColumnName( languageStringBuilder.build(FIELD_SUBTOTAL_COLUMN_NAME.getDefault()));
		component.setFullyBookedLabel( languageStringBuilder.build(FIELD_FULLY_BOOKED_LABEL.getDefault()));

		return component;
	}


	public static AdditionalProgrammeBookingComponent build(
		Collection<String> languages,
		String htmlId,
		String currency)
	{
		// Delegates to the first factory so the id and default headings exist before htmlId and
		// currency are stored; neither value is checked here.
		AdditionalProgrammeBookingComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}


	//****************************************************************************************************************
	// PUBLIC METHODS
	//

	@Override
	public String getDisplayLabel() {
		// use class name as base name
		return I18NStringHelper.getString(AdditionalProgrammeBookingComponent.class.getName(), "name", getClass().getClassLoader());
	}


	/**
	 * Validates the values of this instance based on the annotations
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	//****************************************************************************************************************
	// OVERRIDDEN METHODS
	//

	@Override
	public AdditionalProgrammeBookingComponent clone() {
		// The inherited clone runs first, and the assignments after it replace the list and each
		// LanguageString with copies, so editing the clone's headings or messages leaves the
		// original unchanged. A LanguageString field added later needs its own line here, or the
		// clone and the original will share it.
		AdditionalProgrammeBookingComponent clone = (AdditionalProgrammeBookingComponent) super.clone();

		// Deep-copies the list, so adding or removing programme point ids on the clone does not
		// touch the original.
		clone.programmePointIdList = CloneHelper.deepCloneList(programmePointIdList);

		clone.minBookCountMessage = LanguageString.cloneIfNotNull(minBookCountMessage);
		clone.maxBookCountMessage = LanguageString.cloneIfNotNull(maxBookCountMessage);
		clone.bookingRulesMessage = LanguageString.cloneIfNotNull(bookingRulesMessage);
		clone.bookColumnName = LanguageString.cloneIfNotNull(bookColumnName);
		clone.programmeColumnName = LanguageString.cloneIfNotNull(programmeColumnName);
		clone.detailColumnName = LanguageString.cloneIfNotNull(detailColumnName);
		clone.availableSeatsColumnName = LanguageString.cloneIfNotNull(availableSeatsColumnName);
		clone.netAmountColumnName = LanguageString.cloneIfNotNull(netAmountColumnName);
		clone.taxRateColumnName = LanguageString.cloneIfNotNull(taxRateColumnName);
		clone.taxAmountColumnName = LanguageString.cloneIfNotNull(taxAmountColumnName);
		clone.grossAmountColumnName = LanguageString.cloneIfNotNull(grossAmountColumnName);
		clone.subtotalColumnName = LanguageString.cloneIfNotNull(subtotalColumnName);

		clone.fullyBookedLabel = LanguageString.cloneIfNotNull(fullyBookedLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Shows only the simple class name and htmlId.
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append( getHtmlId() )
			.append("]")
			.toString();
	}

}
