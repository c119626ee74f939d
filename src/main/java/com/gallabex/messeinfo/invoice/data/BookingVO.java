package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CurrencyAmount;

import de.brirotra.auth.DisplayUser;

import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Base of all bookings. Subclasses supply the amounts, currency and tax settings. This class holds
 * the audit times and users, recipient lists and keys, and caches whether validate() has passed.
 */
public abstract class BookingVO extends AbstractVO<Long> {
	
	private static final long serialVersionUID = 2L;

	/**
	 * The FIELD_ names are reported in validation errors. The NULL_ALLOWED flags are passed to the
	 * matching checks in validate().
	 */
	public static final String FIELD_BOOK_TIME = "bookTime";
	public static final boolean NULL_ALLOWED_BOOK_TIME = true;


	public static final String FIELD_BOOK_USER = "bookUser";
	public static final boolean NULL_ALLOWED_BOOK_USER = true;


	public static final String FIELD_CANCEL_TIME = "cancelTime";
	public static final boolean NULL_ALLOWED_CANCEL_TIME = true;


	public static final String FIELD_CANCEL_USER = "cancelUser";
	public static final boolean NULL_ALLOWED_CANCEL_USER = true;


	public static final String FIELD_CANCEL_FEE_REFUND_TIME = "cancelFeeRefundTime";
	public static final boolean NULL_ALLOWED_CANCEL_FEE_REFUND_TIME = true;


	public static final String FIELD_CANCEL_FEE_REFUND_USER = "cancelFeeRefundUser";
	public static final boolean NULL_ALLOWED_CANCEL_FEE_REFUND_USER = true;


	public static final String FIELD_INFO_EDIT_TIME = "infoEditTime";
	public static final boolean NULL_ALLOWED_INFO_EDIT_TIME = true;

	public static final String FIELD_INFO_EDIT_USER = "infoEditUser";
	public static final boolean NULL_ALLOWED_INFO_EDIT_USER = true;

	public static final String FIELD_INFO = "info";
	public static final boolean NULL_ALLOWED_INFO = true;

	public static final String FIELD_PRICE = "price";
	public static final boolean NULL_ALLOWED_PRICE = false;

	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;


	public static final String FIELD_BENEFIT_RECIPIENTS = "benefitRecipients";


	/**
	 * Used in validate() when no active invoice recipient exists.
	 */
	public static final String FIELD_INVOICE_RECIPIENT = "invoiceRecipient";


	public static final String FIELD_OFFERING = "offering";
	public static final boolean NULL_ALLOWED_OFFERING = false;


	public static final String FIELD_PACKAGE_BOOKING = "packageBooking";
	public static final boolean NULL_ALLOWED_PACKAGE_BOOKING = true;


	/**
	 * Position bounds and default. validate() enforces this range.
	 */
	public static final String FIELD_POSITION = "position";
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;
	public static final Integer DEFAULT_POSITION = 0;



	// not a field, but for validation
	private boolean valid = false;
	
	protected Long id;
	
	protected Date bookTime;
	protected String bookUser;
	
	protected Date cancelTime;
	protected String cancelUser;
	
	protected Date cancelFeeRefundTime;
	protected String cancelFeeRefundUser;
	
	protected Date infoEditTime;
	protected String infoEditUser;
	
	

	protected LanguageString info;
	protected Long eventPK;
	
	
	protected List<BookingRecipientVO> benefitBookingRecipientVOs;
	/**
	 * Both lists hold active entries and logically deleted ones. Throughout this class an entry
	 * counts as active only while its deleteTime is null.
	 */
	protected List<BookingRecipientVO> invoiceBookingRecipientVOs;
	// Symmetric alternative to the collection methods "getBenefitRecipientPKs()"/"getInvoiceRecipientPKs()"
	// for getting the invoice recipients.
	protected Long invoiceRecipientPK;
	
	protected Long offeringPK;
	
	protected Long packageBookingPK;
	
