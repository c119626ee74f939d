package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.messeinfo.invoice.data.OfferingCVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Client class of the Programme Offering,
 * which wraps the value object and adds some client only data.
 */
public class ProgrammeOfferingCVO extends OfferingCVO<ProgrammeOfferingVO> {

	private static final long serialVersionUID = 1L;

	/**
	 * data of the ProgrammePoint this ProgrammeOfferingCVO is depending on
	 */
	protected ProgrammePointCVO programmePointCVO;

	/**
	 * The name of the participant type
	 */
	protected LanguageString participantTypeName;

	/**
	 * Cancellation terms for the PO
	 */
	protected Collection<ProgrammeCancelationTermVO> cancelationTermVOs;

	protected Integer numberOfBookings;

	protected ProgrammeCancelationTermVO currentProgrammeCancelationTermVO;

	protected InvoiceNoRangeVO mainInvoiceNoRangeVO;
	protected InvoiceNoRangeVO add1InvoiceNoRangeVO;
	protected InvoiceNoRangeVO add2InvoiceNoRangeVO;



	/**
	 * Wraps each VO in a new CVO, keeping the iteration order. Only the VO is set; the programme
	 * point, participant type name, bookings, cancellation terms and invoice number ranges stay
	 * null. A null collection throws NullPointerException at size().
	 */
	public static List<ProgrammeOfferingCVO> convertProgrammeOfferingVO2CVO(Collection<ProgrammeOfferingVO> programmeOfferingVOs) {
		List<ProgrammeOfferingCVO> programmeOfferingCVOs = new ArrayList<>(programmeOfferingVOs.size());

		for (ProgrammeOfferingVO programmeOfferingVO : programmeOfferingVOs) {
			ProgrammeOfferingCVO programmeOfferingCVO = new ProgrammeOfferingCVO();
			programmeOfferingCVO.setProgrammeOfferingVO(programmeOfferingVO);
			programmeOfferingCVOs.add(programmeOfferingCVO);
		}
		return programmeOfferingCVOs;
	}


	/**
	 * Convenience method
	 */
	public Date getPoStartTime(){
		return getVO().getStartTime();
	}

	/**
	 * Convenience method
	 */
	public Date getPoEndTime(){
		return getVO().getEndTime();
	}


	public ProgrammeOfferingVO getProgrammeOfferingVO() {
		return getVO();
	}

	public ProgrammePointCVO getProgrammePointCVO() {
		return programmePointCVO;
	}

	public LanguageString getParticipantTypeName() {
		return participantTypeName;
	}

	/**
	 * @return The cancellation terms for the PO
	 */
	public Collection<ProgrammeCancelationTermVO> getCancelationTermVOs() {
		return cancelationTermVOs;
	}


	/**
	 * @return number of bookings, may be null
	 */
	public Integer getNumberOfBookings() {
		return numberOfBookings;
	}


	/**
	 * @return if the size of the bookings equals or exceeds the maxNumber of this PO, null if
	 * the bookings cannot be determined
	 */
	public Boolean isFullyBooked() {
		// This is a three-valued result: null while bookings are unknown, FALSE when there is no
		// max number, and otherwise TRUE once bookings reach the max. Example: max 20 with 19
		// bookings gives FALSE and with 20 gives TRUE; max 0 counts as fully booked even with 0
		// bookings.
		Boolean fullyBooked = null;

		if (numberOfBookings != null) {
			fullyBooked = Boolean.FALSE;

			if (getMaxNumber() != null) {
				fullyBooked = numberOfBookings >= getMaxNumber();
			}
		}

		return fullyBooked;
	}


	/**
	 * @return the cancellation term for the current date of this PO, or null if there is none.
	 */
	public ProgrammeCancelationTermVO getCurrentProgrammeCancelationTermVO() {
		return currentProgrammeCancelationTermVO;
	}

	public I18NPattern getLabel() {
		// With a description the short form is used, so the participant type name and price appear
		// only in labels of offerings without a description.
		if (getVO().getDescription() != null) {
			return getShortLabel();
		}
		return getLongLabel();
	}


	/**
	 * @return the PP name with the description
	 */
	@Override
	public I18NPattern getShortLabel() {
		I18NPattern result = new I18NPattern();

		// The programme point CVO, its VO or its name may be null. The label then starts without
		// the name, e.g. just " (description)".
		try {
			result.add(programmePointCVO.getVO().getName().clone());
		}
		catch (NullPointerException e) {
			// ignore
		}
		if (getVO().getDescription() != null) {
			result.add(" (");
			result.add(getVO().getDescription());
			result.add(")");
		}
		return result;
	}


