/*
 * Getter and setter pairs for the display of a programme booking table. They cover which content
 * the detail and programme columns show, whether each optional column is visible, the localized
 * header of each column, and a label for fully booked entries. Implementations hold these values;
 * the interface prescribes no defaults and no checks.
 */
package de.brirotra.portal;

import com.gallabex.i18n.LanguageString;

import de.brirotra.portal.component.ProgrammeBookingComponentDetailContent;
import de.brirotra.portal.component.ProgrammeBookingComponentProgrammeContent;

public interface ProgrammeBookingProvider {

	/**
	 * The content choices for the two descriptive columns use component-specific types rather than
	 * plain flags.
	 */
	ProgrammeBookingComponentDetailContent getDetailColumnContent();
	void setDetailColumnContent(ProgrammeBookingComponentDetailContent detailColumnContent);

	ProgrammeBookingComponentProgrammeContent getProgrammeColumnContent();
	void setProgrammeColumnContent(ProgrammeBookingComponentProgrammeContent programmeColumnContent);

	/**
	 * One visibility flag per optional column; the book and programme columns have header names
	 * below but no such flag.
	 */
	boolean isShowDetailColumn();
	void setShowDetailColumn(boolean showDetailColumn);

	boolean isShowAvailableSeatsColumn();
	void setShowAvailableSeatsColumn(boolean showAvailableSeatsColumn);

	boolean isShowNetAmountColumn();
	void setShowNetAmountColumn(boolean showNetAmountColumn);

	boolean isShowTaxAmountColumn();
	void setShowTaxAmountColumn(boolean showTaxAmountColumn);

	boolean isShowTaxRateColumn();
	void setShowTaxRateColumn(boolean showTaxRateColumn);

	boolean isShowGrossAmountColumn();
	void setShowGrossAmountColumn(boolean showGrossAmountColumn);

	boolean isShowSubtotalColumn();
	void setShowSubtotalColumn(boolean showSubtotalColumn);

	/**
	 * Column headers are LanguageString values, so each can carry one text per language.
	 */
	LanguageString getBookColumnName();
	void setBookColumnName(LanguageString bookColumnName);

	LanguageString getProgrammeColumnName();
	void setProgrammeColumnName(LanguageString programmeColumnName);

	LanguageString getDetailColumnName();
	void setDetailColumnName(LanguageString detailColumnName);

	LanguageString getAvailableSeatsColumnName();
	void setAvailableSeatsColumnName(LanguageString availableSeatsColumnName);

	LanguageString getNetAmountColumnName();
	void setNetAmountColumnName(LanguageString netAmountColumnName);

	LanguageString getTaxRateColumnName();
	void setTaxRateColumnName(LanguageString taxRateColumnName);

	LanguageString getTaxAmountColumnName();
	void setTaxAmountColumnName(LanguageString taxAmountColumnName);

	LanguageString getGrossAmountColumnName();
	void setGrossAmountColumnName(LanguageString grossAmountColumnName);

	LanguageString getSubtotalColumnName();
	void setSubtotalColumnName(LanguageString subtotalColumnName);

	LanguageString getFullyBookedLabel();
	void setFullyBookedLabel(LanguageString fullyBookedLabel);

}
