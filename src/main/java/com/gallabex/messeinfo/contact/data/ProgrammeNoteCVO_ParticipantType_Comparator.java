/*
 * Orders programme notes first by the position of the participant's type ID in a list the caller
 * supplies, then by start time, with null notes placed before all others. getInstance builds the
 * comparator and only afterwards sets the list. This works because the key function reads the
 * field each time it compares, not during construction.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.participant.data.ProgrammeNoteCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

public class ProgrammeNoteCVO_ParticipantType_Comparator implements Comparator<ProgrammeNoteCVO> {

    private ObjectComparator objectComparator;
    private Comparator<ProgrammeNoteCVO> comparator;
    /**
     * Set once by getInstance after the constructor has run. The list is held by reference, so
     * later changes to it change the ordering.
     */
    private List<Long> participantTypeIdList;

    public static ProgrammeNoteCVO_ParticipantType_Comparator getInstance(List<Long> participantTypeIdList) {

        // Rejects a null list up front. Otherwise indexOf would throw a NullPointerException
        // inside the key function, which catches it and would quietly turn every key into null.
        Objects.requireNonNull(participantTypeIdList);

        ProgrammeNoteCVO_ParticipantType_Comparator comparator = new ProgrammeNoteCVO_ParticipantType_Comparator();
        comparator.participantTypeIdList = participantTypeIdList;

        return comparator;
    }

    /**
     * A comparator of {@link ProgrammeNoteCVO}s which orders by the position of the
     * participant's type in the participant type ID list and then by start time.
     * Uses {@link ObjectComparator} for each field.
     */
    private ProgrammeNoteCVO_ParticipantType_Comparator() {
        objectComparator = ObjectComparator.getInstance();

        Function<ProgrammeNoteCVO, Integer> participantTypeFunction = new Function<ProgrammeNoteCVO, Integer>() {

            @Override
            public Integer apply(ProgrammeNoteCVO programmeNote) {
                try {
                    // A null link anywhere in the benefit recipient and participant chain throws a
                    // NullPointerException. The catch below turns this into a null key instead of
                    // failing the sort.
                    Long participantTypePK = programmeNote.getBenefitRecipient().getParticipantVO().getParticipantTypeId();
                    // indexOf returns -1 for a type ID that is not in the list. All unlisted types
                    // therefore share key -1 and are told apart only by start time. For example,
                    // the list [7, 3] gives type 3 key 1 and type 9 key -1.
                    int index = participantTypeIdList.indexOf(participantTypePK);
                    return index;
                } catch (NullPointerException e) {
                    return null;
                }

            }
        };

        comparator = Comparator
                .comparing(participantTypeFunction, objectComparator)
                .thenComparing(ProgrammeNoteCVO::getStartTime, objectComparator);
        // nullsFirst covers only notes that are themselves null; null keys inside the chain are
        // left to ObjectComparator.
        comparator = Comparator.nullsFirst(comparator);
    }

    @Override
    public int compare(ProgrammeNoteCVO value1, ProgrammeNoteCVO value2) {
        return comparator.compare(value1, value2);
    }

}
