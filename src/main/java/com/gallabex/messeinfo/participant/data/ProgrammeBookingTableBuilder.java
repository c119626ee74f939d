/*
 * Renders a participant's programme bookings as an HTML table string, configured through chained
 * calls before build is invoked. build clears the shared StringBuilder and then writes the table:
 * an optional header row from the column definitions, one body row per booking and an optional
 * total row. The rows come from getProgrammeBookingList. It filters the bookings of the
 * participant, their group members and their companions by the include flags, the invoice check
 * and the programme point type filter, and can then merge equal bookings into one row with a
 * higher count. Column definitions are kept in the order they were added. The with... methods
 * change the column added most recently, so each must follow its add...Column call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.ListSet;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.UtilLabel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Holds configuration and output in instance fields, so build reads whatever state the fluent
 * calls left behind at the moment it runs.
 */
public class ProgrammeBookingTableBuilder
{
	// CSS Styles
	private static final String ALIGN_LEFT = "text-align: left;";
	private static final String ALIGN_RIGHT = "text-align: right;";

	// HTML source builder
	private StringBuilder html = new StringBuilder(20 * 1024); // start with 20 k chars

	// Participant data
	private ParticipantCVO participantCVO;
	/**
	 * Currency code for the total row only; when null, getTotalValue takes the currency of the
	 * first listed booking instead. Body cells ignore it and use each booking's own currency.
	 */
	private String currency;

	// Locale data
	private Locale locale = Locale.getDefault();
	/**
	 * Kept in step with locale by setLocale and setLanguage. Header labels and cell text are
	 * fetched by this language code, while number formatting and the total label use the locale.
	 */
	private String language = locale.getLanguage();

	// Booking filter
	private boolean includeBookingsOfParticipant = false;
	/**
	 * All booking filter flags start false, so a builder on which no include method is called
	 * renders a body without booking rows.
	 */
	private boolean includeWaitListBookingsOfParticipant = false;
	private boolean includeBookingsOfGroupMembers = false;
	private boolean includeWaitListBookingsOfGroupMembers = false;
	private boolean includeBookingsOfCompanions = false;
	private boolean includeWaitListBookingsOfCompanions = false;
	private boolean includeNonBenefitRecipient = false;
	private boolean includeNonInvoiceRecipient = false;
	private boolean includeBookingsWithoutInvoice = false;
	/**
	 * Programme point type ids to keep; an empty set means no type filtering. Filled only by
	 * programmePointTypeFilter, which clears it first.
	 */
	private Set<Long> programmePointTypeFilter = HashSet.newHashSet(32);

	// Group bookings
	private boolean group = true;

	// Column data
	private List<ColumnDef> columnDefList = new ArrayList<>();

	// Header and total row
	private boolean showHeader = false;
	/**
	 * When set, addTableBody appends a last row with sums for the TOTAL_* columns and totalLabel
	 * in the first column.
	 */
	private boolean showTotal = false;
	/**
	 * Shown in the first column of the total row, unless that column is a TOTAL_* column whose sum
	 * takes the cell; replaced by totalLabel(String).
	 */
	private I18NString totalLabel = InvoiceLabel.Total;

	// Table styles and style presets
	private String tableStyle;
	/**
	 * Table-wide cell style added to every header, body and total cell, right after the column's
	 * default style.
	 */
	private String basicCellStyle;
	/**
	 * headerStyle, bodyStyle and totalStyle apply to all cells of their row kind. They come before
	 * the per-column styles in the style attribute, so a column's own declaration of the same CSS
	 * property wins.
	 */
	private String headerStyle;
	private String bodyStyle;
	private String totalStyle;


	/*
	 * Construction methods
	 */

	public ProgrammeBookingTableBuilder(ParticipantCVO participantCVO)
	{
		// Checked here as well as in setParticipantCVO so a null participant fails at
		// construction; everything else starts from the field defaults until the fluent methods
		// change it.
		Objects.requireNonNull(participantCVO);
		setParticipantCVO(participantCVO);
	}


	/*
	 * Generation of the HTML table
	 */

	public String build()
	{
		// Without resetting the buffer, a second build call would return the first table followed
		// by the second.
		clear();
		// The booking list is filtered and grouped again inside addTable, so configuration changes
		// between build calls take effect.
		addTable();

		return html.toString();
	}

	private void clear()
	{
		html.setLength(0);
	}

	private void addTable()
	{
		// <table>
		html.append("<table");
		// A null or empty tableStyle produces a bare table tag without a style attribute.
		if(StringHelper.isNotEmpty(tableStyle))
		{
			// e.g. style='padding: 0; margin: 0; border-collapse: collapse;'
			html.append(" style='").append(tableStyle).append("'");
		}
		html.append(">");

		// <thead>...</thead>
		addTableHeader();

		// <tbody>...</tbody>
		addTableBody();

		// </table>
		html.append("</table>");
	}

