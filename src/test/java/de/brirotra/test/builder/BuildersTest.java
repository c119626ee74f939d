/*
 * Maps each builder product to a function from an index to a check. The parameterized test runs
 * every product name with the indexes 0, 27, 29 and 85. Most checks call the product's own
 * validate; the others go through ValidationHelper or require isComplete. The helpers fill in what
 * the builders leave to their caller before the check runs.
 */
package de.brirotra.test.builder;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.participant.data.EFN;
import com.gallabex.messeinfo.participant.data.ParticipantVO;

import de.brirotra.core.ValidationHelper;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.test.TestHelper;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import java.util.Map;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * Each builder's product for several indexes passes its own validate().
 */
public class BuildersTest {

	/**
	 * Applying a function runs the builder at once; the returned Executable runs the check only on
	 * execute.
	 */
	private static final Map<String, IntFunction<Executable>> PRODUCTS = Map.ofEntries(
		Map.entry("smallEvent", i -> EventBuilder.buildSmallEvent(i)::validate),
		Map.entry("bigEvent", i -> EventBuilder.buildBigEvent(i)::validate),
		Map.entry("smallEventHotelInfo", i -> EventHotelInfoBuilder.buildSmallEventHotelInfo(i, 1L, 2L)::validate),
		Map.entry("bigEventHotelInfo", i -> EventHotelInfoBuilder.buildBigEventHotelInfo(i, 1L, 2L)::validate),
		Map.entry("hotel", i -> HotelBuilder.buildHotel(3L, i)::validate),
		Map.entry("hotelCancelationTerm", i -> HotelCancelationTermBuilder.buildHotelCancelationTerm(4L, offering(i), i)::validate),
		Map.entry("smallHotelContingent", i -> HotelContingentBuilder.buildSmallHotelContingent(i, 1L, 2L)::validate),
		Map.entry("bigHotelContingent", i -> HotelContingentBuilder.buildBigHotelContingent(i, 1L, 2L, 5L)::validate),
		Map.entry("volume", i -> HotelContingentBuilder.buildVolume(i, 1L, 6L)::validate),
		Map.entry("smallHotelOffering", i -> inEvent(HotelOfferingBuilder.buildSmallHotelOffering(i, 6L, 7L))::validate),
		Map.entry("bigHotelOffering", i -> inEvent(HotelOfferingBuilder.buildBigHotelOffering(i, 6L, 7L, 4L))::validate),
		Map.entry("hotelOffering", i -> inEvent(new HotelOfferingBuilder(6L, 7L).withInvoiceNoRange(4L).withBfPrice(true)
				.withAdd1Price(true).withAdd2Price(true).build(i))::validate),
		Map.entry("invoiceNoRange", i -> InvoiceNoRangeBuilder.buildInvoiceNoRange(i, 1L)::validate),
		Map.entry("smallParticipant", i -> numbered(ParticipantBuilder.buildSmallParticipant(i, 1L, 8L), i)::validate),
		Map.entry("bigParticipant", i -> numbered(ParticipantBuilder.buildBigParticipant(i, 1L, 8L, 9L), i)::validate),
		Map.entry("participantState", i -> ParticipantStateBuilder.buildParticipantState(i)::validate),
		Map.entry("paymentSystemSetup", i -> () -> ValidationHelper.validate(PaymentSystemSetupBuilder.build(
				PaymentSystem.VALID_VALUES[i % PaymentSystem.VALID_VALUES.length], i))),
		Map.entry("mollieSetup", i -> () -> assertTrue(MollieSetupBuilder.build(i).isComplete())),
		Map.entry("smallProgrammeOffering", i -> inEvent(ProgrammeOfferingBuilder.buildSmallProgrammeOffering(i, 10L))::validate),
		Map.entry("bigProgrammeOffering", i -> inEvent(ProgrammeOfferingBuilder.buildBigProgrammeOffering(i, 10L, 8L, 4L))::validate),
		Map.entry("smallProgrammePoint", i -> ProgrammePointBuilder.buildSmallProgrammePoint(i, 1L)::validate),
		Map.entry("bigProgrammePoint", i -> ProgrammePointBuilder.buildBigProgrammePoint(i, 1L, 11L, 12L, 5L)::validate),
		Map.entry("roomDefinition", i -> RoomDefinitionBuilder.buildRoomDefinition(3L, i)::validate)
	);

	/**
	 * Map.ofEntries has no fixed iteration order, so the names are sorted to keep the run order
	 * stable: 23 names times 4 indexes give 92 cases.
	 */
	static Stream<Arguments> products() {
		return PRODUCTS.keySet().stream().sorted()
				.flatMap(name -> IntStream.of(0, 27, 29, 85).mapToObj(i -> Arguments.of(name, i)));
	}

	private static HotelOfferingVO offering(int i) {
		HotelOfferingVO offering = HotelOfferingBuilder.buildBigHotelOffering(i, 6L, 7L, 4L);
		// The offering gets id 13 before it is passed to the cancelation term builder.
		offering.setID(13L);
		return offering;
	}

	/**
	 * The builders leave the event of an offering and the participant number (taken from the
	 * event's nextParticipantNo) to their caller.
	 */
	private static <O extends OfferingVO> O inEvent(O offering) {
		offering.setEventPK(1L);
		return offering;
	}

	private static ParticipantVO numbered(ParticipantVO participant, int i) {
		// Numbering from i + 1 means index 0 gives number 1, so no participant gets number 0.
		participant.setNumber(i + 1);
		return participant;
	}


	/**
	 * The display name shows the product and index, for example bigEvent(27).
	 */
	@ParameterizedTest(name = "{0}({1})")
	@MethodSource("products")
	void productPassesValidate(String name, int i) throws Throwable {
		// The name always comes from products(), which reads the same map, so get never returns
		// null here.
		PRODUCTS.get(name).apply(i).execute();
	}

	@Test
	void uniqueValuesAndCmeNumbers() {
		// Two calls in a row must give different values for each unique generator.
		assertNotEquals(TestHelper.getUniqueString(), TestHelper.getUniqueString());
		assertNotEquals(TestHelper.getUniqueLong(), TestHelper.getUniqueLong());
		assertNotEquals(TestHelper.getUniqueString(4), TestHelper.getUniqueString(4));
		// The CME number built for index 85 must pass EFN.isValid.
		assertTrue(EFN.isValid(CmeNumberTestHelper.getCmeNumber(85)));
	}

}
