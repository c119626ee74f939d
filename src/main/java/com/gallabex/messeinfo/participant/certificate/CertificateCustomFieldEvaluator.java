package com.gallabex.messeinfo.participant.certificate;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldValue;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.time.DateTimeTypeHelper;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLParameter;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.time.DateTimeException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>This checks a given participant against custom field rules.
 * The aim is to check whether a given participant fulfills the precondition
 * of a certain rule.</p>
 *
 */
public class CertificateCustomFieldEvaluator implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Collects the messages explaining why a rule did not match. It is set to null by
	 * setMessages(null), after which messages go only to the debug log.
	 */
	private StringBuilder messages = new StringBuilder();

	public CertificateCustomFieldEvaluator() {
	}
	/**
	 * The caller's builder receives every message, so one builder can collect the messages of
	 * several evaluations; null turns collecting off.
	 */
	public CertificateCustomFieldEvaluator(StringBuilder messages) {
		setMessages(messages);
	}

	public void setMessages(StringBuilder messages) {
		this.messages = messages;
	}

	/**
	 * Writes the given message to the log file as a debug message
	 * as well as to the {@link #messages} var.
	 */
	private void log(String msg) {
		// Every message is written to the logger, whether or not a builder is set.
		log.debug(msg);
		// If a messages var was given, we write the message to there as well
		if (messages != null) {
			// The newline is written only between messages, so the text has no leading or trailing
			// separator.
			if (messages.length() > 0) {
				messages.append('\n');
			}
			messages.append(msg);
		}
	}
	/**
	 * <p>Evaluates whether the given participant fulfills the values,
	 * which are given via the CustomField* parameters.</p>
	 *
	 * <p>Example: You want to check whether the participants custom field
	 * "age" is greater than 50. You would call the method
	 * <tt>isMatching(participant, "age", Operator.GREATER, "50")</tt></p>
	 * <p>See the Operator Enum for the possible operators and what data types they work with.</p>
	 *
	 * @return true if the participant fulfills the given conditions, false otherwise.
	 */
	public boolean isMatching(ParticipantCVO participantCVO, String customFieldName,
	Operator customFieldOperator, String customFieldValue) {

		// A null participant or a null custom field collection throws NullPointerException instead
		// of being reported as a non-match.
		Objects.requireNonNull(participantCVO);
		Objects.requireNonNull(participantCVO.getParticipantCustomFields());

		// No rule given: every participant matches
		if (customFieldName == null && customFieldOperator == null && customFieldValue == null) {
			return true;
		}
		// Name and operator must be set together; a half-specified rule is rejected instead of
		// being treated as "no rule".
		if ((customFieldName != null && customFieldOperator == null)
				|| (customFieldName == null && customFieldOperator != null)) {
			this.log("The rule cannot be applied because it is invalid: "
					+ "If one of the attributes 'customFieldName' "
					+ "and 'operator' is set, the other one has to be set as well.");
			return false;
		}
		// A value without name and operator is invalid
		if (customFieldName == null && customFieldOperator == null && customFieldValue != null) {
			this.log("The rule cannot be applied because it is invalid: "
					+ "If the attribute 'customFieldValue' "
					+ "is set, the attributes "
					+ "'customFieldName' and "
					+ "'operator"
					+ "' have to be set as well.");
			return false;
		}

		// Reaching this point means customFieldName and customFieldOperator are both non-null;
		// customFieldValue may still be null, which only IS_NULL and IS_NOT_NULL accept.
		boolean result = false;

		// Get the definition and value of the Custom Field with the given name
		ParticipantCustomField customField = participantCVO.getParticipantCustomFieldByName(customFieldName);
		// An unknown field name makes the rule fail instead of being skipped, so a rule naming a
		// field the participant lacks excludes that participant.
		if (customField == null) {
			this.log("The rule cannot be applied because the Custom Field specified in the attribute "
					+ "customFieldName"
					+ " (" + customFieldName + ") does not exist.");
			return false;
		}
		ParticipantCustomFieldValue participantCustomFieldValue =
				participantCVO.getParticipantCustomFieldValue(customFieldName);
		CustomFieldType customFieldType = customField.getCustomFieldType();

		try {
			switch (customFieldType) {
				case SLT:
				case MLT:
					String givenString = participantCustomFieldValue.getValue();
					result = this.isValidString(givenString, customFieldOperator, customFieldValue);
					break;

				case NUM:
					// The given value is read according to the field definition's type, so a NUM
					// rule never falls back to string comparison.
					Number givenNumber = participantCustomFieldValue.getValueAsNumber();
					result = this.isValidNumber(givenNumber, customFieldOperator, customFieldValue);
					break;

				case BST:
				case BSW:
					Boolean givenBoolean = participantCustomFieldValue.getValueAsBoolean();
					result = this.isValidBoolean(givenBoolean, customFieldOperator, customFieldValue);
					break;

				case DAT:
				case DTM:
					I18NTemporal givenTemporal = participantCustomFieldValue.getValueAsTemporal();
					result = this.isValidTemporal(givenTemporal, customFieldOperator, customFieldValue);
					break;

				case COM:
				case RAD:
					// Single-choice values are compared as plain strings, using the same rules as
					// SLT and MLT.
					String givenListValue = participantCustomFieldValue.getValue();
					result = this.isValidString(givenListValue, customFieldOperator, customFieldValue);
					break;

				case LIS:
				case CHK:
					List<String> givenValues = null;
					if (participantCustomFieldValue.getValue() != null) {
						// The stored value is split on commas without trimming, while the expected
						// entries are trimmed, so the stored text "a, b" gives [a, " b"], which
						// does not contain "b". String.split also drops trailing empty entries:
						// "a,b," gives [a, b].
						givenValues =
								Arrays.asList(participantCustomFieldValue.getValue().split(","));
					}
					result = this.isValidList(givenValues, customFieldOperator, customFieldValue);
					break;

				// Types with no case here leave the result false and record no message.
				default:
					break;
			}
		}
		catch (ParseException e) {
			// The value getters in the switch throw this when the stored value cannot be parsed.
			// The result then stays false and only a message is recorded; the participant is not
			// rejected with an exception.
			this.log("ParseException: " + e.getMessage());
		}

		return result;
	}
	/**
	 * <p>Checks whether the given String value fulfills the given operator
	 * and the given String expectedValue.</p>
	 *
	 * @param operator Only {@link Operator#EQUAL}, {@link Operator#NOT_EQUAL}, {@link Operator#IS_NULL}
	 * and {@link Operator#IS_NOT_NULL} are possible. If any other operator is given, it returns false
	 * and logs the problem.
	 * @return If at least one of the parameters is invalid, it is logged and a false is returned.
	 */
	private boolean isValidString(String givenValue, Operator operator, String expectedValue) {

		boolean result = false;

		// Strip whitespace
		givenValue = StringHelper.trim(givenValue);
		expectedValue = StringHelper.trim(expectedValue);

		// First: Check if one of the operators that doesn't require a value is given
		// and return directly in these cases.
		if (operator == Operator.IS_NULL) {
			if (givenValue == null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NULL
						+ " but the participant's custom field value is not null.");
			}
		}
		else if (operator == Operator.IS_NOT_NULL) {
			if (givenValue != null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NOT_NULL
						+ " but the participant's custom field value is null.");
			}
		}
		else {
			// Check if a value is given, which is needed for the rest of the operators
			if (expectedValue == null) {
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + operator
						+ " requires a non-empty value for the parameter "
						+ XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
			}
			else {

				// With no given value, equal stays false, so EQUAL never matches a participant
				// without a value and NOT_EQUAL always does.
				boolean equal = false;
				if (givenValue != null) {
					// The comparison is exact and case-sensitive, applied after both sides are
					// trimmed; "Yes" does not equal "yes".
					equal = givenValue.equals(expectedValue);
				}

				if (operator == Operator.EQUAL) {
					if (equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.EQUAL + " but the participant's custom field value "
								+ "'" + givenValue + "' "
								+ "is not equal to the expected value "
								+ "'" + expectedValue + "'" + ".");
					}
				}
				else if (operator == Operator.NOT_EQUAL) {
					if (!equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.NOT_EQUAL
								+ " but the participant's custom field value "
								+ "'" + givenValue + "'"
								+ " is equal to the expected value.");
					}
				}
				else {
					this.log("The rule cannot be applied because the "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + "'" + operator
							+ "'" + " can not be used for the custom field types SLT, MLT, COM and RAD");
				}
			}
		}
		return result;
	}
	/**
	 * <p>Checks whether the given Number value fulfills the given operator
	 * and the given String expectedValue.</p>
	 *
	 * <p>For details on the processing, see:
	 * {@link TypeHelper#toBigDecimal(Object)}</p>
	 *
	 * @param operator If an operator is given that can't be used for Numbers, it is logged
	 * and false is returned.
	 * @return If at least one of the parameters is invalid, it is logged and a false is returned.
	 */
	private boolean isValidNumber(Number givenValue, Operator operator, String expectedValue) {
		BigDecimal givenBigDecimal;
		BigDecimal expectedBigDecimal;
		// Both values are converted before the operator is looked at, so an expected value that
		// fails to convert returns false even for IS_NULL and IS_NOT_NULL. A failure converting
		// the given number is reported with the same "expected value" message.
		try {
			givenBigDecimal = TypeHelper.toBigDecimal(givenValue);
			expectedBigDecimal = TypeHelper.toBigDecimal(expectedValue);
		}
		catch (ParseException e) {
			// Inform and return false
			this.log("The rule cannot be applied because the expected value "
					+ "'" + expectedValue + "' is not a valid number.");
			return false;
		}

		boolean result = false;

		// First: Check if one of the operators that doesn't require a value is given
		// and return directly in these cases.
		if (operator == Operator.IS_NULL) {
			if (givenBigDecimal == null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NULL
						+ " but the participant's custom field value is not null.");
			}
		}
		else if (operator == Operator.IS_NOT_NULL) {
			if (givenBigDecimal != null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NOT_NULL
						+ " but the participant's custom field value is null.");
			}
		}
		else {
			// Check if a value is given, which is needed for the rest of the operators
			if (expectedBigDecimal == null) {
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + operator
						+ " requires a non-empty value for the parameter "
						+ XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
			}
			else {
				// With no given number all three flags stay false, so among the comparing
				// operators only NOT_EQUAL can match an absent value.
				boolean equal = false;
				boolean less = false;
				boolean greater = false;
				if (givenBigDecimal != null) {
					// compareTo ignores scale, unlike BigDecimal.equals, so a stored 50 and an
					// expected "50.00" count as equal and satisfy EQUAL, LESS_OR_EQUAL and
					// GREATER_OR_EQUAL.
					int compareResult = givenBigDecimal.compareTo(expectedBigDecimal);
					equal = compareResult == 0;
					less = compareResult < 0;
					greater = compareResult > 0;
				}
				if (operator == Operator.EQUAL) {
					if (equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.EQUAL + " but the participant's custom field value "
								+ givenBigDecimal + " is not equal to the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else if (operator == Operator.NOT_EQUAL) {
					if (!equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.NOT_EQUAL + " but the participant's custom field value "
								+ givenBigDecimal + " is equal to the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else if (operator == Operator.LESS) {
					if (less) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.LESS + " but the participant's custom field value "
								+ givenBigDecimal + " is not less than the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else if (operator == Operator.LESS_OR_EQUAL) {
					if (less || equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.LESS_OR_EQUAL + " but the participant's custom field value "
								+ givenBigDecimal + " is not less or equal than the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else if (operator == Operator.GREATER) {
					if (greater) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.GREATER + " but the participant's custom field value "
								+ givenBigDecimal + " is not greater than the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else if (operator == Operator.GREATER_OR_EQUAL) {
					if (greater || equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.GREATER_OR_EQUAL + " but the participant's custom field value "
								+ givenBigDecimal + " is not greater or equal than the expected value "
								+ expectedBigDecimal + ".");
					}
				}
				else {
					this.log("The rule cannot be applied because the "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + "'" + operator
							+ "'" + " can not be used for the custom field type NUM");
				}
			}
		}
		return result;
	}
	/**
	 * <p>Checks whether the given Boolean value fulfills the given operator
	 * and the given String expectedValue.</p>
	 *
	 * <p>For details on the processing of the expectedValue, see
	 * {@link TypeHelper#toBoolean(Object)}.</p>
	 *
	 * @return If at least one of the parameters is invalid, it is logged and a false is returned.
	 */
	private boolean isValidBoolean(Boolean givenBoolean, Operator operator, String expectedValue) {

		Boolean expectedBoolean;
		try {
			expectedBoolean = TypeHelper.toBoolean(expectedValue);
		}
		catch (ParseException e) {
			// Inform and return false
			this.log("The rule cannot be applied because the expected value "
					+ "'" + expectedValue + "' is not a valid boolean.");
			return false;
		}

		boolean result = false;

		// There are no operators that do not require a value to be given,
		// so we can check directly whether a value is given
		if (expectedBoolean == null) {
			this.log("The rule cannot be applied because the "
					+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
					+ operator + " " + "requires a non-empty value "
					+ "for the parameter " + XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
		}
		else {
			boolean equal = false;
			// A null given boolean is never equal to the expected value, so NOT_EQUAL matches it
			// and EQUAL does not.
			if (givenBoolean != null) {
				equal = expectedBoolean.equals(givenBoolean);
			}

			if (operator == Operator.EQUAL) {
				if (equal) {
					result = true;
				}
				else {
					this.log("The rule cannot be applied because the parameter "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
							+ Operator.EQUAL + " but the participant's custom field value "
							+ "'" + givenBoolean + "' "
							+ "is not equal to the expected value "
							+ expectedBoolean + ".");
				}
			}
			else if (operator == Operator.NOT_EQUAL) {
				if (!equal) {
					result = true;
				}
				else {
					this.log("The rule cannot be applied because the parameter "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
							+ Operator.NOT_EQUAL + " but the participant's custom field value "
							+ "'" + givenBoolean + "' "
							+ "is equal to the expected value "
							+ expectedBoolean + ".");
				}
			}
			else {
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + "'" + operator
						+ "'" + " can not be used for the custom field types BST or BSW");
			}
		} // end Do we have an expected value?

		return result;
	}
	/**
	 * <p>Checks whether the given Date value fulfills the given operator
	 * and the given String expectedValue.</p>
	 *
	 * <p>For details on the processing of the expectedValue, see
	 * {@link TypeHelper#toI18NTemporal(Object)}.</p>
	 *
	 * @return If at least one of the parameters is invalid, it is logged and a false is returned.
	 */
	private boolean isValidTemporal(I18NTemporal givenTemporal, Operator operator, String expectedValue) {

		I18NTemporal expectedTemporal;
		try {
			// As with numbers, the expected value is converted before the operator is examined, so
			// an unusable expected value fails every operator. Only DateTimeException is caught
			// here; ParseException is not handled in this method.
			expectedTemporal = TypeHelper.toI18NTemporal(expectedValue);
		}
		catch (DateTimeException e) {
			// Inform and return false
			this.log("The rule cannot be applied because the expected value "
					+ "'" + expectedValue + "' is not a valid date or date/time value.");
			return false;
		}

		boolean result = false;

		// First: Check if one of the operators that doesn't require a value is given
		// and return directly in these cases.
		if (operator == Operator.IS_NULL) {
			if (givenTemporal == null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NULL
						+ " but the participant's custom field value is not null.");
			}
		}
		else if (operator == Operator.IS_NOT_NULL) {
			if (givenTemporal != null) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NOT_NULL
						+ " but the participant's custom field value is null.");
			}
		}
		else {
			// Check if a value is given, which is needed for the rest of the operators
			if (expectedTemporal == null) {
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " "
						+ operator + " " + "requires a non-empty value for the "
						+ "parameter " + XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
			}
			else {
				// With no given temporal all three flags stay false, so only NOT_EQUAL can match;
				// LESS and GREATER both fail for an absent value.
				boolean equal = false;
				boolean less = false;
				boolean greater = false;
				if (givenTemporal != null) {
					// The result's sign sets the three flags below; only its sign is used, not its
					// magnitude.
					int compareResult = DateTimeTypeHelper.compare(givenTemporal, expectedTemporal);
					equal = compareResult == 0;
					less = compareResult < 0;
					greater = compareResult > 0;
				}

				if (operator == Operator.EQUAL) {
					if (equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.EQUAL + " but the participant's custom field value "
								+ "'" + givenTemporal + "' "
								+ "is not equal to the expected value "
								+ expectedTemporal + ".");
					}
				}
				else if (operator == Operator.NOT_EQUAL) {
					if (!equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.NOT_EQUAL + " but the participant's custom field value "
								+ "'" + givenTemporal + "'"
								+ " is equal to the expected value "
								+ expectedTemporal + ".");
					}
				}
				else if (operator == Operator.LESS) {
					if (less) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.LESS + " but the participant's custom field value "
								+ givenTemporal + " is not less than the expected value "
								+ expectedTemporal + ".");
					}
				}
				else if (operator == Operator.LESS_OR_EQUAL) {
					if (less || equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.LESS_OR_EQUAL + " but the participant's custom field value "
								+ givenTemporal + " is not less or equal than the expected value "
								+ expectedTemporal + ".");
					}
				}
				else if (operator == Operator.GREATER) {
					if (greater) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.GREATER + " but the participant's custom field value "
								+ givenTemporal + " is not greater than the expected value "
								+ expectedTemporal + ".");
					}
				}
				else if (operator == Operator.GREATER_OR_EQUAL) {
					if (greater || equal) {
						result = true;
					}
					else {
						this.log("The rule cannot be applied because the parameter "
								+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
								+ Operator.GREATER_OR_EQUAL + " but the participant's custom field value "
								+ givenTemporal + " is not greater or equal than the expected value "
								+ expectedTemporal + ".");
					}
				}
				else {
					this.log("The rule cannot be applied because the "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + "'" + operator
							+ "'" + " can not be used for the custom field types DAT or DTM");
				}
			}
		} // end: value given and usable?

		return result;
	}
	/**
	 * <p>Checks whether the given List value fulfills the given operator
	 * and the given expected value. The given List is handled like a set.</p>
	 *
	 * @param operator Only the operators handling List and Sets
	 * (eg {@link Operator#CONTAINS}) and ones that don't use values
	 * (eg {@link Operator#IS_NULL})
	 * are allowed; if any other operator is given, the combination
	 * is logged and false is returned
	 * @return If at least one of the parameters is invalid, it is logged and a false is returned.
	 */
	private boolean isValidList(List<String> givenList, Operator operator, String expectedValue) {

		// Handle null as empty list
		if (givenList == null) {
			// A field without a stored value is treated as an empty list. IS_NULL therefore means
			// "no entries" and IS_NOT_NULL means "at least one entry".
			givenList = CollectionsHelper.emptyList();
		}

		// Handle the expectedValue as a list as well
		List<String> expectedList = CollectionsHelper.emptyList();
		if (expectedValue != null) {
			// Modifiable copy, as blank entries are removed below
			expectedList = new ArrayList<>(Arrays.asList(expectedValue.split(",")));
		}
		// Strip whitespace and drop blank entries of the expected values
		for (ListIterator<String> it = expectedList.listIterator(); it.hasNext();) {
			String value = it.next();
			value = StringHelper.trim(value);
			if (value != null) {
				it.set(value);
			}
			else {
				it.remove();
			}
		}

		boolean result = false;

		// First: Check if one of the operators that doesn't require a value is given
		// and return directly in these cases.
		if (operator == Operator.IS_NULL) {
			// Emptiness is tested on the given list as split from the stored text, not on the
			// expected entries.
			if (givenList.isEmpty()) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NULL
						+ " but the participant's custom field value " + givenList + " is not empty.");
			}
		}
		else if (operator == Operator.IS_NOT_NULL){
			if (!givenList.isEmpty()) {
				result = true;
			}
			else {
				this.log("The rule cannot be applied because the parameter "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to " + Operator.IS_NOT_NULL
						+ " but the participant's custom field value " + givenList + " is empty.");
			}
		}
		else {
			// Check if a value is given, which is needed for the rest of the operators
			if (expectedList.isEmpty()) {
				// The expected value can be non-null and still leave this list empty. For example,
				// " , " loses both entries to the trimming loop and is treated as missing.
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + operator + " "
						+ "requires a non-empty value for the parameter " + XMLParameter.CUSTOM_FIELD_VALUE_ATTRIBUTE + ".");
			}
			else if (operator == Operator.CONTAINS) {
				// Every expected entry must be present in the given list; order and duplicates do
				// not matter. Given [a, b, c] and expected [c, a], this matches; expected [a, d]
				// does not.
				if (givenList.containsAll(expectedList)) {
					result = true;
				}
				else {
					this.log("The rule cannot be applied because the parameter "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
							+ Operator.CONTAINS + " but the participant's custom field value "
							+ givenList + " does not contain all expected values "
							+ expectedList + ".");
				}
			}
			else if (operator == Operator.NOT_CONTAINS) {
				// This matches only if none of the expected entries is present. Given [a, b] and
				// expected [b, d], it fails because b is shared.
				if (!CollectionsHelper.containsAny(givenList, expectedList)) {
					result = true;
				}
				else {
					this.log("The rule cannot be applied because the parameter "
							+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " is set to "
							+ Operator.NOT_CONTAINS + " but the participant's custom field value "
							+ givenList + " contains one or more values of the expected values "
							+ expectedList + ".");
				}
			}
			else {
				this.log("The rule cannot be applied because the "
						+ XMLParameter.CUSTOM_FIELD_OPERATOR_ATTRIBUTE + " " + "'" + operator
						+ "'" + " can not be used for the custom field types LIS or CHK");
			}
		} // end: values given and usable?

		return result;
	}
}