	/**
	 * @return the PP name with the description, the participant type name and the price
	 */
	@Override
	public I18NPattern getLongLabel() {
		I18NPattern result = new I18NPattern();

		try {
			// Null handling is the same as in getShortLabel(); without a name the label starts
			// with ", " when further parts follow.
			result.add(programmePointCVO.getVO().getName().clone());
		}
		catch (NullPointerException e) {
			// ignore
		}
		if (getVO().getDescription() != null) {
			result.add(", ");
			result.add(getVO().getDescription().clone());
		}
		if (participantTypeName != null) {
			result.add(", ");
			result.add(participantTypeName);
		}
		CurrencyAmount currencyAmount = getVO().getCurrencyAmount();
		if (currencyAmount != null) {
			result.add(", ");
			result.add(currencyAmount.format());
		}
		return result;
	}


	public InvoiceNoRangeVO getMainInvoiceNoRange() {
		return mainInvoiceNoRangeVO;
	}

	public InvoiceNoRangeVO getAdd1InvoiceNoRange() {
		return add1InvoiceNoRangeVO;
	}

	public InvoiceNoRangeVO getAdd2InvoiceNoRange() {
		return add2InvoiceNoRangeVO;
	}


	public void setProgrammeOfferingVO(ProgrammeOfferingVO value) {
		setVO(value);
	}

	public void setProgrammePointCVO(ProgrammePointCVO value) {
		this.programmePointCVO = value;
	}

	public void setParticipantTypeName(LanguageString value) {
		this.participantTypeName = value;
	}


	/**
	 * @param value The cancellation terms for the PO
	 */
	public void setCancelationTermVOs(Collection<ProgrammeCancelationTermVO> value) {
		this.cancelationTermVOs = value;
	}


	/**
	 * @param value number of bookings. Can be null (will cause isFullyBooked to be null)
	 */
	public void setNumberOfBookings(Integer value) {
		this.numberOfBookings = value;
	}


	/**
	 *
	 * @param value set the current cancellation term for the current date of this PO
	 */
	public void setCurrentProgrammeCancelationTermVO(ProgrammeCancelationTermVO value) {
		this.currentProgrammeCancelationTermVO = value;
	}


	public void setMainInvoiceNoRange(InvoiceNoRangeVO invoiceNoRangeVO) {
		this.mainInvoiceNoRangeVO = invoiceNoRangeVO;
	}

	public void setAdd1InvoiceNoRange(InvoiceNoRangeVO invoiceNoRangeVO) {
		this.add1InvoiceNoRangeVO = invoiceNoRangeVO;
	}

	public void setAdd2InvoiceNoRange(InvoiceNoRangeVO invoiceNoRangeVO) {
		this.add2InvoiceNoRangeVO = invoiceNoRangeVO;
	}

    @Override
	public String toString() {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append("\n - pk=").append(getId());
		CurrencyAmount currencyAmount = getVO().getCurrencyAmount();
		// A missing amount prints as "null".
		sb.append("\n - amount=").append(currencyAmount != null ? currencyAmount.format(false, false) : null);
        if (programmePointCVO != null) {
	        sb.append("\n - programmePoint.name=").append(programmePointCVO.getPpName().getString());
        }
        sb.append("\n");
        return sb.toString();
    }


	@Override
	public ProgrammeOfferingCVO clone() {
		// Only participantTypeName gets its own copy here, so editing the clone's participant type
		// text leaves this object unchanged. The other fields of this class keep what
		// super.clone() gives them.
		ProgrammeOfferingCVO clone = (ProgrammeOfferingCVO) super.clone();

		if (this.participantTypeName != null) {
			clone.participantTypeName = this.participantTypeName.clone();
		}
		else {
			clone.participantTypeName = null;
		}

		return clone;
	}

	// for delegation to VO

	public Integer getPosition() {
		return getVO().getPosition();
	}

	public Long getParticipantTypePK() {
		return getVO().getParticipantTypePK();
	}

	public boolean isCancelled() {
		return getVO().isCancelled();
	}

	public boolean isDisabled() {
		return getVO().isDisabled();
	}

	public boolean isPriceEditable() {
		return getVO().isPriceEditable();
	}

    @Override
	public String getCurrency() {
    	// This is the main price's currency, as kept by the VO.
    	return getVO().getCurrency();
    }

    public BigDecimal getAmount() {
    	return getVO().getAmount();
    }

    public PriceVO getMainPrice() {
    	return getVO().getMainPriceVO();
    }
    public boolean isWithAdd1Price() {
    	return getVO().isWithAdd1Price();
    }
    public PriceVO getAdd1Price() {
    	return getVO().getAdd1PriceVO();
    }
    public boolean isWithAdd2Price() {
    	return getVO().isWithAdd2Price();
    }
    public PriceVO getAdd2Price() {
    	return getVO().getAdd2PriceVO();
    }

    /**
     * Alias of getProgrammePointCVO().
     */
    public ProgrammePointCVO getProgrammePoint() {
	    return getProgrammePointCVO();
    }

    public Integer getMaxNumber() {
        return getVO().getMaxNumber();
    }

    public LabelTextCombinationsVO getLabelTextCombinations() {
	    return getVO().getLabelTextCombinationsVO();
    }

	/**
	 * Returns the same object as getMainPrice().
	 */
	@Deprecated
    public PriceVO getPrice() {
    	return getProgrammeOfferingVO().getPriceVO();
    }

}
