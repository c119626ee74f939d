package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.time.I18NDateMinute;

import de.brirotra.common.File;
import de.brirotra.common.FileFinder;
import de.brirotra.common.FileSummary;

import jakarta.persistence.Transient;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Wraps a ProgrammePointVO together with data kept beside it: booking count, work groups,
 * offerings, type, location and files. Most getters read through getVO(), so they throw a
 * NullPointerException until a VO has been set.
 */
public class ProgrammePointCVO
extends
AbstractCVO<Long, ProgrammePointVO> {

	private static final long serialVersionUID = 1L;


    protected Integer numberOfBookings;

	protected List<WorkGroupCVO> workGroupCVOs;
	protected Collection<ProgrammeOfferingCVO> programmeOfferingCVOs;
	protected ProgrammePointTypeVO programmePointTypeVO;
	protected LocationVO locationVO;

	protected Set<File> fileSet;
	protected Set<FileSummary> fileSummarySet;


	/**
	 * Each result holds only its VO. Bookings, work groups, offerings, type, location and files
	 * stay null. Order is kept, an empty list gives an empty list, and a null list throws.
	 */
	public static List<ProgrammePointCVO> convertProgrammePointVO2CVO(List<ProgrammePointVO> programmePointVOs) {
		List<ProgrammePointCVO> programmePointCVOs = new ArrayList<>(programmePointVOs.size());
		for (ProgrammePointVO programmePointVO : programmePointVOs) {
			ProgrammePointCVO programmePointCVO = new ProgrammePointCVO();
			programmePointCVO.setProgrammePointVO(programmePointVO);
			programmePointCVOs.add(programmePointCVO);
		}
		return programmePointCVOs;
	}


	public ProgrammePointVO getProgrammePointVO() {
		return getVO();
	}

	public void setProgrammePointVO(ProgrammePointVO value) {
		setVO(value);
	}


    public Integer getNumberOfBookings() {
        return numberOfBookings;
    }

    public void setNumberOfBookings(Integer value) {
        this.numberOfBookings = value;
    }
    
    /**
     *  @return <code>true</code>, if <code>warnNumber</code> is defined and <code>numberOfBookings</code> has reached
     *          or exceeded the <code>warnNumber</code>.<br>
     *          <code>false</code>, if <code>warnNumber</code> is defined and <code>numberOfBookings</code> is below <code>warnNumber</code>.<br>
     *          <code>false</code>, if <code>warnNumber</code> is undefined.<br>
     *          <code>null</code>, if <code>numberOfBookings</code> is undefined.
     */
    public Boolean isWarnNumberExceeded() {
        // The three states are distinct: null means the booking count was not loaded, not that the
        // limit is unreached.
        Boolean exceeds = null;
        if (numberOfBookings != null) {
            exceeds = Boolean.FALSE;
            if (getVO().getWarnNumber() != null) {
                // Reaching the warn number already counts. With warnNumber 80, 80 bookings give
                // true and 79 give false.
                exceeds = numberOfBookings >= getVO().getWarnNumber();
            }
        }
        return exceeds;
    }
    

    /**
     *  @return <code>true</code>, if <code>maxNumber</code> is defined and <code>numberOfBookings</code> is equal to the <code>maxNumber</code>.<br>
     *          <code>false</code>, if <code>maxNumber</code> is defined and <code>numberOfBookings</code> differs from the <code>maxNumber</code>, or if <code>maxNumber</code> is undefined.<br>
     *          <code>null</code>, if <code>numberOfBookings</code> is undefined.
     */
    public Boolean isFullyBooked() {
        // Null here means the booking count is unknown, so callers must not treat it as false.
        Boolean fullyBooked = null;
        if (numberOfBookings != null) {
            fullyBooked = Boolean.FALSE;
	        if (getVO().getMaxNumber() != null) {
	            // Both sides are unboxed so that the int values are compared, not the Integer
	            // references. Only an exact match gives true: with maxNumber 20, 20 bookings give
	            // true and 21 give false.
	            fullyBooked = numberOfBookings.intValue() == getVO().getMaxNumber().intValue();
	        }
        }
        return fullyBooked;
    }


	public List<WorkGroupCVO> getWorkGroupCVOs() {
		return workGroupCVOs;
	}

	public void setWorkGroupCVOs(List<WorkGroupCVO> workGroupCVOs) {
		this.workGroupCVOs = workGroupCVOs;
	}

	/**
	 * Alias of getWorkGroupCVOs that returns the same list instance.
	 */
	public List<WorkGroupCVO> getWorkGroupList() {
		return getWorkGroupCVOs();
	}

	public Collection<ProgrammeOfferingCVO> getProgrammeOfferingCVOs() {
		return programmeOfferingCVOs;
	}

	/**
	 * Alias of getProgrammeOfferingCVOs that returns the same collection.
	 */
	public Collection<ProgrammeOfferingCVO> getProgrammeOfferingList() {
		return programmeOfferingCVOs;
	}


	public void setProgrammeOfferingCVOs(Collection<ProgrammeOfferingCVO> programmeOfferingCVOs) {
		this.programmeOfferingCVOs = programmeOfferingCVOs;
	}

	public ProgrammePointTypeVO getProgrammePointTypeVO() {
		return programmePointTypeVO;
	}

	public void setProgrammePointTypeVO(ProgrammePointTypeVO programmePointTypeVO) {
		this.programmePointTypeVO = programmePointTypeVO;
	}


	public LocationVO getLocationVO() {
		return locationVO;
	}

	public void setLocationVO(LocationVO locationVO) {
		this.locationVO = locationVO;
	}


	public Set<File> getFileSet() {
		return fileSet;
	}

	public void setFileSet(Set<File> fileSet) {
		this.fileSet = fileSet;
	}


	public Set<FileSummary> getFileSummarySet() {
		return fileSummarySet;
	}

	public void setFileSummarySet(Set<FileSummary> fileSummarySet) {
		this.fileSummarySet = fileSummarySet;
	}

    @Transient
    public File getImageFile(String language) {
        return getBestMatchingFile(ProgrammePointFile.IMAGE, language);
    }


    @Transient
    public FileSummary getImageFileSummary(String language) {
        return getBestMatchingFileSummary(ProgrammePointFile.IMAGE, language);
    }


    private File getBestMatchingFile(ProgrammePointFile programmePointFile, String language) {
        // Fails fast on a missing file kind, before fileSet is handed to the finder.
        Objects.requireNonNull(programmePointFile);

        FileFinder<File> finder = new FileFinder<>(fileSet);
        return finder.getBestMatchingFile(programmePointFile.getFileType(), language);
    }


    /**
     * Searches the FileSummary set if present, otherwise derives the summary from the best matching File.
     */
    private FileSummary getBestMatchingFileSummary(ProgrammePointFile programmePointFile, String language) {
        Objects.requireNonNull(programmePointFile);

        FileSummary fileSummary = null;
        // Once fileSummarySet is non-null it is the only source, even when empty. fileSet is then
        // never consulted.
        if (fileSummarySet != null) {
            FileFinder<FileSummary> finder = new FileFinder<>(fileSummarySet);
            fileSummary = finder.getBestMatchingFile(programmePointFile.getFileType(), language);
        }
        else if (fileSet != null) {
            // This branch runs only without summaries. The full File is searched and converted on
            // every call.
            File file = this.getBestMatchingFile(programmePointFile, language);
            if (file != null) {
                fileSummary = file.toFileSummary();
            }
        }

        return fileSummary;
    }


    /**
	 * Gibt die Position eines Programmpunktes zurück
	 * @return
	 */
	public Integer getPpPosition() {
		return getVO().getPosition();
	}

	/**
	 * Gibt den Programmpunkttyp zurück
	 * @return
	 */
	public ProgrammePointTypeVO getProgrammePointType() {
		// Returns the same field as getProgrammePointTypeVO.
		return programmePointTypeVO;
	}

	/**
	 * Gibt den PK des Programmpunkttyps zurück
	 * @return
	 */
	public Long getProgrammePointTypeId() {
		// Reads the key from the VO, so it works even when programmePointTypeVO was not loaded.
		return getProgrammePointVO().getTypePK();
	}

	/**
	 * Gibt den Namen zurück
	 * @return
	 */
	public I18NString getPpName() {
		return getVO().getName();
	}

	/**
	 * Gibt den Namen in der angegebenen Sprache zurück
	 * @param language
	 * @return
	 */
	public String getPpName(String language) {
		return getVO().getName(language);
	}

	/**
	 * Gibt die Informationen zurück
	 * @return
	 */
	public I18NString getPpInfo() {
		return getVO().getInfo();
	}

	/**
	 * Gibt die Informationen in der angegebenen Sprache zurück
	 * @param language
	 * @return
	 */
	public String getPpInfo(String language) {
		return getVO().getInfo(language);
	}

    /**
     * Gibt die Online-Informationen zurück
     * @return
     */
    public I18NString getPpOnlineInfo() {
        return getVO().getOnlineInfo();
    }

    /**
     * Gibt die Online-Informationen in der angegebenen Sprache zurück
     * @param language
     * @return
     */
    public String getPpOnlineInfo(String language) {
        return getVO().getOnlineInfo(language);
    }

	/**
	 * Gibt den Treffpunkt zurück
	 * @return
	 */
	public I18NString getPpMeetingPoint() {
		return getVO().getMeetingPoint();
	}

	/**
	 * Gibt den Treffpunkt in der angegebenen Sprache zurück
	 * @param language
	 * @return
	 */
	public String getPpMeetingPoint(String language) {
		return getVO().getMeetingPoint(language);
	}

	/**
	 * Gibt den Endtreffpunkt zurück
	 * @return
	 */
	public I18NString getPpEndPoint() {
		return getVO().getEndPoint();
	}

	/**
	 * Gibt den Endtreffpunkt in der angegebenen Sprache zurück
	 * @param language
	 * @return
	 */
	public String getPpEndPoint(String language) {
		return getVO().getEndPoint(language);
	}

	/**
	 * Gibt die Anfangszeit zurück
	 * @return
	 */
	public Date getPpStartTime() {
		return getVO().getStartTime();
	}


	/**
	 * Gibt die Endzeit zurück
	 * @return
	 */
	public Date getPpEndTime() {
		return getVO().getEndTime();
	}

	/**
	 * Gibt bei "With Voucher" true zurück; ansonsten false
	 * @return
	 */
	public boolean isWithVoucher() {
		return getVO().isWithVoucher();
	}

	/**
	 * Gibt einen bestimmen VoucherText zurück.
	 * @param voucherNo Nummer des VoucherTextes
	 * @return
	 */
	public String getVoucherText(int voucherNo) {
		return getVO().getVoucherText(voucherNo);
	}

	/**
	 * Gibt den VoucherText1 zurück.
	 * @return
	 */
	public String getVoucherText1() {
		return getVO().getVoucherText1();
	}

	/**
	 * Gibt den VoucherText2 zurück.
	 * @return
	 */
	public String getVoucherText2() {
		return getVO().getVoucherText2();
	}

	/**
	 * Gibt den VoucherText3 zurück.
	 * @return
	 */
	public String getVoucherText3() {
		return getVO().getVoucherText3();
	}

	/**
	 * Gibt den VoucherText4 zurück.
	 * @return
	 */
	public String getVoucherText4() {
		return getVO().getVoucherText4();
	}

	/**
	 * Gibt den VoucherText5 zurück.
	 * @return
	 */
	public String getVoucherText5() {
		return getVO().getVoucherText5();
	}

	/**
	 * Gibt die ProgrammPointLocation zurück
	 * @return
	 */
	public LocationVO getLocation() {
		// Alias of getLocationVO.
		return getLocationVO();
	}

	/**
	 * Gibt die Kreditpunkte zurück
	 * @return
	 */
	public BigDecimal getCreditPoints() {
		return getVO().getCreditPoints();
	}


    /**
     * Return credit duration.
     */
    public Integer getCreditDuration() {
        return getVO().getCreditDuration();
    }


	/**
	 * Gibt die CME-Event-Nummer zurück
	 * @return
	 */
	public String getCmeEventNo() {
		return getVO().getCmeEventNo();
	}

	/**
	 * Gibt die maximale Teilnehmerzahl zurück
	 * @return
	 */
	public Integer getMaxNumber() {
		return getVO().getMaxNumber();
	}


	/**
	 * Gibt die minimale Teilnehmerzahl zurück
	 * @return
	 */
	public Integer getMinNumber() {
		return getVO().getMinNumber();
	}


	/**
	 * Gibt den Warn-Wert der Teilnehmerzahl zurück
	 * @return
	 */
	public Integer getWarnNumber() {
		return getVO().getWarnNumber();
	}


	/**
	 * Gibt den PK der Veranstaltung des Programmpunktes zurück
	 * @return
	 */
	public Long getEventPK() {
		return getVO().getEventPK();
	}


	public boolean isRegistration() {
		return getVO().isRegistration();
	}


	/**
	 * Gibt zurück, ob der Programm Point abgesagt wurde
	 *
	 * @return
	 */
	public boolean isCancelled() {
		return getVO().isCancelled();
	}


	public boolean isWithNote() {
		return getVO().isWithNote();
	}

	public boolean isRequiredAll() {
		return getVO().isRequiredAll();
	}


	public boolean isRequiredGroup() {
		return getVO().isRequiredGroup();
	}


	/**
	 * Gibt zurück, ob der Programmpunkt eine Warteliste hat
	 * @return
	 */
	public boolean isWaitList() {
		return getVO().isWaitList();
	}


	public boolean isDemandsWorkGroup() {
		return getVO().isDemandsWorkGroup();
	}


	public LabelTextCombinationsVO getLabelTextCombinations() {
		return getVO().getLabelTextCombinationsVO();
	}



	public boolean isLiveStreamAvailable() {
		return getVO().isLiveStreamAvailable();
	}

	public boolean isLiveStreamFree() {
		return getVO().isLiveStreamFree();
	}

	public StreamProvider getLiveStreamProvider() {
		return getVO().getLiveStreamProvider();
	}

	public String getLiveStreamUrl() {
		return getVO().getLiveStreamUrl();
	}



	public boolean isVideoStreamAvailable() {
		return getVO().isVideoStreamAvailable();
	}

	public boolean isVideoStreamFree() {
		return getVO().isVideoStreamFree();
	}

	public StreamProvider getVideoStreamProvider() {
		return getVO().getVideoStreamProvider();
	}

	public String getVideoStreamUrl() {
		return getVO().getVideoStreamUrl();
	}

	public I18NDateMinute getVideoStreamAvailableFrom() {
		return getVO().getVideoStreamAvailableFrom();
	}

	public I18NDateMinute getVideoStreamAvailableUntil() {
		return getVO().getVideoStreamAvailableUntil();
	}

	public Integer getVideoStreamDuration() {
		return getVO().getVideoStreamDuration();
	}




	public boolean isReverseCharge() {
        return getVO().isReverseCharge();
    }


    /**
     * Indicates if this Programme Point is located in a real/physical place.
     */
    public boolean isPhysical() {
        return getVO().isPhysical();
    }


    /**
     * Indicates if this Programme Point is located at a virtual/digital place.
     */
    public boolean isVirtual() {
        return getVO().isVirtual();
    }


    /**
     * Indicates if this Programme Point is located only at a virtual/digital place.
     */
    public boolean isVirtualOnly() {
    	return getVO().isVirtualOnly();
    }


	public String getCopyInfo() {
		return getVO().getCopyInfo();
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(128);
		builder.append("ProgrammePointCVO [");
		builder.append("id=");
		builder.append(getId());
		builder.append(", name=");
		// The name comes from getVO(), so toString also needs the VO to be set.
		builder.append(getPpName());
		builder.append("]");
		return builder.toString();
	}

	@Override
	public ProgrammePointCVO clone() {
		// The covariant return type spares callers a cast.
		return (ProgrammePointCVO) super.clone();
	}

}