	protected Integer position;
	


	protected BookingVO() {
		super();
	}


	/**
	 * The recipient lists are stored by reference, not copied. The object starts unvalidated and
	 * the cached invoiceRecipientPK stays null until first needed.
	 */
	protected BookingVO(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		
		Long id,
		
		Date bookTime,
		String bookUser,
		
		Date cancelTime,
		String cancelUser,
		
		Date cancelFeeRefundTime,
		String cancelFeeRefundUser,
		
		Date infoEditTime,
		String infoEditUser,
		
		LanguageString info,
		Long eventPK,
		List<BookingRecipientVO> benefitRecipientVOs,
		List<BookingRecipientVO> invoiceRecipientVOs,
		Long offeringPK,
		Long packageBookingPK,
		Integer position
	) {
		super(newTime, editTime, newUser, editUser);
		
		this.id = id;
		
		this.bookTime = bookTime;
		this.bookUser = bookUser;
		
		this.cancelTime = cancelTime;
		this.cancelUser = cancelUser;
		
		this.cancelFeeRefundTime = cancelFeeRefundTime;
		this.cancelFeeRefundUser = cancelFeeRefundUser;
		
		this.infoEditTime = infoEditTime;
		this.infoEditUser = infoEditUser;
		
		this.info = info;
		this.eventPK = eventPK;
		
		
		this.benefitBookingRecipientVOs = benefitRecipientVOs;
		this.invoiceBookingRecipientVOs = invoiceRecipientVOs;
		
		this.offeringPK = offeringPK;
		
		this.packageBookingPK = packageBookingPK;
		
		this.position = position;
	}
	
	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	@Override
	public BookingVO clone() {
		// super.clone() copies the fields shallowly. The mutable Dates and the LanguageString are
		// cloned and the recipient lists go through CloneHelper.deepCloneList. Strings and Longs
		// are immutable and stay shared.
		BookingVO clone = (BookingVO)super.clone();
		
		clone.bookTime = bookTime != null ? (Date)bookTime.clone() : null;
		
		clone.cancelTime = cancelTime != null ? (Date)cancelTime.clone() : null;
		
		clone.cancelFeeRefundTime = cancelFeeRefundTime != null ? (Date)cancelFeeRefundTime.clone() : null;
		
		clone.info = info != null ? info.clone() : null;
		
		clone.benefitBookingRecipientVOs = CloneHelper.deepCloneList(benefitBookingRecipientVOs);
		clone.invoiceBookingRecipientVOs = CloneHelper.deepCloneList(invoiceBookingRecipientVOs);
		
		return clone;
	}
	
	
	
	// -----------------------------------------------------------------------------------------------
	// Abstract methods that have to be implemented by concrete subclasses
	// -----------------------------------------------------------------------------------------------
	
	/**
	 * Returns price according to the current booking status in gross
	 */
	public abstract BigDecimal getTotalAmountGross();

	/** @deprecated use {@link #getTotalAmountGross()} */
	@Deprecated
	public BigDecimal getTotalAmountBrutto() {
		return getTotalAmountGross();
	}
	
	/**
	 * Returns price according to the current booking status in net
	 */
	public abstract BigDecimal getTotalAmountNet();
	
	/** @deprecated use {@link #getTotalAmountNet()} */
	@Deprecated
	public BigDecimal getTotalAmountNetto() {
		return getTotalAmountNet();
	}

	/**
	 * Returns tax according to the current booking status
	 */
	public abstract BigDecimal getTotalAmountTax();

	/**
	 * Returns total price according to the current booking status, i.e. gross in case grossPrice = true
	 * and net otherwise.
	 */
	public abstract BigDecimal getTotalAmount();

	/**
	 * Returns the invoiced amount of this booking.
	 */
	public abstract BigDecimal getInvoicedAmount();
	

	// ------------------------------------------------------------------------------
	// Convenience methods for price calculation: CurrencyGroupVO  
	// ------------------------------------------------------------------------------

