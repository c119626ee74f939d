/*
 * Builds a Field from a metadata path and checks that it reports the property path, the Java type,
 * labels and description from the test bean's properties file, and the limits taken from the bean
 * validation annotations on FieldTestBean.
 */
package de.brirotra.portal.component;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.brirotra.core.validation.FieldMetadata;

import jakarta.validation.constraints.DecimalMax;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.PositiveOrZero;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class FieldTest {

	@Test
	void fieldCarriesLabelsAndLimitsOfItsMetadata() {
		// Two metadata form the path contact then fee, giving the property "contact.fee" and the
		// type of the last field, BigDecimal.
		Field field = new Field(FieldTestBean.CONTACT, FieldTestBean.FEE);
		assertEquals("contact.fee", field.getProperty());
		assertEquals(BigDecimal.class, field.getType());
		assertEquals("Fee", field.getDefaultLabel().getString("en"));
		assertEquals("Fee", field.getComboLabel().getString("en"));
		assertEquals("Fee in euros", field.getDefaultDescription().getString("en"));
		// @PositiveOrZero gives min 0, @DecimalMax("5000") gives max 5000, @Digits gives 4 and 2,
		// and the lack of @Size leaves maxSize null.
		assertEquals(BigDecimal.ZERO, field.getMin());
		assertEquals(new BigDecimal("5000"), field.getMax());
		assertEquals(Integer.valueOf(4), field.getIntegerDigits());
		assertEquals(Integer.valueOf(2), field.getFractionDigits());
		assertNull(field.getMaxSize());

		Field name = new Field(FieldTestBean.NAME);
		// The size limits come from @Size(min = 2, max = 30) on name.
		assertEquals(Integer.valueOf(2), name.getMinSize());
		assertEquals(Integer.valueOf(30), name.getMaxSize());
	}

}


/**
 * Labels in FieldTestBean.properties of the test resources.
 */
class FieldTestBean {

	/**
	 * Each metadata names a field of this class by its field name.
	 */
	static final FieldMetadata CONTACT = new FieldMetadata(FieldTestBean.class, "contact");
	static final FieldMetadata FEE = new FieldMetadata(FieldTestBean.class, "fee");
	static final FieldMetadata NAME = new FieldMetadata(FieldTestBean.class, "name");

	/**
	 * contact has this class as its type, so the path contact.fee resolves fee on the same class.
	 */
	FieldTestBean contact;

	@PositiveOrZero
	@DecimalMax("5000")
	@Digits(integer = 4, fraction = 2)
	BigDecimal fee;

	@Size(min = 2, max = 30)
	String name;

}