	/**
	 * Adds the table header if it is enabled:
	 *
	 * <pre>
	 * &lt;thead>
	 * &lt;tr>
	 *   &lt;th class='{column}_header' style='...'>Label&lt;/th>
	 *   &lt;th class='{column}_header' style='...'>Label&lt;/th>
	 *   ...
	 * &lt;/tr>
	 * &lt;/thead>
	 * </pre>
	 */
	private void addTableHeader()
	{
		// Add header if a header is needed at all
		if(showHeader)
		{
			html.append("<thead>");
			html.append("<tr>");

			// One th per column definition in add order, matching the order in which the body and
			// total loops write their cells.
			for(ColumnDef columnDef : columnDefList)
			{
				// The class is the lowercased enum name plus _header, e.g. COUNT gives
				// count_header, so external CSS can target a column.
				html.append("<th class='").append(columnDef.column.name().toLowerCase()).append("_header'");

				// The style attribute is written only if at least one of the five style sources is
				// non-empty, so unstyled cells carry no empty style attribute.
				if(StringHelper.isNotEmpty(columnDef.defaultStyle) ||
						StringHelper.isNotEmpty(basicCellStyle) ||
						StringHelper.isNotEmpty(headerStyle) ||
						StringHelper.isNotEmpty(columnDef.columnStyle) ||
						StringHelper.isNotEmpty(columnDef.headerStyle)
				)
				{
					html.append(" style='");

					// Sources are joined from most general to most specific: column default,
					// basicCellStyle, headerStyle, column-wide style, column header style. In CSS
					// the last declaration of a property wins, e.g. a default text-align: right;
					// followed by a header style text-align: center; renders centred.
					if(StringHelper.isNotEmpty(columnDef.defaultStyle))
					{
						html.append(' ').append(columnDef.defaultStyle);
					}
					if(StringHelper.isNotEmpty(basicCellStyle))
					{
						html.append(basicCellStyle);
					}
					if(StringHelper.isNotEmpty(headerStyle))
					{
						html.append(headerStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.columnStyle))
					{
						html.append(' ').append(columnDef.columnStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.headerStyle))
					{
						html.append(' ').append(columnDef.headerStyle);
					}

					html.append("'");
				}
				html.append(">");

				// Resolved with the current language code; comes from the add...Column preset
				// unless withLabel replaced it.
				String headerText = columnDef.label.getString(language);
				html.append(headerText);

				html.append("</th>");
			}

			html.append("</tr>");
			html.append("</thead>");
		}
	}

	/**
	 * Adds the table body with one row per booking and, if enabled, a total row.
	 */
	private void addTableBody()
	{
		html.append("<tbody>");

		// Filtering and grouping run here on every build, so the rows reflect the participant data
		// and flags at call time; the same list feeds the total row below.
		List<ProgrammeBookingCVO> bookingList = getProgrammeBookingList();

		for(ProgrammeBookingCVO bookingCVO : bookingList)
		{
			html.append("<tr>");

			for(ColumnDef columnDef : columnDefList)
			{
				Column column = columnDef.column;

				// Body cells use the plain lowercased column name as class, e.g. NET_AMOUNT gives
				// net_amount.
				html.append("<td class='").append(column.name().toLowerCase()).append("'");

				// Same composition order as in the header, with bodyStyle and the column's
				// bodyStyle in the row-kind slots.
				if(StringHelper.isNotEmpty(columnDef.defaultStyle) ||
						StringHelper.isNotEmpty(basicCellStyle) ||
						StringHelper.isNotEmpty(bodyStyle) ||
						StringHelper.isNotEmpty(columnDef.columnStyle) ||
						StringHelper.isNotEmpty(columnDef.bodyStyle)
				)
				{
					html.append(" style='");

					if(StringHelper.isNotEmpty(columnDef.defaultStyle))
					{
						html.append(' ').append(columnDef.defaultStyle);
					}
					if(StringHelper.isNotEmpty(basicCellStyle))
					{
						html.append(basicCellStyle);
					}
					if(StringHelper.isNotEmpty(bodyStyle))
					{
						html.append(bodyStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.columnStyle))
					{
						html.append(' ').append(columnDef.columnStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.bodyStyle))
					{
						html.append(' ').append(columnDef.bodyStyle);
					}

					html.append("'");
				}
				html.append(">");

				// getCellValue hands back an empty string instead of null, so the append below
				// does not write the text null.
				String value = getCellValue(column, bookingCVO);

				// Prefix and postfix wrap only a non-empty value. With prefix # a position of 3
				// renders as #3, while an empty value leaves the cell empty.
				if(StringHelper.isNotEmpty(value))
				{
					if(StringHelper.isNotEmpty(columnDef.prefix))
					{
						value = columnDef.prefix + value;
					}
					if(StringHelper.isNotEmpty(columnDef.postfix))
					{
						value = value + columnDef.postfix;
					}
				}

				html.append(value);

				html.append("</td>");
			}

			html.append("</tr>");
		}

		// Built after all booking rows from the same bookingList, so the sums are taken over the
		// same list elements that produced the rows above.
		if(showTotal)
		{
			html.append("<tr>");

			for(ColumnDef columnDef : columnDefList)
			{
				Column column = columnDef.column;

				// Total cells get a _total class suffix, e.g. count_total, and are styled like
				// body cells but with totalStyle and the column's totalStyle.
				html.append("<td class='").append(columnDef.column.name().toLowerCase()).append("_total'");

				if(StringHelper.isNotEmpty(columnDef.defaultStyle) ||
						StringHelper.isNotEmpty(basicCellStyle) ||
						StringHelper.isNotEmpty(totalStyle) ||
						StringHelper.isNotEmpty(columnDef.columnStyle) ||
						StringHelper.isNotEmpty(columnDef.totalStyle)
				)
				{
					html.append(" style='");

					if(StringHelper.isNotEmpty(columnDef.defaultStyle))
					{
						html.append(' ').append(columnDef.defaultStyle);
					}
					if(StringHelper.isNotEmpty(basicCellStyle))
					{
						html.append(basicCellStyle);
					}
					if(StringHelper.isNotEmpty(totalStyle))
					{
						html.append(totalStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.columnStyle))
					{
						html.append(' ').append(columnDef.columnStyle);
					}
					if(StringHelper.isNotEmpty(columnDef.totalStyle))
					{
						html.append(' ').append(columnDef.totalStyle);
					}

					html.append("'");
				}
				html.append(">");

				// Non-total columns get an empty cell here, except the first column, which carries
				// the total label.
				String value = getTotalValue(column, bookingList);

				html.append(value);

				html.append("</td>");
			}

			html.append("</tr>");
		}

		html.append("</tbody>");
	}