	public CurrencyAmount getCurrencyAmountGross() {
		// Pairs the status-dependent gross total with the booking's currency. The other
		// CurrencyAmount methods below follow the same pattern with their own amount.
		return new CurrencyAmount(getTotalAmountGross(), getCurrency());
	}

	/** @deprecated use {@link #getCurrencyAmountGross()} */
	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
		return getCurrencyAmountGross();
	}
	
	public CurrencyAmount getCurrencyAmountNet() {
		return new CurrencyAmount(getTotalAmountNet(), getCurrency());
	}

	/** @deprecated use {@link #getCurrencyAmountNet()} */
	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return getCurrencyAmountNet();
	}

	public CurrencyAmount getCurrencyAmountTax() {
		return new CurrencyAmount(getTotalAmountTax(), getCurrency());
	}

	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount(getTotalAmount(), getCurrency());
	}

	
	/**
	 * Returns true when the price of the Booking is 0 for all tax rates and all currencies
	 */
	public abstract boolean isZero();

	/**
	 * Returns the cancel fee with tax of the Booking as {@link PriceVO}.
	 */
	public abstract PriceVO getCancelFeePriceVO();
	
	// -----------------------------------------------------------------------------------------------
	// Validation
	// -----------------------------------------------------------------------------------------------

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// A passed validation is remembered in valid. Setters that reset the flag force a full
		// re-check on the next call; otherwise the checks below are skipped.
		if ( isValid() ) {
			return;
		}
		
		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkNull(ive, bookTime, FIELD_BOOK_TIME, NULL_ALLOWED_BOOK_TIME);
		InvalidValue.checkNull(ive, bookUser, FIELD_BOOK_USER, NULL_ALLOWED_BOOK_USER);
		
		InvalidValue.checkNull(ive, cancelTime, FIELD_CANCEL_TIME, NULL_ALLOWED_CANCEL_TIME);
		InvalidValue.checkNull(ive, cancelUser, FIELD_CANCEL_USER, NULL_ALLOWED_CANCEL_USER);
		
		InvalidValue.checkNull(ive, cancelFeeRefundTime, FIELD_CANCEL_FEE_REFUND_TIME, NULL_ALLOWED_CANCEL_FEE_REFUND_TIME);
		InvalidValue.checkNull(ive, cancelFeeRefundUser, FIELD_CANCEL_FEE_REFUND_USER, NULL_ALLOWED_CANCEL_FEE_REFUND_USER);
		
		InvalidValue.checkNull(ive, infoEditTime, FIELD_INFO_EDIT_TIME, NULL_ALLOWED_INFO_EDIT_TIME);
		InvalidValue.checkNull(ive, infoEditUser, FIELD_INFO_EDIT_USER, NULL_ALLOWED_INFO_EDIT_USER);
		
		InvalidValue.checkLanguageString(ive, info, FIELD_INFO, NULL_ALLOWED_INFO);
		
		InvalidValue.checkNull(ive, offeringPK, FIELD_OFFERING, NULL_ALLOWED_OFFERING);
		
		InvalidValue.checkNull(ive, packageBookingPK, FIELD_PACKAGE_BOOKING, NULL_ALLOWED_PACKAGE_BOOKING);
		
		// Position must be non-null and lie between MIN_POSITION 0 and MAX_POSITION 9999. Note
		// that the maximum is passed before the minimum.
		InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);
		
		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		
		
		// check and get invoiceRecipientPK: There must be exactly one "invoiceBookingRecipientVO"!
		invoiceRecipientPK = null;
		// The cached PK is cleared before this scan, so only the current list decides the result
		// and a value left by getInvoiceRecipientPK() or setInvoiceRecipientPK() cannot satisfy
		// the check. Entries with a deleteTime are skipped. Each active entry after the first adds
		// one error: one deleted and three active entries give the first active PK plus two
		// MoreThanOneInvoiceRecipient errors.
		if (invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : invoiceBookingRecipientVOs) {
				if (recipientVO.getDeleteTime() == null) {
					if (invoiceRecipientPK == null) {
						invoiceRecipientPK = recipientVO.getRecipientPK();
					}
					else {
						ive.add(new InvalidValue(InvoiceMessage.MoreThanOneInvoiceRecipient));
					}
				}
			}
		}
		// Reached with a null PK when the list is null, empty or fully deleted. The missing
		// recipient is then reported under FIELD_INVOICE_RECIPIENT with the "nullValue" key.
		if (invoiceRecipientPK == null) {
			ive.add(new InvalidValue(InvalidValue.ERROR_CODE_NULL, FIELD_INVOICE_RECIPIENT));
		}


		// All checks run before throwing, so one exception carries every invalid field. On failure
		// valid stays false and the next call re-checks everything.
		if (ive.count() > 0) {
			throw ive;
		}

		valid = true;
	}
	
	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------
	// getters
	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------

	public Long getID() {
		return id;
	}
	
	public Date getBookTime() {
		return this.bookTime;
	}
	
	/** @deprecated use {@link #getBookTime()} */
	@Deprecated
	public Date getBookingDate() {
		return bookTime;
	}

	public void setBookTime(Date value) {
		this.valid = false;
		this.bookTime = value;
	}
	
	public String getBookUser() {
		return this.bookUser;
	}
	
	public DisplayUser getBookDisplayUser() {
		DisplayUser displayUser = null;
		// A null bookUser gives null; otherwise the stored encoded string is decoded on every
		// call.
		if (bookUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(bookUser);
		}
		return displayUser;
	}

	/**
	 * Returns the encoded {@link DisplayUser}.
	 */
	@Transient
	public String getBookDisplayUserStr() {
		// An empty string, not null, when no user is set.
		String result = "";
		DisplayUser displayUser = getBookDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Method for setting the encoded {@link DisplayUser},
	 * will normally be invoked on server side.
	 */
	public void setBookUser(String bookUser) {
		this.valid = false;
		this.bookUser = bookUser;
	}



	public Date getCancelTime() {
		return this.cancelTime;
	}
	
	public void setCancelTime(Date value) {
		this.valid = false;
		this.cancelTime = value;
	}
	
	public String getCancelUser() {
		return this.cancelUser;
	}
	
	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(cancelUser);
		}
		return displayUser;
	}

	/**
	 * Returns the encoded {@link DisplayUser}.
	 */
	@Transient
	public String getCancelDisplayUserStr() {
		// Same rule as getBookDisplayUserStr(): an empty string when no user is set.
		String result = "";
		DisplayUser displayUser = getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Method for setting the encoded {@link DisplayUser},
	 * will normally be invoked on server side.
	 */
	public void setCancelUser(String cancelUser) {
		this.cancelUser = cancelUser;
	}
	
	/**
	 * Only cancelTime decides; cancelUser is not looked at.
	 */
	public boolean isCancelled() {
		if (cancelTime != null) {
			return true;
		}
		return false;
	}

	/** @deprecated use {@link #isCancelled()} */
	@Deprecated
	public boolean isCanceled() {
		return isCancelled();
	}
	
	public Date getCancelFeeRefundTime() {
		return cancelFeeRefundTime;
	}

	public void setCancelFeeRefundTime(Date cancelFeeRefundTime) {
		this.cancelFeeRefundTime = cancelFeeRefundTime;
	}

	public String getCancelFeeRefundUser() {
		return cancelFeeRefundUser;
	}
	
	public DisplayUser getCancelFeeRefundDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelFeeRefundUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(cancelFeeRefundUser);
		}
		return displayUser;
	}

	/**
	 * Returns the encoded {@link DisplayUser}.
	 */
	@Transient
	public String getCancelFeeRefundDisplayUserStr() {
		// An empty string when no refund user is set.
		String result = "";
		DisplayUser displayUser = getCancelFeeRefundDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Method for setting the encoded {@link DisplayUser},
	 * will normally be invoked on server side.
	 */
	public void setCancelFeeRefundUser(String cancelFeeRefundUser) {
		this.cancelFeeRefundUser = cancelFeeRefundUser;
	}

	
	public Date getInfoEditTime() {
		return this.infoEditTime;
	}

	public void setInfoEditTime(Date date) {
		this.valid = false;
		this.infoEditTime = date;
	}
	
	public String getInfoEditUser() {
		return this.infoEditUser;
	}

	public DisplayUser getInfoEditDisplayUser() {
		DisplayUser displayUser = null;
		if (infoEditUser != null) {
			displayUser = DisplayUser.fromEncodedDisplayUser(infoEditUser);
		}
		return displayUser;
	}

	/**
	 * Returns the encoded {@link DisplayUser}.
	 */
	@Transient
	public String getInfoEditDisplayUserStr() {
		// An empty string when no info editor is set.
		String result = "";
		DisplayUser displayUser = getInfoEditDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	/**
	 * Method for setting the encoded {@link DisplayUser},
	 * will normally be invoked on server side.
	 */
	public void setInfoEditUser(String infoEditUser) {
		this.valid = false;
		this.infoEditUser = infoEditUser;
	}

	

	public Long getEventPK() {
		return eventPK;
	}

	public List<BookingRecipientVO> getBenefitRecipientVOs() {
		// Never returns null. The created list is stored, so callers can add to it and change the
		// booking.
		if (benefitBookingRecipientVOs == null) {
			benefitBookingRecipientVOs = new ArrayList<>();
		}
		return benefitBookingRecipientVOs;
	}

	/**
	 * Returns the PKs of the Benefit recipients that are not logically deleted solely, i.e. regardless whether
	 * they are physically deleted or not.
	 */
	public List<Long> getBenefitRecipientPKs() {
		List<Long> recipientPKs;
		
		Collection<BookingRecipientVO> recipientVOs = getBenefitRecipientVOs();
		recipientPKs = new ArrayList<>(recipientVOs.size());
		
		for (BookingRecipientVO recipientVO : recipientVOs) {
			// Only entries without deleteTime count. Duplicates are kept because the result is a
			// list.
			if (recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}
		return recipientPKs;
	}
	
	/**
	 * Returns the PK of the benefit recipient that is not logically deleted solely, i.e. including
	 * recipients that are physically not deleted yet. If all recipients are logically deleted
	 * in benefitBookingRecipientVOs, then this method returns null.
	 */
	public Long getBenefitRecipientPK() {
		// Reads the field directly, so unlike getBenefitRecipientVOs() it never creates a list.
		// Returns null for a null or empty list or when all entries are deleted. If several
		// entries are active, only the first is used.
		Long benefitRecipientPK = null;
		if (benefitBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : benefitBookingRecipientVOs) {
				if (recipientVO.getDeleteTime() == null) {
					benefitRecipientPK = recipientVO.getRecipientPK();
					break;
				}
			}
		}
		return benefitRecipientPK;
	}


	public List<BookingRecipientVO> getInvoiceRecipientVOs() {
		// Same lazy creation as for benefit recipients. Adding entries through the returned list
		// does not reset valid or the cached invoiceRecipientPK.
		if (invoiceBookingRecipientVOs == null) {
			invoiceBookingRecipientVOs = new ArrayList<>();
		}
		return invoiceBookingRecipientVOs;
	}

	
	/**
	 * Returns the PKs of all invoice recipients, including the logically deleted ones.
	 */
	public Collection<Long> getInvoiceRecipientPKs() {
		// No deleteTime filter here: deleted recipients are included, unlike
		// getBenefitRecipientPKs().
		Collection<Long> recipientPKs;
		
		Collection<BookingRecipientVO> recipientVOs = getInvoiceRecipientVOs();
		recipientPKs = new ArrayList<>(recipientVOs.size());
		
		for (BookingRecipientVO recipientVO : recipientVOs) {
			recipientPKs.add(recipientVO.getRecipientPK());
		}
		return recipientPKs;
	}
	
	
	public Long getInvoiceRecipientPK() {
		// The first active entry's PK is cached in invoiceRecipientPK and returned without
		// rescanning until setInvoiceRecipientVOs() or validate() resets it. Changes made through
		// getInvoiceRecipientVOs() do not clear the cache.
		if (invoiceRecipientPK == null && invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : invoiceBookingRecipientVOs) {
				if (recipientVO.getDeleteTime() == null) {
					invoiceRecipientPK = recipientVO.getRecipientPK();
					break;
				}
			}
		}
		return invoiceRecipientPK;
	}
	
	/**
	 * Uses the same choice as getInvoiceRecipientPK(), the first entry without deleteTime, but
	 * returns the entry itself and caches nothing. Returns null when there is no active entry.
	 */
	public BookingRecipientVO getInvoiceBookingRecipientVO() {
		BookingRecipientVO invoiceBookingRecipientVO = null;
		
		if (invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO bookingRecipientVO : invoiceBookingRecipientVOs) {
				if (bookingRecipientVO.getDeleteTime() == null) {
					invoiceBookingRecipientVO = bookingRecipientVO;
					break;
				}
			}
		}

		return invoiceBookingRecipientVO;
	}

	
	/**
	 * @return the BookingRecipientVO with the latest deleteTime from
	 *         invoiceBookingRecipientVOs or null if there is none
	 */
	public BookingRecipientVO getFormerInvoiceBookingRecipientVO() {
		BookingRecipientVO formerInvoiceBookingRecipientVO = null;
		
		if (invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO bookingRecipientVO : invoiceBookingRecipientVOs) {
				// Keeps the deleted entry with the latest deleteTime. The comparison is strict, so
				// on equal times the earlier list entry wins: deleteTimes 10:00, 12:00, 12:00
				// select the first 12:00 entry. Active entries are never returned.
				if (
					bookingRecipientVO.getDeleteTime() != null // invoiceBookingRecipientVO is deleted
					&& (
						// (formerInvoiceBookingRecipientVO == null) -> bookingRecipientVO is the first invoiceBookingRecipientVO
						formerInvoiceBookingRecipientVO == null
						// else bookingRecipientVO must be the latest formerInvoiceBookingRecipientVO
						|| formerInvoiceBookingRecipientVO.getDeleteTime().before(bookingRecipientVO.getDeleteTime())
					)
				) {
					formerInvoiceBookingRecipientVO = bookingRecipientVO;
				}
			}
		}

		return formerInvoiceBookingRecipientVO;
	}

	
	/**
	 * Returns the recipient PKs of both benefit and invoice recipients,
	 * including the logically deleted ones only if withDeleted is true.
	 */
	public Collection<Long> getRecipientPKs(boolean withDeleted) {
		Collection<Long> recipientPKs;
		
		// Both getters create and store empty lists when the fields are null, so this call can
		// change the booking's state.
		Collection<BookingRecipientVO> benefitRecipientVOs = getBenefitRecipientVOs();
		Collection<BookingRecipientVO> invoiceRecipientVOs = getInvoiceRecipientVOs();
		
		// A HashSet merges duplicates, so a PK that is both benefit and invoice recipient appears
		// once: benefit {5, 7} and invoice {7} give {5, 7}. The result has no defined order.
		recipientPKs = new HashSet<>(benefitRecipientVOs.size() + invoiceRecipientVOs.size());
		
		for (BookingRecipientVO recipientVO : benefitRecipientVOs) {
			if (withDeleted || recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}
		
		for (BookingRecipientVO recipientVO : invoiceRecipientVOs) {
			if (withDeleted || recipientVO.getDeleteTime() == null) {
				recipientPKs.add(recipientVO.getRecipientPK());
			}
		}
		
		return recipientPKs;
	}

	
	

	public Long getOfferingPK() {
		return offeringPK;
	}
	
	public Long getPackageBookingPK() {
		return packageBookingPK;
	}
	
	
	public Integer getPosition() {
		return position;
	}
	

	
	

	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------
	// setters
	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------

	
	public void setID(Long value) {
		// The new id is copied into every recipient entry of both lists, deleted ones included, so
		// all entries point at this booking. Entries created later take the id current at that
		// time.
		valid = false;
		id = value;
		
		// set the booking PK in the BookingRecipients
		if (benefitBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : benefitBookingRecipientVOs) {
				recipientVO.setBookingPK(id);
			}
		}
		if (invoiceBookingRecipientVOs != null) {
			for (BookingRecipientVO recipientVO : invoiceBookingRecipientVOs) {
				recipientVO.setBookingPK(id);
			}
		}
	}


	
	public void setEventPK(Long value) {
		valid = false;
		eventPK = value;
	}
	
	
	public void setBenefitRecipientVOs(List<BookingRecipientVO> value) {
		valid = false;
		benefitBookingRecipientVOs = value;
	}

	
	/**
	 * Symmetric to the {@link #getBenefitRecipientPK()}
	 */
	public void setBenefitRecipientPK(Long benefitRecipientPK) {
		valid = false;
		// The entry takes the current id and newTime. A null PK is not rejected and yields an
		// entry with a null recipient.
		BookingRecipientVO recipientVO = new BookingRecipientVO(id, benefitRecipientPK, newTime, null);
		// The list is cleared in place. A list handed to setBenefitRecipientVOs() is the same
		// object and is emptied as well. Deleted entries are dropped too, leaving exactly one
		// active entry.
		getBenefitRecipientVOs().clear();
		getBenefitRecipientVOs().add(recipientVO);
	}


	public void setBenefitRecipientPKs(Collection<Long> benefitRecipientPKs) {
		valid = false;
		Collection<BookingRecipientVO> recipientVOs = getBenefitRecipientVOs();
		recipientVOs.clear();
		if (benefitRecipientPKs != null) {
			for (Long recipientPK : benefitRecipientPKs) {
				// A null collection just leaves the list empty. Duplicate PKs produce duplicate
				// entries.
				BookingRecipientVO recipientVO = new BookingRecipientVO(id, recipientPK, newTime, null);
				recipientVOs.add(recipientVO);
			}
		}
	}

	
	/**
	 * Set the invoiceRecipientVOs.
	 * <p>
	 * The invoiceRecipientPK is reset and determined again from the new list on demand.
	 */
	public void setInvoiceRecipientVOs(List<BookingRecipientVO> value) {
		valid = false;
		invoiceBookingRecipientVOs = value;
		invoiceRecipientPK = null;
	}
	
	
	/**
	 * Symmetric alternative to {@link #setInvoiceRecipientVOs(List)}.
	 */
	public void setInvoiceRecipientPK(Long newInvoiceRecipientPK) {
		valid = false;

		// Replaces the whole list, deleted entries included, and sets the cache directly so
		// getInvoiceRecipientPK() need not scan.
		BookingRecipientVO recipientVO = new BookingRecipientVO(id, newInvoiceRecipientPK, newTime, null);
		getInvoiceRecipientVOs().clear();
		getInvoiceRecipientVOs().add(recipientVO);
		invoiceRecipientPK = recipientVO.getRecipientPK();
	}
	
	


	public LanguageString getInfo() {
		return info;
	}

	public void setInfo(LanguageString argInfo) {
		this.valid = false;
		info = argInfo;
	}


	public void setOfferingPK(Long value) {
		valid = false;
		offeringPK = value;
	}

	
	public void setPackageBookingPK( Long value) {
		valid = false;
		packageBookingPK = value;
	}

	
	public void setPosition(Integer value) {
		valid = false;
		position = value;
	}
	
	

	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------
	// Convenience methods for amounts: AmountVO
	// ------------------------------------------------------------------------------
	// ------------------------------------------------------------------------------

	/**
	 * Returns the currency of the booking.
	 */
	public abstract String getCurrency();

	public abstract void setCurrency(String currency);

	
	public abstract boolean isGross();

	public abstract void setGross(boolean isGross);

	
	public abstract boolean isTaxRateOfRecipientCountry();

	public abstract void setTaxRateOfRecipientCountry(boolean isTaxRateOfRecipientCountry);

	
	/**
	 * Returns the VAT country code of the booking.
	 */
	public abstract String getVatCountryCode();

	public abstract void setVatCountryCode(String vatCountryCode);

	
	// ----------------------------------------
	// Amounts booked in original currency
	// ----------------------------------------
	
	/**
	 * Returns total amount regardless of the current booking status in gross
	 */
	public abstract BigDecimal getAmountOrigGross();


	/** @deprecated use {@link #getAmountOrigGross()} */
	@Deprecated
	public BigDecimal getAmountOrigBrutto() {
		return getAmountOrigGross();
	}

	
	/**
	 * Returns total amount regardless of the current booking status in net
	 */
	public abstract BigDecimal getAmountOrigNet();

	/** @deprecated use {@link #getAmountOrigNet()} */
	@Deprecated
	public BigDecimal getAmountOrigNetto() {
		return getAmountOrigNet();
	}

	
	/**
	 * Returns total tax regardless of the current booking status
	 */
	public abstract BigDecimal getAmountOrigTax();


	/**
	 * Returns as map of tax rates and total amounts grouped by tax rates.
	 * The amounts are net or gross, depending on the booking status.
	 * This is necessary because the sum of the amount without tax should not be calculated
	 * from the gross amount due to rounding problems:
	 * <pre>
	 * netAmount = grossAmount / (1 + taxrate)
	 * </pre>
	 */
	public abstract Map<BigDecimal, BigDecimal> getTaxRatesToAmountMap();
	
	

	/**
	 * Returns total price according to the current booking status, i.e. gross in case grossPrice = true
	 * and net otherwise.
	 */
	public BigDecimal getAmountOrig() {
		// isGross() picks the figure, mirroring getTotalAmount() for the current-status amounts.
		if (isGross()) {
			return getAmountOrigBrutto();
		}
		else {
			return getAmountOrigNetto();
		}
	}
	
	
	// ------------------------------------------------------------------------------
	// Convenience methods for price calculation: CurrencyGroupVO  
	// ------------------------------------------------------------------------------

	public CurrencyAmount getOriginalCurrencyAmountGross() {
		// Original amounts ignore the booking status; only the currency is added.
		CurrencyAmount ca = new CurrencyAmount(getAmountOrigGross(), getCurrency());
		return ca;
	}


	/** @deprecated use {@link #getOriginalCurrencyAmountGross()} */
	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountBrutto() {
		return getOriginalCurrencyAmountGross();
	}

	
	public CurrencyAmount getOriginalCurrencyAmountNet() {
		CurrencyAmount ca = new CurrencyAmount(getAmountOrigNet(), getCurrency());
		return ca;
	}


	/** @deprecated use {@link #getOriginalCurrencyAmountNet()} */
	@Deprecated
	public CurrencyAmount getOriginalCurrencyAmountNetto() {
		return getOriginalCurrencyAmountNet();
	}

	
	public CurrencyAmount getOriginalCurrencyAmountTax() {
		CurrencyAmount ca = new CurrencyAmount(getAmountOrigTax(), getCurrency());
		return ca;
	}

	
	public CurrencyAmount getOriginalCurrencyAmount() {
		CurrencyAmount ca = new CurrencyAmount(getAmountOrig(), getCurrency());
		return ca;
	}

}
