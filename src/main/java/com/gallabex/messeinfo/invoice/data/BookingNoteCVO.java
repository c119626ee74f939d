/*
 * Decides, for one booking seen from one participant at a note time supplied by the subclass,
 * which kinds of invoice note apply: booking, cancellation, gaining or losing the
 * invoice-recipient or benefit-recipient role, info edits, hotel date or category changes, and
 * changes to other benefit recipients. setBookingCVO, which also derives bookingVO, and
 * setRecipientVO must run before any is* query. Each verdict is computed once into a nullable
 * Boolean field and never recomputed, so changing the booking, recipient or note time afterwards
 * leaves stale answers. The note predicates call one another, and the narrower kinds (info, time,
 * offering, benefit-recipient change) hold only when the broader conflict notes do not.
 * isGroupable compares the displayed fields of two notes, and count scales only the current gross,
 * net and tax amounts.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO;
import com.gallabex.messeinfo.contact.data.BookingRecipientVO_NewTime_Comparator;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Kapselt ein BookingVO als Bookingvorgang mit besonderem Zeitpunkt, an dem er
 * einem bestimmten Empfänger der Rechnung zugeordnet ist.
 */
public abstract class BookingNoteCVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Set only together with bookingVO through setBookingCVO; the note predicates read bookingVO
	 * directly, while isGroupable and the amount getters go through
	 * getBookingCVO().getBookingVO().
	 */
	protected BookingCVO<?> bookingCVO;
	/**
	 * Captured from bookingCVO.getBookingVO() when setBookingCVO runs; it stays the same object
	 * even if the CVO later exposes a different VO.
	 */
	protected BookingVO bookingVO;


	/**
	 * The participant whose view of the booking is judged; its ID is compared with the
	 * invoice-recipient PK and with each BookingRecipientVO's recipient PK, so a null ID makes
	 * isInvoiceRecipient throw a NullPointerException.
	 */
	protected ParticipantVO recipientVO;

	/**
	 * Multiplier for getAmountBrutto, getAmountNetto and getAmountTax; starts at 1 and changes
	 * only through setCount and incCount, with no range check, so zero or negative values pass
	 * straight into those amounts.
	 */
	protected int count = 1;



	/**
	 * Point in time the note is judged against; null is accepted and treated as "no earlier note",
	 * so for example isGotInvoiceRecipientNote then returns true for a current, uncancelled
	 * invoice recipient.
	 */
	public abstract Date getNoteTime();

	/**
	 * Shallow copy via Object.clone: the booking, booking VO and recipient references are shared,
	 * and every cached Boolean verdict is copied as it stands, so a clone of an already queried
	 * note keeps those answers even if its booking is replaced afterwards.
	 */
	@Override
	public BookingNoteCVO clone() {
		try {
			return (BookingNoteCVO) super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * Adds one to the multiplier; after n calls on a fresh note count is n + 1, so getAmountBrutto
	 * returns n + 1 times the booking's gross amount.
	 */
	public void incCount() {
		this.count++;
	}


	/**
	 * Two notes are groupable only when six values match pairwise by EqualsHelper.isEqual:
	 * benefit-recipient names, offering description, the booking's current gross, original gross,
	 * gross difference and offering gross; checking stops at the first mismatch. Times, counts and
	 * note kinds are not compared, and the per-booking gross is used rather than getAmountBrutto,
	 * so a note with count 3 can still group with one of count 1.
	 */
	public boolean isGroupable(BookingNoteCVO other) {
		// A null partner can never be grouped; any other note must have a booking set, since its
		// getters dereference getBookingCVO().
		if (other == null) {
			return false;
		}

		String myBenefitRecipientNames = this.getBenefitRecipientNames();
		String otherBenefitRecipientNames = other.getBenefitRecipientNames();
		if (!EqualsHelper.isEqual(myBenefitRecipientNames, otherBenefitRecipientNames)) {
			return false;
		}

		LanguageString myOfferingDescription = this.getOfferingDescription();
		LanguageString otherOfferingDescription = other.getOfferingDescription();
		if (!EqualsHelper.isEqual(myOfferingDescription, otherOfferingDescription)) {
			return false;
		}

		CurrencyAmount myAmountBrutto = this.getBookingCVO().getBookingVO().getCurrencyAmountGross();
		CurrencyAmount otherAmountBrutto = other.getBookingCVO().getBookingVO().getCurrencyAmountGross();
		if (!EqualsHelper.isEqual(myAmountBrutto, otherAmountBrutto)) {
			return false;
		}

		CurrencyAmount myOrigAmountBrutto = this.getOrigAmountBrutto();
		CurrencyAmount otherOrigAmountBrutto = other.getOrigAmountBrutto();
		if (!EqualsHelper.isEqual(myOrigAmountBrutto, otherOrigAmountBrutto)) {
			return false;
		}

		CurrencyAmount myDiffAmountBrutto = this.getDiffAmountBrutto();
		CurrencyAmount otherDiffAmountBrutto = other.getDiffAmountBrutto();
		if (!EqualsHelper.isEqual(myDiffAmountBrutto, otherDiffAmountBrutto)) {
			return false;
		}

		CurrencyAmount myOfferingAmountBrutto = this.getOfferingAmountBrutto();
		CurrencyAmount otherOfferingAmountBrutto = other.getOfferingAmountBrutto();
		if (!EqualsHelper.isEqual(myOfferingAmountBrutto, otherOfferingAmountBrutto)) {
			return false;
		}

		return true;
	}



	/////////////////////////////////////////
	//// isInvoiceRecipient und alles, was von der Abfrage abhängt
	/////////////////////////////////////////

	public boolean isInvoiceRecipient() {
		// Recomputed on every call, unlike the cached predicates; the recipient's ID must be
		// non-null because equals is called on it, while a null invoice-recipient PK simply yields
		// false.
		return this.recipientVO.getID().equals(this.bookingVO.getInvoiceRecipientPK());
	}

	public boolean getIsInvoiceRecipient() {
		return this.isInvoiceRecipient();
	}
	public boolean getIsIr() {
		return this.isInvoiceRecipient();
	}




	/////////////////////////////////////////
	/// isBenefitRecipient und alles, was von der Abfrage abhängt
	/////////////////////////////////////////

	private Boolean isBenefitRecipient = null;

	/**
	 * Scans the booking's benefit-recipient assignments once and caches the answer: true as soon
	 * as an undeleted assignment carries this recipient's PK, false otherwise, including for an
	 * empty collection. Deleted assignments are skipped, so a participant removed earlier is not a
	 * current benefit recipient even if it once was.
	 */
	public boolean isBenefitRecipient() {
		if (this.isBenefitRecipient == null) {
			Collection<BookingRecipientVO> benefitRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
			final Long recipientPK = this.recipientVO.getID();

			for (BookingRecipientVO bookingRecipientVO : benefitRecipientVOs) {

				// nur nicht gelöschte Zuordnungen zählen
				if (bookingRecipientVO.getDeleteTime() == null && bookingRecipientVO.getRecipientPK().equals(recipientPK)) {
					this.isBenefitRecipient = Boolean.TRUE;
					break; // es reicht, wenn er als begünstigter Empfänger gezeigt wird
				}
			}

			// Wenn dies weiterhin null ist, dann falsch
			if (this.isBenefitRecipient == null) {
				this.isBenefitRecipient = Boolean.FALSE;
			}

		}
		return this.isBenefitRecipient;
	}

	public boolean getIsBenefitRecipient() {
		return this.isBenefitRecipient();
	}

	public boolean getIsBr() {
		return this.isBenefitRecipient();
	}



	
	/////////////////////////////////////////////////////////////////////////////////
	/// isRelevant
	/////////////////////////////////////////////////////////////////////////////////


	private Boolean isRelevant = null;

	/**
	 * Ten note kinds are ORed with short-circuiting, so later predicates run only while earlier
	 * ones are false; each predicate that does run also fills its own cache field as a side
	 * effect.
	 */
	public boolean isRelevant() {
		if (this.isRelevant == null) {
			this.isRelevant = this.isBookingNote()
					|| this.isCancelNote()
					|| this.isGotInvoiceRecipientNote()
					|| this.isLostInvoiceRecipientNote()
					|| this.isGotBenefitRecipientNote()
					|| this.isLostBenefitRecipientNote()
					|| this.isInfoNote()
					|| this.isChangeTimeNote()
					|| this.isChangeOfferingNote()
					|| this.isChangeBenefitRecipientNote()
			;
		}
		return this.isRelevant;
	}



	/////////////////////////////////////////////////////////////////////////////////
	/// isBookingNote und alles, was davon abhängt
	/////////////////////////////////////////////////////////////////////////////////

	private Boolean isBookingNote = null;

	/**
	 * True in one of three cases, all needing a book time: the booking was made after the note
	 * time (or there is none), has no cancel time and the recipient holds either role; or the
	 * recipient gained the invoice role since the note and, if also a benefit recipient, gained
	 * that role too; or the same with the roles swapped. Example: note 10:00, booked 11:00, no
	 * cancel time, recipient is invoice recipient, so the first case gives true.
	 */
	public boolean isBookingNote() {
		if (this.isBookingNote == null) {

			Date noteTime = this.getNoteTime();

			isBookingNote =
					// Dann muss bookTime nach noteTime liegen und natürlich muss auch cancelTime null sein
					this.bookingVO.getBookTime() != null
					&& (
							(
								(noteTime == null || this.bookingVO.getBookTime().after(noteTime))
								&& this.bookingVO.getCancelTime() == null
								&& (
										this.isBenefitRecipient()
										|| this.isInvoiceRecipient()
								)
							)
							|| (
									isGotInvoiceRecipientNote()
									&& (!isBenefitRecipient() || isGotBenefitRecipientNote())
							)
							|| (
									isGotBenefitRecipientNote()
									&& (!isInvoiceRecipient() || isGotInvoiceRecipientNote())
							)
					);
		}
		return this.isBookingNote;
	}

	public boolean getIsBookingNote() {
		return this.isBookingNote();
	}



	/////////////////////////////////////////
	//// isCancelNote
	/////////////////////////////////////////


	private Boolean isCancelNote = null;

	/**
	 * Requires a cancelled booking, either current role, and a note time strictly between book
	 * time and cancel time; without a note time nothing is reported. Example: booked 09:00, note
	 * 10:00, cancelled 11:00 gives true, while a note at exactly 09:00 or 11:00 gives false
	 * because after and before are strict.
	 */
	public boolean isCancelNote() {
		if (this.isCancelNote == null) {

			Date noteTime = getNoteTime();

			// cancel Note ist, wo noteTime nach bookTime und vor cancelTime liegt
			this.isCancelNote =
					this.bookingVO.isCancelled()
					&& (this.isInvoiceRecipient() || this.isBenefitRecipient())
					&& noteTime != null // dann wird nichts angezeigt
					&& this.bookingVO.getBookTime() != null // was eigentlich nicht sein darf, ist gecancelt, aber hatte das Buchen nicht mitgemacht
					&& noteTime.after(this.bookingVO.getBookTime())
					&& noteTime.before(this.bookingVO.getCancelTime())
			;
		}
		return this.isCancelNote;
	}

	public boolean getIsCancelNote() {
		return this.isCancelNote();
	}



	/////////////////////////////////////////
	//// isGotInvoiceRecipient
	/////////////////////////////////////////


	private Boolean isGotInvoiceRecipientNote = null;

	/**
	 * Only a booked, uncancelled booking whose current invoice recipient is this participant can
	 * qualify. Among this recipient's invoice assignments created before the note time, the last
	 * one in the comparator's order decides: none at all means the role was gained after the note,
	 * and one deleted before the note means the role was lost and regained since. Example:
	 * assigned 08:00, deleted 09:00, note 10:00 gives true; assigned 08:00 and never deleted gives
	 * false.
	 */
	public boolean isGotInvoiceRecipientNote() {
		if (this.isGotInvoiceRecipientNote == null) {

			if (this.bookingVO.getBookTime() != null && !this.bookingVO.isCancelled()) {
				if (this.isInvoiceRecipient()) {
					Date noteTime = this.getNoteTime();
					final Long recipientPK = recipientVO.getID();

					List<BookingRecipientVO> bookingRecipientVOs = this.bookingCVO.getBookingVO().getInvoiceRecipientVOs();
					// Collections.sort reorders the list returned by the getter in place; the loop
					// below keeps the last match instead of comparing dates, so it depends on this
					// order.
					Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

					BookingRecipientVO lastNotedBookingRecipientVO = null;
					// Without a note time nothing is matched, so the last entry stays null and the
					// verdict below becomes true.
					if (noteTime != null) {
						for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
							if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && bookingRecipientVO.getNewTime().before(noteTime)) {
								// Gegebenenfalls mehrere, dann wird die zuletzt angelegte genommen wegen der Sortierung, also die letzte Zuweisung oder temporäre Aufhebung davon
								lastNotedBookingRecipientVO = bookingRecipientVO;
							}
						}
					}

					// noteTime is non-null whenever a last entry was found, because the loop only
					// runs with a note time. A delete time equal to or after the note time keeps
					// the result false.
					if (lastNotedBookingRecipientVO == null || ((lastNotedBookingRecipientVO.getDeleteTime() != null) && (noteTime.after(lastNotedBookingRecipientVO.getDeleteTime())))) {
						this.isGotInvoiceRecipientNote = Boolean.TRUE;
					}
				}
			}

			// Wenn dies weiterhin null ist, dann war es nicht Rechnungsempf
			if (this.isGotInvoiceRecipientNote == null) {
				this.isGotInvoiceRecipientNote = Boolean.FALSE;
			}

		}
		return this.isGotInvoiceRecipientNote;
	}


	/**
	 * Alternative, derzeit nicht verwendete Implementierung von isGotInvoiceRecipientNote()
	 */
	private boolean isGotInvoiceRecipientNote_alternativeImplementation() {
		// Writes the same cache field as isGotInvoiceRecipientNote, so whichever of the two runs
		// first on an instance fixes the value the other returns. It starts from true and lets the
		// latest relevant event before the note time decide: a deletion before the note sets true,
		// an assignment still active at the note sets false.
		if (this.isGotInvoiceRecipientNote == null) {
			if (this.bookingVO.getBookTime() != null && !this.bookingVO.isCancelled() && this.isInvoiceRecipient()) {
				// die letzte Änderung dieses Empfängers vor noteTime entscheidet
				Date noteTime = this.getNoteTime();
				final Long recipientPK = recipientVO.getID();

				List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getInvoiceRecipientVOs();

				this.isGotInvoiceRecipientNote = Boolean.TRUE;

				if (noteTime != null) {
					Date time = null;
					// Tracks the newest event time itself, so list order does not matter. Example:
					// assignment 08:00 deleted 09:00, then reassignment 09:30, note 10:00: the
					// deletion sets time 09:00 and true, the reassignment is newer and sets false.
					for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
						if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && bookingRecipientVO.getNewTime().before(noteTime)) {
							if (bookingRecipientVO.isDeleted() && bookingRecipientVO.getDeleteTime().before(noteTime)) {
								if (time == null || time.before(bookingRecipientVO.getDeleteTime())) {
									time = bookingRecipientVO.getDeleteTime();
									this.isGotInvoiceRecipientNote = Boolean.TRUE;
								}
							}
							else {
								if (time == null || time.before(bookingRecipientVO.getNewTime())) {
									time = bookingRecipientVO.getNewTime();
									this.isGotInvoiceRecipientNote = Boolean.FALSE;
								}

							}

						}
					}
				}
			}
			else {
				// Buchung nicht gebucht, storniert oder kein Rechnungsempfänger: niemals invoiceRecipient-Note
				this.isGotInvoiceRecipientNote = Boolean.FALSE;
			}
		}
		return this.isGotInvoiceRecipientNote;
	}

	public boolean getIsGotInvoiceRecipientNote() {
		return this.isGotInvoiceRecipientNote();
	}
	public boolean getIsGotIrNote() {
		return this.isGotInvoiceRecipientNote();
	}



	/////////////////////////////////////////
	//// isLostInvoiceRecipient
	/////////////////////////////////////////


	private Boolean isLostInvoiceRecipientNote = null;

	/**
	 * Applies only when the participant is not the current invoice recipient, and unlike the Got
	 * variant it does not check book or cancel state. The last assignment in sorted order created
	 * before the note time must have been deleted after the note, meaning the role was held at
	 * note time and lost since. Example: assigned 08:00, note 10:00, deleted 12:00 gives true;
	 * deleted 09:00 gives false.
	 */
	public boolean isLostInvoiceRecipientNote() {
		if (this.isLostInvoiceRecipientNote == null) {

			if (!this.isInvoiceRecipient()) {
				Date noteTime = this.getNoteTime();
				final Long recipientPK = recipientVO.getID();

				List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getInvoiceRecipientVOs();
				Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

				BookingRecipientVO lastNotedBookingRecipientVO = null;
				if (noteTime != null) {
					for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
						if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && noteTime.after(bookingRecipientVO.getNewTime())) {
							// Gegebenenfalls mehrere, dann wird die zuletzt angelegte genommen wegen der Sortierung, also die letzte Zuweisung oder temporäre Aufhebung davon
							lastNotedBookingRecipientVO = bookingRecipientVO;
						}
					}
				}

				// noteTime is non-null whenever a last entry exists; a delete time equal to the
				// note time yields false.
				if (lastNotedBookingRecipientVO != null && lastNotedBookingRecipientVO.getDeleteTime() != null && noteTime.before(lastNotedBookingRecipientVO.getDeleteTime())) {
					this.isLostInvoiceRecipientNote = Boolean.TRUE;
				}
			}

			// Wenn dies weiterhin null ist, dann wurde die Rechnungsempfängerschaft nicht verloren
			if (this.isLostInvoiceRecipientNote == null) {
				this.isLostInvoiceRecipientNote = Boolean.FALSE;
			}
		}
		return this.isLostInvoiceRecipientNote;
	}

	public boolean getIsLostInvoiceRecipientNote() {
		return this.isLostInvoiceRecipientNote();
	}
	public boolean getIsLostIrNote() {
		return this.isLostInvoiceRecipientNote();
	}



	/////////////////////////////////////////
	//// isGotBenefitRecipient
	/////////////////////////////////////////


	private Boolean isGotBenefitRecipientNote = null;


	/**
	 * Benefit-role counterpart of isGotInvoiceRecipientNote, reading benefit assignments: true for
	 * a booked, uncancelled booking whose current benefit recipient had no assignment before the
	 * note time, or whose last one before it was also deleted before it.
	 */
	public boolean isGotBenefitRecipientNote() {
		if (this.isGotBenefitRecipientNote == null) {

			if (this.bookingVO.getBookTime() != null && !this.bookingVO.isCancelled()) {
				if (this.isBenefitRecipient()) {
					Date noteTime = this.getNoteTime();
					final Long recipientPK = recipientVO.getID();

					List<BookingRecipientVO> bookingRecipientVOs = this.bookingCVO.getBookingVO().getBenefitRecipientVOs();
					// The last-match rule below depends on this in-place sort; in any other order
					// an older assignment could decide.
					Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

					BookingRecipientVO lastNotedBookingRecipientVO = null;
					if (noteTime != null) {
						for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
							if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && bookingRecipientVO.getNewTime().before(noteTime)) {
								// Gegebenenfalls mehrere, dann wird die zuletzt angelegte genommen wegen der Sortierung, also die letzte Zuweisung oder temporäre Aufhebung davon
								lastNotedBookingRecipientVO = bookingRecipientVO;
							}
						}
					}

					// As in the invoice variant, noteTime is non-null whenever a last entry
					// exists; without a note time a current benefit recipient always counts as
					// newly gained.
					if (lastNotedBookingRecipientVO == null || ((lastNotedBookingRecipientVO.getDeleteTime() != null) && (noteTime.after(lastNotedBookingRecipientVO.getDeleteTime())))) {
						this.isGotBenefitRecipientNote = Boolean.TRUE;
					}
				}
			}

			// Wenn dies weiterhin null ist, dann war es nicht Begünstigter
			if (this.isGotBenefitRecipientNote == null) {
				this.isGotBenefitRecipientNote = Boolean.FALSE;
			}

		}
		return this.isGotBenefitRecipientNote;
	}


	/**
	 * Alternative, derzeit nicht verwendete Implementierung von isGotBenefitRecipientNote()
	 */
	private boolean isGotBenefitRecipientNote_alternativeImplementation() {
		// Shares the cache field with isGotBenefitRecipientNote and follows the same latest-event
		// rule as the invoice alternative: among this recipient's events before the note, a
		// deletion sets true and an assignment still active sets false.
		if (this.isGotBenefitRecipientNote == null) {
			if (this.bookingVO.getBookTime() != null && !this.bookingVO.isCancelled() && this.isBenefitRecipient()) {
				// die letzte Änderung dieses Empfängers vor noteTime entscheidet
				Date noteTime = this.getNoteTime();
				final Long recipientPK = recipientVO.getID();

				List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();

				this.isGotBenefitRecipientNote = Boolean.TRUE;

				if (noteTime != null) {
					Date time = null;
					for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
						if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && bookingRecipientVO.getNewTime().before(noteTime)) {
							if (bookingRecipientVO.isDeleted() && bookingRecipientVO.getDeleteTime().before(noteTime)) {
								if (time == null || time.before(bookingRecipientVO.getDeleteTime())) {
									time = bookingRecipientVO.getDeleteTime();
									this.isGotBenefitRecipientNote = Boolean.TRUE;
								}
							}
							else {
								if ((time == null) || time.before(bookingRecipientVO.getNewTime())) {
									time = bookingRecipientVO.getNewTime();
									this.isGotBenefitRecipientNote = Boolean.FALSE;
								}
							}
						}
					}
				}
			}
			else {
				// Buchung nicht gebucht, storniert oder kein Begünstigter: niemals benefitRecipient-Note
				this.isGotBenefitRecipientNote = Boolean.FALSE;
			}
		}
		return this.isGotBenefitRecipientNote;
	}

	public boolean getIsGotBenefitRecipientNote() {
		return this.isGotBenefitRecipientNote();
	}
	public boolean getIsGotBNote() {
		return this.isGotBenefitRecipientNote();
	}


	/////////////////////////////////////////
	//// isLostBenefitRecipient
	/////////////////////////////////////////


	private Boolean isLostBenefitRecipientNote = null;

	/**
	 * Holds for a participant who is no longer a benefit recipient but whose last benefit
	 * assignment made before the note time was deleted only after it; book and cancel state are
	 * not checked. Example: assigned 08:00, note 10:00, deleted 11:00 gives true.
	 */
	public boolean isLostBenefitRecipientNote() {
		if (this.isLostBenefitRecipientNote == null) {

			if (!this.isBenefitRecipient()) {
				Date noteTime = this.getNoteTime();
				final Long recipientPK = recipientVO.getID();

				List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
				Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

				BookingRecipientVO lastNotedBookingRecipientVO = null;
				if (noteTime != null) {
					for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
						if (recipientPK.equals(bookingRecipientVO.getRecipientPK()) && noteTime.after(bookingRecipientVO.getNewTime())) {
							// Gegebenenfalls mehrere, dann wird die zuletzt angelegte genommen wegen der Sortierung, also die letzte Zuweisung oder temporäre Aufhebung davon
							lastNotedBookingRecipientVO = bookingRecipientVO;
						}
					}
				}

				if (lastNotedBookingRecipientVO != null && lastNotedBookingRecipientVO.getDeleteTime() != null && noteTime.before(lastNotedBookingRecipientVO.getDeleteTime())) {
					this.isLostBenefitRecipientNote = Boolean.TRUE;
				}
			}

			// Wenn dies weiterhin null ist, dann wurde die Begünstigung nicht verloren
			if (this.isLostBenefitRecipientNote == null) {
				this.isLostBenefitRecipientNote = Boolean.FALSE;
			}
		}
		return this.isLostBenefitRecipientNote;
	}

	public boolean getIsLostBenefitRecipientNote() {
		return this.isLostBenefitRecipientNote();
	}
	public boolean getIsLostBrNote() {
		return this.isLostBenefitRecipientNote();
	}


	/////////////////////////////////////////
	//// isInfoNote
	/////////////////////////////////////////


	private Boolean isInfoNote = null;

	/**
	 * Starts false and turns true only for a booked, uncancelled booking whose current benefit
	 * recipient gets none of the six conflict notes, and whose info was edited after the note time
	 * or which has no note time. Evaluating this fills the conflict predicates' caches as well.
	 */
	public boolean isInfoNote() {
		if (this.isInfoNote == null) {

			Date noteTime = this.getNoteTime();

			this.isInfoNote = false;

			if (this.bookingVO.getBookTime() != null && isBenefitRecipient() && !bookingVO.isCancelled()

					// Alle Hinweise aus dem Konflikt-Bereich sind allgemeiner als die InfoNote und haben Vorrang
					&& !this.isBookingNote() && !this.isCancelNote()
					&& !this.isGotInvoiceRecipientNote() && !this.isGotBenefitRecipientNote()
					&& !this.isLostInvoiceRecipientNote() && !this.isLostBenefitRecipientNote()

					&& (
							noteTime == null
							|| (bookingVO.getInfoEditTime() != null && noteTime.before(bookingVO.getInfoEditTime())))
			)
			{
				this.isInfoNote = true;
			}
		}
		return this.isInfoNote;
	}

	public boolean getIsInfoNote() {
		return this.isInfoNote();
	}




	/////////////////////////////////////////
	//// isChangeTime
	/////////////////////////////////////////

	private Boolean isChangeTimeNote = null;

	/**
	 * Non-hotel bookings give false without further checks. A hotel booking needs booked,
	 * uncancelled state, no conflict note, a note time, and an arrival or departure edit time
	 * strictly after it; e.g. note 10:00 and departure edited 12:00 gives true even if arrival was
	 * never edited. The role is checked only through the conflict predicates.
	 */
	public boolean isChangeTimeNote() {
		if (this.isChangeTimeNote == null) {

			if (this.bookingVO instanceof HotelBookingVO) {

				HotelBookingVO hotelBookingVO = (HotelBookingVO) this.bookingVO;
				Date noteTime = getNoteTime();

				// wurden An- oder Abreise geändert, dann liegt die Änderungszeit nach noteTime
				this.isChangeTimeNote =

						hotelBookingVO.getBookTime() != null && !hotelBookingVO.isCancelled()

						// Alle Hinweise aus dem Konflikt-Bereich sind allgemeiner als die ChangeTimeNote und haben Vorrang
						&& !this.isBookingNote() && !this.isCancelNote()
						&& !this.isGotInvoiceRecipientNote() && !this.isGotBenefitRecipientNote()
						&& !this.isLostInvoiceRecipientNote() && !this.isLostBenefitRecipientNote()

						// noteTime muss gesetzt sein
						&& noteTime != null
						&& (
								(hotelBookingVO.getArrivalEditTime() != null && noteTime.before(hotelBookingVO.getArrivalEditTime()))
								|| (hotelBookingVO.getDepartureEditTime() != null && noteTime.before(hotelBookingVO.getDepartureEditTime()))
						);
			}
			else {
				this.isChangeTimeNote = Boolean.FALSE;
			}
		}
		return this.isChangeTimeNote;
	}

	public boolean getIsChangeTimeNote() {
		return this.isChangeTimeNote();
	}


	/////////////////////////////////////////
	//// isChangeOffering
	/////////////////////////////////////////


	private Boolean isChangeOfferingNote = null;

	/**
	 * Same pattern as isChangeTimeNote but driven by the offering edit time alone; a null edit
	 * time, or an edit at or before the note time, gives false.
	 */
	public boolean isChangeOfferingNote() {
		if (this.isChangeOfferingNote == null) {

			if (this.bookingVO instanceof HotelBookingVO) {

				HotelBookingVO hotelBookingVO = (HotelBookingVO) this.bookingVO;
				Date noteTime = this.getNoteTime();

				// änderte sich an der gebuchten Kategorie etwas, dann liegt die Zeit nach noteTime
				this.isChangeOfferingNote =

						hotelBookingVO.getBookTime() != null && !hotelBookingVO.isCancelled()

						// Alle Hinweise aus dem Konflikt-Bereich sind allgemeiner als die ChangeOfferingNote und haben Vorrang
						&& !this.isBookingNote() && !this.isCancelNote()
						&& !this.isGotInvoiceRecipientNote() && !this.isGotBenefitRecipientNote()
						&& !this.isLostInvoiceRecipientNote() && !this.isLostBenefitRecipientNote()

						// noteTime muss gesetzt sein
						&& noteTime != null
						&& hotelBookingVO.getOfferingEditTime() != null
						&& noteTime.before(hotelBookingVO.getOfferingEditTime());
			}
			else {
				this.isChangeOfferingNote = Boolean.FALSE;
			}
		}
		return this.isChangeOfferingNote;
	}

	public boolean getIsChangeOfferingNote() {
		return this.isChangeOfferingNote();
	}


	/////////////////////////////////////////
	//// isChangeBenefitRecipient
	/////////////////////////////////////////


	private Boolean isChangeBenefitRecipientNote = null;

	/**
	 * Only the current invoice recipient of a booked, uncancelled booking is informed, and only if
	 * no booking, cancel, got-invoice or lost-benefit note applies. Then any benefit assignment of
	 * another participant added or deleted after the note time, or any such assignment at all when
	 * there is no note time, makes it true. Example: note 10:00, another guest added as benefit
	 * recipient 11:00 gives true; changes to the recipient's own assignment do not count.
	 */
	public boolean isChangeBenefitRecipientNote() {
		if (this.isChangeBenefitRecipientNote == null) {

			if (this.bookingVO.getBookTime() != null && !this.bookingVO.isCancelled() &&
					this.isInvoiceRecipient()

					// Alle Hinweise aus dem Konflikt-Bereich sind allgemeiner und haben Vorrang
					&& !this.isBookingNote() && !this.isCancelNote()
					&& !this.isGotInvoiceRecipientNote()
					&& !this.isLostBenefitRecipientNote()
					)
			{
				final Long recipientPK = this.recipientVO.getID();

				Date noteTime = getNoteTime();
				List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
				// Sorting only decides which match triggers the break; the answer is the same in
				// any order because one match suffices.
				Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());
				// Hinweis, wenn ein anderer Begünstigter nach noteTime zugeordnet oder entfernt wurde
				for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {
					if (noteTime == null || noteTime.before(bookingRecipientVO.getNewTime())
						|| (bookingRecipientVO.getDeleteTime() != null && noteTime.before(bookingRecipientVO.getDeleteTime()))
						)
					{
						if (!recipientPK.equals(bookingRecipientVO.getRecipientPK())) {
							this.isChangeBenefitRecipientNote = Boolean.TRUE;
							break;
						}
					}
				}
			}

			// Wenn dies weiterhin null ist, dann gab es keine Änderung der Begünstigten
			if (this.isChangeBenefitRecipientNote == null) {
				this.isChangeBenefitRecipientNote = Boolean.FALSE;
			}
		}
		return this.isChangeBenefitRecipientNote;
	}

	public boolean getIsChangeBenefitRecipientNote() {
		return this.isChangeBenefitRecipientNote();
	}

	public boolean getIsChangeBrNote() {
		return this.isChangeBenefitRecipientNote();
	}

	/////////////////////////////////////////
	//// isAdd
	/////////////////////////////////////////

	private Boolean isAdd = null;

	/**
	 * True when the recipient gained the booking or a role: a booking note, got-invoice note or
	 * got-benefit note; cached after the first call.
	 */
	public boolean isAdd() {
		if (this.isAdd == null) {
			this.isAdd = this.isBookingNote() || this.isGotInvoiceRecipientNote() || this.isGotBenefitRecipientNote();
		}
		return this.isAdd;
	}

	public boolean getIsAdd() {
		return this.isAdd();
	}


	/////////////////////////////////////////
	//// isRemove
	/////////////////////////////////////////

	private Boolean isRemove = null;

	/**
	 * Removal counterpart of isAdd: a cancellation, or loss of the invoice or benefit role.
	 */
	public boolean isRemove() {
		if (this.isRemove == null) {
			this.isRemove = this.isCancelNote() || this.isLostInvoiceRecipientNote() || this.isLostBenefitRecipientNote();
		}
		return this.isRemove;
	}

	public boolean getIsRemove() {
		return this.isRemove();
	}


	/////////////////////////////////////////
	//// getChangedBookingRecipientVOs
	/////////////////////////////////////////

	private Collection<BookingRecipientVO> changedBookingRecipientVOs = null;

	/**
	 * Collects, in comparator order, every benefit assignment of any participant added or deleted
	 * after the note time, or all of them when there is no note time. The list is built once and
	 * the same instance is returned on every call, so callers that modify it change what later
	 * calls see; it is empty, not null, when nothing changed.
	 */
	public  Collection<BookingRecipientVO> getChangedBookingRecipientVOs() {
		if (this.changedBookingRecipientVOs == null) {
			this.changedBookingRecipientVOs = new ArrayList<>();
			Date noteTime = getNoteTime();
			List<BookingRecipientVO> bookingRecipientVOs = this.bookingVO.getBenefitRecipientVOs();
			Collections.sort(bookingRecipientVOs, BookingRecipientVO_NewTime_Comparator.getInstance());

			for (BookingRecipientVO bookingRecipientVO : bookingRecipientVOs) {

				if (noteTime == null
						|| noteTime.before(bookingRecipientVO.getNewTime())
						|| (bookingRecipientVO.getDeleteTime() != null && noteTime.before(bookingRecipientVO.getDeleteTime()))
					)
				{
					this.changedBookingRecipientVOs.add(bookingRecipientVO);
				}
			}
		}
		return this.changedBookingRecipientVOs;
	}


	/////////////////////////////////////////////////////////////////////////////////
	// Diverse Einfache Getter und Setter
	/////////////////////////////////////////////////////////////////////////////////

	public BookingCVO<?> getBookingCVO() {
		return this.bookingCVO;
	}

	/**
	 * Also derives bookingVO from the argument, so a null argument throws a NullPointerException;
	 * cached verdicts are not reset, so this must precede every predicate call.
	 */
	public void setBookingCVO(BookingCVO<?> bookingCVO) {
		this.bookingCVO = bookingCVO;
		this.bookingVO = bookingCVO.getBookingVO();
	}


	public ParticipantVO getRecipientVO() {
		return this.recipientVO;
	}

	/**
	 * Cached verdicts are not reset here either; set the recipient before the first is* call.
	 */
	public void setRecipientVO(ParticipantVO participantVO) {
		this.recipientVO = participantVO;
	}


	/////////////////////////////////////////////////////////////////////////////////
	// Weitere Getter
	/////////////////////////////////////////////////////////////////////////////////

	public BookingCVO<?> getBooking() {
		return this.getBookingCVO();
	}


	/**
	 * A NullPointerException anywhere in the chain booking, offering CVO, offering VO, including a
	 * booking without offering, is caught, its stack trace printed and null returned.
	 */
	public LanguageString getOfferingDescription() {
		try {
			LanguageString desc = this.bookingCVO.getOfferingCVO().getOfferingVO().getDescription();
			return desc;
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public LanguageString getOffDesc() {
		return this.getOfferingDescription();
	}

	/**
	 * Same null handling as the no-argument version, plus null for a missing description;
	 * otherwise the text for the given language from LanguageString.getString.
	 */
	public String getOfferingDescription(String language) {
		try {
			LanguageString description = this.bookingCVO.getOfferingCVO().getOfferingVO().getDescription();
			if (description == null) {
				return null;
			}
			return description.getString(language);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getOffDesc(String language) {
		return this.getOfferingDescription(language);
	}

	/**
	 * Online-info counterpart of getOfferingDescription with the same catch-and-return-null
	 * behaviour.
	 */
	public LanguageString getOfferingOnlineInfo() {
		try {
			LanguageString onlineInfo = this.bookingCVO.getOfferingCVO().getOfferingVO().getOnlineInfo();
			return onlineInfo;
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getOfferingOnlineInfo(String language) {
		try {
			LanguageString onlineInfo = this.bookingCVO.getOfferingCVO().getOfferingVO().getOnlineInfo();
			if (onlineInfo == null) {
				return null;
			}
			return onlineInfo.getString(language);
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Current gross of one booking multiplied by count, e.g. a per-booking gross of 80 with count
	 * 2 gives 160; a null gross throws here, unlike the offering getters.
	 */
	public CurrencyAmount getAmountBrutto() {
		CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountGross();
		currencyAmount = currencyAmount.multiply(this.count);
		return currencyAmount;
	}

	public CurrencyAmount getAmountNetto() {
		CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountNet();
		currencyAmount = currencyAmount.multiply(this.count);
		return currencyAmount;
	}

	public CurrencyAmount getAmountTax() {
		CurrencyAmount currencyAmount = this.getBookingCVO().getBookingVO().getCurrencyAmountTax();
		currencyAmount = currencyAmount.multiply(this.count);
		return currencyAmount;
	}

	/**
	 * Original amounts are returned per booking and are not scaled by count, unlike
	 * getAmountBrutto.
	 */
	public CurrencyAmount getOrigAmountBrutto() {
		return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountGross();
	}

	public CurrencyAmount getOrigAmountNetto() {
		return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountNet();
	}

	public CurrencyAmount getOrigAmountTax() {
		return this.getBookingCVO().getBookingVO().getOriginalCurrencyAmountTax();
	}

	/**
	 * Current gross total minus original gross, e.g. 120.00 and 100.00 give 20.00 in the booking's
	 * currency; a price drop gives a negative value, a null operand throws, and count is not
	 * applied.
	 */
	public CurrencyAmount getDiffAmountBrutto() {
		BookingVO bookingVO = this.getBookingCVO().getBookingVO();
		BigDecimal amount = bookingVO.getTotalAmountGross();
		BigDecimal amountOrig = bookingVO.getAmountOrigGross();
		BigDecimal amountDiff = amount.subtract(amountOrig);
		return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
	}

	public CurrencyAmount getDiffAmountNetto() {
		BookingVO bookingVO = this.getBookingCVO().getBookingVO();
		BigDecimal amount = bookingVO.getTotalAmountNet();
		BigDecimal amountOrig = bookingVO.getAmountOrigNet();
		BigDecimal amountDiff = amount.subtract(amountOrig);
		return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
	}

	public CurrencyAmount getDiffAmountTax() {
		BookingVO bookingVO = this.getBookingCVO().getBookingVO();
		BigDecimal amount = bookingVO.getTotalAmountTax();
		BigDecimal amountOrig = bookingVO.getAmountOrigTax();
		BigDecimal amountDiff = amount.subtract(amountOrig);
		return new CurrencyAmount(amountDiff, bookingVO.getCurrency());
	}

	/**
	 * Returns null instead of throwing when the booking has no offering; when an offering CVO
	 * exists, its offering VO must be non-null.
	 */
	public CurrencyAmount getOfferingAmountBrutto() {
		CurrencyAmount result = null;
		OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
		if (offeringCVO != null) {
			result = offeringCVO.getOfferingVO().getCurrencyAmountGross();
		}

		return result;
	}

	public CurrencyAmount getOfferingAmountNetto() {
		CurrencyAmount result = null;
		OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
		if (offeringCVO != null) {
			result = offeringCVO.getOfferingVO().getCurrencyAmountNet();
		}

		return result;
	}

	public CurrencyAmount getOfferingAmountTax() {
		CurrencyAmount result = null;
		OfferingCVO<?> offeringCVO = this.getBookingCVO().getOfferingCVO();
		if (offeringCVO != null) {
			result = offeringCVO.getOfferingVO().getCurrencyAmountTax();
		}
		return result;
	}

	
	public LanguageString getBookingInfo() {
		return this.getBookingCVO().getInfo();
	}
	public String getBookingInfo(String language) {
		return this.getBookingCVO().getInfo(language);
	}
	/**
	 * Passes false to BookingCVO.getBenefitRecipientNames; isGroupable compares this string first.
	 */
	public String getBenefitRecipientNames() {
		return this.getBookingCVO().getBenefitRecipientNames(false);
	}
}