	/**
	 * Maps one column to the display text of one booking. Names, infos, descriptions and recipient
	 * names go through escapeHtml, and online info columns are inserted as returned. Counts and
	 * amounts are converted or formatted for the builder's locale or language.
	 */
	private String getCellValue(Column column, ProgrammeBookingCVO bookingCVO)
	{
		String result = null;

		switch(column)
		{
			case NAME -> {
				String ppName = escapeHtml(bookingCVO.getPpName(language));
				result = ppName;
			}

			case INFO -> {
				String ppInfo = escapeHtml(bookingCVO.getPpInfo(language));
				result = ppInfo;
			}

			// With an empty info only the name is shown; otherwise the two are joined by a br tag,
			// added after escaping so it stays a real line break.
			case NAME_AND_INFO -> {
				String ppName = escapeHtml(bookingCVO.getPpName(language));
				String ppInfo = escapeHtml(bookingCVO.getPpInfo(language));

				// Name and info separated by a line break
				if(StringHelper.isNotEmpty(ppInfo))
				{
					result = ppName + "<br/>" + ppInfo;
				}
				else
				{
					result = ppName;
				}
			}

			case NAME_HYPHEN_DESC-> {
				String ppName = escapeHtml(bookingCVO.getPpName(language));
				String poDesc = escapeHtml(bookingCVO.getProgrammeOfferingCVO().getPoDesc(language));

				// Returns directly, skipping the null check at the end. The capacity adds 3 for
				// the separator, e.g. name Dinner and description Vegan give Dinner - Vegan. An
				// empty description falls back to the name alone.
				if(StringHelper.isNotEmpty(poDesc))
				{
					return new StringBuilder(ppName.length() + 3 + poDesc.length())
					  .append(ppName).append(" - ").append(poDesc)
					  .toString();
				}

				result = ppName;
			}

			case NAME_BRACKETS_DESC -> {
				String ppName = escapeHtml(bookingCVO.getPpName(language));
				String poDesc = escapeHtml(bookingCVO.getProgrammeOfferingCVO().getPoDesc(language));

				// The opening bracket with its space plus the closing bracket are also 3
				// characters, so the same capacity formula fits, e.g. Dinner (Vegan).
				if(StringHelper.isNotEmpty(poDesc))
				{
					return new StringBuilder(ppName.length() + 3 + poDesc.length())
					  .append(ppName).append(" (").append(poDesc).append(")")
					  .toString();
				}

				result = ppName;
			}

			// Online info texts are taken as returned by the booking data, without passing through
			// escapeHtml.
			case PP_ONLINE_INFO -> {
				result = bookingCVO.getProgrammePoint().getPpOnlineInfo(language);
			}

			case PO_ONLINE_INFO -> {
				result = bookingCVO.getProgrammeOfferingCVO().getPoOnlineInfo(language);
			}

			case BENEFIT_RECIPIENT_NAME -> {
				result = escapeHtml(bookingCVO.getBenefitRecipientNames());
			}

			case INVOICE_RECIPIENT_NAME -> {
				result = escapeHtml(bookingCVO.getInvoiceRecipientName());
			}

			// Converted with TypeHelper.toString; should that give null, the check at the end
			// turns it into an empty cell.
			case WAIT_LIST_POSITION -> {
				result = TypeHelper.toString(bookingCVO.getWaitPosition());
			}

			case COUNT -> {
				result = TypeHelper.toString(bookingCVO.getCount());
			}

			// Formats the main price's tax rate with zero to two fraction digits in the builder's
			// locale. For example, 19 gives 19, and 7.5 gives 7.5 in English or 7,5 in German. No
			// percent sign is added; withPostfix can supply one.
			case VAT_RATE -> {
				BigDecimal taxRate = bookingCVO.getMainPrice().getTaxRate();
				NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
				numberFormat.setMinimumFractionDigits(0);
				numberFormat.setMaximumFractionDigits(2);
				result = numberFormat.format(taxRate);
			}

			// Per-row amounts use the booking's own currency, not the builder's currency field,
			// which this local variable hides.
			case NET_AMOUNT -> {
				BigDecimal amount = bookingCVO.getAmountOrigNet();
				String currency = bookingCVO.getCurrency();
				result = new CurrencyAmount(amount, currency).format(language);
			}

			case VAT_AMOUNT -> {
				BigDecimal amount = bookingCVO.getAmountOrigTax();
				String currency = bookingCVO.getCurrency();
				result = new CurrencyAmount(amount, currency).format(language);
			}

			// Gross comes ready as a currency amount from the booking rather than being built from
			// amount and currency like net and tax.
			case GROSS_AMOUNT -> {
				result = bookingCVO.getOriginalCurrencyAmountGross().format(language);
			}

			// In the body, TOTAL_* columns show each booking's own total amounts. In the total
			// row, getTotalValue instead adds up getTotalAmountNet, getTotalAmountTax or
			// getTotalAmountGross across all rows.
			case TOTAL_NET_AMOUNT -> {
				result = bookingCVO.getCurrencyAmountNet().format(language);
			}

			case TOTAL_VAT_AMOUNT -> {
				result = bookingCVO.getCurrencyAmountTax().format(language);
			}

			case TOTAL_GROSS_AMOUNT -> {
				result = bookingCVO.getCurrencyAmountGross().format(language);
			}
		}

		// Any getter result that is null ends up as an empty cell.
		if(result == null)
		{
			result = "";
		}

		return result;
	}

