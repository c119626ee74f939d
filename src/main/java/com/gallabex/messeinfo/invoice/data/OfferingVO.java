/*
 * Holds the common data of something offered at a price within an event: event key, tags,
 * reference code, multilingual texts, label/text combinations, a time window and online and
 * disabled flags. Subclasses supply the currency, the gross or net mode and the three amounts, and
 * the helpers here pair those amounts with the currency as CurrencyAmount values. The private
 * valid flag caches a successful validate(), and every setter shown here clears it, so the checks
 * run again only after a change. clone() gives the copy its own instances of the mutable fields.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Abstract base class of Value Objects that offer something at a price in an event.
 */
public abstract class OfferingVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 2L;

	/**
	 * Set to true by {@link #validate()} after a successful validation.
	 * Every setter sets this back to false, so every change will be validated again.
	 */
	private boolean valid = false;


	/**
	 * Each field's FIELD_ name, NULL_ALLOWED flag and, where present, MAX_LENGTH constant are the
	 * arguments validate() passes to the InvalidValue check for that field.
	 */
	public final static String FIELD_EVENT = "event";
	public final static boolean NULL_ALLOWED_EVENT = false;
    /**
     * The only field checked with a false NULL_ALLOWED flag, so validate() reports a missing event
     * key.
     */
    protected Long eventPK;

	/**
	 * Measured after validate() has trimmed the tags.
	 */
	public final static int MAX_LENGTH_TAGS = 1000;
	public final static String FIELD_TAGS = "tags";
	public final static boolean NULL_ALLOWED_TAGS = true;
	protected String tags;

	public final static int MAX_LENGTH_REFERENCE_CODE = 50;
	public final static String FIELD_REFERENCE_CODE = "referenceCode";
	public final static boolean NULL_ALLOWED_REFERENCE_CODE = true;
	protected String referenceCode;

	public final static String FIELD_DESCRIPTION = "description";
	public final static boolean NULL_ALLOWED_DESCRIPTION = true;
	protected LanguageString description;

	public final static String FIELD_INFO = "info";
	public final static boolean NULL_ALLOWED_INFO = true;
	protected LanguageString info;

	/**
	 * Has no constants of its own, because validate() delegates its checks to the object itself.
	 */
	protected LabelTextCombinationsVO labelTextCombinationsVO;

	public final static String FIELD_START_TIME = "startTime";
	public final static boolean NULL_ALLOWED_START_TIME = true;
	protected Date startTime;

	public final static String FIELD_END_TIME = "endTime";
	public final static boolean NULL_ALLOWED_END_TIME = true;
	protected Date endTime;

	public final static String FIELD_PRICE_EDITABLE = "priceEditable";
	public final static boolean NULL_ALLOWED_PRICE_EDITABLE = false;

	public final static String FIELD_ONLINE_AVAILABLE = "onlineAvailable";
	public final static boolean NULL_ALLOWED_ONLINE_AVAILABLE = false;
	protected boolean onlineAvailable;

	public final static String FIELD_ONLINE_INFO = "onlineInfo";
	public final static boolean NULL_ALLOWED_ONLINE_INFO = true;
	protected LanguageString onlineInfo;

	public final static String FIELD_DISABLED = "disabled";
	public final static boolean NULL_ALLOWED_DISABLED = false;
	protected boolean disabled;



	/**
	 * Returned by both getPrimaryKey() and getID().
	 */
	protected Long id;


	//
	// Constructors
	//

	public OfferingVO() {
		super();
	}

	@SuppressWarnings("squid:S00107")
    public OfferingVO (Date newTime, Date editTime, String newUser, String editUser
			, Long id
			, Long eventPK
			, String tags
			, String referenceCode
			, LanguageString description
			, LanguageString info
			, LabelTextCombinationsVO labelTextCombinationsVO
			, Date startTime
			, Date endTime
			, boolean onlineAvailable
			, LanguageString onlineInfo
			, boolean disabled
	) {

		// Stores the given references as they are; valid stays false, so the first validate() runs
		// the full checks.
		super(newTime, editTime, newUser, editUser);

		this.id = id;
		this.eventPK = eventPK;
		this.tags = tags;
		this.referenceCode = referenceCode;
		this.description = description;
		this.info = info;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
		this.startTime = startTime;
		this.endTime = endTime;
		this.onlineAvailable = onlineAvailable;
		this.onlineInfo = onlineInfo;
		this.disabled = disabled;

	
	}

	//
	// Methods
	//
	
	abstract public String getCurrency();
	abstract public void setCurrency(String currency) ;

	abstract public boolean isGross();
	abstract public void setGross(boolean gross);
	
	public boolean isNet(){
		return ! isGross();
	}


	abstract public BigDecimal getAmountGross();
	/**
	 * Built fresh on each call from the subclass's current amount and currency, as are the net,
	 * tax and mode-dependent variants below.
	 */
	public CurrencyAmount getCurrencyAmountGross() {
		return new CurrencyAmount(getAmountGross(), getCurrency());
	}
	
    abstract public BigDecimal getAmountNet();
    public CurrencyAmount getCurrencyAmountNet() {
        return new CurrencyAmount(getAmountNet(), getCurrency());
    }

    abstract public BigDecimal getAmountTax();
    public CurrencyAmount getCurrencyAmountTax() {
        return new CurrencyAmount(getAmountTax(), getCurrency());
    }

	/**
	 * Follows the price mode: a net-mode offer with a net amount of 100 and a gross amount of 119
	 * returns 100.
	 */
	public BigDecimal getAmount() {
		BigDecimal amount = null;
		if (isGross()){
			amount = getAmountGross();
		}
		else {
			amount = getAmountNet();
		}
		return amount;
	}

	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount(getAmount(), getCurrency());
	}
	
	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public OfferingVO clone() {

		// super.clone() copies the fields shallowly, so the mutable references below are replaced
		// with their own clones to keep later edits of the copy away from the original.
		OfferingVO clone = (OfferingVO) super.clone();

    clone.description = (description != null) ? description.clone() : null;
    clone.info = (info != null) ? info.clone() : null;
    clone.labelTextCombinationsVO = (labelTextCombinationsVO != null) ? labelTextCombinationsVO.clone() : null;
    clone.startTime = (startTime != null) ? (Date) startTime.clone() : null;
    clone.endTime = (endTime != null) ? (Date) endTime.clone() : null;
    clone.onlineInfo = (onlineInfo != null) ? onlineInfo.clone() : null;

    return clone;

	}


	/**
	 * Checks whether this instance is valid.
	 * See field {@link #valid} and method {@link #validate()} for details.
	 *
	 * @return <code>true</code>, if this instance is valid; <code>false</code>
	 *   otherwise
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Checks whether all given values are valid; if not, throw an
	 * {@link InvalidValuesException}.
	 * The check is skipped if this instance has already been validated
	 * and not changed by a setter since.
	 *
	 * @throws InvalidValuesException
	 *             if this instance is invalid
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if (! isValid()){

			// Collects every failure, so one exception reports all invalid fields rather than only
			// the first.
			InvalidValuesException ive = new InvalidValuesException();

      // The trimmed values are written back into the fields, so validate() changes the object, and
      // the length checks below see the trimmed strings.
      tags = trim(tags);
      referenceCode = trim(referenceCode);

      InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
			InvalidValue.checkString(ive, tags, FIELD_TAGS, NULL_ALLOWED_TAGS, MAX_LENGTH_TAGS);
			InvalidValue.checkString(ive, referenceCode, FIELD_REFERENCE_CODE, NULL_ALLOWED_REFERENCE_CODE, MAX_LENGTH_REFERENCE_CODE);
			InvalidValue.checkLanguageString(ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION);
			InvalidValue.checkLanguageString(ive, info, FIELD_INFO, NULL_ALLOWED_INFO);
			// nothing yet: priceEditable
			getLabelTextCombinationsVO().validate(ive);
			InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
			InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
			// Any failure about the order of the two dates is reported under the start time field.
			InvalidValue.checkDatesConsecutive(ive, this.startTime, this.endTime, FIELD_START_TIME);
			InvalidValue.checkLanguageString(ive, onlineInfo, FIELD_ONLINE_INFO, NULL_ALLOWED_ONLINE_INFO);
			// nothing yet: disabled

			if (ive.count() != 0){
				throw ive;
			}
			valid = true;
		}
	}


	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	
	/**
	 * Gets the EventPK
	 */
	public Long getEventPK() {
		return this.eventPK;
	}
	
	/**
	 * Sets the EventPK
	 */
	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}
	
	/**
	 * Gets tags
	 */
	public String getTags() {
		return this.tags;
	}

	/**
	 * Sets tags
	 */
	public void setTags(String tags) {
		this.valid = false;
		this.tags = tags;
	}

	public Set<String> getTagSet() {
		// A new set on every call, so callers may change it without affecting the tags string.
		Set<String> tagSet = new HashSet<>(32);
		if (tags != null) {

			// Splits on single spaces; runs of spaces give empty pieces, which are dropped below,
			// so "a  b a" yields {"a", "b"}.
			String[] tagArray = tags.split(" ");
			if (tagArray != null) {
				for (String tag : tagArray) {
					tag = tag.trim();
					if (!tag.isEmpty()) {
						tagSet.add(tag);
					}
				}
				return tagSet;
			}
		}
		return tagSet;
	}

	public boolean containsTag(String tag) {
		// A null tag is never contained; the tag set is rebuilt from the string on each call.
		if (tag != null && getTagSet().contains(tag)) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * The parameter shadows the tags field; a null or empty collection gives false, and its
	 * elements are compared exactly, without trimming.
	 */
	public boolean containsAnyTag(Collection<String> tags) {
		if (tags != null) {
			Set<String> tagSet = getTagSet();

			for (String tag : tags) {
				if (tagSet.contains(tag)) {
					return true;
				}
			}
		}

		return false;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String argReferenceCode) {
		this.valid = false;
		this.referenceCode = argReferenceCode;
	}

	public LanguageString getDescription() {
		return description;
	}

	/**
	 * Returns null when no description is set, otherwise whatever the LanguageString holds for
	 * that language.
	 */
	public String getDescription(String language) {
		String s = null;

		if (this.description != null) {
			s = this.description.getString(language);
		}

		return s;
	}

	public void setDescription(LanguageString argDescription) {
		this.valid = false;
		this.description = argDescription;
	}

	public LanguageString getInfo() {
		return info;
	}

	public void setInfo(LanguageString value) {
		this.valid = false;
		info = value;
	}

	/**
	 * Creates the object lazily on first access, without clearing valid.
	 */
	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		if (labelTextCombinationsVO == null) {
			labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}

	/**
	 * Accepts null; the next call to getLabelTextCombinationsVO() then replaces it with an empty
	 * instance.
	 */
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		this.valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date argStartTime) {
		this.valid = false;
		this.startTime = argStartTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date argEndTime) {
		this.valid = false;
		this.endTime = argEndTime;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean argDisabled) {
		this.valid = false;
		this.disabled = argDisabled;
	}

	public LanguageString getOnlineInfo() {
		return onlineInfo;
	}

	public void setOnlineInfo(LanguageString string) {
		this.valid = false;
		onlineInfo = string;
	}

	public String getOnlineInfo(String language) {
		String s = null;

		if (this.onlineInfo != null) {
			s = this.onlineInfo.getString(language);
		}

		return s;
	}

	public boolean isOnlineAvailable() {
		return onlineAvailable;
	}

	public void setOnlineAvailable(boolean onlineAvailable) {
		this.valid = false;
		this.onlineAvailable = onlineAvailable;
	}

	/**
	 * Checks whether all prices that have a non-zero amount belong to at most one invoice number range.
	 * Prices without an invoice number range count as one range of their own.
	 * @param priceList
	 * 					collection of prices
	 * @return <code>true</code>, if there are less than two different invoice number ranges
	 */
	protected boolean haveSameInvoiceNumberRangeIfNotZero(Collection<PriceVO> priceList) {
		// Zero-amount prices are ignored, and every price without a range maps to -1, so all of
		// them together count as one range. Ranges 5, null, 5 plus a zero price with range 7 give
		// {5, -1}, size 2, so false. An empty list gives true, while a null list throws a
		// NullPointerException in the loop.
		Set<Long> inrIDSet = new HashSet<>();
		for (PriceVO priceVO : priceList) {
			if (!priceVO.isZero()) {
				Long inr = priceVO.getInvoiceNoRangePK();
				if (inr == null) {
					inr = -1L;
				}
				inrIDSet.add(inr);
			}
		}
		if (inrIDSet.size() < 2) {
			return true;
		}
		else {
			return false;
		}
	}
}
