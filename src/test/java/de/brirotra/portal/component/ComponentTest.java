/*
 * buildEveryKind reads the component kinds from Component's @XmlSeeAlso and builds one of each
 * through its static build method with the most parameters. argument() supplies each parameter by
 * its type. The section test writes all kinds as XML inside a SectionList and reads them back. The
 * other tests check display labels, the html-id rule of validate, and that cloning an upload
 * component copies its texts.
 */
package de.brirotra.portal.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.LanguageString;

import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.Section;
import de.brirotra.portal.SectionList;
import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ComponentTest {

	/**
	 * Given to any build parameter of type Collection.
	 */
	private static final List<String> LANGUAGES = List.of("en", "de");

	/**
	 * The kinds that name themselves by their PortalI18N label.
	 */
	private static final Set<String> KINDS_LABELLED_BY_PORTAL_I18N = Set.of(
		"DigitalEventComponent", "EmailComponent", "FileComponent", "PaymentComponent", "PaymentWithFeeComponent",
		"OpenAmountComponent", "SummaryComponent", "ScriptComponent", "SendLetterOfInvitationComponent",
		"SendRegistrationConfirmationComponent", "StreamComponent", "HotelSearchCriteriaComponent",
		"HotelSearchFilterComponent", "HotelBookingTableComponent", "RegistrationComponent",
		"RegistrationBookingTableComponent", "RegistrationStatusTextComponent", "CreateHotelBookingComponent",
		"ManageAbstractSubmissionComponent", "ManageAbstractPaymentComponent", "ManageAbstractTextComponent",
		"ManageAbstractTableComponent", "DocumediasAbstractSubmissionComponent", "DocumediasAbstractPaymentComponent",
		"DocumediasAbstractTextComponent", "DocumediasAbstractTableComponent", "EcfsMembershipComponent",
		"EficMembershipComponent", "EnetsMembershipComponent", "EsicmMembershipComponent", "EsskaMembershipComponent",
		"FensMembershipComponent", "IflaMembershipComponent", "IltsMembershipComponent",
		"NeurosciencesMembershipComponent"
	);


	/**
	 * One component of each kind Component's @XmlSeeAlso names, built by its build method with the
	 * most parameters.
	 */
	private static List<Component> buildEveryKind() throws Exception {
		List<Component> components = new ArrayList<>();
		// The kinds come from the annotation, so a kind added there is covered here without
		// change; abstract kinds cannot be built and are skipped.
		for (Class<?> kind : Component.class.getAnnotation(XmlSeeAlso.class).value()) {
			if (Modifier.isAbstract(kind.getModifiers())) {
				continue;
			}
			// Only methods declared on the kind itself count, and orElseThrow fails when a
			// concrete kind has no static build method of its own.
			Method build = Arrays.stream(kind.getDeclaredMethods())
				.filter(m -> m.getName().equals("build") && Modifier.isStatic(m.getModifiers()))
				.max(Comparator.comparingInt(Method::getParameterCount))
				.orElseThrow();
			// A parameter type that argument() does not know throws IllegalArgumentException
			// naming the type, so a new build parameter type needs a case there.
			Object[] args = Arrays.stream(build.getParameterTypes()).map(ComponentTest::argument).toArray();
			Component component = (Component) build.invoke(null, args);
			// Html ids run component0, component1 and so on, all unique; every render points at
			// component0, the first component, so each target exists.
			component.setHtmlId("component" + components.size());
			component.setRender("component0");
			components.add(component);
		}
		return components;
	}


	private static Object argument(Class<?> type) {
		if (type == Collection.class) {
			return LANGUAGES;
		}
		if (type == String.class) {
			// Every String parameter gets this value, whatever it stands for.
			return "EUR";
		}
		if (type == LanguageString.class) {
			return new LanguageString("en", "Text").put("de", "Text (de)");
		}
		if (type == FieldType.class) {
			return FieldType.values()[0];
		}
		throw new IllegalArgumentException(type.getName());
	}


	@Test
	void sectionWithEveryKindOfComponentIsWrittenAndReadBack() throws Exception {
		Section section = Section.build("all", new LanguageString("en", "All"));
		section.getComponentList().addAll(buildEveryKind());
		// The section is wrapped in a SectionList because that is the type the reader takes back.
		String xml = XmlHelper.toXML(new SectionList(List.of(section)));

		Section read = XmlHelper.createFromXML(xml, SectionList.class).getList().get(0);
		List<Component> written = section.getComponentList();
		assertEquals(written.size(), read.getComponentList().size());
		for (int i = 0; i < written.size(); i++) {
			Component component = read.getComponentList().get(i);
			// The reader must restore each concrete class, in the order written.
			assertSame(written.get(i).getClass(), component.getClass());
			assertEquals(written.get(i).getId(), component.getId());
			assertEquals("component0", component.getRender());
		}
		// every field comes back, so the read section gives the same XML
		assertEquals(xml, XmlHelper.toXML(new SectionList(List.of(read))));
	}


	@Test
	void displayLabelIsTheLabelOfTheKind() throws Exception {
		for (Component component : buildEveryKind()) {
			String kind = component.getClass().getSimpleName();
			String displayLabel = component.getDisplayLabel();
			// Every kind must give a non-blank label; kinds named in the set must also match the
			// PortalI18N entry named after their simple class name.
			assertFalse(displayLabel == null || displayLabel.isBlank(), kind);
			if (KINDS_LABELLED_BY_PORTAL_I18N.contains(kind)) {
				assertEquals(PortalI18N.valueOf(kind).getString(), displayLabel);
			}
		}
	}


	@Test
	void validateRejectsMissingHtmlId() throws Exception {
		EmailComponent component = EmailComponent.build();
		// A component built without an html id fails validation; setting one makes the same
		// component pass.
		assertThrows(InvalidValuesException.class, component::validate);

		component.setHtmlId("email");
		component.validate();
	}


	@Test
	void cloneOfUploadComponentHasItsOwnLabelAndTooltip() {
		UploadComponent upload = UploadComponent.build("upload", new LanguageString("en", "Choose"));
		upload.setLabel(new LanguageString("en", "CV"));
		upload.setTooltip(new LanguageString("en", "PDF only"));
		UploadComponent clone = upload.clone();
		// The clone's texts are changed in place with put, so the original keeps its values only
		// if the clone got its own label and tooltip objects.
		clone.getLabel().put("en", "Photo");
		clone.getTooltip().put("en", "JPEG only");
		assertEquals("CV", upload.getLabel().getString("en"));
		assertEquals("PDF only", upload.getTooltip().getString("en"));
	}

}
