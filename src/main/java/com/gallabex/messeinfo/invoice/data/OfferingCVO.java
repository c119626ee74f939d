/*
 * Exposes an offering held in the inherited VO slot and forwards each accessor to it, leaving only
 * the short and long labels for subclasses to supply. Every forwarding getter dereferences
 * getOfferingVO() without a check, so a VO must be set before any of them is called. getOffDesc
 * and getPoDesc read the same offering description, and the Brutto and Netto amount getters map to
 * the offering's gross and net amounts.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.CurrencyAmount;

import java.util.Collection;
import java.util.Set;

/**
 * Abstracte Controller-View Object Klasse für Offerings.
 */
public abstract class OfferingCVO<T extends OfferingVO> extends AbstractCVO<Long, T> {

	private static final long serialVersionUID = 1L;


	public abstract I18NPattern getShortLabel();

	public abstract I18NPattern getLongLabel();


	/**
	 * Returns the same object as getVO(), under the offering's own type T.
	 */
	public T getOfferingVO() {
		return this.getVO();
	}

	public void setOfferingVO(T value) {
		this.setVO(value);
	}

	/**
	 * The event id comes from the offering's eventPK, so the two always agree.
	 */
	public Long getEventId() {
		return this.getOfferingVO().getEventPK();
	}

	public boolean isGross() {
		return this.getOfferingVO().isGross();
	}

	public String getCurrency() {
		return this.getOfferingVO().getCurrency();
	}

	/**
	 * Returns the tags of this offering
	 */
	public Set<String> getTagSet() {
		return this.getOfferingVO().getTagSet();
	}

	/**
	 * Returns true if the tag is contained in this offering, false otherwise
	 */
	public boolean containsTag(String tag) {
		return this.getOfferingVO().containsTag(tag);
	}

	/**
	 * Returns true if any of the tag is contained in this offering, false otherwise
	 */
	public boolean containsAnyTag(Collection<String> tags) {
		return this.getOfferingVO().containsAnyTag(tags);
	}

	/*
	 * Offering Description
	 */

	public I18NString getOffDesc() {
		return this.getOfferingVO().getDescription();
	}

	public String getOffDesc(String language) {
		return this.getOfferingVO().getDescription(language);
	}


	/**
	 * Reads the same description as getOffDesc, in the whole and per-language forms alike.
	 */
	public I18NString getPoDesc() {
		return this.getOfferingVO().getDescription();
	}

	public String getPoDesc(String language) {
		return this.getOfferingVO().getDescription(language);
	}

	public I18NString getPoOnlineInfo() {
		return this.getOfferingVO().getOnlineInfo();
	}

	public String getPoOnlineInfo(String language) {
		return this.getOfferingVO().getOnlineInfo(language);
	}


	/**
	 * Brutto maps to the offering's gross amount, and Netto below maps to its net amount.
	 */
	public CurrencyAmount getCurrencyAmountBrutto() {
		CurrencyAmount amount = this.getOfferingVO().getCurrencyAmountGross();
		return amount;
	}

	public CurrencyAmount getCurrencyAmountNetto() {
		CurrencyAmount amount = this.getOfferingVO().getCurrencyAmountNet();
		return amount;
	}

	public CurrencyAmount getCurrencyAmountTax() {
		CurrencyAmount amount = this.getOfferingVO().getCurrencyAmountTax();
		return amount;
	}

	public boolean isOnlineAvailable() {
		return this.getOfferingVO().isOnlineAvailable();
	}
}
