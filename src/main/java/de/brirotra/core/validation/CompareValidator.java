package de.brirotra.core.validation;

import com.gallabex.util.StringHelper;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import java.lang.reflect.Field;
import java.time.temporal.Temporal;

/**
 * Validates whether a <i>smaller</i> value is smaller than (or, if orEqual is set, equal to) the <i>greater</i> value.
 * In particular this is intended to be used in comparing date values to make sure the from date is smaller than the until date.
 */
public class CompareValidator implements ConstraintValidator<Compare, Object> {

	private Compare annotation;

	@Override
	public void initialize(Compare constraintAnnotation) {
		this.annotation = constraintAnnotation;
	}


	@Override
	public boolean isValid(Object entity, ConstraintValidatorContext context) {
		boolean valid = false;

		if (entity != null && annotation != null) {
			String smallerProperty 	= annotation.smallerProperty();
			String greaterProperty 	= annotation.greaterProperty();
			boolean orEqual 		= annotation.orEqual();
			
			Comparable smallerValue = null;
			Object greaterValue = null;
			try {
				// get smaller value
				if ( StringHelper.isNotEmpty(smallerProperty) ) {
					// The field is looked up in the entity's class and its super classes, so a
					// subclass of the annotated class is checked too. A missing field lands in
					// the catch.
					Field smallerField = FieldMetadata.findField(entity.getClass(), smallerProperty);
					smallerField.setAccessible(true);

					if ( smallerField != null ) {
						if ( Comparable.class.isAssignableFrom(smallerField.getType())) {
							smallerValue = (Comparable) smallerField.get(entity);
						}
					}

					if (smallerField != null ) {
						// Smaller value must be Comparable
						Class type = smallerField.getType();
						if ( Comparable.class.isAssignableFrom(type) ) {
							smallerValue = (Comparable) smallerField.get(entity);
						}
					}
				}

				// get greater value
				if ( StringHelper.isNotEmpty(greaterProperty) ) {
					Field greaterField = FieldMetadata.findField(entity.getClass(), greaterProperty);
					greaterField.setAccessible(true);

					if (greaterField != null ) {
						greaterValue = greaterField.get(entity);
					}
				}
			}
			catch (Exception e) {
				throw new IllegalStateException("Cannot read " + smallerProperty + " and " + greaterProperty + " of "
						+ entity.getClass().getName(), e);
			}

			if (smallerValue != null && greaterValue != null) {
				// This runs outside the try, so both fields must hold mutually comparable types. A
				// mismatch throws instead of failing validation.
				int compareResult = smallerValue.compareTo(greaterValue);
				valid = compareResult < 0  ||  orEqual && (compareResult == 0);
				// If this is not valid, set a specific message for the case that the smaller value is a date.
				if ( !valid ) {
					String message = annotation.message();
					// Only the default message is swapped for the date wording. A custom message
					// set on the annotation is kept.
					if ( message.equals(Compare.MESSAGE) && smallerValue instanceof Temporal) {
						context.disableDefaultConstraintViolation();
						context.buildConstraintViolationWithTemplate("{de.brirotra.core.validation.CompareDate}").addConstraintViolation();
					}
				}
			}
			else {
				// A null or non-Comparable value on either side counts as valid.
				valid = true; // Values not set => null value is valid
			}
		}
		else {
			// if no entity, then null value is valid
			valid = true;
		}

		return valid;
	}

}