	/**
	 * Replaces the five HTML-significant characters (ampersand, less-than, greater-than, double
	 * and single quote) with entities, e.g. Tom & Jerry's becomes Tom &amp; Jerry&#39;s. Null
	 * stays null so callers can still test for emptiness.
	 */
	private static String escapeHtml(String text)
	{
		if(text == null)
		{
			return null;
		}

		// The extra 16 chars leave room for a few entity expansions before the builder has to
		// grow.
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for(int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch(c)
			{
				case '&' -> sb.append("&amp;");
				case '<' -> sb.append("&lt;");
				case '>' -> sb.append("&gt;");
				case '"' -> sb.append("&quot;");
				case '\'' -> sb.append("&#39;");
				default -> sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Computes the text of one total-row cell: sums for the three TOTAL_* columns, the total label
	 * for the first column, and an empty string otherwise.
	 */
	private String getTotalValue(Column column, List<ProgrammeBookingCVO> bookingList)
	{
		String result = null;

		// Currency may have been set explicitly or retrieved from the booking list
		String currency = this.currency;
		// With no explicit currency and no bookings, currency stays null and the zero sums below
		// are formatted with a null currency.
		if(currency == null && !bookingList.isEmpty())
		{
			currency = bookingList.getFirst().getCurrency();
		}

		switch(column)
		{
			case TOTAL_NET_AMOUNT -> {
				// reduce starts at BigDecimal.ZERO, so an empty list yields zero; e.g. rows with
				// 10.00 and 5.50 net sum to 15.50.
				BigDecimal totalAmount = bookingList.stream()
						.map(BookingCVO::getTotalAmountNet)
						.reduce(BigDecimal.ZERO, BigDecimal::add);
				result = new CurrencyAmount(totalAmount, currency).format(language);
			}
			case TOTAL_VAT_AMOUNT -> {
				BigDecimal totalAmount = bookingList.stream()
						.map(BookingCVO::getTotalAmountTax)
						.reduce(BigDecimal.ZERO, BigDecimal::add);
				result = new CurrencyAmount(totalAmount, currency).format(language);
			}
			case TOTAL_GROSS_AMOUNT -> {
				BigDecimal totalAmount = bookingList.stream()
						.map(BookingCVO::getTotalAmountGross)
						.reduce(BigDecimal.ZERO, BigDecimal::add);
				result = new CurrencyAmount(totalAmount, currency).format(language);
			}

			// Every other column stays empty unless it is the first column definition, which then
			// carries the label; if the first column is a TOTAL_* column, the label does not
			// appear at all.
			default -> {
				if(column == columnDefList.getFirst().column)
				{
					// Resolved by locale here, whereas header labels are resolved by the language
					// code.
					result = totalLabel.getString(locale);
				}
			}
		}

		if(result == null)
		{
			result = "";
		}

		return result;
	}


	/*
	 * Configuration via fluent API
	 */

	public void setParticipantCVO(ParticipantCVO participantCVO)
	{
		// Requires a non-null participant, whose bookings, group members and companions feed
		// getProgrammeBookingList and findProgrammePointType.
		this.participantCVO = Objects.requireNonNull(participantCVO);
	}

	/**
	 * Only affects the total row; null restores taking the currency from the first booking.
	 */
	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public ProgrammeBookingTableBuilder currency(String currency)
	{
		setCurrency(currency);
		return this;
	}

	/**
	 * Sets both fields so they cannot disagree; e.g. Locale.GERMANY yields language de.
	 */
	public void setLocale(Locale locale)
	{
		this.locale = Objects.requireNonNull(locale);
		this.language = locale.getLanguage();
	}

	public ProgrammeBookingTableBuilder locale(Locale locale)
	{
		setLocale(locale);
		return this;
	}

	/**
	 * Derives a locale from the bare language code, e.g. de gives a locale without country, which
	 * then drives number formatting.
	 */
	public void setLanguage(String language)
	{
		this.language = Objects.requireNonNull(language);
		this.locale = Locale.of(language);
	}

	public ProgrammeBookingTableBuilder language(String language)
	{
		setLanguage(language);
		return this;
	}

	/**
	 * Each include/exclude method only sets a flag that getProgrammeBookingList reads at build
	 * time, so these calls can come in any order relative to the column setup.
	 */
	public ProgrammeBookingTableBuilder includeBookingsOfParticipant()
	{
		this.includeBookingsOfParticipant = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeBookingsOfParticipant()
	{
		this.includeBookingsOfParticipant = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeWaitListBookingsOfParticipant()
	{
		this.includeWaitListBookingsOfParticipant = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeWaitListBookingsOfParticipant()
	{
		this.includeWaitListBookingsOfParticipant = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeBookingsOfGroupMembers()
	{
		this.includeBookingsOfGroupMembers = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeBookingsOfGroupMembers()
	{
		this.includeBookingsOfGroupMembers = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeWaitListBookingsOfGroupMembers()
	{
		this.includeWaitListBookingsOfGroupMembers = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeWaitListBookingsOfGroupMembers()
	{
		this.includeWaitListBookingsOfGroupMembers = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeBookingsOfCompanions()
	{
		this.includeBookingsOfCompanions = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeBookingsOfCompanions()
	{
		this.includeBookingsOfCompanions = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeWaitListBookingsOfCompanions()
	{
		this.includeWaitListBookingsOfCompanions = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeWaitListBookingsOfCompanions()
	{
		this.includeWaitListBookingsOfCompanions = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeNonBenefitRecipient()
	{
		this.includeNonBenefitRecipient = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeNonBenefitRecipient()
	{
		this.includeNonBenefitRecipient = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeNonInvoiceRecipient()
	{
		this.includeNonInvoiceRecipient = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeNonInvoiceRecipient()
	{
		this.includeNonInvoiceRecipient = false;
		return this;
	}

	public ProgrammeBookingTableBuilder includeBookingsWithoutInvoice()
	{
		this.includeBookingsWithoutInvoice = true;
		return this;
	}

	public ProgrammeBookingTableBuilder excludeBookingsWithoutInvoice()
	{
		this.includeBookingsWithoutInvoice = false;
		return this;
	}

	/**
	 * Replaces the type filter with the given types. Long values are taken as ids, Integer values
	 * are converted, and Strings are resolved through findProgrammePointType. Passing nothing or
	 * null just clears the filter, which turns type filtering off. Any other argument type throws,
	 * naming its position.
	 */
	public ProgrammeBookingTableBuilder programmePointTypeFilter(Object... programmePointTypes)
	{
		programmePointTypeFilter.clear();

		if(programmePointTypes != null)
		{
			// Counted from 1 so the error message matches the argument's position as written in
			// the call.
			int position = 0;

			for(Object type : programmePointTypes)
			{
				position++;

				if(type instanceof Long)
				{
					programmePointTypeFilter.add((Long) type);
				} // type-id
				else if(type instanceof Integer)
				{
					try
					{
						programmePointTypeFilter.add(TypeHelper.toLong(type));
					}
					catch(Exception e)
					{
						throw new RuntimeException(e);
					}
				} // type-id
				else if(type instanceof String)
				{
					// An unmatched string resolves to 0L, which is added to the filter like any
					// other id.
					Long programmePointTypeId = findProgrammePointType((String) type);
					programmePointTypeFilter.add(programmePointTypeId);
				} // type name or id
				else
				{
					throw new RuntimeException(
						"Parameter [" + position + "] has invalid type. Valid types are Long, Integer and String.");
				}
			}
		}

		return this;
	}

	// Search the given participant's bookings for the id or name of the type and return the id
	private Long findProgrammePointType(String typeIdOrName)
	{
		// Only the participant's own bookings are searched, so a type used only by group members'
		// or companions' bookings cannot be resolved here.
		for(ProgrammeBookingCVO programmeBookingCVO : participantCVO.getProgrammeBookingCVOs())
		{
			ProgrammePointCVO programmePoint = programmeBookingCVO.getProgrammePoint();
			ProgrammePointTypeVO programmePointType = programmePoint.getProgrammePointType();

			// For each booking the id comparison is tried before the name match, and the first
			// booking whose type matches either way decides the result; e.g. the string 12 matches
			// a type with id 12.
			if(programmePointType.getId().toString().equals(typeIdOrName))
			{
				return programmePointType.getId();
			}
			else if(programmePointType.getName().containsString(typeIdOrName))
			{
				return programmePointType.getId();
			}
		}

		return 0L;
	}

	/**
	 * Grouping is on by default; ungroup lists every filtered booking as its own row.
	 */
	public ProgrammeBookingTableBuilder group()
	{
		this.group = true;
		return this;
	}

	public ProgrammeBookingTableBuilder ungroup()
	{
		this.group = false;
		return this;
	}

	/**
	 * Collects bookings in three passes: participant, then group members, then companions. Each
	 * pass has its own booked and wait-list flags but shares the recipient, invoice and type
	 * filters. A booking passes if its wait-list state is enabled and it is not cancelled. The
	 * recipient rule must hold, it needs an invoice number range unless bookings without invoice
	 * are included, and its programme point type must be in the filter when one is set. Grouping
	 * is applied last.
	 */
	public List<ProgrammeBookingCVO> getProgrammeBookingList()
	{
		List<ProgrammeBookingCVO> resultBookingList = new ListSet<>(256);

		if(includeBookingsOfParticipant || includeWaitListBookingsOfParticipant)
		{
			Long participantId = participantCVO.getId();
			for(ProgrammeBookingCVO bookingCVO : participantCVO.getProgrammeBookingCVOs())
			{
				// The recipient ids are dereferenced with equals, so bookings must carry non-null
				// recipient ids. Example: the participant is benefit but not invoice recipient, so
				// isBenefitRecipient is true and isInvoiceRecipient false, and the booking passes
				// only if includeNonInvoiceRecipient is set.
				boolean isBenefitRecipient = bookingCVO.getBenefitRecipientId().equals(participantId);
				boolean isInvoiceRecipient = bookingCVO.getInvoiceRecipientId().equals(participantId);

				// Include Booking if:
				// - booking is a wait-list booking and wait-list bookings should be included
				//   or
				//   booking is booked and booked bookings should be included
				// - booking is not canceled
				// - booking benefit + invoice recipient is this person
				//   or booking benefit recipient is another person and such bookings should be included
				//   or booking invoice recipient is another person and such bookings should be included
				// - booking has an invoice number range assigned to it
				//   or bookings without invoice are included
				// - booking matches the programme point type filter if set
				if((
						(bookingCVO.isWaitList() && includeWaitListBookingsOfParticipant)
								||
								(!bookingCVO.isWaitList() && includeBookingsOfParticipant)
				)
						&&
						!bookingCVO.isCanceled()
						&&
						(
								(isBenefitRecipient && isInvoiceRecipient)
										||
										(!isBenefitRecipient && includeNonBenefitRecipient)
										||
										(!isInvoiceRecipient && includeNonInvoiceRecipient)
						)
				)
				{
					// Runs only after the main condition passed; a booking whose main price has no
					// invoice number range is skipped unless includeBookingsWithoutInvoice is set.
					Long invoiceNoRangePK = bookingCVO.getMainPrice().getInvoiceNoRangePK();
					if(!includeBookingsWithoutInvoice
							&&
							invoiceNoRangePK == null
					)
					{
						continue;
					}

					// An empty type filter keeps every booking that got this far; otherwise the
					// programme point's type id must be in the set.
					if(programmePointTypeFilter.isEmpty())
					{
						resultBookingList.add(bookingCVO);
					}
					else
					{
						Long programmePointTypeId = bookingCVO.getProgrammePoint().getProgrammePointTypeId();
						if(programmePointTypeFilter.contains(programmePointTypeId))
						{
							resultBookingList.add(bookingCVO);
						}
					}
				}
			}
		}

		if(includeBookingsOfGroupMembers || includeWaitListBookingsOfGroupMembers)
		{
			// Group members marked as companions are skipped unless includeBookingsOfCompanions is
			// set; includeWaitListBookingsOfCompanions alone does not keep them in this pass.
			for(ParticipantCVO groupMemberCVO : participantCVO.getGroupMemberCVOs())
			{
				// Skip Companions if necessary
				if(!includeBookingsOfCompanions
					&&
					groupMemberCVO.isCompanion()
				)
				{
					continue;
				}

				// Recipient checks here compare against the group member's id, not the main
				// participant's, so a member's booking for themselves counts as their own.
				Long groupMemberId = groupMemberCVO.getId();
				for(ProgrammeBookingCVO bookingCVO : groupMemberCVO.getProgrammeBookingCVOs())
				{
					boolean isBenefitRecipient = bookingCVO.getBenefitRecipientId().equals(groupMemberId);
					boolean isInvoiceRecipient = bookingCVO.getInvoiceRecipientId().equals(groupMemberId);

					// Include Booking if:
					// - booking is a wait-list booking and wait-list bookings should be included
					//   or
					//   booking is booked and booked bookings should be included
					// - booking is not canceled
					// - booking benefit + invoice recipient is this person
					//   or booking benefit recipient is another person and such bookings should be included
					//   or booking invoice recipient is another person and such bookings should be included
					// - booking has an invoice number range assigned to it
					//   or bookings without invoice are included
					// - booking matches the programme point type filter if set
					if((
							(bookingCVO.isWaitList() && includeWaitListBookingsOfGroupMembers)
									||
									(!bookingCVO.isWaitList() && includeBookingsOfGroupMembers)
					)
							&&
							!bookingCVO.isCanceled()
							&&
							(
									(isBenefitRecipient && isInvoiceRecipient)
											||
											(!isBenefitRecipient && includeNonBenefitRecipient)
											||
											(!isInvoiceRecipient && includeNonInvoiceRecipient)
							)
					)
					{
						Long invoiceNoRangePK = bookingCVO.getMainPrice().getInvoiceNoRangePK();
						if(!includeBookingsWithoutInvoice
								&&
								invoiceNoRangePK == null
						)
						{
							continue;
						}

						if(programmePointTypeFilter.isEmpty())
						{
							resultBookingList.add(bookingCVO);
						}
						else
						{
							Long programmePointTypeId = bookingCVO.getProgrammePoint().getProgrammePointTypeId();
							if(programmePointTypeFilter.contains(programmePointTypeId))
							{
								resultBookingList.add(bookingCVO);
							}
						}
					}
				}
			}
		}

		// Companions come from their own list; this pass uses the companion flags for booked and
		// wait-list bookings and compares recipients with the companion's id.
		if(includeBookingsOfCompanions || includeWaitListBookingsOfCompanions)
		{
			for(ParticipantCVO companionCVO : participantCVO.getCompanionCVOs())
			{
				Long companionId = companionCVO.getId();
				for(ProgrammeBookingCVO bookingCVO : companionCVO.getProgrammeBookingCVOs())
				{
					boolean isBenefitRecipient = bookingCVO.getBenefitRecipientId().equals(companionId);
					boolean isInvoiceRecipient = bookingCVO.getInvoiceRecipientId().equals(companionId);

					// Include Booking if:
					// - booking is a wait-list booking and wait-list bookings should be included
					//   or
					//   booking is booked and booked bookings should be included
					// - booking is not canceled
					// - booking benefit + invoice recipient is this person
					//   or booking benefit recipient is another person and such bookings should be included
					//   or booking invoice recipient is another person and such bookings should be included
					// - booking has an invoice number range assigned to it
					//   or bookings without invoice are included
					// - booking matches the programme point type filter if set
					if((
							(bookingCVO.isWaitList() && includeWaitListBookingsOfCompanions)
									||
									(!bookingCVO.isWaitList() && includeBookingsOfCompanions)
					)
							&&
							!bookingCVO.isCanceled()
							&&
							(
									(isBenefitRecipient && isInvoiceRecipient)
											||
											(!isBenefitRecipient && includeNonBenefitRecipient)
											||
											(!isInvoiceRecipient && includeNonInvoiceRecipient)
							)
					)
					{
						Long invoiceNoRangePK = bookingCVO.getMainPrice().getInvoiceNoRangePK();
						if(!includeBookingsWithoutInvoice
								&&
								invoiceNoRangePK == null
						)
						{
							continue;
						}

						if(programmePointTypeFilter.isEmpty())
						{
							resultBookingList.add(bookingCVO);
						}
						else
						{
							Long programmePointTypeId = bookingCVO.getProgrammePoint().getProgrammePointTypeId();
							if(programmePointTypeFilter.contains(programmePointTypeId))
							{
								resultBookingList.add(bookingCVO);
							}
						}
					}
				}
			}
		}

		// Grouping runs after all three passes; since the benefit recipient is part of the key,
		// bookings of different people stay in separate rows.
		if (group)
		{
			resultBookingList = group(resultBookingList);
		}

		return resultBookingList;
	}

	/**
	 * Merges bookings into rows. The first booking of each key is cloned into the result, and each
	 * later booking with the same key increments that clone's count by one. Output order follows
	 * the first occurrence of each key. The search is linear per booking, so cost grows with the
	 * square of the list size.
	 */
	private List<ProgrammeBookingCVO> group(List<ProgrammeBookingCVO> bookingList)
	{
		List<ProgrammeBookingCVO> groupedBookingList = CollectionsHelper.createArrayList(bookingList.size());

		for (ProgrammeBookingCVO booking : bookingList)
		{
			ProgrammeBookingCVO groupBooking = findGroup(booking, groupedBookingList);
			if (groupBooking == null)
			{
				// Add a copy of the original booking as the first entry
				ProgrammeBookingCVO clonedBooking = booking.clone();
				// The clone, not the input booking, is the element that later matches increment.
				groupedBookingList.add(clonedBooking);
			}
			else
			{
				// Else if there is an already existing booking for the same programme offering,
				// increase the count by one and do nothing else
				Integer count = groupBooking.getCount();
				// Adds one per matching booking, e.g. three equal bookings that each have count 1
				// yield one row with count 3.
				groupBooking.getVO().setCount(count + 1);
			}
		}

		return groupedBookingList;
	}

	/**
	 * The key fields are read once before the scan: benefit recipient, programme point and
	 * offering, plus the amount, tax rate and gross flag of the main and both additional prices.
	 */
	private ProgrammeBookingCVO findGroup(ProgrammeBookingCVO booking, List<ProgrammeBookingCVO> groupedBookingList)
	{
		Long programmePointId = booking.getProgrammePointId();
		Long offeringId = booking.getOfferingId();
		boolean mainGross = booking.getMainPrice().isGross();
		BigDecimal mainAmount = booking.getMainPrice().getAmount();
		BigDecimal mainTaxRate = booking.getMainPrice().getTaxRate();
		boolean add1Gross = booking.getAdd1Price().isGross();
		BigDecimal add1Amount = booking.getAdd1Price().getAmount();
		BigDecimal add1TaxRate = booking.getAdd1Price().getTaxRate();
		boolean add2Gross = booking.getAdd2Price().isGross();
		BigDecimal add2Amount = booking.getAdd2Price().getAmount();
		BigDecimal add2TaxRate = booking.getAdd2Price().getTaxRate();

		// BigDecimal.equals also compares scale, so amounts such as 10.0 and 10.00 do not group
		// together. The offering id is part of the key only when a column shows offering details;
		// otherwise different offerings of one programme point merge.
		for (ProgrammeBookingCVO groupedBooking : groupedBookingList)
		{
			// There is already a booking with the same recipient, programme point, offering (if visible) and prices
			if (groupedBooking.getBenefitRecipientId().equals(booking.getBenefitRecipientId()) &&
					groupedBooking.getProgrammePointId().equals(programmePointId) &&
					(!isOfferingVisible() || groupedBooking.getOfferingId().equals(offeringId)) &&
					groupedBooking.getMainPrice().getAmount().equals(mainAmount) &&
					groupedBooking.getMainPrice().getTaxRate().equals(mainTaxRate) &&
					groupedBooking.getMainPrice().isGross() == mainGross &&
					groupedBooking.getAdd1Price().getAmount().equals(add1Amount) &&
					groupedBooking.getAdd1Price().getTaxRate().equals(add1TaxRate) &&
					groupedBooking.getAdd1Price().isGross() == add1Gross &&
					groupedBooking.getAdd2Price().getAmount().equals(add2Amount) &&
					groupedBooking.getAdd2Price().getTaxRate().equals(add2TaxRate) &&
					groupedBooking.getAdd2Price().isGross() == add2Gross)
			{
				return groupedBooking;
			}
		}

		return null;
	}

	/**
	 * True if any column shows offering-specific text (description in hyphen or bracket form, or
	 * offering online info), which makes the offering part of the grouping key.
	 */
	private boolean isOfferingVisible()
	{
		for(ColumnDef columnDef : columnDefList)
		{
			if(
					columnDef.column == Column.NAME_BRACKETS_DESC
					||
					columnDef.column == Column.NAME_HYPHEN_DESC
					||
					columnDef.column == Column.PO_ONLINE_INFO
			)
			{
				return true;
			}
		}

		return false;
	}

	public ProgrammeBookingTableBuilder showHeader()
	{
		this.showHeader = true;
		return this;
	}

	public ProgrammeBookingTableBuilder hideHeader()
	{
		this.showHeader = false;
		return this;
	}

	public ProgrammeBookingTableBuilder showTotal()
	{
		this.showTotal = true;
		return this;
	}

	public ProgrammeBookingTableBuilder hideTotal()
	{
		this.showTotal = false;
		return this;
	}

	/**
	 * Wraps the text in an I18NPattern, replacing the default InvoiceLabel.Total.
	 */
	public ProgrammeBookingTableBuilder totalLabel(String text)
	{
		totalLabel = new I18NPattern(text);
		return this;
	}

	/**
	 * Appends a column. Later with... calls modify the column added last, and grouping and the
	 * total label read this list at build time.
	 */
	public ProgrammeBookingTableBuilder addColumnDef(ColumnDef columnDef)
	{
		columnDefList.add(columnDef);
		return this;
	}

	/**
	 * Each add...Column preset sets the enum column, a default label and a default alignment: text
	 * columns left, positions, counts, rates and amounts right.
	 */
	public ProgrammeBookingTableBuilder addNameColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.NAME, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addInfoColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.INFO, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addNameAndInfoColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.NAME_AND_INFO, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addNameHyphenDescriptionColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.NAME_HYPHEN_DESC, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addNameBracketsDescriptionColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.NAME_BRACKETS_DESC, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addProgrammePointOnlineInfoColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.PP_ONLINE_INFO, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addOfferingOnlineInfoColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.PO_ONLINE_INFO, UtilLabel.Description);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addBenefitRecipientNameColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.BENEFIT_RECIPIENT_NAME, ParticipantLabel.Bookings_BenefitRecipient);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addInvoiceRecipientNameColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.INVOICE_RECIPIENT_NAME, ParticipantLabel.Bookings_InvoiceRecipient);
		columnDef.defaultStyle = ALIGN_LEFT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addWaitListPositionColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.WAIT_LIST_POSITION, ParticipantLabel.WaitListPosition);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addCountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.COUNT, UtilLabel.Quantity);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addVatRateColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.VAT_RATE, InvoiceLabel.SalesTaxRate);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addNetAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.NET_AMOUNT, InvoiceLabel.NetPrice);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addVatAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.VAT_AMOUNT, InvoiceLabel.TaxAmount);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addGrossAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.GROSS_AMOUNT, InvoiceLabel.GrossPrice);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addTotalNetAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.TOTAL_NET_AMOUNT, InvoiceLabel.TotalNetAmount);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addTotalVatAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.TOTAL_VAT_AMOUNT, InvoiceLabel.TotalVatAmount);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	public ProgrammeBookingTableBuilder addTotalGrossAmountColumn()
	{
		ColumnDef columnDef = new ColumnDef(Column.TOTAL_GROSS_AMOUNT, InvoiceLabel.TotalGrossAmount);
		columnDef.defaultStyle = ALIGN_RIGHT;
		addColumnDef(columnDef);
		return this;
	}

	/**
	 * Like all with... methods, changes the last added column and throws NoSuchElementException
	 * from getLast if no column was added yet.
	 */
	public ProgrammeBookingTableBuilder withLabel(String label)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.label = new I18NPattern(label);
		return this;
	}

	/**
	 * Inserted into a single-quoted style attribute on the table tag.
	 */
	public ProgrammeBookingTableBuilder tableStyle(String style)
	{
		this.tableStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder basicCellStyle(String style)
	{
		this.basicCellStyle = style;
		return this;
	}

	/**
	 * Sets the same style on the header, body and total cell of the last column; it does not touch
	 * that column's columnStyle.
	 */
	public ProgrammeBookingTableBuilder withColumnStyle(String style)
	{
		withHeaderStyle(style);
		withBodyStyle(style);
		withTotalStyle(style);
		return this;
	}

	/**
	 * Applies to all header cells; each column's own header style is appended after it.
	 */
	public ProgrammeBookingTableBuilder headerStyle(String style)
	{
		this.headerStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder withHeaderStyle(String style)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.headerStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder bodyStyle(String style)
	{
		this.bodyStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder withBodyStyle(String style)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.bodyStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder totalStyle(String style)
	{
		this.totalStyle = style;
		return this;
	}

	public ProgrammeBookingTableBuilder withTotalStyle(String style)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.totalStyle = style;
		return this;
	}

	/**
	 * Prefix and postfix are added to non-empty body values only; header and total cells are not
	 * affected.
	 */
	public ProgrammeBookingTableBuilder withPrefix(String text)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.prefix = text;
		return this;
	}

	public ProgrammeBookingTableBuilder withPostfix(String text)
	{
		ColumnDef columnDef = columnDefList.getLast();
		columnDef.postfix = text;
		return this;
	}


	/*
	 * Supporting classes and enums
	 */

	private enum Column
	{
		/**
		 * Each constant selects a case in getCellValue, and its lowercased name becomes the cell's
		 * class.
		 */
		NAME,
		INFO,
		NAME_AND_INFO,
		NAME_HYPHEN_DESC,
		NAME_BRACKETS_DESC,
		PP_ONLINE_INFO,
		PO_ONLINE_INFO,
		BENEFIT_RECIPIENT_NAME,
		INVOICE_RECIPIENT_NAME,
		WAIT_LIST_POSITION,

		COUNT,
		VAT_RATE,
		NET_AMOUNT,
		VAT_AMOUNT,
		GROSS_AMOUNT,

		/**
		 * Only these three columns are summed in the total row.
		 */
		TOTAL_NET_AMOUNT,
		TOTAL_VAT_AMOUNT,
		TOTAL_GROSS_AMOUNT,
	}

	/**
	 * Per-column settings. All style and text fields start null and are skipped when empty.
	 */
	private static class ColumnDef
	{
		Column column;
		I18NString label;
		String defaultStyle;
		/**
		 * Placed after the row-kind style and before the column's header, body or total style in
		 * every cell of the column.
		 */
		String columnStyle;
		String headerStyle;
		String bodyStyle;
		String totalStyle;
		String prefix;
		String postfix;

		ColumnDef(Column column, I18NString label)
		{
			this.column = column;
			this.label = label;
		}
	}
}
